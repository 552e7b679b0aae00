/*
 * Connects a product row holder to its image and title views. The constructor finds each view by
 * id in the row and stores it on the holder, and unbind clears both fields once.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class ProductListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.RecyclerViewHolder target;

  public ProductListAdapter$RecyclerViewHolder_ViewBinding(
      ProductListAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    // This throws if the id is missing from the row or the view has the wrong type, and the quoted
    // field name appears in the message.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductListAdapter.RecyclerViewHolder target = this.target;
    // Target is cleared before the fields, so any later unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvProductTitle = null;
  }
}
