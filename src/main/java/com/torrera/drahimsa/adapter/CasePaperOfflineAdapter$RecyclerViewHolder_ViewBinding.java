/*
 * Looks up the seven row views of an offline case paper row inside the given source view and
 * stores each one in the matching field of a CasePaperOfflineAdapter.RecyclerViewHolder. unbind
 * later sets those fields back to null. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType. That call throws an IllegalStateException, quoting the field
 * description, if the id is absent or the view has a different type.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class CasePaperOfflineAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings were already cleared.
   */
  private CasePaperOfflineAdapter.RecyclerViewHolder holder;

  /**
   * The source view must come from a layout that contains every id looked up below, or
   * construction fails on the first missing one.
   */
  public CasePaperOfflineAdapter$RecyclerViewHolder_ViewBinding(
      CasePaperOfflineAdapter.RecyclerViewHolder holder, View source) {
    this.holder = holder;

    holder.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    holder.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    holder.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tvAnimal, "field 'tvAnimal'", TextView.class);
    holder.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tvVisitDate, "field 'tvVisitDate'", TextView.class);
    holder.tvOwnerDetails = Utils.findRequiredViewAsType(source, R.id.tvOwnerDetails, "field 'tvOwnerDetails'", TextView.class);
    holder.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  /**
   * Works only once per binding: a second call finds holder null and throws instead of clearing
   * anything.
   */
  @Override
  public void unbind() {
    CasePaperOfflineAdapter.RecyclerViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so a repeated unbind is caught by the null check
    // above.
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
