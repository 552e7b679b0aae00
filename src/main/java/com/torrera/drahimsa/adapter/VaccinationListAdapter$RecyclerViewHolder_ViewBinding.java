/*
 * Binds and unbinds the views of a vaccination row holder. The constructor looks up each required
 * view by id in the row's root and assigns it to the matching holder field, and unbind clears
 * those fields again. Utils.findRequiredViewAsType fails with an error naming the field when an id
 * is missing or has the wrong type, so the row layout must contain every id listed here.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class VaccinationListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private VaccinationListAdapter.RecyclerViewHolder target;

  public VaccinationListAdapter$RecyclerViewHolder_ViewBinding(
      VaccinationListAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    target.tvMedicines = Utils.findRequiredViewAsType(source, R.id.tvMedicines, "field 'tvMedicines'", TextView.class);
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tvVisitDate, "field 'tvVisitDate'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvExpiryDate, "field 'tvExpiryDate'", TextView.class);
    target.tvTotalAnimals = Utils.findRequiredViewAsType(source, R.id.tvTotalAnimals, "field 'tvTotalAnimals'", TextView.class);
    target.tvWastageQuantity = Utils.findRequiredViewAsType(source, R.id.tvWastageQuantity, "field 'tvWastageQuantity'", TextView.class);
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.tvFees, "field 'tvFees'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.rrRoot = Utils.findRequiredViewAsType(source, R.id.rrRoot, "field 'rrRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VaccinationListAdapter.RecyclerViewHolder target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the same binding cannot be unbound twice.
    this.target = null;

    target.tvMedicines = null;
    target.tvVisitDate = null;
    target.tvExpiryDate = null;
    target.tvTotalAnimals = null;
    target.tvWastageQuantity = null;
    target.tvFees = null;
    target.llEdit = null;
    target.llDelete = null;
    target.rrRoot = null;
  }
}
