/*
 * Shows the settings screen. setupViews scales the header and back buttons to a 720 by 1280
 * reference taken from appSettings, hosts a SettingsFragment in main_frame and puts a local image
 * into the banner view. onCreate inflates activity_login through WebPageBaseBinding and calls
 * setupViews once.
 */
package com.ralrolor.analyzer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.WebPageBaseBinding;
import com.ralrolor.analyzer.fragment.SettingsFragment;

import app.ads.AdManager;

public class SettingActivity extends BaseActivity {

    WebPageBaseBinding binding;

    private void setupViews() {
        this.binding.titleView.setText(loadString(R.string.settings));

        // At designHeight 1920 the top frame is 165 high with a bottom margin of 15; integer
        // division drops fractions.
        LinearLayout.LayoutParams linearParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, (appSettings.designHeight * 110) / 1280);
        linearParams.bottomMargin = (appSettings.designHeight * 10) / 1280;
        binding.topFrame.setLayoutParams(linearParams);

        FrameLayout.LayoutParams frameParams = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameParams.topMargin = (appSettings.designHeight * 20) / 1280;
        binding.topLinear.setLayoutParams(frameParams);

        appSettings.scaleTextSize(binding.titleView, 40);

        int size = (appSettings.designHeight * 50) / 1280;
        LinearLayout.LayoutParams backParams = createLinearParams(size, size);
        backParams.leftMargin = (appSettings.designWidth * 20) / 720;
        binding.backButton.setLayoutParams(backParams);
        // backButtonAlt gets the same square size with a right margin, mirroring the back button
        // on the far side.
        LinearLayout.LayoutParams altParams = createLinearParams(size, size);
        altParams.rightMargin = (appSettings.designWidth * 20) / 720;
        binding.backButtonAlt.setLayoutParams(altParams);
        setRipple(binding.backButton);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Clearing main_frame first leaves only the fragment's view in the container.
        binding.mainFrame.removeAllViews();
        SettingsFragment fragment = new SettingsFragment();
        // This uses the framework FragmentManager, so SettingsFragment must be a platform Fragment
        // rather than an AndroidX one.
        getFragmentManager().beginTransaction().add(R.id.main_frame, fragment).commit();

        AdManager.getInstance().insertLocalImage(this, binding.banner, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        setupViews();
    }
}
