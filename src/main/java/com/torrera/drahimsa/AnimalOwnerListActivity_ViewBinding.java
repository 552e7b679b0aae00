/*
 * Wires eight of the activity's view fields to views found under a given root, and clears them
 * again in unbind(). The fields must be bound before AnimalOwnerListActivity.onCreate uses
 * toolbar, etSearch and the others after its super call. A binding is single use: once unbound, it
 * cannot be unbound again.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds AnimalOwnerListActivity's views by id from activity_patients. Every lookup is required,
 * so an id absent from the inflated layout throws at bind time.
 */
public class AnimalOwnerListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); that null value also serves as the
   * already-unbound flag.
   */
  private AnimalOwnerListActivity target;

  public AnimalOwnerListActivity_ViewBinding(AnimalOwnerListActivity target, View source) {
    this.target = target;

    // A type mismatch, such as a layout whose etSearch is not an EditText, fails here as well,
    // with the quoted field name in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.rrTop = Utils.findRequiredViewAsType(source, R.id.rrTop, "field 'rrTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
  }

  @Override
  public void unbind() {
    AnimalOwnerListActivity target = this.target;
    // Calling unbind() twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, code in the activity that dereferences them afterwards gets a
    // NullPointerException.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etSearch = null;
    target.ivClear = null;
    target.rrTop = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.tvError = null;
  }
}
