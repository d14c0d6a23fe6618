/*
 * Abstract base for RecyclerView adapters that supplies layout-params factories and a ripple
 * helper. An adapter is not a Context, so setRipple takes one and resolves the borderless
 * selectable background from that context's theme; on releases older than Lollipop the view is
 * left unchanged.
 */
package com.ralrolor.analyzer.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;

import app.ads.AppSettings;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    public AppSettings appSettings = AppSettings.getInstance();

    public FrameLayout.LayoutParams createFrameParams(int w, int h, int gravity) {
        return new FrameLayout.LayoutParams(w, h, gravity);
    }

    public LinearLayout.LayoutParams createLinearParams(int w, int h) {
        return new LinearLayout.LayoutParams(w, h);
    }

    public void setRipple(Context context, View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[] attribute = new int[]{
                    R.attr.selectableItemBackgroundBorderless
            };
            // getResourceId falls back to 0 when the attribute is unresolved, and the pooled
            // TypedArray is recycled right after that single read.
            TypedArray typedArray = context.obtainStyledAttributes(attribute);
            int background = typedArray.getResourceId(0, 0);
            typedArray.recycle();
            v.setClickable(true);
            v.setFocusable(true);
            v.setBackgroundResource(background);
        }
    }
}
