// Stand-in for Firebase Storage's UploadTask (not served by any registry here): copies a local file into
// the in-memory bucket on a worker thread, reporting progress per chunk read.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Copies a local file into the in-memory bucket on a daemon worker thread, reporting the running
 * byte count after each 256 KiB chunk, then completes the task.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    private static final Executor WORKER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "storage-upload");
        thread.setDaemon(true);
        return thread;
    });

    UploadTask(StorageReference reference, Uri uri) {
        // Only a file path is read here, unlike Firebase, which also opens content URIs.
        WORKER.execute(() -> upload(reference, new File(uri.getPath())));
    }

    private void upload(StorageReference reference, File file) {
        long total = file.length();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[256 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
                onProgress(new TaskSnapshot(bytes.size(), total));
            }
        } catch (IOException e) {
            source.setException(new StorageException(e.getMessage()));
            return;
        }
        reference.storage.objects.put(reference.path, bytes.toByteArray());
        source.setResult(new TaskSnapshot(bytes.size(), total));
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
