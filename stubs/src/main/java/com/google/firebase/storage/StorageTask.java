// Stand-in for Firebase Storage's StorageTask (not served by any registry here): a real play-services
// Task (backed by a TaskCompletionSource) that also reports progress to listeners on the main thread.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Every state query and success or failure listener goes to the task of its TaskCompletionSource,
 * which UploadTask completes. Unlike Firebase's StorageTask, it has no cancel(), pause() or
 * resume(), and it does not override addOnCompleteListener or the continuation methods, which
 * Firebase's StorageTask implements.
 */
public abstract class StorageTask<TResult> extends Task<TResult> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TResult>> progressListeners = new CopyOnWriteArrayList<>();

    /** Called from the worker thread; the listeners run on the main thread. */
    void onProgress(TResult snapshot) {
        MAIN.post(() -> {
            for (OnProgressListener<? super TResult> listener : progressListeners) listener.onProgress(snapshot);
        });
    }

    public StorageTask<TResult> addOnProgressListener(OnProgressListener<? super TResult> listener) {
        progressListeners.add(listener);
        return this;
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return source.getTask().isCanceled();
    }

    @Override
    public TResult getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        return source.getTask().getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        source.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        source.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        source.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        source.getTask().addOnFailureListener(activity, listener);
        return this;
    }
}
