// Stand-in for FirebaseUI Storage's FirebaseImageLoader (its AAR needs the unserved firebase-storage): a
// Glide ModelLoader that loads a StorageReference from the in-memory Firebase Storage stand-in.
package com.firebase.ui.storage.images;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.storage.StorageReference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    private FirebaseImageLoader() {
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull StorageReference reference, int width, int height, @NonNull Options options) {
        return new LoadData<>(new ObjectKey(reference), new Fetcher(reference));
    }

    @Override
    public boolean handles(@NonNull StorageReference reference) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @NonNull
        @Override
        public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    private static class Fetcher implements DataFetcher<InputStream> {
        private final StorageReference reference;

        Fetcher(StorageReference reference) {
            this.reference = reference;
        }

        // The callback runs on the thread that completes the read, not via the main thread.
        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            Executor direct = Runnable::run;
            // The library's fetcher streams the object through getStream; this stub reads the
            // whole object into memory with getBytes before handing Glide a stream.
            reference.getBytes(Long.MAX_VALUE)
                    .addOnSuccessListener(direct, bytes -> callback.onDataReady(new ByteArrayInputStream(bytes)))
                    .addOnFailureListener(direct, callback::onLoadFailed);
        }

        @Override
        public void cleanup() {
        }

        /**
         * Empty here, so a cancelled load still runs to completion, whereas the library's fetcher
         * cancels its download task.
         */
        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
