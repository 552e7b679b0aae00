/*
 * Narrows Glide's RequestOptions so the overridden builder calls return AppRequestOptions, letting
 * a fluent chain keep the subclass type without casts at the call site. Each override delegates to
 * the RequestOptions method of the same name and casts the result back; the class adds no fields
 * or state of its own.
 */
package com.torrera.drahimsa;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Being final with covariant return types, each method here can be chained and still be used as
 * AppRequestOptions by code that expects this type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public final AppRequestOptions signature(Key toTransform) {
        // The cast holds because the parent returns either this object or a clone of it, and
        // Object.clone keeps the runtime class.
        return (AppRequestOptions) super.signature(toTransform);
    }

    @Override
    public final AppRequestOptions sizeMultiplier(float f) {
        return (AppRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public final AppRequestOptions skipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public final AppRequestOptions transform(Transformation<Bitmap> option) {
        return (AppRequestOptions) super.transform(option);
    }

    @Override
    public final AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public final AppRequestOptions autoClone() {
        // The parent locks these options and turns on auto-cloning, so later builder calls change
        // and return a copy instead of throwing.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public final AppRequestOptions lock() {
        // Returns this directly rather than casting the parent's result; once locked, further
        // changes without auto-clone make the parent throw.
        super.lock();
        return this;
    }

    @Override
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final AppRequestOptions override(int i, int i2) {
        return (AppRequestOptions) super.override(i, i2);
    }

    @Override
    public final AppRequestOptions placeholder(int i) {
        return (AppRequestOptions) super.placeholder(i);
    }

    @Override
    public final AppRequestOptions priority(Priority option) {
        return (AppRequestOptions) super.priority(option);
    }

    @Override
    public final <T> AppRequestOptions set(Option<T> option, T t) {
        return (AppRequestOptions) super.set(option, t);
    }

    @Override
    public final AppRequestOptions apply(RequestOptions other) {
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public final AppRequestOptions clone() {
        // The copy is a new AppRequestOptions that can be changed even when this one is locked.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions decode(Class<?> cls) {
        return (AppRequestOptions) super.decode(cls);
    }

    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy option) {
        return (AppRequestOptions) super.diskCacheStrategy(option);
    }

    @Override
    public final AppRequestOptions downsample(DownsampleStrategy option) {
        return (AppRequestOptions) super.downsample(option);
    }

    @Override
    public final AppRequestOptions error(int i) {
        return (AppRequestOptions) super.error(i);
    }
}
