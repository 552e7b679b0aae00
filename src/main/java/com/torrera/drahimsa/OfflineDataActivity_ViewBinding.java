package com.torrera.drahimsa;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds OfflineDataActivity's views by id. Every lookup is required, so an id absent from the
 * inflated layout throws at bind time.
 */
public class OfflineDataActivity_ViewBinding implements Unbinder {
  private OfflineDataActivity target;

  public OfflineDataActivity_ViewBinding(OfflineDataActivity target, View source) {
    this.target = target;

    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field tabs is bound to R.id.tabLayout; the field name and the id differ.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabs'", TabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvLastUploaded = Utils.findRequiredViewAsType(source, R.id.tvLastUploaded, "field 'tvLastUploaded'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llToolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.tabs = null;
    target.progressBar = null;
    target.toolbar = null;
    target.tvError = null;
    target.tvLastUploaded = null;
  }
}
