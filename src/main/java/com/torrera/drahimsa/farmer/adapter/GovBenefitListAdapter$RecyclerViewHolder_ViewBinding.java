/*
 * Finds a benefit row's image, name text and apply button by id and assigns them to the holder,
 * clearing them on unbind. The constructor does all three lookups, and unbind works only once
 * because it nulls the target reference first.
 */
package com.torrera.drahimsa.farmer.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class GovBenefitListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private GovBenefitListAdapter.RecyclerViewHolder target;

  public GovBenefitListAdapter$RecyclerViewHolder_ViewBinding(GovBenefitListAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.ivBenefit = Utils.findRequiredViewAsType(source, R.id.ivBenefit, "field 'ivBenefit'", ImageView.class);
    target.tvBenefit = Utils.findRequiredViewAsType(source, R.id.tvBenefit, "field 'tvBenefit'", TextView.class);
    // Throws if the button id is missing or the view is not a Button.
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
  }

  @Override
  public void unbind() {
    GovBenefitListAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a second unbind throw at the check above.
    this.target = null;

    target.ivBenefit = null;
    target.tvBenefit = null;
    target.btnApply = null;
  }
}
