/*
 * Looks up the scheme row's single text view by id and stores it in the holder, clearing it on
 * unbind. Unbind nulls the target first, so calling it twice throws.
 */
package com.torrera.drahimsa.farmer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class GovSchemeListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private GovSchemeListAdapter.RecyclerViewHolder target;

  public GovSchemeListAdapter$RecyclerViewHolder_ViewBinding(GovSchemeListAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.tvScheme = Utils.findRequiredViewAsType(source, R.id.tvScheme, "field 'tvScheme'", TextView.class);
  }

  @Override
  public void unbind() {
    GovSchemeListAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScheme = null;
  }
}
