package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Google Play services task, used by the Firebase stand-ins. It is finished when
 * made; its listeners are called later on the main thread. q() is isSuccessful, h(..) adds the
 * success listener and f(..) the failure listener.
 */
public class Task<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final T result;
    private final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean q() {
        return error == null;
    }

    public Task<T> addOnCompleteListener(Activity activity, final OnCompleteListener<T> listener) {
        MAIN.post(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> h(final c.b.b.b.g.h<? super T> listener) {
        if (error == null) MAIN.post(() -> listener.a(result));
        return this;
    }

    public Task<T> f(final c.b.b.b.g.g listener) {
        if (error != null) MAIN.post(() -> listener.d(error));
        return this;
    }
}
