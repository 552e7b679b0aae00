/*
 * Extends Glide's RequestBuilder so every chained call returns GlideRequestBuilder instead of the
 * base type. load, listener, addListener, apply and clone delegate to the base class and hand back
 * this or the base result cast down. placeholder, skipMemoryCache, diskCacheStrategy and error
 * first make sure requestOptions is an AppRequestOptions, then set the option on it.
 * GlideRequestManager.as creates these builders, and the adapter uses them to set placeholder and
 * error images without casts.
 */
package com.torrera.drahimsa;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * Builder whose setters return this subclass, so calls chain without casts; every option setter
 * leaves requestOptions holding an AppRequestOptions.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {
    /**
     * Package-private, so only code in this package can build one, as GlideRequestManager.as does.
     */
    GlideRequestBuilder(@NonNull Glide glide,
                        @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass,
                        @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        // The base call's return value is dropped and this is returned, so the caller keeps the
        // GlideRequestBuilder type for further chained calls.
        super.load(string);
        return this;
    }

    /**
     * Unlike the load overloads, this returns the base call's own result, cast down to the
     * subclass.
     */
    public com.torrera.drahimsa.GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder) super.listener(requestListener);
    }

    @Override
    public com.torrera.drahimsa.GlideRequestBuilder<TranscodeType> load(Object model) {
        // Same pattern as load(String): delegate to the base, then return this to keep the
        // subclass type.
        super.load(model);
        return this;
    }

    // Options are copied into an AppRequestOptions before being changed
    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // An existing AppRequestOptions is changed in place. Any other options object is first
        // copied with apply(requestOptions), and requestOptions is then replaced by the copy.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions()
                : new AppRequestOptions().apply(requestOptions))
                .placeholder(resourceId);
        // The new or reused options object has already been stored in requestOptions, so callers
        // may ignore the returned builder, as the adapter does.
        return this;
    }

    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // Same reuse-or-copy step as placeholder. If requestOptions is a plain RequestOptions
        // holding a disk cache strategy, a fresh AppRequestOptions takes that strategy via apply
        // before the memory-cache flag is set on it.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions()
                : new AppRequestOptions().apply(requestOptions))
                .skipMemoryCache(skipMemoryCache);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        super.addListener(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // Merges the given options into this builder's own options and keeps the subclass return
        // type.
        super.apply(requestOptions);
        return this;
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The base method is declared to return RequestBuilder, so the result is cast back to keep
        // the chain typed.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // The chosen strategy is stored on the AppRequestOptions, which keeps any options already
        // set, such as a placeholder.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions()
                : new AppRequestOptions().apply(requestOptions))
                .diskCacheStrategy(strategy);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        // Sets the drawable shown when loading fails; the adapter passes the same resource here as
        // for the placeholder.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions()
                : new AppRequestOptions().apply(requestOptions))
                .error(resourceId);
        return this;
    }
}
