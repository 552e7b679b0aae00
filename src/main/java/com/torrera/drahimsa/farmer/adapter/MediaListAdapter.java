package com.torrera.drahimsa.farmer.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.torrera.drahimsa.GlideProvider;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Media;

import java.util.ArrayList;

/**
 * Thumbnails of a post's media, loaded from the Firebase Storage root by each item's path. Type 1
 * is drawn as a video, with a play icon and an overlay. The delete icon takes the item out of the
 * list, which is held by reference.
 */
public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter$RecyclerViewHolder> {

    private Context context;
    private ArrayList<Media> mediaList;
    private final StorageReference storageRef;

    public MediaListAdapter(Context context, ArrayList<Media> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
        storageRef = FirebaseStorage.getInstance().getReference();
    }

    @Override
    public MediaListAdapter$RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_media_list, parent, false);
        return new MediaListAdapter$RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MediaListAdapter$RecyclerViewHolder holder, int position) {
        Media media = mediaList.get(position);

        // Both states are set on every bind, because a recycled holder keeps the last row's markers.
        holder.vwOverlay.setVisibility(media.getType() == 1 ? View.VISIBLE : View.GONE);
        holder.ivPlay.setVisibility(media.getType() == 1 ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(media.getPath())) {
            // The spinner shows until the load ends either way.
            holder.progressBar.setVisibility(View.VISIBLE);
            GlideProvider.getRequestManager(context).load(storageRef.child(media.getPath()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.ivPicture);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            GlideProvider.getRequestManager(context).clear(holder.ivPicture);
            holder.ivPicture.setImageResource(R.drawable.no_image);
        }

        // The position is read from the holder at tap time, so it follows rows shifted by earlier
        // removals.
        holder.ivDelete.setOnClickListener(view -> removeMedia(holder, view));
    }

    private void removeMedia(MediaListAdapter$RecyclerViewHolder holder, View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        mediaList.remove(adapterPosition);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }
}
