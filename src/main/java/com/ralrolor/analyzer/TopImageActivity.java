/*
 * Shows a two-column grid of media read from DataHolder, titled according to an integer mode sent
 * in the intent, and saves that list to a file in the background. onCreate binds the layout, sizes
 * the views, takes the API client from DataHolder or restores it from the stored session, and then
 * loadImages builds the adapter and starts the save. Tapping an item opens ImageViewActivity with
 * that item.
 */
package com.ralrolor.analyzer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.api.ApiClient;
import app.ads.AdManager;
import app.ads.DataHolder;
import app.analysis.AccountXmlStore;
import app.analysis.StoragePaths;
import app.tasks.SaveMediaDataTask;

import com.ralrolor.analyzer.adapter.MediaAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.HashtagLayoutBinding;

import flutter.android.model.MediaData;
import flutter.android.model.UserData;

import java.io.File;
import java.util.ArrayList;

public class TopImageActivity extends BaseActivity implements MediaAdapter.OnMediaClickListener, View.OnClickListener {
    HashtagLayoutBinding binding;
    /**
     * Read from the mode_list extra; picks the title and is also given to the adapter.
     */
    int mode;
    UserData user;
    ApiClient api;
    ArrayList<MediaData> mediaList;
    MediaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image);
        setupViews();
        api = DataHolder.getApi();
        // Falls back to restoring the session when DataHolder holds no client.
        if (api == null) {
            api = AccountXmlStore.restoreSession(this);
        }
        loadImages();
    }

    private void setupViews(){
        // Multiplying first keeps precision: designHeight 1920 gives 1920*110/1280 = 165 px.
        LinearLayout.LayoutParams topParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight*110/1280);
        topParams.bottomMargin = 10*appSettings.designHeight/1280;
        binding.topFrame.setLayoutParams(topParams);

        FrameLayout.LayoutParams params = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.topMargin = 20*appSettings.designHeight/1280;
        binding.topLinear.setLayoutParams(params);

        appSettings.scaleTextSize(binding.title, 40);
        int backSize = 50*appSettings.designHeight/1280;
        LinearLayout.LayoutParams backParams = createLinearParams(backSize, backSize);
        backParams.leftMargin = 20*appSettings.designWidth/720;
        binding.back.setLayoutParams(backParams);

        LinearLayout.LayoutParams menuParams = createLinearParams(backSize, backSize);
        menuParams.rightMargin = 20*appSettings.designWidth/720;
        binding.menu.setLayoutParams(menuParams);
        setRipple(binding.back);

        binding.back.setOnClickListener(this);

        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        AdManager.getInstance().loadBanner(TopImageActivity.this, binding.adBar, true);
    }

    private void loadImages(){
        mode = getIntent().getExtras().getInt("mode_list");
        user = getIntent().getExtras().getParcelable("user_data");
        // The adapter and the save task both receive this same list.
        mediaList = DataHolder.getMedia();
        adapter = new MediaAdapter(this, mediaList, mode, this);
        binding.recyclerView.setAdapter(adapter);

        // A mode with no branch here leaves whatever title the layout already has.
        if (mode == 44) {
            binding.title.setText(loadString(R.string.most_liked_posts));
        } else if (mode == 47) {
            binding.title.setText(loadString(R.string.most_commented_posts));
        } else if (mode == 32) {
            binding.title.setText(loadString(R.string.lowest_liked_posts));
        } else if (mode == 39) {
            binding.title.setText(loadString(R.string.lowest_commented_posts));
        } else if (mode == 88) {
            binding.title.setText(loadString(R.string.most_viewed_video));
        } else if (mode == 99) {
            binding.title.setText(loadString(R.string.lowest_viewed_video));
        }
        // A null file skips the save; otherwise the write runs on AsyncTask's thread pool, so it
        // can run alongside other tasks rather than queuing behind them.
        File mediaListFile = StoragePaths.mediaListFile(this, 105, user.getUsername(), true);
        if (mediaListFile != null) {
            new SaveMediaDataTask(mediaListFile, mediaList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onMediaClick(int position) {
        Intent intent = new Intent(this, ImageViewActivity.class);
        // position indexes mediaList, the list the adapter was built with.
        intent.putExtra("media_data", mediaList.get(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.back) {
            onBackPressed();
        }
    }
}
