/*
 * Connects a cart row holder's product image, texts and quantity controls to the widgets of an
 * inflated row, and releases them on unbind. Each lookup throws with the field's name if its id is
 * missing or the widget has a different type. The snake_case ids iv_add, tv_qty, iv_remove and
 * ll_quantity are mapped onto the camelCase fields.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class CartListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private CartListAdapter.RecyclerViewHolder holder;

  public CartListAdapter$RecyclerViewHolder_ViewBinding(CartListAdapter.RecyclerViewHolder holder,
      View source) {
    this.holder = holder;

    holder.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    holder.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
    holder.tvProductQuantity = Utils.findRequiredViewAsType(source, R.id.tvProductQuantity, "field 'tvProductQuantity'", TextView.class);
    holder.tvVendorName = Utils.findRequiredViewAsType(source, R.id.tvVendorName, "field 'tvVendorName'", TextView.class);
    holder.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    holder.tvQty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'tvQty'", TextView.class);
    holder.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    holder.llQuantity = Utils.findRequiredViewAsType(source, R.id.ll_quantity, "field 'llQuantity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartListAdapter.RecyclerViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any second unbind throw instead of repeating the work.
    this.holder = null;

    // Dropping each widget reference lets the row's views be released while the holder lives on.
    holder.ivProduct = null;
    holder.tvProductTitle = null;
    holder.tvProductQuantity = null;
    holder.tvVendorName = null;
    holder.ivAdd = null;
    holder.tvQty = null;
    holder.ivRemove = null;
    holder.llQuantity = null;
  }
}
