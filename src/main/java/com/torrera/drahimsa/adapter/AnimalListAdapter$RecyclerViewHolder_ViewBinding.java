/*
 * Wires the five view fields of an AnimalListAdapter row holder to views looked up by id in the
 * row layout, and clears them again on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, which fails at once if the layout lacks that id or the view has
 * another type.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class AnimalListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private AnimalListAdapter.RecyclerViewHolder target;

  public AnimalListAdapter$RecyclerViewHolder_ViewBinding(AnimalListAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.tvAnimal = Utils.findRequiredViewAsType(source, R.id.tvAnimal, "field 'tvAnimal'", TextView.class);
    target.tvBreedSpecie = Utils.findRequiredViewAsType(source, R.id.tvBreedSpecie, "field 'tvBreedSpecie'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
  }

  @Override
  public void unbind() {
    AnimalListAdapter.RecyclerViewHolder target = this.target;
    // The target is nulled before the fields, so a second unbind finds it null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvID = null;
    target.llEdit = null;
    target.tvAnimal = null;
    target.tvBreedSpecie = null;
    target.tvAge = null;
  }
}
