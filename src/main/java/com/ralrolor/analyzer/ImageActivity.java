/*
 * Displays a 3-column grid of posts for a hashtag, a location or a follower's tagged posts, chosen
 * by the mode_content extra. The grid starts from the list stored in DataHolder; modes 47 and 39
 * also request pages from a url with FeedSearchTask. onMediaLoaded appends each page, stores the
 * returned cursor as the next url and clears isLoading, so the scroll listener may ask for more.
 * In mode 44 the search button looks the tag up with HashTagSearchTask and opens a new instance of
 * this screen in mode 47, while mode 77 puts a follower header above the grid.
 */
package com.ralrolor.analyzer;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.adapter.LikeAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.HashtagLayoutBinding;
import com.ralrolor.analyzer.dialog.LoaderDialog;

import app.ads.AdManager;
import app.ads.DataHolder;
import app.analysis.AccountXmlStore;
import app.tasks.FeedSearchTask;
import app.tasks.HashTagSearchTask;
import app.tasks.TaskExecutor;

import app.api.ApiClient;

import flutter.android.model.FollowerData;
import flutter.android.model.HashTagData;
import flutter.android.model.LocationData;
import flutter.android.model.MediaData;
import flutter.android.model.UserData;
import flutter.android.view.FollowerView;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageActivity extends BaseActivity implements FeedSearchTask.FeedSearchListener, View.OnClickListener, HashTagSearchTask.HashTagListener {

    HashtagLayoutBinding binding;
    UserData user;
    HashTagData hashtag;
    LocationData location;
    /**
     * Replaced in setupContent by the holder's list, which later pages are appended to in place.
     */
    ArrayList<MediaData> mediaList = new ArrayList<>();
    int contentMode;
    LoaderDialog loadingDialog;
    ApiClient api;
    LikeAdapter mediaAdapter;
    /**
     * Next page address, also used as the cursor; only modes 47 and 39 set it from the intent, and
     * null stops any further loading.
     */
    String url;
    /**
     * isLoading starts true, so scrolling requests nothing until the first onMediaLoaded or
     * onFeedError clears it. Modes that never set url never load more.
     */
    boolean isLoading = true;
    GridLayoutManager layoutManager;
    /**
     * A page is requested once itemCount is at most lastVisiblePosition + prefetchThreshold. For
     * example, lastVisiblePosition 9 triggers at itemCount 21 or below.
     */
    int prefetchThreshold = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupLayout creates loadingDialog, and api is resolved, before setupContent runs.
        // Modes 47 and 39 show the dialog and start tasks with api right away.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image);
        setupLayout();
        api = DataHolder.getApi();
        if(api == null){
            api = AccountXmlStore.restoreSession(this);
        }
        setupContent();
    }

    private void setupLayout(){
        loadingDialog = new LoaderDialog(this);
        LinearLayout.LayoutParams topParam =
                createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, (appSettings.designHeight * 110) / 1280);
        topParam.bottomMargin = (appSettings.designHeight * 10) / 1280;
        binding.topFrame.setLayoutParams(topParam);
        FrameLayout.LayoutParams frameParam = createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameParam.topMargin = (appSettings.designHeight * 20) / 1280;
        binding.topLinear.setLayoutParams(frameParam);
        appSettings.scaleTextSize(binding.title, 40);

        // The back and menu buttons are squares sized from design height; only back gets a ripple
        // and a click handler here.
        int btnHeight = (appSettings.designHeight * 50) / 1280;
        LinearLayout.LayoutParams backParam = createLinearParams(btnHeight, btnHeight);
        backParam.leftMargin = (appSettings.designWidth * 20) / 720;
        binding.back.setLayoutParams(backParam);

        LinearLayout.LayoutParams menuParam = createLinearParams(btnHeight, btnHeight);
        menuParam.rightMargin = (appSettings.designWidth * 20) / 720;
        binding.menu.setLayoutParams(menuParam);

        setRipple(binding.back);
        binding.back.setOnClickListener(this);
    }

    /**
     * contentMode picks the header card and grid setup; each known mode uses a 3-column grid, and
     * an adapter is attached only when the list already has items, otherwise in the url modes on
     * the first onMediaLoaded.
     */
    private void setupContent(){
        contentMode = getIntent().getExtras().getInt("mode_content");
        user = getIntent().getExtras().getParcelable("user_data");
        // The media list comes from the holder, so the launching screen must store it there before
        // starting this activity.
        mediaList = DataHolder.getMedia();
        if(contentMode == 44){
            //Hashtag
            binding.title.setText(""+loadString(R.string.hashtag));
            hashtag = getIntent().getExtras().getParcelable("hashtag");

            binding.hashtagCard.setVisibility(View.VISIBLE);
            layoutManager = new GridLayoutManager(this, 3);
            binding.recyclerView.setLayoutManager(layoutManager);

            int imageSize = (appSettings.designHeight * 100) / 1280;
            LinearLayout.LayoutParams cardParam = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardParam.bottomMargin = (appSettings.designHeight * 15) / 1280;
            cardParam.leftMargin = cardParam.rightMargin = (appSettings.designWidth * 15) / 720;
            binding.hashtagCard.setLayoutParams(cardParam);

            binding.tagLinear.setPadding((appSettings.designWidth * 20) / 720, (appSettings.designWidth * 10) / 720,
                    (appSettings.designWidth * 20) / 720, 0);
            binding.searchOther.setPadding((appSettings.designWidth * 10) / 720, 0, (appSettings.designWidth * 10) / 720, 0);

            LinearLayout.LayoutParams btnParam = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, (appSettings.designHeight * 60) / 1280);
            btnParam.bottomMargin = (appSettings.designHeight * 15) / 1280;
            btnParam.topMargin = (appSettings.designHeight * 30) / 1280;
            btnParam.leftMargin = btnParam.rightMargin = (appSettings.designWidth * 15) / 720;
            binding.searchOther.setLayoutParams(btnParam);

            appSettings.scaleTextSize(binding.tagName, 40);
            appSettings.scaleTextSize(binding.tagCount, 30);
            appSettings.scaleTextSize(binding.searchOther, 30);

            binding.tagName.setText(""+hashtag.getTag());

            // The count label shows the size of the preloaded list, formatted by appSettings, or 0
            // posts when the list is null or empty.
            if(mediaList != null && mediaList.size() > 0){
                binding.tagCount.setText(appSettings.formatCount(mediaList.size())+" "+loadString(R.string.posts));
            }else{
                binding.tagCount.setText("0"+" "+loadString(R.string.posts));
            }

            // Only this mode wires the search button, which looks the tag up and opens the result
            // in mode 47.
            binding.searchOther.setOnClickListener(this);

            if(mediaList.size() > 0) {
                mediaAdapter = new LikeAdapter(this, mediaList, null);
                binding.recyclerView.setAdapter(mediaAdapter);
            }
            AdManager.getInstance().loadBanner(this, binding.adBar, true);
        }else if(contentMode == 32){
            //Location
            binding.title.setText(""+loadString(R.string.location));
            location = getIntent().getExtras().getParcelable("location");

            layoutManager = new GridLayoutManager(this, 3);
            binding.recyclerView.setLayoutManager(layoutManager);

            binding.locationCard.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams cardParam = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, (appSettings.designHeight * 100) / 1280);
            cardParam.bottomMargin = (appSettings.designHeight * 15) / 1280;
            cardParam.leftMargin = cardParam.rightMargin = (appSettings.designWidth * 15) / 720;
            binding.locationCard.setLayoutParams(cardParam);

            binding.locationName.setPadding((appSettings.designWidth * 20) / 720, 0, (appSettings.designWidth * 20) / 720, 0);

            appSettings.scaleTextSize(binding.locationName, 32);

            binding.locationName.setText(""+location.getName());

            if(mediaList.size() > 0) {
                mediaAdapter = new LikeAdapter(this, mediaList, null);
                binding.recyclerView.setAdapter(mediaAdapter);
            }
            AdManager.getInstance().loadBanner(this, binding.adBar, true);
        }else if(contentMode == 47){
            //Hashtag with posts loaded from the url
            binding.title.setText(""+loadString(R.string.hashtag));
            hashtag = getIntent().getExtras().getParcelable("hashtag");
            url = getIntent().getExtras().getString("url");

            layoutManager = new GridLayoutManager(this, 3);
            binding.recyclerView.setLayoutManager(layoutManager);

            binding.hashtagCard.setVisibility(View.VISIBLE);
            binding.searchOther.setVisibility(View.GONE);
            LinearLayout.LayoutParams cardParam = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, (appSettings.designHeight * 100) / 1280);
            cardParam.bottomMargin = (appSettings.designHeight * 15) / 1280;
            cardParam.leftMargin = cardParam.rightMargin = (appSettings.designWidth * 15) / 720;
            binding.hashtagCard.setLayoutParams(cardParam);

            binding.tagLinear.setPadding((appSettings.designWidth * 20) / 720, (appSettings.designWidth * 10) / 720,
                    (appSettings.designWidth * 20) / 720, (appSettings.designWidth * 10) / 720);

            appSettings.scaleTextSize(binding.tagName, 40);
            appSettings.scaleTextSize(binding.tagCount, 30);

            binding.tagName.setText("#"+hashtag.getTag());

            // The label holds the post count as a decimal string; a non-numeric label makes
            // Long.parseLong throw NumberFormatException here.
            if(hashtag.getLabel() != null){
                binding.tagCount.setText(appSettings.formatCount(Long.parseLong(hashtag.getLabel()))+" "+loadString(R.string.posts));
            }else{
                binding.tagCount.setText("0"+" "+loadString(R.string.posts));
            }

            // The first page request passes a null cursor, and the loader stays up until
            // onMediaLoaded or onFeedError dismisses it.
            loadingDialog.showSafely();
            FeedSearchTask task = new FeedSearchTask(url, api);
            task.setTagAndCursor(hashtag, null);
            task.setListener(this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            if(mediaList.size() > 0) {
                mediaAdapter = new LikeAdapter(this, mediaList, null);
                binding.recyclerView.setAdapter(mediaAdapter);
            }
            AdManager.getInstance().loadBanner(this, binding.adBar, true);
        }else if(contentMode == 39){
            //Location with posts loaded from the url
            binding.title.setText(""+loadString(R.string.location));
            location = getIntent().getExtras().getParcelable("location");
            url = getIntent().getExtras().getString("url");

            layoutManager = new GridLayoutManager(this, 3);
            binding.recyclerView.setLayoutManager(layoutManager);

            binding.locationCard.setVisibility(View.VISIBLE);
            // The location card keeps a 540:118 ratio; designWidth 720 gives 540 by 118 px, and
            // 1080 gives 810 by 177.
            int width = (appSettings.designWidth * 540) / 720;
            LinearLayout.LayoutParams cardParam = createLinearParams(width, (width * 118) / 540);
            cardParam.bottomMargin = (appSettings.designHeight * 10) / 1280;
            binding.locationCard.setLayoutParams(cardParam);

            appSettings.scaleTextSize(binding.locationName, 32);

            binding.locationName.setText(""+ location.getName());

            loadingDialog.showSafely();
            // Unlike mode 47, no tag or cursor is set on the first request.
            FeedSearchTask task = new FeedSearchTask(url, api);
            task.setListener(this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            if(mediaList.size() > 0) {
                mediaAdapter = new LikeAdapter(this, mediaList, null);
                binding.recyclerView.setAdapter(mediaAdapter);
            }
            AdManager.getInstance().loadBanner(this, binding.adBar, true);
        }else if(contentMode == 77){
            //Posts the follower is tagged in, with the follower as header
            binding.title.setText(""+loadString(R.string.most_tagged));
            FollowerData followerData = getIntent().getExtras().getParcelable("follower_data");

            layoutManager = new GridLayoutManager(this, 3);
            // Position 0 is the follower header and spans all 3 columns; every media cell takes 1.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(position == 0){
                        return 3;
                    }
                    return 1;
                }
            });
            binding.recyclerView.setLayoutManager(layoutManager);

            FollowerView followerView = new FollowerView(this);
            // The header text fills three placeholders with the follower's username, the number of
            // posts in the list and the user's email.
            followerView.bindFollower(followerData,
                    loadString(R.string.tagged_in_posts_text).replace("($user_1)", followerData.getUsername())
                    .replace("($no)", ""+mediaList.size()).replace("($user_2)", user.getEmail()));

            if(mediaList.size() > 0) {
                mediaAdapter = new LikeAdapter(this, mediaList, followerView);
                binding.recyclerView.setAdapter(mediaAdapter);
            }
        }

        // Paging is checked when the scroll state changes, not on every scrolled pixel; any
        // exception, including one from a missing layout manager, is logged and ignored.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    int itemCount = layoutManager.getItemCount();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (!isLoading) {
                        if(url != null && itemCount <= (lastVisiblePosition + prefetchThreshold)) {
                            loadMore();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isLoading is set before the task starts, so further scroll events do not start duplicate
     * requests until onMediaLoaded or onFeedError. url serves as the paging cursor.
     */
    private void loadMore(){
        isLoading = true;
        FeedSearchTask task = new FeedSearchTask(url, api);
        task.setTagAndCursor(hashtag, url);
        task.setListener(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onTagFound(HashTagData result) {
        // The holder's media is reset to an empty list before the new screen starts, so it opens
        // in mode 47 with an empty grid and fills it from its own request.
        loadingDialog.dismissSafely();
        Intent image = new Intent(this, ImageActivity.class);
        image.putExtra("mode_content", 47);
        image.putExtra("user_data", user);
        image.putExtra("hashtag", result);
        DataHolder.setMedia(new ArrayList<MediaData>());
        startActivity(image);
    }

    @Override
    public void onError(int errorCode) {
        // Dismisses the loader started by the search button and leaves the current grid unchanged.
        loadingDialog.dismissSafely();
        showToast("Failed to load the hashtag info. Please try again");
    }

    @Override
    public void onClick(View v) {
        if(v == binding.back){
            onBackPressed();
        }else if(v == binding.searchOther){
            // The tag search runs on the shared task executor, while feed pages use AsyncTask's
            // thread pool.
            loadingDialog.showSafely();
            ThreadPoolExecutor executor = TaskExecutor.getInstance().getExecutor();
            HashTagSearchTask searchTask = new HashTagSearchTask(hashtag.getTag(), api);
            searchTask.setListener(this);
            searchTask.executeOnExecutor(executor);
        }
    }

    @Override
    public void onMediaLoaded(ArrayList<MediaData> newMedia, String cursor) {
        loadingDialog.dismissSafely();
        // New items are appended to the list the adapter already holds; prevSize marks where they
        // start, so 24 existing and 12 new items occupy positions 24 to 35.
        int prevSize = mediaList.size();
        mediaList.addAll(newMedia);
        // The returned cursor becomes the next url; a null cursor ends paging because the scroll
        // check needs a non-null url, and clearing isLoading re-enables that check.
        url = cursor;
        isLoading = false;

        // The first page creates the adapter when setupContent made none; later pages notify the
        // existing one.
        if(mediaAdapter == null) {
            mediaAdapter = new LikeAdapter(this, mediaList, null);
            binding.recyclerView.setAdapter(mediaAdapter);
        }else {
            mediaAdapter.notifyDataSetChanged();
            mediaAdapter.notifyItemRangeInserted(prevSize, mediaList.size());
        }
    }

    @Override
    public void onFeedError(int errorCode) {
        loadingDialog.dismissSafely();
        // Clearing isLoading after an error lets the next scroll retry with the unchanged url.
        isLoading = false;
        showToast(loadString(R.string.failed_to_load_posts));
    }
}
