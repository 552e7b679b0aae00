/*
 * Finds each child view of a media row by id and assigns it to the holder's fields, then clears
 * them on unbind. The constructor does every lookup, so the holder is filled on return. Unbind
 * nulls the target reference before the fields, so only the first unbind succeeds.
 */
package com.torrera.drahimsa.farmer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MediaListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Filled holder; set to null by unbind, and that null is what makes a repeated unbind throw.
   */
  private MediaListAdapter$RecyclerViewHolder target;

  public MediaListAdapter$RecyclerViewHolder_ViewBinding(MediaListAdapter$RecyclerViewHolder target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", CircleImageView.class);
    target.rrPicture = Utils.findRequiredViewAsType(source, R.id.rrPicture, "field 'rrPicture'", RelativeLayout.class);
    // Uses the untyped lookup because the field is a plain View, so only the id's presence is
    // checked, not a subclass.
    target.vwOverlay = Utils.findRequiredView(source, R.id.vwOverlay, "field 'vwOverlay'");
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", RelativeLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MediaListAdapter$RecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails at the check above.
    this.target = null;

    target.ivPicture = null;
    target.rrPicture = null;
    target.vwOverlay = null;
    target.ivDelete = null;
    target.llRoot = null;
    target.ivPlay = null;
    target.progressBar = null;
  }
}
