/*
 * Shows one follower's comments as a vertical list under a follower header card. onCreate inflates
 * the layout and sizes the top bar. It then takes the API client from DataHolder, or restores it
 * from the stored session. loadData reads the follower, user and analyzer mode from the intent
 * extras and takes the entries from DataHolder, sorted newest first. It then builds the header
 * text and the adapter, and writes the distinct media and the comments to files on background
 * threads.
 */
package com.ralrolor.analyzer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.adapter.CommentAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.TopBarRecyclerBinding;

import app.api.ApiClient;
import app.ads.DataHolder;
import app.analysis.AccountXmlStore;
import app.analysis.StoragePaths;
import app.tasks.SaveMediaDataTask;
import app.tasks.SaveMediaTask;

import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;
import flutter.android.model.UserData;
import flutter.android.view.FollowerView;
import flutter.android.view.PurchaseView;

import java.io.File;
import java.util.ArrayList;

public class CommentActivity extends BaseActivity implements View.OnClickListener{
    FollowerView header;
    FollowerData follower;
    CommentAdapter adapter;
    UserData userData;
    ApiClient api;

    ArrayList<MediaEntry> comments;
    /**
     * Read from the "mode_analyzer" extra; the value 55 chooses the purchase-view adapter when
     * detailed analysis is off.
     */
    int analyzerMode;

    TopBarRecyclerBinding binding;

    private void setupAdapter() {
        // A PurchaseView and the true flag are used only when detailedAnalysis is false and
        // analyzerMode is 55; every other combination gets null and false. The method must run
        // after header and comments are set, because both are passed to the adapter.
        if (appSettings.detailedAnalysis || analyzerMode != 55) {
            adapter = new CommentAdapter(this, comments, header, null, false);
            binding.recyclerView.setAdapter(adapter);
        }
        else {
            PurchaseView purchaseView = new PurchaseView(this);
            adapter = new CommentAdapter(this, comments, header, purchaseView, true);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    private void setupViews() {
        binding.titleView.setText(loadString(R.string.comments));
        appSettings.scaleTextSize(binding.titleView, 40);

        // Sizes scale from a 1280-tall, 720-wide design: with designHeight 1920 the top frame is
        // 1920*110/1280 = 165 px high, with a 15 px bottom margin.
        LinearLayout.LayoutParams params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 110 / 1280);
        params.bottomMargin = appSettings.designHeight * 10 / 1280;
        binding.topFrame.setLayoutParams(params);

        FrameLayout.LayoutParams frameParams = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameParams.topMargin = appSettings.designHeight * 20 / 1280;
        binding.topLinear.setLayoutParams(frameParams);

        int size = appSettings.designHeight * 50 / 1280;
        params = createLinearParams(size, size);
        params.leftMargin = appSettings.designWidth * 20 / 720;
        binding.backView.setLayoutParams(params);

        params = createLinearParams(size, size);
        params.rightMargin = appSettings.designWidth * 20 / 720;
        binding.menuView.setLayoutParams(params);

        setRipple(binding.backView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.backView.setOnClickListener(this);
    }

    private void loadData() {
        // Requires the launching intent to carry extras; getExtras returns null otherwise, and
        // these reads would throw.
        Bundle extras = getIntent().getExtras();
        follower = extras.getParcelable("follower_data");
        userData = extras.getParcelable("user_data");
        analyzerMode = getIntent().getExtras().getInt("mode_analyzer");

        // The list object DataHolder returns is sorted here, and that same reference then goes to
        // the adapter and the comment save task.
        comments = DataHolder.getFollowerMedia();
        MediaEntry.sortNewestFirst(comments);
        header = new FollowerView(this);
        // Fills three placeholders in the comments_by text: the entry count, the follower's
        // username and the user's email. With 3 entries, "($total_comment)" becomes "3".
        header.bindFollower(follower, loadString(R.string.comments_by)
                .replace("($total_comment)", "" + comments.size())
                .replace("($follower)", follower.getUsername())
                .replace("($user)", userData.getEmail()));

        setupAdapter();

        // Collects each media once, in first-seen order. contains compares with equals, so entries
        // on posts A, A, B give [A, B].
        ArrayList<MediaData> media = new ArrayList<>();
        for (MediaEntry c: comments) {
            if (!media.contains(c.getMedia()))
                media.add(c.getMedia());
        }

        // A null file skips that save. Both saves run on the shared thread pool executor, so they
        // can proceed in parallel.
        File file = StoragePaths.mediaListFile(this, 104, userData.getUsername(), true);
        if (file != null)
            new SaveMediaDataTask(file, media).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        file = StoragePaths.commentListFile(this, userData.getUsername(), true);
        if (file != null)
            new SaveMediaTask(file, comments).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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

        api = DataHolder.getApi();
        // Falls back to the stored session when DataHolder holds no client.
        if (api == null)
            api = AccountXmlStore.restoreSession(this);
        loadData();
    }
}
