/*
 * Binds a comment row's photo, name, text, time, delete label, root layout and swipe container
 * into a CommentListAdapter.RecyclerViewHolder. unbind nulls all seven fields again. Most ids are
 * snake_case while the fields are camelCase, so each field takes the id given in its own lookup.
 */
package com.torrera.drahimsa.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;
import com.torrera.drahimsa.widget.swipelayout.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value makes any further unbind call throw.
   */
  private CommentListAdapter.RecyclerViewHolder holder;

  public CommentListAdapter$RecyclerViewHolder_ViewBinding(
      CommentListAdapter.RecyclerViewHolder holder, View source) {
    this.holder = holder;

    // The photo must be a CircleImageView in the layout, or the typed lookup throws.
    holder.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    holder.rrRoot = Utils.findRequiredViewAsType(source, R.id.rr_root, "field 'rrRoot'", RelativeLayout.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // The swipe container is the app's own SwipeLayout class; the adapter uses it to enable
    // swiping and to close a row.
    holder.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
  }

  /**
   * Clears the stored holder first, so a second call fails fast instead of nulling the fields
   * twice.
   */
  @Override
  public void unbind() {
    CommentListAdapter.RecyclerViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivPhoto = null;
    holder.tvName = null;
    holder.tvComment = null;
    holder.rrRoot = null;
    holder.tvTime = null;
    holder.tvDelete = null;
    holder.swipeLayout = null;
  }
}
