/*
 * Binds the eight views of a transaction row into a CollectionListAdapter.RecyclerViewHolder and
 * clears them again on unbind. Each lookup throws through ButterKnife's Utils if its id is missing
 * from the row or has another view type, so the row layout must contain every one of them.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class CollectionListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which marks the binding as spent.
   */
  private CollectionListAdapter.RecyclerViewHolder holder;

  /**
   * Looks up the views in the source view's hierarchy, so source must be the inflated row that the
   * holder wraps.
   */
  public CollectionListAdapter$RecyclerViewHolder_ViewBinding(
      CollectionListAdapter.RecyclerViewHolder holder, View source) {
    this.holder = holder;

    holder.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    holder.tvFees = Utils.findRequiredViewAsType(source, R.id.tvFees, "field 'tvFees'", TextView.class);
    holder.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tvAnimal, "field 'tvAnimal'", TextView.class);
    holder.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    holder.tvBreed = Utils.findRequiredViewAsType(source, R.id.tvBreed, "field 'tvBreed'", TextView.class);
    holder.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", TextView.class);
    holder.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
    holder.llPlace = Utils.findRequiredViewAsType(source, R.id.llPlace, "field 'llPlace'", LinearLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call; otherwise it drops the holder reference before
   * nulling all eight view fields.
   */
  @Override
  public void unbind() {
    CollectionListAdapter.RecyclerViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvID = null;
    holder.tvFees = null;
    holder.tvAnimal = null;
    holder.tvAge = null;
    holder.tvBreed = null;
    holder.tvOwner = null;
    holder.tvPlace = null;
    holder.llPlace = null;
  }
}
