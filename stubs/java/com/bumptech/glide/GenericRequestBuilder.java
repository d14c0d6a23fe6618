package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Glide 3's request builder (Glide 3 needs the pre-AndroidX support library, which
 * this app doesn't have). into(ImageView) shows the placeholder, reads the
 * picture (HTTP or file) on a small pool, decodes it and sets it on the main thread. A newer
 * request for the same view replaces an older one, whose result is then dropped.
 */
public class GenericRequestBuilder {
    private static final Executor LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<ImageView, GenericRequestBuilder> PENDING = new WeakHashMap<>();

    private final Object model;
    int placeholder;
    private RequestListener<String, Bitmap> listener;

    GenericRequestBuilder(Object model) {
        this.model = model;
    }

    /**
     * The disk-cache strategy; this loader keeps no cache.
     */
    public GenericRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public GenericRequestBuilder listener(RequestListener<String, Bitmap> listener) {
        this.listener = listener;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        } else {
            view.setImageDrawable(null);
        }
        // Unlike Glide, an older request for this view is not cancelled: its read still runs and
        // deliver drops the result.
        PENDING.put(view, this);
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = decode();
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(view, result, failure);
                    }
                });
            }
        });
    }

    private Bitmap decode() throws IOException {
        String path = model instanceof File ? ((File) model).getPath() : (String) model;
        InputStream in;
        if (model instanceof File || path.startsWith("/")) {
            in = new FileInputStream(path);
        } else {
            URLConnection connection = new URL(path).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            in = connection.getInputStream();
        }
        try {
            // Decodes at full size, where Glide scales the picture down to the view.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not a picture: " + path);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    private void deliver(ImageView view, Bitmap bitmap, Exception error) {
        if (PENDING.get(view) != this) {
            return;
        }
        PENDING.remove(view);
        String name = String.valueOf(model);
        if (bitmap == null) {
            if (listener != null) {
                // The return value is ignored and the view keeps its placeholder; the target is
                // always null here.
                listener.onException(error, name, null, true);
            }
        } else if (listener == null || !listener.onResourceReady(bitmap, name, null, false, true)) {
            view.setImageBitmap(bitmap);
        }
    }
}
