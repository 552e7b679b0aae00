/*
 * Wires FeedbackActivity's annotated fields to views found under the given root view and routes
 * submit clicks to onViewClicked; unbind undoes both. Each lookup is required, so a missing or
 * wrongly typed view fails during construction. In that case the quoted description names the
 * field in the error.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.willy.ratingbar.ScaleRatingBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's fields are cleared.
   */
  private View btnSubmitView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    // The button is looked up once and serves both the field and the click listener, hence the
    // separate find and cast.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener suppresses rapid repeat clicks, which limits duplicate submissions
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", MaterialEditText.class);
    target.crbHospital = Utils.findRequiredViewAsType(source, R.id.crbHospital, "field 'crbHospital'", ScaleRatingBar.class);
    target.crbReception = Utils.findRequiredViewAsType(source, R.id.crbReception, "field 'crbReception'", ScaleRatingBar.class);
    target.crbService = Utils.findRequiredViewAsType(source, R.id.crbService, "field 'crbService'", ScaleRatingBar.class);
    target.crbRate = Utils.findRequiredViewAsType(source, R.id.crbRate, "field 'crbRate'", ScaleRatingBar.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws rather than doing nothing, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.btnSubmit = null;
    target.etFeedback = null;
    target.crbHospital = null;
    target.crbReception = null;
    target.crbService = null;
    target.crbRate = null;

    // Removing the listener drops its reference to the activity, so the button no longer keeps the
    // activity reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
