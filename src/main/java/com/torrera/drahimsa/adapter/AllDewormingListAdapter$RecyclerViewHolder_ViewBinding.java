/*
 * Wires the five views of one deworming row into its holder and later drops them. Each lookup is
 * required, so ButterKnife throws at bind time if the row layout lacks one of these ids or holds a
 * view of another type there; unbind clears the holder fields and this object's own reference, so
 * a second call fails instead of clearing again.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class AllDewormingListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value is the only sign that the
   * bindings were already cleared.
   */
  private AllDewormingListAdapter.RecyclerViewHolder holder;

  public AllDewormingListAdapter$RecyclerViewHolder_ViewBinding(
      AllDewormingListAdapter.RecyclerViewHolder holder, View source) {
    this.holder = holder;

    holder.tvOwnerDetails = Utils.findRequiredViewAsType(source, R.id.tvOwnerDetails, "field 'tvOwnerDetails'", TextView.class);
    holder.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    holder.btnCreate = Utils.findRequiredViewAsType(source, R.id.btnCreate, "field 'btnCreate'", Button.class);
    holder.rrView = Utils.findRequiredViewAsType(source, R.id.rrView, "field 'rrView'", RelativeLayout.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AllDewormingListAdapter.RecyclerViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvOwnerDetails = null;
    holder.tvMobile = null;
    holder.btnCreate = null;
    holder.rrView = null;
    holder.tvAddress = null;
  }
}
