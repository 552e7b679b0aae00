/*
 * Binds VaccinationListActivity's view fields and click handling to views in an inflated layout,
 * Butter Knife style. Each id is looked up in source and assigned to the field with the matching
 * name. A missing or wrongly typed view throws, naming the field in the message. etFromDate and
 * etToDate also get DebouncingOnClickListener instances that forward taps to onViewClicked and
 * filter rapid repeat taps. Those two views are kept in fields so unbind can detach their
 * listeners. unbind clears the target, every field and both listeners, and a second call throws
 * IllegalStateException.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VaccinationListActivity_ViewBinding implements Unbinder {
  private VaccinationListActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on the from-date field.
   */
  private View fromDateView;
  
  private View toDateView;

  public VaccinationListActivity_ViewBinding(VaccinationListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the plain
    // View is still needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.etFromDate, "field 'etFromDate' and method 'onViewClicked'");
    target.etFromDate = Utils.castView(view, R.id.etFromDate, "field 'etFromDate'", EditText.class);
    fromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etToDate, "field 'etToDate' and method 'onViewClicked'");
    target.etToDate = Utils.castView(view, R.id.etToDate, "field 'etToDate'", EditText.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rrTop = Utils.findRequiredViewAsType(source, R.id.rrTop, "field 'rrTop'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvTotalCollection = Utils.findRequiredViewAsType(source, R.id.tvTotalCollection, "field 'tvTotalCollection'", TextView.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    VaccinationListActivity target = this.target;
    // Guards against unbinding twice; the target is cleared first so the binder no longer
    // references the activity.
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
    target.fabAdd = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // holding it after unbinding.
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
  }
}
