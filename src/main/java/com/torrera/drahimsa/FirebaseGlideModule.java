/*
 * Lets Glide load images straight from Firebase Storage: with this module registered, a
 * StorageReference given as the model is read as an InputStream through FirebaseUI's image loader
 * factory.
 */
package com.torrera.drahimsa;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.storage.StorageReference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;

import java.io.InputStream;

@GlideModule
public class FirebaseGlideModule extends AppGlideModule {
    /**
     * append adds this loader after any loaders already registered for StorageReference rather
     * than replacing them.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Load StorageReference models as InputStreams
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
