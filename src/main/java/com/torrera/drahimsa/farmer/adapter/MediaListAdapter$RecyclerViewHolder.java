/*
 * Holds the views of one media row: the picture with its container and overlay, plus delete, play
 * and progress views. ButterKnife.bind in the constructor fills the annotated fields through the
 * generated binding class, so they are usable once construction returns.
 */
package com.torrera.drahimsa.farmer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.R;

import de.hdodenhof.circleimageview.CircleImageView;

class MediaListAdapter$RecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivPicture)
    CircleImageView ivPicture;
    @BindView(R.id.rrPicture)
    RelativeLayout rrPicture;
    @BindView(R.id.vwOverlay)
    View vwOverlay;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.llRoot)
    RelativeLayout llRoot;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Binding happens here so the fields are set before the adapter touches the holder.
     */
    MediaListAdapter$RecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
