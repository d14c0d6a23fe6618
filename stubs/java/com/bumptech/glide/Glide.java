package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for Glide 3's entry point: with(...) starts requests for a context.
 */
public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }

    public static RequestManager with(FragmentActivity activity) {
        return new RequestManager();
    }
}
