/*
 * Connects a reminder row holder to its nine text views. The constructor finds each view by id in
 * the row and assigns it to the holder's matching field, and unbind nulls them all. A missing id,
 * or a view that is not a TextView, throws during construction and names the field in the message.
 * unbind can succeed only once, because the target is already cleared on any later call.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class ReminderListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private ReminderListAdapter.RecyclerViewHolder target;

  public ReminderListAdapter$RecyclerViewHolder_ViewBinding(
      ReminderListAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order, and the first failure stops the constructor, leaving the later
    // fields unset.
    target.tvReminderType = Utils.findRequiredViewAsType(source, R.id.tvReminderType, "field 'tvReminderType'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tvAnimal, "field 'tvAnimal'", TextView.class);
    target.tvSpecieBreed = Utils.findRequiredViewAsType(source, R.id.tvSpecieBreed, "field 'tvSpecieBreed'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvOwnerDetails = Utils.findRequiredViewAsType(source, R.id.tvOwnerDetails, "field 'tvOwnerDetails'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDaysToGo = Utils.findRequiredViewAsType(source, R.id.tvDaysToGo, "field 'tvDaysToGo'", TextView.class);
  }

  @Override
  public void unbind() {
    ReminderListAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.tvReminderType = null;
    target.tvID = null;
    target.tvAnimal = null;
    target.tvSpecieBreed = null;
    target.tvGender = null;
    target.tvOwnerDetails = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvDaysToGo = null;
  }
}
