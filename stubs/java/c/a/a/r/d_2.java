package c.a.a.r;

import c.a.a.r.h.j;

/**
 * Stand-in for the image loader's request listener. b: the picture is ready; a: loading failed.
 * Returning true means the listener has dealt with the result and the view is left alone.
 */
public interface d_2<T, R> {

    boolean a(Exception e, T model, j<R> target, boolean isFirstResource);

    boolean b(R resource, T model, j<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
