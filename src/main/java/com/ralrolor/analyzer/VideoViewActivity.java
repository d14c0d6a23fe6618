/*
 * Plays the video of one post passed in the media_data extra, with the owner's username as the
 * title. onCreate sizes the views first, then sets the video URI and starts playback with a
 * MediaController attached. A loading view stays visible until the player reports it is prepared.
 * setupViews also moves the banner below the status bar when the platform reports a height for it.
 */
package com.ralrolor.analyzer;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;

import androidx.databinding.DataBindingUtil;

import app.ads.AdManager;

import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.VideoBinding;

import flutter.android.model.MediaData;
import flutter.android.utils.Logger;

public class VideoViewActivity extends BaseActivity {
    VideoBinding binding;
    MediaData media;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_videoview);
        // Layout sizing runs before the media is read; the views it touches don't depend on the
        // media.
        setupViews();
        media = getIntent().getExtras().getParcelable("media_data");
        // The title is the username of the post's owner.
        binding.titleText.setText(""+media.getOwner().getUsername());
        binding.videoView.setVideoURI(Uri.parse(media.getVideoUrl()));
        // Called before preparation finishes; VideoView keeps the request and begins playing once
        // the player is prepared.
        binding.videoView.start();
        MediaController controller = new MediaController(this);
        // The controller is anchored to the video view and positioned against it.
        controller.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(controller);
        // Shown here and hidden only in onPrepared.
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void setupViews(){
        appSettings.scaleTextSize(binding.titleText, 40);
        // Sizes scale from a 720x1280 reference. With designHeight 1280 the bar is exactly 110 px.
        LinearLayout.LayoutParams linearParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, 110 * appSettings.designHeight/1280);
        linearParams.bottomMargin = 10*appSettings.designHeight/1280;
        binding.topLinear.setLayoutParams(linearParams);

        FrameLayout.LayoutParams topParams = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        topParams.topMargin = 20 * appSettings.designHeight/1280;
        binding.topFrame.setLayoutParams(topParams);

        // designHeight 1920 gives 50*1920/1280 = 75 px for each square button.
        int backSize = 50* appSettings.designHeight/1280;

        LinearLayout.LayoutParams backParams = createLinearParams(backSize, backSize);
        backParams.leftMargin = 20*appSettings.designWidth/720;
        binding.backButton.setLayoutParams(backParams);

        LinearLayout.LayoutParams menuParams = createLinearParams(backSize,backSize);
        menuParams.rightMargin = 20*appSettings.designWidth/720;
        binding.menuButton.setLayoutParams(menuParams);

        setRipple(binding.backButton);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        int statusbarHeight = getStatusBarHeight();
        Logger.log("VideoActivity", "Height: "+statusbarHeight);
        // With a height of 0 the banner keeps its layout params; otherwise its top margin equals
        // the status bar height, pushing it below the bar.
        if(statusbarHeight>0){
            LinearLayout.LayoutParams adParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adParams.topMargin = statusbarHeight;
            binding.adBar.setLayoutParams(adParams);
        }
        AdManager.getInstance().loadBanner(this, binding.adBar, true);
    }

    private int getStatusBarHeight(){
        int height = 0;
        // Looks up the platform's status_bar_height dimension by name; the lookup returns 0 when
        // it is not found, and the height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        if(resourceId>0){
            height = getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }
}
