/*
 * Shows one post passed in the intent extra "media_data". onCreate inflates the data-bound layout,
 * setupViews sizes the header, back button and picture area from appSettings and scales the text,
 * then showMedia fills the views and loads a banner ad. Clicks on the back and play buttons come
 * through onClick; clicks on a tagged user come through onTagClick, which shows the single
 * AnalyzeDialog built in setupViews. The extra must hold a parcelable MediaData with an owner,
 * because the owner's username is read unconditionally.
 */
package com.ralrolor.analyzer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.adapter.MediaPagerAdapter;
import com.ralrolor.analyzer.adapter.TagAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.PostDetailBinding;
import com.ralrolor.analyzer.dialog.AnalyzeDialog;

import app.ads.AdManager;

import flutter.android.model.MediaData;

/**
 * One post: its picture, or its carousel in a pager, the location, the counts of likes, comments
 * and views, the caption, the time and the tagged users. A video's play button opens
 * VideoViewActivity; a tagged user opens AnalyzeDialog.
 */
public class ImageViewActivity extends BaseActivity implements View.OnClickListener, TagAdapter.TagListener {

    PostDetailBinding binding;
    /**
     * Read once in onCreate; onClick passes this same object on to VideoViewActivity.
     */
    MediaData media;
    AnalyzeDialog analyzeDialog;

    private void setupViews() {
        appSettings.scaleTextSize(binding.title, 40);
        // Sizes are given on a 720 by 1280 layout and scaled to appSettings' design size, e.g. the
        // bar's 110 becomes 165 when designHeight is 1920; integer division rounds down.
        LinearLayout.LayoutParams params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 110 / 1280);
        params.bottomMargin = appSettings.designHeight * 10 / 1280;
        binding.topFrame.setLayoutParams(params);

        FrameLayout.LayoutParams frameParams = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameParams.topMargin = appSettings.designHeight * 20 / 1280;
        binding.topLinear.setLayoutParams(frameParams);

        // The back button is a square of 50 units, e.g. 75 by 75 at designHeight 1920, inset 20
        // units of the 720-wide layout from the left.
        int size = appSettings.designHeight * 50 / 1280;
        params = createLinearParams(size, size);
        params.leftMargin = appSettings.designWidth * 20 / 720;
        binding.back.setLayoutParams(params);
        setRipple(binding.back);
        binding.back.setOnClickListener(this);

        // The height is set to designWidth, so the area is square when its match-parent width
        // equals designWidth.
        binding.viewpagerFrame.setLayoutParams(createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designWidth));
        appSettings.scaleTextSize(binding.location, 30);
        appSettings.scaleTextSize(binding.likeCount, 30);
        appSettings.scaleTextSize(binding.commentCount, 30);
        appSettings.scaleTextSize(binding.viewCount, 30);
        appSettings.scaleTextSize(binding.caption, 30);
        appSettings.scaleTextSize(binding.time, 25);
        appSettings.scaleTextSize(binding.tagText, 30);
        // Built once here and reused for every tagged-user click.
        analyzeDialog = new AnalyzeDialog(this);
    }

    private void showMedia() {
        // e.g. username "abc" shows as "@abc".
        binding.title.setText("@" + media.getOwner().getUsername());
        if (media.getLocation() != null) {
            binding.location.setText(media.getLocation().getName());
        } else {
            binding.location.setVisibility(View.GONE);
        }

        // A carousel pages through its items; a photo or a video shows its one picture.
        binding.progressBar.setVisibility(View.GONE);
        if (media.getImageUrls() != null && media.getImageUrls().size() > 0) {
            binding.postImage.setVisibility(View.GONE);
            binding.play.setVisibility(View.GONE);
            binding.viewpager.setAdapter(new MediaPagerAdapter(this, media));
            binding.tablayout.setupWithViewPager(binding.viewpager);
        } else {
            binding.viewpager.setVisibility(View.GONE);
            binding.tablayout.setVisibility(View.GONE);
            Glide.with(this).load(media.getImageUrl()).into(binding.postImage);
            // The listener is set even when the button is hidden; a view that is gone receives no
            // clicks.
            binding.play.setVisibility(media.getVideoUrl() != null ? View.VISIBLE : View.GONE);
            binding.play.setOnClickListener(this);
        }

        // Both counts are stored as text and must be decimal, since Long.parseLong runs before
        // formatting.
        binding.likeCount.setText(appSettings.formatCount(Long.parseLong(media.getLikeCount())));
        binding.commentCount.setText(appSettings.formatCount(Long.parseLong(media.getCommentCount())));
        // A negative view count hides both the icon and the number, while 0 is still shown.
        if (media.getViewCount() > -1) {
            binding.viewCount.setText(appSettings.formatCount(media.getViewCount()));
        } else {
            binding.viewIcon.setVisibility(View.GONE);
            binding.viewCount.setVisibility(View.GONE);
        }
        binding.caption.setText(media.getCaption() != null ? media.getCaption() : "");
        binding.time.setText(media.getFormattedDate());

        // Tags scroll horizontally; with none, the heading and the list are both hidden.
        if (media.getUserTags() != null && media.getUserTags().size() > 0) {
            binding.recyclerViewTagged.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerViewTagged.setAdapter(new TagAdapter(this, media.getUserTags(), true, this));
        } else {
            binding.tagText.setVisibility(View.GONE);
            binding.recyclerViewTagged.setVisibility(View.GONE);
        }
        AdManager.getInstance().loadBanner(this, binding.adBar, true);
    }

    @Override
    public void onTagClick(int position) {
        // A tap while the dialog is open is ignored, so it isn't rebound while showing; show runs
        // before bindFollower.
        if (!analyzeDialog.isShowing()) {
            analyzeDialog.show();
            // position indexes the same userTags list that was given to TagAdapter.
            analyzeDialog.bindFollower(media.getUserTags().get(position));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.back) {
            onBackPressed();
        } else if (view == binding.play) {
            Intent intent = new Intent(this, VideoViewActivity.class);
            // MediaData travels as a parcelable under the same key this activity reads.
            intent.putExtra("media_data", media);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_imageview);
        // getExtras() is null when the intent carries no extras, so callers must always put
        // "media_data".
        media = getIntent().getExtras().getParcelable("media_data");
        // setupViews must run first, because it creates analyzeDialog, which onTagClick uses.
        setupViews();
        showMedia();
    }
}
