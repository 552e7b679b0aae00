/*
 * Glide RequestManager whose request builders are GlideRequestBuilder and whose default options
 * are held as an AppRequestOptions. setRequestOptions copies any other options type into a new
 * AppRequestOptions before passing it to the base class. as creates every builder, and asBitmap,
 * asDrawable and both load overloads narrow the base results to GlideRequestBuilder so callers can
 * chain its setters. The adapter gets an instance through GlideProvider.getRequestManager.
 */
package com.torrera.drahimsa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    /**
     * Passes everything to the base RequestManager unchanged.
     */
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode,
                                @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);

    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        RequestOptions options;
        // A plain RequestOptions with a placeholder set becomes a new AppRequestOptions holding
        // that same placeholder, while an AppRequestOptions passes through as it is.
        if (!(requestOptions instanceof AppRequestOptions)) {
            options = new AppRequestOptions()
                    .apply(requestOptions);
        } else {
            options = requestOptions;
        }
        super.setRequestOptions(options);
    }

    /**
     * Builds a GlideRequestBuilder for the requested resource class, bound to this manager, using
     * the manager's glide and context fields.
     */
    @NonNull
    @Override
    public <ResourceType> com.torrera.drahimsa.GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The casts in asBitmap, asDrawable and load hold only while the base class creates its builders through
        // this method.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The narrower return type lets callers use GlideRequestBuilder setters such as placeholder
     * straight away.
     */
    @NonNull
    @Override
    public com.torrera.drahimsa.GlideRequestBuilder<Bitmap> asBitmap() {
        return (com.torrera.drahimsa.GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public com.torrera.drahimsa.GlideRequestBuilder<Drawable> asDrawable() {
        return (com.torrera.drahimsa.GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Narrowed so a loaded model yields a GlideRequestBuilder of Drawable that can be chained
     * further.
     */
    @NonNull
    @Override
    public com.torrera.drahimsa.GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (com.torrera.drahimsa.GlideRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * The adapter calls this with a profile image address and then sets placeholder and error on
     * the returned builder.
     */
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }


}
