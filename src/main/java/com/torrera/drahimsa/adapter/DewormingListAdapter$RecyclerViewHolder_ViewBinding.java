/*
 * Fills the nine view fields of a deworming row holder from the row's view by id, and can later
 * release them. The constructor runs each lookup at once, so a layout that lacks one of these ids,
 * or has it on a view of another type, fails while the holder is being built rather than later
 * when a field is read. Calling unbind a second time throws instead of doing nothing.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class DewormingListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder's fields; it is set to null once the bindings are cleared.
   */
  private DewormingListAdapter.RecyclerViewHolder target;

  public DewormingListAdapter$RecyclerViewHolder_ViewBinding(DewormingListAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires its id to be present in source; the quoted field name is only used in
    // the error text if the lookup fails.
    target.tvMedicines = Utils.findRequiredViewAsType(source, R.id.tvMedicines, "field 'tvMedicines'", TextView.class);
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tvVisitDate, "field 'tvVisitDate'", TextView.class);
    target.tvTotalAnimals = Utils.findRequiredViewAsType(source, R.id.tvTotalAnimals, "field 'tvTotalAnimals'", TextView.class);
    target.tvDewormingType = Utils.findRequiredViewAsType(source, R.id.tvDewormingType, "field 'tvDewormingType'", TextView.class);
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.tvFees, "field 'tvFees'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
    target.rrRoot = Utils.findRequiredViewAsType(source, R.id.rrRoot, "field 'rrRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DewormingListAdapter.RecyclerViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link to the holder is dropped before its fields are cleared, so the holder is not
    // reachable from this binding afterwards.
    this.target = null;

    // Nulling each view field removes the holder's references to the row's views.
    target.tvMedicines = null;
    target.tvVisitDate = null;
    target.tvTotalAnimals = null;
    target.tvDewormingType = null;
    target.tvFees = null;
    target.llEdit = null;
    target.llDelete = null;
    target.llOptions = null;
    target.rrRoot = null;
  }
}
