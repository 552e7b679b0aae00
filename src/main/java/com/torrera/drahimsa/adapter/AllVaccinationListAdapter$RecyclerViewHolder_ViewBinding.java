/*
 * Attaches the six views of one vaccination-list row to its holder and clears them on unbind.
 * Every lookup is required, so a missing id or a view of another type makes binding throw
 * immediately; the stored holder is nulled first on unbind, so a repeated unbind throws rather
 * than clearing again.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class AllVaccinationListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; the check below relies on that to reject a second call.
   */
  private AllVaccinationListAdapter.RecyclerViewHolder holder;

  public AllVaccinationListAdapter$RecyclerViewHolder_ViewBinding(
      AllVaccinationListAdapter.RecyclerViewHolder holder, View source) {
    this.holder = holder;

    holder.tvOwnerDetails = Utils.findRequiredViewAsType(source, R.id.tvOwnerDetails, "field 'tvOwnerDetails'", TextView.class);
    holder.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    holder.llMobile = Utils.findRequiredViewAsType(source, R.id.llMobile, "field 'llMobile'", LinearLayout.class);
    // The view type is checked at bind time; a view of another class under this id would make
    // binding throw.
    holder.btnCreate = Utils.findRequiredViewAsType(source, R.id.btnCreate, "field 'btnCreate'", Button.class);
    holder.rrView = Utils.findRequiredViewAsType(source, R.id.rrView, "field 'rrView'", RelativeLayout.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AllVaccinationListAdapter.RecyclerViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvOwnerDetails = null;
    holder.tvMobile = null;
    holder.llMobile = null;
    holder.btnCreate = null;
    holder.rrView = null;
    holder.tvAddress = null;
  }
}
