/*
 * Binds the id, delete icon, animal, visit date and owner fields of an offline IPD case paper row
 * holder to the inflated row's widgets, and clears them on unbind. A lookup throws, naming the
 * field, when an id is missing or the widget has a different type. A second unbind throws because
 * the holder reference is cleared first.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class CasePaperIPDOfflineAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private CasePaperIPDOfflineAdapter.RecyclerViewHolder holder;

  public CasePaperIPDOfflineAdapter$RecyclerViewHolder_ViewBinding(
      CasePaperIPDOfflineAdapter.RecyclerViewHolder holder, View source) {
    this.holder = holder;

    // Lookups run in field order, so the first missing id is the one reported.
    holder.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    holder.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    holder.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tvAnimal, "field 'tvAnimal'", TextView.class);
    holder.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tvVisitDate, "field 'tvVisitDate'", TextView.class);
    holder.tvOwnerDetails = Utils.findRequiredViewAsType(source, R.id.tvOwnerDetails, "field 'tvOwnerDetails'", TextView.class);
    holder.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    CasePaperIPDOfflineAdapter.RecyclerViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the null check above.
    this.holder = null;

    holder.tvID = null;
    holder.ivDelete = null;
    holder.tvAnimal = null;
    holder.tvVisitDate = null;
    holder.tvOwnerDetails = null;
    holder.tvMobile = null;
    holder.tvAddress = null;
  }
}
