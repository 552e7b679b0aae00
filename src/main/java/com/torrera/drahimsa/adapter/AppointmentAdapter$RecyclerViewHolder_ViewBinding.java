/*
 * Wires each view field of an appointment row holder to its widget in an inflated row, and later
 * drops those references. The constructor looks up every id in the source view with
 * Utils.findRequiredViewAsType. That call throws, naming the field, when an id is absent or the
 * widget has another type, so a layout missing any one of these ids fails as soon as the holder is
 * built. unbind clears all fields once and refuses a second call.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class AppointmentAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  private AppointmentAdapter.RecyclerViewHolder holder;

  /**
   * Must run on an already inflated row, since every lookup searches source. The quoted
   * description is only used to name the field in the error raised when a lookup fails.
   */
  public AppointmentAdapter$RecyclerViewHolder_ViewBinding(AppointmentAdapter.RecyclerViewHolder holder, View source) {
    this.holder = holder;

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
    holder.btnSetAppointment = Utils.findRequiredViewAsType(source, R.id.btnSetAppointment, "field 'btnSetAppointment'", Button.class);
    holder.tvViewHistory = Utils.findRequiredViewAsType(source, R.id.tvViewHistory, "field 'tvViewHistory'", TextView.class);
    holder.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    holder.ivRxlogo = Utils.findRequiredViewAsType(source, R.id.ivRxlogo, "field 'ivRxlogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppointmentAdapter.RecyclerViewHolder holder = this.holder;
    // Throwing here keeps a second unbind from silently running over an already cleared holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if clearing were interrupted, a later call still sees the
    // bindings as gone.
    this.holder = null;

    // Each widget reference is nulled so the holder no longer keeps the row's views reachable.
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
    holder.btnSetAppointment = null;
    holder.tvViewHistory = null;
    holder.ivMore = null;
    holder.ivRxlogo = null;
  }
}
