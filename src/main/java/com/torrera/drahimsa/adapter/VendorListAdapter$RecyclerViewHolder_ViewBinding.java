/*
 * Connects a vendor row holder to its name, price, mobile, address, add-to-cart button and
 * ColoredRatingBar. Each view is looked up by id in the row root and must exist with the right
 * type. unbind nulls the same fields, and it throws if the binding was already cleared.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;
import com.torrera.drahimsa.widget.ColoredRatingBar;

public class VendorListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private VendorListAdapter.RecyclerViewHolder target;

  public VendorListAdapter$RecyclerViewHolder_ViewBinding(VendorListAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.tvVendorName = Utils.findRequiredViewAsType(source, R.id.tvVendorName, "field 'tvVendorName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.btnAddToCart = Utils.findRequiredViewAsType(source, R.id.btnAddToCart, "field 'btnAddToCart'", Button.class);
    target.colorRatingBar = Utils.findRequiredViewAsType(source, R.id.colorRatingBar, "field 'colorRatingBar'", ColoredRatingBar.class);
  }

  @Override
  public void unbind() {
    VendorListAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    target.tvVendorName = null;
    target.tvPrice = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.btnAddToCart = null;
    target.colorRatingBar = null;
  }
}
