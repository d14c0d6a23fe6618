/*
 * Shows a full-screen ad. On creation it inflates the layout, keeps the screen on and advances the
 * ad manager's popup index. It then sizes a square close button from the design width, loads the
 * app banner into the image view, and finishes the screen when the close button is tapped.
 */
package com.ralrolor.analyzer;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ralrolor.analyzer.binding.CloseImageBinding;

import app.ads.AdManager;
import app.ads.AppSettings;

public class AdsActivity extends AppCompatActivity {
    CloseImageBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ads);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs once per onCreate, so each creation of this screen moves to the next popup index.
        AdManager.getInstance().nextPopupIndex();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.closeButton.getLayoutParams();
        // The square side scales from a 720-wide design: with designWidth 1080 it is 1080*60/720 =
        // 90 px, and integer division truncates.
        params.height = params.width = AppSettings.getInstance().designWidth * 60 / 720;

        AdManager.getInstance().loadAppBanner(binding.imageView, this);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
