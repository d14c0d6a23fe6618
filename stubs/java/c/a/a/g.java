package c.a.a;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * Stand-in for the image loader under its shortened name (c.a.a.*): u/t/v start a request for a
 * context, s(url) or r(file) names the picture, and the request's l(ImageView) loads it.
 */
public class g {

    public static g u(Context context) {
        return new g();
    }

    public static g t(Activity activity) {
        return new g();
    }

    public static g v(Activity activity) {
        return new g();
    }

    /**
     * A URL, or an absolute file path (starting with "/").
     */
    public c_2 s(String url) {
        return new c_2(url);
    }

    public c_2 r(File file) {
        return new c_2(file);
    }
}
