/*
 * Connects a menu row holder to its icon and title views. The constructor finds each view by id in
 * the row and stores it on the holder, and unbind clears both fields once.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

public class MenuListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private MenuListAdapter.RecyclerViewHolder target;

  public MenuListAdapter$RecyclerViewHolder_ViewBinding(MenuListAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // This throws if the id is absent from the row or is not an ImageView, and the quoted field
    // name goes into that error message.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tvMenuTitle, "field 'tvMenuTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuListAdapter.RecyclerViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.tvMenuTitle = null;
  }
}
