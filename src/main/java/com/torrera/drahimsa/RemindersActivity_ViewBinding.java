/*
 * Assigns RemindersActivity's nine view fields from a layout by id, throwing an exception that
 * names the field if an id is missing or its view has the wrong type. unbind sets them to null
 * again and throws if called a second time. No click listeners are bound here; RemindersActivity
 * sets its own in code.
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

import com.rengwuxian.materialedittext.MaterialEditText;

public class RemindersActivity_ViewBinding implements Unbinder {
  private RemindersActivity target;

  public RemindersActivity_ViewBinding(RemindersActivity target, View source) {
    // target is the only state kept; unbind uses its null value to mark the binding as already
    // cleared.
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.etReminderType = Utils.findRequiredViewAsType(source, R.id.etReminderType, "field 'etReminderType'", MaterialEditText.class);
    target.rrTop = Utils.findRequiredViewAsType(source, R.id.rrTop, "field 'rrTop'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.etFollowUpValue = Utils.findRequiredViewAsType(source, R.id.etFollowUpValue, "field 'etFollowUpValue'", MaterialEditText.class);
  }

  @Override
  public void unbind() {
    RemindersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null; the progressBar null checks in
    // RemindersActivity's request callbacks cover this state.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.etReminderType = null;
    target.rrTop = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.tvError = null;
    target.etFollowUpValue = null;
  }
}
