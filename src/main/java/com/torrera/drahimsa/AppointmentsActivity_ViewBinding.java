/*
 * Looks up AppointmentsActivity's ten views, including the search icon, search field and clear
 * icon, and stores them on the activity; unbind nulls them and may be called only once. No
 * listeners are attached here, so this binding does not handle taps on the search or clear icons.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppointmentsActivity_ViewBinding implements Unbinder {
  private AppointmentsActivity target;

  /**
   * source must contain all ten ids with the declared types; a missing id or a view of another
   * type makes the lookup throw IllegalStateException naming the quoted field.
   */
  public AppointmentsActivity_ViewBinding(AppointmentsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.rrTop = Utils.findRequiredViewAsType(source, R.id.rrTop, "field 'rrTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentsActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Load callbacks that run after this point see these fields as null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.rrTop = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.tvError = null;
  }
}
