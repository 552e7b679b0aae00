/*
 * Connects CartActivity's view fields to views found under the given root and routes pay-button
 * clicks to onViewClicked; unbind undoes both. The constructor throws if a required id is missing
 * or has the wrong view type. Clicks pass through a debouncing listener, so rapid repeat taps are
 * dropped.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnProceedToPayView;

  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnProceedToPay, "field 'btnProceedToPay' and method 'onViewClicked'");
    target.btnProceedToPay = Utils.castView(view, R.id.btnProceedToPay, "field 'btnProceedToPay'", Button.class);
    btnProceedToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cvBottom, "field 'cvBottom'", CardView.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // unbind may run once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.tvError = null;
    target.progressBar = null;
    target.btnProceedToPay = null;
    target.tvTotal = null;
    target.cvBottom = null;

    // Removing the listener drops the click handler's reference to the activity.
    btnProceedToPayView.setOnClickListener(null);
    btnProceedToPayView = null;
  }
}
