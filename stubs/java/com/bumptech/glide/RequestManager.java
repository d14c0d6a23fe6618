package com.bumptech.glide;

import java.io.File;

/**
 * Stand-in for Glide 3's request manager: load(url) or load(file) names the picture, and the
 * request's into(ImageView) loads it.
 */
public class RequestManager {

    /**
     * A URL, or an absolute file path (starting with "/").
     */
    public DrawableTypeRequest load(String url) {
        return new DrawableTypeRequest(url);
    }

    public DrawableTypeRequest load(File file) {
        return new DrawableTypeRequest(file);
    }
}
