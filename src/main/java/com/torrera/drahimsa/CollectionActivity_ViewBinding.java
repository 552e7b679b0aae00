/*
 * Binds the views of the CollectionActivity layout to the activity's fields and sends clicks on
 * both date fields to its onViewClicked handler. The constructor looks up each view by id under
 * the given root. A view that is missing or of the wrong type throws, and the message names the
 * field. unbind later nulls those fields and detaches the two click listeners. The two stored View
 * references exist only so unbind can reach those listeners. unbind may run once: a second call
 * finds target already null and throws.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Held only so unbind can remove the click listener set on the from-date field; viewEtToDate
   * plays the same role for the to-date field.
   */
  private View viewEtFromDate;

  private View viewEtToDate;

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    // Fetched as a plain View first, so the one reference can be cast into the field and also
    // carry the click listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.etFromDate, "field 'etFromDate' and method 'onViewClicked'");
    target.etFromDate = Utils.castView(view, R.id.etFromDate, "field 'etFromDate'", EditText.class);
    viewEtFromDate = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls onViewClicked once; both date fields share that handler,
    // which gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etToDate, "field 'etToDate' and method 'onViewClicked'");
    target.etToDate = Utils.castView(view, R.id.etToDate, "field 'etToDate'", EditText.class);
    viewEtToDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rrTop = Utils.findRequiredViewAsType(source, R.id.rrTop, "field 'rrTop'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvTotalCollection = Utils.findRequiredViewAsType(source, R.id.tvTotalCollection, "field 'tvTotalCollection'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing the field lets the method still null the
    // activity's views after the binding has dropped its own reference.
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.etFromDate = null;
    target.etToDate = null;
    target.rrTop = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.tvError = null;
    target.tvTotalCollection = null;

    // Each listener holds the activity, so the listeners are cleared here to stop the views
    // keeping the activity reachable.
    viewEtFromDate.setOnClickListener(null);
    viewEtFromDate = null;
    viewEtToDate.setOnClickListener(null);
    viewEtToDate = null;
  }
}
