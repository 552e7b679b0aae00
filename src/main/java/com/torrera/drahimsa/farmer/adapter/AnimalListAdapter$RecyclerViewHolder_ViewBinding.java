/*
 * Finds each child view of an animal row by id in a source view, stores it in the matching holder
 * field, and clears those fields again on unbind. The constructor does every lookup, so the
 * holder's fields are filled as soon as it returns. Unbind can succeed only once, because it drops
 * the target reference before clearing fields.
 */
package com.torrera.drahimsa.farmer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class AnimalListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private AnimalListAdapter.RecyclerViewHolder target;

  public AnimalListAdapter$RecyclerViewHolder_ViewBinding(AnimalListAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Fails if the id is missing from the source view or the view has another type; the quoted
    // text names the field in that error.
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tvAnimal, "field 'tvAnimal'", TextView.class);
    target.tvBreedSpecie = Utils.findRequiredViewAsType(source, R.id.tvBreedSpecie, "field 'tvBreedSpecie'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnimalListAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that a repeated unbind throws at the check above
    // instead of running twice.
    this.target = null;

    target.tvID = null;
    target.llEdit = null;
    target.tvAnimal = null;
    target.tvBreedSpecie = null;
    target.tvAge = null;
    target.ivEdit = null;
    target.ivMore = null;
  }
}
