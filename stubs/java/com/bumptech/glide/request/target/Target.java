package com.bumptech.glide.request.target;

/**
 * Stand-in for Glide 3's target type; the stand-in passes no target to listeners.
 */
public interface Target<R> {
}
