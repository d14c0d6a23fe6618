/*
 * Shared base for activities: every screen goes fullscreen with the display kept on, and
 * AdManager.maybeShowAd is called with false on creation and with true after a back press. Helpers
 * for resources, layout params, themed toasts and ripple backgrounds all resolve against this
 * activity, so subclasses can use them once super.onCreate has run. appSettings supplies the
 * typeface that showToast applies.
 */
package com.ralrolor.analyzer.base;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrolor.analyzer.R;

import app.ads.AdManager;
import app.ads.AppSettings;

public class BaseActivity extends AppCompatActivity {

    public AppSettings appSettings = AppSettings.getInstance();

    public int loadColor(int resId) {
        return this.getResources().getColor(resId);
    }

    public FrameLayout.LayoutParams createFrameParams(int w, int h, int gravity) {
        return new FrameLayout.LayoutParams(w, h, gravity);
    }

    public LinearLayout.LayoutParams createLinearParams(int w, int h) {
        return new LinearLayout.LayoutParams(w, h);
    }

    public LinearLayout.LayoutParams createLinearParamsWithWeight(int w, int h, int weight) {
        return new LinearLayout.LayoutParams(w, h, weight);
    }

    public String loadString(int resId) {
        return this.getResources().getString(resId);
    }

    public void showToast(String message) {
        try {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            // Casts the toast's view to a LinearLayout whose first child is the message TextView;
            // if the view is null or built differently, the cast or call throws and the catch
            // shows a plain toast with the same text.
            LinearLayout layout = (LinearLayout) toast.getView();
            TextView childText = (TextView) layout.getChildAt(0);
            childText.setTypeface(appSettings.typeface);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass runs first, so the activity has already begun finishing before AdManager
        // is asked, with true, whether to show an ad.
        super.onBackPressed();
        AdManager.getInstance().maybeShowAd(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set right after super.onCreate, so the flags are in place before any subclass content is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AdManager.getInstance().maybeShowAd(this, false);
    }

    public void setRipple(View v) {
        // Below Lollipop the view is left untouched, with no click, focus or background change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[] attribute = new int[]{
                    R.attr.selectableItemBackgroundBorderless
            };
            TypedArray typedArray = obtainStyledAttributes(attribute);
            // getResourceId returns 0 when the theme does not resolve the attribute, and
            // setBackgroundResource(0) then clears the background; the TypedArray is recycled at
            // once because it is pooled.
            int background = typedArray.getResourceId(0, 0);
            typedArray.recycle();
            v.setClickable(true);
            v.setFocusable(true);
            v.setBackgroundResource(background);
        }
    }
}
