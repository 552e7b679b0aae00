package com.torrera.drahimsa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import h.c.a.e;
import h.c.a.l_2;
import h.c.a.q.h_2;
import h.c.a.q.m_2;

/**
 * Request manager that hands out GlideRequestBuilder instances instead of the base builder.
 */
public class GlideRequestManager extends l_2 {

    public GlideRequestManager(@NonNull e glide, @NonNull h_2 lifecycle,
                                @NonNull m_2 treeNode,
                                @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);

    }

    @Override
    protected void s(@NonNull h.c.a.t.e requestOptions) {
        h.c.a.t.e options;
        // Any other options type is copied into an AppRequestOptions, so the builders' setters
        // find that type and change it in place.
        if (!(requestOptions instanceof AppRequestOptions)) {
            options = new AppRequestOptions()
                    .a(requestOptions);
        } else {
            options = requestOptions;
        }
        super.s(options);
    }

    @NonNull
    @Override
    public <ResourceType> com.torrera.drahimsa.GlideRequestBuilder<ResourceType> i(@NonNull Class<ResourceType> resourceClass) {
        // The casts in j, k, o and p hold only while the base class creates its builders through
        // this method.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @Override
    public com.torrera.drahimsa.GlideRequestBuilder<Bitmap> j() {
        return (com.torrera.drahimsa.GlideRequestBuilder<Bitmap>) super.j();
    }

    @NonNull
    @Override
    public com.torrera.drahimsa.GlideRequestBuilder<Drawable> k() {
        return (com.torrera.drahimsa.GlideRequestBuilder<Drawable>) super.k();
    }

    @NonNull
    @Override
    public com.torrera.drahimsa.GlideRequestBuilder<Drawable> o(@Nullable Object model) {
        return (com.torrera.drahimsa.GlideRequestBuilder<Drawable>) super.o(model);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> p(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.p(string);
    }


}
