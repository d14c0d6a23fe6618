package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide 3's entry point: with(context) starts requests; an activity is a context too.
 */
public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
