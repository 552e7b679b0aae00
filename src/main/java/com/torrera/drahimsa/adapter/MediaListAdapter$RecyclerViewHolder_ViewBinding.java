/*
 * Fills the seven view fields of a media row holder from the row's view by id, and clears them
 * again in unbind. The lookups run in the constructor, so a row layout that lacks an id, or whose
 * view has the wrong type, fails while the holder is being created. unbind is single-use: it drops
 * its link to the holder and nulls each field, and a second call throws.
 */
package com.torrera.drahimsa.adapter;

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
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MediaListAdapter$RecyclerViewHolder target;

  public MediaListAdapter$RecyclerViewHolder_ViewBinding(MediaListAdapter$RecyclerViewHolder target, View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", CircleImageView.class);
    target.rrPicture = Utils.findRequiredViewAsType(source, R.id.rrPicture, "field 'rrPicture'", RelativeLayout.class);
    // The overlay is kept as a plain View, so it is looked up without a type check.
    target.vwOverlay = Utils.findRequiredView(source, R.id.vwOverlay, "field 'vwOverlay'");
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", RelativeLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MediaListAdapter$RecyclerViewHolder target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the holder's references to the row's views.
    target.ivPicture = null;
    target.rrPicture = null;
    target.vwOverlay = null;
    target.ivDelete = null;
    target.llRoot = null;
    target.ivPlay = null;
    target.progressBar = null;
  }
}
