/*
 * Wires the views of the scheme-list screen into a GovSchemeListActivity's fields and clears them
 * again. The constructor looks up each required view by id in the given root and assigns it,
 * failing fast if one is absent. unbind nulls those same fields. Calls must run as one bind, then
 * one unbind, since a second unbind throws.
 */
package com.torrera.drahimsa.farmer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torrera.drahimsa.R;

public class GovSchemeListActivity_ViewBinding implements Unbinder {
  private GovSchemeListActivity target;

  public GovSchemeListActivity_ViewBinding(GovSchemeListActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    // The tabs field is bound from the tabLayout id, so here the field name and the view id
    // differ.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    GovSchemeListActivity target = this.target;
    // The target is cleared before the fields, so a repeated call finds null and fails instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.tvError = null;
    target.fabAdd = null;
    target.tabs = null;
  }
}
