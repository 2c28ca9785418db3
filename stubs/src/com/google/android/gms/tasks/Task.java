/*
 * Stand-in for Play services' Task: completed once with a result or an error; its listeners hear
 * of it when it completes.
 */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    public final List<Runnable> successListeners = new ArrayList<>();
    public final List<OnFailureListener> failureListeners = new ArrayList<>();
    public boolean complete;
    public T result;
    public Exception error;

    /**
     * Completing twice is not checked here, while a real task completed through
     * TaskCompletionSource throws IllegalStateException the second time.
     */
    public void setResult(T result) {
        this.result = result;
        finish();
    }

    public void setError(Exception error) {
        this.error = error;
        finish();
    }

    public void finish() {
        synchronized (this) {
            complete = true;
        }
        flushIfComplete();
    }

    public void flushIfComplete() {
        List<Runnable> succeeded = new ArrayList<>();
        List<OnFailureListener> failed = new ArrayList<>();
        synchronized (this) {
            if (!complete) {
                return;
            }
            if (error == null) {
                succeeded.addAll(successListeners);
            } else {
                failed.addAll(failureListeners);
            }
            successListeners.clear();
            failureListeners.clear();
        }
        for (Runnable listener : succeeded) {
            listener.run();
        }
        for (OnFailureListener listener : failed) {
            TaskExecutors.MAIN_THREAD.execute(() -> listener.onFailure(error));
        }
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        synchronized (this) {
            successListeners.add(() -> executor.execute(() -> listener.onSuccess(result)));
        }
        flushIfComplete();
        return this;
    }

    /** The listener runs on the main thread. */
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            failureListeners.add(listener);
        }
        flushIfComplete();
        return this;
    }
}
