package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

/**
 * Stand-in for Glide 3's request listener: onResourceReady when the picture is ready, onException
 * when loading failed.
 * Returning true means the listener has dealt with the result and the view is left alone.
 */
public interface RequestListener<T, R> {

    boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
