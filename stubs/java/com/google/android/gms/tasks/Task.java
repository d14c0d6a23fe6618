package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Google Play services task, used by the Firebase stand-ins. It is finished when
 * made; its listeners are called later on the main thread.
 */
public class Task<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final T result;
    private final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    /**
     * Ignores the activity: the library drops this listener when that activity stops, but here it
     * is still called.
     */
    public Task<T> addOnCompleteListener(Activity activity, final OnCompleteListener<T> listener) {
        MAIN.post(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        if (error == null) MAIN.post(() -> listener.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(final OnFailureListener listener) {
        if (error != null) MAIN.post(() -> listener.onFailure(error));
        return this;
    }
}
