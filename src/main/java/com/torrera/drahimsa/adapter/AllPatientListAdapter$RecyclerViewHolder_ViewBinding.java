/*
 * Wires the fourteen views of one patient row, from the ID and animal details to the owner fields
 * and the two case-paper buttons, into the holder and later clears them. Each lookup is required,
 * so binding throws at once if the row layout lacks one of these ids or the view there has another
 * type. Unbind nulls the stored holder before clearing its fields, so any second call throws
 * instead.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class AllPatientListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null is the only sign that the bindings
   * were already cleared.
   */
  private AllPatientListAdapter.RecyclerViewHolder holder;

  public AllPatientListAdapter$RecyclerViewHolder_ViewBinding(
      AllPatientListAdapter.RecyclerViewHolder holder, View source) {
    this.holder = holder;

    // Utils casts each found view to the given class; the quoted field name only feeds
    // ButterKnife's error message when the lookup fails.
    holder.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    holder.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    holder.rrView = Utils.findRequiredViewAsType(source, R.id.rrView, "field 'rrView'", RelativeLayout.class);
    holder.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tvAnimal, "field 'tvAnimal'", TextView.class);
    holder.tvSpecieBreed = Utils.findRequiredViewAsType(source, R.id.tvSpecieBreed, "field 'tvSpecieBreed'", TextView.class);
    holder.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    holder.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    holder.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    holder.tvOwnerDetails = Utils.findRequiredViewAsType(source, R.id.tvOwnerDetails, "field 'tvOwnerDetails'", TextView.class);
    holder.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    holder.btnCreateCasePaper = Utils.findRequiredViewAsType(source, R.id.btnCreateCasePaper, "field 'btnCreateCasePaper'", Button.class);
    holder.btnCreateIPDCasePaper = Utils.findRequiredViewAsType(source, R.id.btnCreateIPDCasePaper, "field 'btnCreateIPDCasePaper'", Button.class);
    holder.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllPatientListAdapter.RecyclerViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a later unbind hits the null check above.
    this.holder = null;

    // After this every view field of the holder is null, so any code that still touches them
    // throws.
    holder.tvID = null;
    holder.ivCheck = null;
    holder.rrView = null;
    holder.tvAnimal = null;
    holder.tvSpecieBreed = null;
    holder.tvAge = null;
    holder.tvWeight = null;
    holder.tvGender = null;
    holder.tvOwnerDetails = null;
    holder.tvMobile = null;
    holder.tvAddress = null;
    holder.btnCreateCasePaper = null;
    holder.btnCreateIPDCasePaper = null;
    holder.llButtons = null;
  }
}
