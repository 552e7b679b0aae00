package com.torrera.drahimsa;

import android.content.Context;

import androidx.annotation.NonNull;

import h.c.a.e;
import h.c.a.k_2;
import h.c.a.l_2;
import h.c.a.p.o.i_2;
import h.c.a.t.d;

/**
 * Builder whose setters return this subclass, so calls chain without casts; every option setter
 * leaves g holding an AppRequestOptions.
 */
public class GlideRequestBuilder<TranscodeType> extends k_2<TranscodeType>
        implements Cloneable {
    GlideRequestBuilder(@NonNull e glide,
                        @NonNull l_2 requestManager,
                        @NonNull Class<TranscodeType> transcodeClass,
                        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> r(String string) {
        super.r(string);
        return this;
    }

    public com.torrera.drahimsa.GlideRequestBuilder<TranscodeType> addListener(d<TranscodeType> requestListener) {
        // The cast is needed because the base method returns the base builder type.
        return (GlideRequestBuilder) super.p(requestListener);
    }

    @Override
    public com.torrera.drahimsa.GlideRequestBuilder<TranscodeType> q(Object model) {
        super.q(model);
        return this;
    }

    // Options are copied into an AppRequestOptions before being changed
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // An existing AppRequestOptions is changed in place. Any other options object is first
        // copied with a(g), and g is then replaced by the copy.
        g = (i() instanceof AppRequestOptions
                ? (AppRequestOptions) i()
                : new AppRequestOptions().a(g))
                .X(resourceId);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // Same reuse-or-copy step as placeholder, so options set earlier on this builder are kept.
        g = (i() instanceof AppRequestOptions
                ? (AppRequestOptions) i()
                : new AppRequestOptions().a(g))
                .f0(skipMemoryCache);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(d<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(@NonNull h.c.a.t.e requestOptions) {
        super.b(requestOptions);
        return this;
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast holds because clone keeps the runtime class of this builder.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(i_2 strategy) {
        g = (i() instanceof AppRequestOptions
                ? (AppRequestOptions) i()
                : new AppRequestOptions().a(g))
                .h(strategy);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        g = (i() instanceof AppRequestOptions
                ? (AppRequestOptions) i()
                : new AppRequestOptions().a(g))
                .k(resourceId);
        return this;
    }
}
