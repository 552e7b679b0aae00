/*
 * Shows a swipeable full-screen gallery of Media items whose files sit in Firebase Storage under
 * each item's path. instantiateItem builds a page with a zoomable PhotoView, a progress bar and a
 * play icon over an overlay. It then loads the stored file through the GlideProvider request
 * manager and toggles those views when the load fails or completes. Items of type 1 are treated as
 * videos: they keep the play icon, and a tap resolves the file's download URL and hands it to an
 * external viewer. The constructor fetches the storage root reference once, and both loading and
 * click handling share it.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.torrera.drahimsa.GlideProvider;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Media;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<Media> mediaList;
    private final StorageReference storageReference;

    public MediaPagerAdapter(ArrayList<Media> mediaList, Context context) {
        this.mediaList = mediaList;
        this.context = context;
        storageReference = FirebaseStorage.getInstance().getReference();
    }

    // Videos (type 1) are opened in an external player
    private void onMediaClicked(Media media, View view) {
        if (media.getType() == 1) {
            // The download URL is looked up asynchronously on every tap, and only the success path
            // opens the video, so a failed lookup shows nothing.
            storageReference.child(media.getPath()).getDownloadUrl().addOnSuccessListener(uri -> {
                openVideo(uri);
            });
        }
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    private void openVideo(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Sets the data and the MIME type in one call, because calling setData on its own clears
        // any type already set on the intent.
        intent.setDataAndType(uri, "video/mp4");
        context.startActivity(intent);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.fullscreen_image, null);

        PhotoView photoView = itemView.findViewById(R.id.imageView);
        View vwOverlay = itemView.findViewById(R.id.vwOverlay);
        ImageView ivPlay = itemView.findViewById(R.id.ivPlay);

        ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);

        Glide.with(context)
                .load(mediaList.get(position))
                .into(photoView);

        // A null item or an empty path gets no storage load and no click handler, and its play
        // icon and overlay stay hidden.
        if (mediaList.get(position) != null && !TextUtils.isEmpty(mediaList.get(position).getPath())) {

            // The spinner stays visible until one of the listener callbacks below hides it.
            progressBar.setVisibility(View.VISIBLE);

            Media media = mediaList.get(position);

            // The video cues are set before the load starts, so a type 1 page shows its play icon
            // while the image is still loading.
            if (media.getType() == 1) {
                ivPlay.setVisibility(View.VISIBLE);
                vwOverlay.setVisibility(View.VISIBLE);
            } else {
                ivPlay.setVisibility(View.GONE);
                vwOverlay.setVisibility(View.GONE);
            }

            // Loads the StorageReference itself rather than a URL, so it depends on the request
            // manager from GlideProvider being able to fetch Firebase Storage references.
            GlideProvider.getRequestManager(context).load(storageReference.child(media.getPath()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            vwOverlay.setVisibility(View.GONE);
                            ivPlay.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            if (media.getType() == 0) {
                                vwOverlay.setVisibility(View.GONE);
                                ivPlay.setVisibility(View.GONE);
                            } else if (media.getType() == 1) {
                                vwOverlay.setVisibility(View.VISIBLE);
                                ivPlay.setVisibility(View.VISIBLE);
                            } else {
                                vwOverlay.setVisibility(View.GONE);
                                ivPlay.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    })
                    .into(photoView);

            // Every page with a path gets a listener, but onMediaClicked acts only for type 1.
            photoView.setOnClickListener(v -> onMediaClicked(media, v));
        } else {
            ivPlay.setVisibility(View.GONE);
            vwOverlay.setVisibility(View.GONE);
        }

        // Index 0 places the new page beneath the container's existing children.
        container.addView(itemView, 0);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
