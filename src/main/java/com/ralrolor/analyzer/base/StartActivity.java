/*
 * Minimal base for the start screen: fullscreen with the display kept on, plus a string loader and
 * a toast styled with the AppSettings typeface. Unlike the other activity bases it never calls
 * AdManager, on creation or on back press, and it has no layout or ripple helpers.
 */
package com.ralrolor.analyzer.base;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppSettings;

public class StartActivity extends AppCompatActivity {

    public AppSettings appSettings = AppSettings.getInstance();

    public String loadString(int resId) {
        return this.getResources().getString(resId);
    }

    public void showToast(String message) {
        try {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            // Any failure to reach the toast's TextView, such as a null or differently built view,
            // is printed and a plain toast with the same message is shown instead.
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
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
