/*
 * Wires the five view fields of an ApplicationListAdapter row holder to views looked up by id in
 * the row layout, and clears them on unbind. Utils.findRequiredViewAsType makes each lookup fail
 * at once if the id is missing or the view has another type. Because unbind nulls its target
 * first, calling it a second time throws instead of clearing again.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class ApplicationListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private ApplicationListAdapter.RecyclerViewHolder target;

  public ApplicationListAdapter$RecyclerViewHolder_ViewBinding(
      ApplicationListAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
  }

  @Override
  public void unbind() {
    ApplicationListAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what turns a repeat unbind into an exception.
    this.target = null;

    target.tvServiceName = null;
    target.tvOwnerName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.btnDone = null;
  }
}
