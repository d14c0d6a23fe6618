package c.a.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import c.a.a.n.i.b_2;
import c.a.a.r.d_2;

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
 * Stand-in for the image loader's bitmap request. l(ImageView) shows the placeholder, reads the
 * picture (HTTP or file) on a small pool, decodes it and sets it on the main thread. A newer
 * request for the same view replaces an older one, whose result is then dropped.
 */
public class a_2 {
    private static final Executor LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<ImageView, a_2> PENDING = new WeakHashMap<>();

    private final Object model;
    int placeholder;
    private d_2<String, Bitmap> listener;

    a_2(Object model) {
        this.model = model;
    }

    /**
     * The disk-cache strategy; this loader keeps no cache.
     */
    public a_2 D(b_2 strategy) {
        return this;
    }

    public a_2 F(d_2<String, Bitmap> listener) {
        this.listener = listener;
        return this;
    }

    public void l(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        } else {
            view.setImageDrawable(null);
        }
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
                listener.a(error, name, null, true);
            }
        } else if (listener == null || !listener.b(bitmap, name, null, false, true)) {
            view.setImageBitmap(bitmap);
        }
    }
}
