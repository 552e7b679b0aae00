package com.torrera.drahimsa;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.storage.StorageReference;

import h.c.a.e;
import h.c.a.j_2;
import h.c.a.r.a;

import java.io.InputStream;

/**
 * Module that lets a StorageReference be used as the model of an image load.
 */
public class FirebaseGlideModule extends a {
    @Override
    public void a(@NonNull Context context, @NonNull e glide, @NonNull j_2 registry) {
        // Load StorageReference models as InputStreams
        registry.d(StorageReference.class, InputStream.class, new h.d.a.b.a.a.a_2());
    }
}
