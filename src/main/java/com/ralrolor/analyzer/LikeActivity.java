/*
 * Shows a grid of the posts held in DataHolder for one follower, headed by a FollowerView and
 * optionally closed by a PurchaseView. onCreate inflates the layout, setupViews sizes the top bar
 * and installs a three-column grid manager, and loadData then reads the intent extras and attaches
 * the MediaGridAdapter. The span lookup reads the adapter only at layout time, so the adapter may
 * be set after it. Tapping a post opens ImageViewActivity with that MediaData, and the back view
 * closes the screen.
 */
package com.ralrolor.analyzer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrolor.analyzer.adapter.MediaGridAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.TopBarRecyclerBinding;

import app.ads.DataHolder;

import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.UserData;
import flutter.android.view.FollowerView;
import flutter.android.view.PurchaseView;

import java.util.ArrayList;

/**
 * One follower's liked posts in a three-column grid under the FollowerView header. For another
 * user's analysis (mode 55) without detailed analysis, the PurchaseView takes the grid's place.
 */
public class LikeActivity extends BaseActivity implements View.OnClickListener, MediaGridAdapter.OnMediaClickListener {

    TopBarRecyclerBinding binding;
    /**
     * Kept from loadData so onMediaClick can fetch the tapped item; it is the same list handed to
     * the adapter.
     */
    ArrayList<MediaData> media;

    private void setupViews() {
        binding.titleView.setText(loadString(R.string.likes));
        appSettings.scaleTextSize(binding.titleView, 40);

        // The top bar is 110 units of a 1280-high design tall, e.g. 165 px at designHeight 1920,
        // with a 10-unit gap below it.
        LinearLayout.LayoutParams params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 110 / 1280);
        params.bottomMargin = appSettings.designHeight * 10 / 1280;
        binding.topFrame.setLayoutParams(params);

        FrameLayout.LayoutParams frameParams = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameParams.topMargin = appSettings.designHeight * 20 / 1280;
        binding.topLinear.setLayoutParams(frameParams);

        // The back and menu icons are squares 50 units of design height wide, each inset 20 units
        // of a 720-wide design from its edge.
        int size = appSettings.designHeight * 50 / 1280;
        params = createLinearParams(size, size);
        params.leftMargin = appSettings.designWidth * 20 / 720;
        binding.backView.setLayoutParams(params);

        params = createLinearParams(size, size);
        params.rightMargin = appSettings.designWidth * 20 / 720;
        binding.menuView.setLayoutParams(params);

        setRipple(binding.backView);
        binding.backView.setOnClickListener(this);

        // The header and the purchase footer take a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 2 take one of the three columns; every other type fills the
                // whole row.
                return binding.recyclerView.getAdapter().getItemViewType(position) == 2 ? 1 : 3;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    private void loadData() {
        // The intent must carry extras with follower_data and user_data, since both are
        // dereferenced below without checks.
        Bundle extras = getIntent().getExtras();
        FollowerData follower = extras.getParcelable("follower_data");
        UserData userData = extras.getParcelable("user_data");
        int analyzerMode = extras.getInt("mode_analyzer");

        // DataHolder must already hold a non-null media list, because its size goes into the
        // header text.
        media = DataHolder.getMedia();
        FollowerView header = new FollowerView(this);
        // From the recent tab (33) the posts are the follower's, liked by the account.
        int textId = extras.getInt("mode_from") == 33 ? R.string.liked_posts_of : R.string.likes_by;
        // The placeholders are swapped for the post count, the follower's username and the
        // account's email value, e.g. 12 posts puts "12" in place of ($total_like).
        header.bindFollower(follower, loadString(textId)
                .replace("($total_like)", "" + media.size())
                .replace("($follower)", follower.getUsername())
                .replace("($user)", userData.getEmail()));

        // Only when both conditions hold does the adapter get a PurchaseView footer and the
        // compact flag; otherwise the footer is null.
        boolean compact = !appSettings.detailedAnalysis && analyzerMode == 55;
        binding.recyclerView.setAdapter(new MediaGridAdapter(this, media, header,
                compact ? new PurchaseView(this) : null, compact, this));
    }

    @Override
    public void onMediaClick(int position) {
        // position is used directly as an index into media, so the adapter must report post
        // indices rather than positions that count the header.
        Intent intent = new Intent(this, ImageViewActivity.class);
        intent.putExtra("media_data", media.get(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backView) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        setupViews();
        loadData();
    }
}
