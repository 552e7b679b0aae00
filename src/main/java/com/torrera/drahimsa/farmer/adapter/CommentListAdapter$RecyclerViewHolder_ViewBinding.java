/*
 * Finds each child view of a comment row by id, including the circular photo and the swipe
 * container, and assigns it to the holder's fields; unbind later clears them. All lookups happen
 * in the constructor, so the holder is fully filled on return. The target reference is nulled
 * first during unbind, so a second unbind throws instead of clearing again.
 */
package com.torrera.drahimsa.farmer.adapter;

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
   * Filled holder; null after unbind, which is the marker checked at the start of unbind.
   */
  private CommentListAdapter.RecyclerViewHolder target;

  public CommentListAdapter$RecyclerViewHolder_ViewBinding(CommentListAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from the row or the found view is not of the requested type; the
    // quoted field name appears in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rrRoot = Utils.findRequiredViewAsType(source, R.id.rr_root, "field 'rrRoot'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // SwipeLayout is a project widget, so this lookup also checks that the row uses that class and
    // not some other layout.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  public void unbind() {
    CommentListAdapter.RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling fields makes any later unbind hit the exception above.
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.tvComment = null;
    target.rrRoot = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.swipeLayout = null;
  }
}
