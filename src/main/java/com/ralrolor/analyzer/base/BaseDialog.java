/*
 * Shared base for dialogs built with a caller-chosen theme, with the same resource, layout-params
 * and themed-toast helpers as the activity base. Unlike the activity version, the resource and
 * toast helpers take an explicit Context, so the caller decides which context resolves resources
 * and hosts the toast; appSettings supplies the toast typeface.
 */
package com.ralrolor.analyzer.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AppSettings;

public class BaseDialog extends Dialog {

    public AppSettings appSettings = AppSettings.getInstance();

    public BaseDialog(Context context, int themeId) {
        super(context, themeId);
    }

    public int loadColor(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    public FrameLayout.LayoutParams createFrameParams(int w, int h, int gravity) {
        return new FrameLayout.LayoutParams(w, h, gravity);
    }

    public LinearLayout.LayoutParams createLinearParams(int w, int h) {
        return new LinearLayout.LayoutParams(w, h);
    }

    public String loadString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public void showToast(Context context, String message) {
        try {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            // If the toast's view is null, or is not a LinearLayout with a TextView first, the
            // exception is printed and the catch shows an unstyled toast with the same message.
            LinearLayout layout = (LinearLayout) toast.getView();
            TextView childText = (TextView) layout.getChildAt(0);
            childText.setTypeface(appSettings.typeface);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
