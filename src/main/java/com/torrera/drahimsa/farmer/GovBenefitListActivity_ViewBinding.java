/*
 * Connects a GovBenefitListActivity to six views found by id in a root view, storing each in the
 * matching activity field, and unbind sets those fields back to null. Each lookup is required and
 * throws if the id is missing or the view has a different class. No listeners are attached, so
 * unbind only clears references.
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
import com.torrera.drahimsa.R;

public class GovBenefitListActivity_ViewBinding implements Unbinder {
  private GovBenefitListActivity target;

  public GovBenefitListActivity_ViewBinding(GovBenefitListActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    GovBenefitListActivity target = this.target;
    // target doubles as the bound flag: a second unbind call finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.tvError = null;
    target.fabAdd = null;
  }
}
