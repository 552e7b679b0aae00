/*
 * Wires the six view fields of an AnimalOwnerListAdapter row holder, including the total-animals
 * button, to views looked up by id in the row layout, and clears them on unbind. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails at once when an id is absent or has a
 * different view type. unbind may run only once: it drops the target reference first, and a later
 * call finds it null and throws IllegalStateException.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class AnimalOwnerListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private AnimalOwnerListAdapter.RecyclerViewHolder target;

  public AnimalOwnerListAdapter$RecyclerViewHolder_ViewBinding(
      AnimalOwnerListAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.tvAnimalOwner = Utils.findRequiredViewAsType(source, R.id.tvAnimalOwner, "field 'tvAnimalOwner'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.btnTotalAnimals = Utils.findRequiredViewAsType(source, R.id.btnTotalAnimals, "field 'btnTotalAnimals'", Button.class);
  }

  @Override
  public void unbind() {
    AnimalOwnerListAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes any repeat call fail.
    this.target = null;

    target.tvID = null;
    target.llEdit = null;
    target.tvAnimalOwner = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.btnTotalAnimals = null;
  }
}
