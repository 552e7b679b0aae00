// Stand-in for Firebase Storage's StorageReference (not served by any registry here): a path in the
// in-memory bucket of FirebaseStorage. Download URLs are file:// URIs of a copy written under the app's
// cache dir, so image loaders and players can open them.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class StorageReference {

    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String key : pathString.split("/")) {
            if (key.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(key);
        }
        return new StorageReference(storage, sb.toString());
    }

    /** Uploads the file's bytes to this path, in the background, reporting progress on the main thread. */
    public UploadTask putFile(Uri uri) {
        return new UploadTask(this, uri);
    }

    public Task<Uri> getDownloadUrl() {
        byte[] data = storage.objects.get(path);
        if (data == null) {
            return Tasks.forException(new StorageException("Object does not exist at location."));
        }
        File file = cacheFile();
        try {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
        } catch (IOException e) {
            return Tasks.forException(new StorageException(e.getMessage()));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    public Task<Void> delete() {
        if (storage.objects.remove(path) == null) {
            return Tasks.forException(new StorageException("Object does not exist at location."));
        }
        cacheFile().delete();
        return Tasks.forResult(null);
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] data = storage.objects.get(path);
        if (data == null) {
            return Tasks.forException(new StorageException("Object does not exist at location."));
        }
        if (data.length > maxDownloadSizeBytes) {
            return Tasks.forException(new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded."));
        }
        return Tasks.forResult(data);
    }

    /** Android points java.io.tmpdir at the app's cache dir. */
    private File cacheFile() {
        return new File(System.getProperty("java.io.tmpdir"), "firebase-storage/" + storage.bucket + "/" + path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + storage.bucket + "/" + path;
    }
}
