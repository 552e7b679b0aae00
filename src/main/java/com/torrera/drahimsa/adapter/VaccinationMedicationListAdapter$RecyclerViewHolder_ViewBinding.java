/*
 * Binds a medication row holder's remove control and medicine name to their views by id and fails
 * if either is missing. unbind clears both fields, and it may be called only once per binding.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class VaccinationMedicationListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private VaccinationMedicationListAdapter.RecyclerViewHolder target;

  public VaccinationMedicationListAdapter$RecyclerViewHolder_ViewBinding(
      VaccinationMedicationListAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    target.rrRemove = Utils.findRequiredViewAsType(source, R.id.rrRemove, "field 'rrRemove'", RelativeLayout.class);
    target.tvMedicine = Utils.findRequiredViewAsType(source, R.id.tvMedicine, "field 'tvMedicine'", TextView.class);
  }

  @Override
  public void unbind() {
    VaccinationMedicationListAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rrRemove = null;
    target.tvMedicine = null;
  }
}
