/*
 * Looks up ApplicationsActivity's seven views in the source hierarchy and stores them on the
 * activity; unbind nulls them again and may be called only once. No click listeners are attached
 * here.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApplicationsActivity_ViewBinding implements Unbinder {
  private ApplicationsActivity target;

  /**
   * Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
   * view has a different type.
   */
  public ApplicationsActivity_ViewBinding(ApplicationsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.rrTop = Utils.findRequiredViewAsType(source, R.id.rrTop, "field 'rrTop'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplicationsActivity target = this.target;
    // target doubles as the bound/unbound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Request callbacks that run after this see these view fields as null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.rrTop = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.tvError = null;
  }
}
