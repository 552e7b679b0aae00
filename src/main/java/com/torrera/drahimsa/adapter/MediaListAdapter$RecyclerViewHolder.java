/*
 * Holds the views of one media row: a round picture, its container, an overlay, delete and play
 * icons, and a progress bar. ButterKnife fills them from the row's view when the holder is built.
 */
package com.torrera.drahimsa.adapter;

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

    MediaListAdapter$RecyclerViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so each field is set before the holder is returned.
        ButterKnife.bind(this, itemView);
    }
}
