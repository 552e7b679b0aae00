/*
 * Pages through a list of media stored in Firebase Storage, one full-screen page per item.
 * instantiateItem inflates a page, loads the stored file with Glide through a storage reference,
 * shows a play icon and overlay for videos, and sets a tap to openMedia; destroyItem removes the
 * page again. Tapping a video first asks Storage for a download URL and then hands it to an
 * outside player. Tapping a photo opens FullScreenImageActivity with the storage path.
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
import com.torrera.drahimsa.FullScreenImageActivity;
import com.torrera.drahimsa.GlideProvider;
import com.torrera.drahimsa.GlideRequestBuilder;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Media;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<Media> medias;
    /**
     * Root of the default Storage bucket; each media path is resolved as a child of it, both for
     * loading images and for fetching video URLs.
     */
    private final StorageReference storageRef;

    public PhotoPagerAdapter(ArrayList<Media> medias, Context context) {
        this.medias = medias;
        this.context = context;
        storageRef = FirebaseStorage.getInstance().getReference();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns, so comparing
        // identity is enough.
        return (view == object);
    }

    private void openMedia(Media media, View v) {
        // Type 1 is handled as video and any other type as a photo. The download URL arrives
        // asynchronously, and only the success path is handled, so the player starts once the URL
        // is known.
        if (media.getType() == 1) {
            //Video
            storageRef.child(media.getPath()).getDownloadUrl().addOnSuccessListener(uri -> playVideo(uri));
        } else {
            //Photo
            Intent intent = new Intent(context, FullScreenImageActivity.class);
            // The viewer receives blank user fields and the raw storage path under urlPhotoClick,
            // with isFirebase set to true.
            intent.putExtra("nameUser", "");
            intent.putExtra("urlPhotoUser", "");
            intent.putExtra("isFirebase", true);
            intent.putExtra("urlPhotoClick", media.getPath());
            context.startActivity(intent);
        }
    }

    private void playVideo(Uri downloadUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type is fixed at video/mp4, so the system offers apps registered for that type
        // whatever the file's actual format.
        intent.setDataAndType(downloadUri, "video/mp4");
        context.startActivity(intent);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Reverses the addView done in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return medias.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's own layout params are not applied; the
        // page is attached to the container further down.
        View itemView = inflater.inflate(R.layout.fullscreen_image, null);
        PhotoView imageView = itemView.findViewById(R.id.imageView);
        View vwOverlay = itemView.findViewById(R.id.vwOverlay);
        ImageView imgPlay = itemView.findViewById(R.id.ivPlay);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);
        // A null entry or an empty path gets no image load and no tap handler; only the overlay
        // and play icon are hidden.
        if (medias.get(position) != null && !TextUtils.isEmpty(medias.get(position).getPath())) {
            progressBar.setVisibility(View.VISIBLE);
            Media media = medias.get(position);
            // The overlay and play icon are set before loading so that a video page shows them
            // while its image is still loading.
            if (media.getType() == 1) {
                imgPlay.setVisibility(View.VISIBLE);
                vwOverlay.setVisibility(View.VISIBLE);
            } else {
                imgPlay.setVisibility(View.GONE);
                vwOverlay.setVisibility(View.GONE);
            }
            GlideRequestBuilder<Drawable> builder = GlideProvider.getRequestManager(context).load(storageRef.child(media.getPath()));
            // Caches both the original data and transformed results on disk, so a page visited
            // again need not fetch the file again.
            builder.diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    vwOverlay.setVisibility(View.GONE);
                    imgPlay.setVisibility(View.GONE);
                    // Returning false lets Glide carry on with its own handling of the result; the
                    // listener only adjusts the progress bar and overlay views.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Applies the type rule again once the image is ready: type 0 hides the
                    // overlay, type 1 shows it, and any other type hides it.
                    if (media.getType() == 0) {
                        //Photo
                        vwOverlay.setVisibility(View.GONE);
                        imgPlay.setVisibility(View.GONE);
                    } else if (media.getType() == 1) {
                        //Video
                        vwOverlay.setVisibility(View.VISIBLE);
                        imgPlay.setVisibility(View.VISIBLE);
                    } else {
                        vwOverlay.setVisibility(View.GONE);
                        imgPlay.setVisibility(View.GONE);
                    }
                    return false;
                }
            }).into(imageView);

            // The lambda captures this page's media, so each page opens the item it was built for.
            imageView.setOnClickListener(v -> {
                openMedia(media, v);
            });
        } else {
            imgPlay.setVisibility(View.GONE);
            vwOverlay.setVisibility(View.GONE);
        }
        // Index 0 puts the page first among the container's children; the pager places pages
        // itself.
        container.addView(itemView, 0);
        return itemView;
    }

}
