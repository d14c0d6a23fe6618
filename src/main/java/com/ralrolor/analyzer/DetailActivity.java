/*
 * Shows the analysis screen for one profile passed in the intent. It starts background loaders for
 * posts, followers, following and recently liked media, and shows a progress card for each while
 * they run. Each loader's callback stores its list in the activity-scoped ProfileViewModel, either
 * on the UserData object or in the media list, and then calls checkLoadingDone. Once every loader
 * that was started has finished, checkLoadingDone swaps the loading panel for the tabbed result
 * view. Mode 44 runs all four loaders and builds six tabs; any other mode runs only the post
 * loader and builds five tabs. Callbacks do nothing once the activity is destroyed, and onDestroy
 * flags every started task as cancelled.
 */
package com.ralrolor.analyzer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.adapter.TabPagerAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.AnalyzerMainBinding;
import com.ralrolor.analyzer.binding.IconFrameBaseBinding;
import com.ralrolor.analyzer.dialog.MessageDialog;
import com.ralrolor.analyzer.fragment.FollowerFragment;
import com.ralrolor.analyzer.fragment.HashTagFragment;
import com.ralrolor.analyzer.fragment.LocationFragment;
import com.ralrolor.analyzer.fragment.MediaStatsFragment;
import com.ralrolor.analyzer.fragment.RecentFollowersFragment;
import com.ralrolor.analyzer.fragment.StatsChartFragment;

import app.api.ApiClient;
import app.ads.AdManager;
import app.ads.DataHolder;
import app.ads.PrefsStore;
import app.analysis.AccountXmlStore;
import app.analysis.StoragePaths;
import app.tasks.FollowerRequestTask;
import app.tasks.MediaRequestTask;
import app.tasks.RecentLikedMediaTask;
import app.tasks.SaveMediaDataTask;

import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.ProfileViewModel;
import flutter.android.model.UserData;
import flutter.android.utils.Logger;
import flutter.android.utils.UserStorage;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the listener for its own dialog, its three kinds of loader task and its click handlers.
 * The single onClick tells the back button, search icon and skip button apart by comparing the
 * view it receives.
 */
public class DetailActivity extends BaseActivity implements MessageDialog.ActionListener, FollowerRequestTask.FollowerListener, RecentLikedMediaTask.RecentMediaListener, MediaRequestTask.MediaListener, View.OnClickListener {

    AnalyzerMainBinding binding;
    MessageDialog actionDialog;

    /**
     * Both follower fields hold the same task class; setFollowType (32 for followers, 12 for
     * following) is what tells their results apart in onFollowersLoaded.
     */
    FollowerRequestTask followerTask;
    FollowerRequestTask followingTask;
    /**
     * Each task field stays null when its loader is not started, and checkLoadingDone treats a
     * null task as already done.
     */
    MediaRequestTask mediaTask;
    RecentLikedMediaTask recentTask;

    /**
     * In mode 44, onFollowersLoaded also copies the follower and following lists onto this user.
     */
    UserData loginUser;
    ProfileViewModel userViewModel;

    /**
     * Read from the intent; it picks the tab set, which loaders run, which ad is inserted and
     * whether billingReady is toggled.
     */
    int modeAnalyzer;
    ApiClient api;

    // Shows the results once every started task has finished.
    private void checkLoadingDone() {
        // Callbacks can arrive after the activity is gone, so views and the ViewModel are left
        // alone in that case.
        if (isDestroyed()){
            return;
        }
        if (mediaTask != null && !mediaTask.finished){
            return;
        }
        if (followerTask != null && !followerTask.finished){
            return;
        }
        if (followingTask != null && !followingTask.finished){
            return;
        }
        if (recentTask != null && !recentTask.finished){
            return;
        }
        // The loaders change the UserData object in place through setters, which LiveData does not
        // notice; setting the same value again makes it notify its observers with the filled-in
        // data.
        userViewModel.getUserData().setValue(userViewModel.getUserData().getValue());
        binding.loadingLinear.setVisibility(View.GONE);
        binding.mainLinear.setVisibility(View.VISIBLE);
    }

    // Sizes are scaled from a 720x1280 design.
    private void applyLayoutParams() {
        // Each size is the design dimension times the design value over 720 or 1280, using integer
        // division. For example, a designHeight of 1920 gives a top frame of 1920*270/1280 = 405
        // and a bottom margin of 1920*10/1280 = 15.
        LinearLayout.LayoutParams topParams = createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT,
                appSettings.designHeight * 270 / 1280);
        topParams.bottomMargin = appSettings.designHeight * 10 / 1280;
        binding.topFrame.setLayoutParams(topParams);

        FrameLayout.LayoutParams topBarParams = createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP);
        topBarParams.topMargin = appSettings.designHeight * 20 / 1280;
        binding.topLinear.setLayoutParams(topBarParams);

        // Both top icons are square, and their side is taken from the height, so 1920 gives 75.
        int iconSize = appSettings.designHeight * 50 / 1280;
        LinearLayout.LayoutParams searchParams = createLinearParams(iconSize, iconSize);
        searchParams.rightMargin = appSettings.designWidth * 20 / 720;
        binding.searchIcon.setLayoutParams(searchParams);

        LinearLayout.LayoutParams backParams = createLinearParams(iconSize, iconSize);
        backParams.leftMargin = appSettings.designWidth * 20 / 720;
        binding.backButton.setLayoutParams(backParams);

        setRipple(binding.searchIcon);
        setRipple(binding.backButton);

        int profilePhotoSize = appSettings.designHeight * 150 / 1280;
        FrameLayout.LayoutParams photoLinearParams = createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP);
        photoLinearParams.topMargin = appSettings.designHeight * 30 / 1280;
        binding.photoLinear.setLayoutParams(photoLinearParams);

        LinearLayout.LayoutParams profilePhotoParams = createLinearParams(profilePhotoSize, profilePhotoSize);
        profilePhotoParams.bottomMargin = appSettings.designHeight * 10 / 1280;
        binding.photo.setLayoutParams(profilePhotoParams);
        appSettings.scaleTextSize(binding.nameText, 40);

        binding.photo.setBorderColor(loadColor(R.color.white));

        LinearLayout.LayoutParams analyzingTextParams = createLinearParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        analyzingTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        analyzingTextParams.topMargin = appSettings.designHeight * 50 / 1280;
        analyzingTextParams.bottomMargin = appSettings.designHeight * 50 / 1280;
        binding.analyzingText.setLayoutParams(analyzingTextParams);
        appSettings.scaleTextSize(binding.analyzingText, 42);

        LinearLayout.LayoutParams postCardParams = createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT,
                appSettings.designHeight * 120 / 1280);
        postCardParams.bottomMargin = appSettings.designHeight * 30 / 1280;
        // One params object is shared by all four cards below, so any later change to it moves all
        // of them together.
        postCardParams.leftMargin = postCardParams.rightMargin = appSettings.designWidth * 20 / 720;

        binding.postCard.setLayoutParams(postCardParams);
        binding.followerCard.setLayoutParams(postCardParams);
        binding.followingCard.setLayoutParams(postCardParams);
        binding.recentCard.setLayoutParams(postCardParams);

        int loadIconSize = appSettings.designHeight * 60 / 1280;

        // Progress wheels and completion icons share the same square params; only one of each pair
        // is visible at a time.
        LinearLayout.LayoutParams postIconParams = createLinearParams(loadIconSize, loadIconSize);
        postIconParams.leftMargin = appSettings.designWidth * 30 / 720;

        binding.postProgressWheel.setLayoutParams(postIconParams);
        binding.followerProgressWheel.setLayoutParams(postIconParams);
        binding.followingProgressWheel.setLayoutParams(postIconParams);
        binding.recentProgressWheel.setLayoutParams(postIconParams);
        binding.postCompleteIcon.setLayoutParams(postIconParams);
        binding.followerCompleteIcon.setLayoutParams(postIconParams);
        binding.followingCompleteIcon.setLayoutParams(postIconParams);
        binding.recentCompleteIcon.setLayoutParams(postIconParams);

        LinearLayout.LayoutParams postTextParams = createLinearParams(appSettings.designWidth * 220 / 720,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        postTextParams.leftMargin = appSettings.designWidth * 20 / 720;

        binding.postText.setLayoutParams(postTextParams);
        binding.followingText.setLayoutParams(postTextParams);
        binding.followerText.setLayoutParams(postTextParams);
        binding.recentText.setLayoutParams(postTextParams);

        LinearLayout.LayoutParams countTextParams = createLinearParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        countTextParams.leftMargin = appSettings.designWidth * 20 / 720;

        binding.postProgressText.setLayoutParams(countTextParams);
        binding.followingProgressText.setLayoutParams(countTextParams);
        binding.followerProgressText.setLayoutParams(countTextParams);
        binding.recentProgressText.setLayoutParams(countTextParams);

        int buttonHeight = appSettings.designHeight * 90 / 1280;

        LinearLayout.LayoutParams skipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                buttonHeight);
        skipParams.gravity = Gravity.CENTER_HORIZONTAL;
        skipParams.topMargin = appSettings.designHeight * 10 / 1280;
        skipParams.bottomMargin = appSettings.designHeight * 20 / 1280;
        binding.skipButton.setLayoutParams(skipParams);
        // Horizontal padding scales with width, for example 1080*30/720 = 45 on each side, with no
        // vertical padding.
        binding.skipButton.setPadding(appSettings.designWidth * 30 / 720, 0, appSettings.designWidth * 30 / 720, 0);

        appSettings.scaleTextSize(binding.postText, 35);
        appSettings.scaleTextSize(binding.postDotsText, 35);
        appSettings.scaleTextSize(binding.postProgressText, 35);
        appSettings.scaleTextSize(binding.followerText, 35);
        appSettings.scaleTextSize(binding.followerDotsText, 35);
        appSettings.scaleTextSize(binding.followerProgressText, 35);
        appSettings.scaleTextSize(binding.followingText, 35);
        appSettings.scaleTextSize(binding.followingDotsText, 35);
        appSettings.scaleTextSize(binding.followingProgressText, 35);
        appSettings.scaleTextSize(binding.recentText, 35);
        appSettings.scaleTextSize(binding.recentDotsText, 35);
        appSettings.scaleTextSize(binding.recentProgressText, 35);
        appSettings.scaleTextSize(binding.skipButton, 35);

        // All three views route to this activity's onClick, which tells them apart by identity.
        binding.backButton.setOnClickListener(this);
        binding.searchIcon.setOnClickListener(this);
        binding.skipButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before applyLayoutParams, which sets up every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        actionDialog = new MessageDialog(this, this);
        applyLayoutParams();
        // The ViewModel must be obtained before loadUserData, which puts the profile into it and
        // which every loader reads.
        userViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        loadUserData();
    }

    private void loadUserData() {
        // The intent must carry extras containing a parcelable under "user_data"; the rest of
        // setup reads this profile.
        UserData userData = getIntent().getExtras().getParcelable("user_data");
        // The login user comes from the in-memory holder first, and is read from the stored
        // account file only if that is empty.
        loginUser = DataHolder.getUserData();
        if (loginUser == null){
            File loginFile = StoragePaths.loginUserFile(this, false);
            if (loginFile == null){
                String dir = getCacheDir().toString();
                File file = new File(dir + "/error_log.txt");
                if (file.exists()) {
                    UserStorage.readFileText(file);
                    file.delete();
                }
            }
            loginUser = AccountXmlStore.readLoginUser(loginFile);
        }
        // Publishing the profile here lets the start*Task methods read it back through
        // getUserData().getValue().
        userViewModel.getUserData().setValue(userData);
        // Bundle.getInt returns 0 when the key is absent, which takes the non-44 branches
        // throughout.
        modeAnalyzer = getIntent().getExtras().getInt("mode_analyzer");

        binding.loadingLinear.setVisibility(View.VISIBLE);
        binding.mainLinear.setVisibility(View.GONE);

        api = DataHolder.getApi();
        // modeAnalyzer must already be read at this point, because setupTabs branches on it.
        // api is only read later by the start*Task methods, so restoring it after this
        // call still works.
        setupTabs();
        if (api == null){
            api = AccountXmlStore.restoreSession(this);
        }
        // Set only in mode 55 and cleared again in onDestroy for the same mode.
        if (modeAnalyzer == 55){
            appSettings.billingReady = true;
        }
        // Concatenating with an empty string shows the text "null" rather than throwing when
        // getEmail returns null.
        binding.nameText.setText(userData.getEmail() + "");

        Glide.with(this)
                .load(userData.getExternalUrl())
                .into(binding.photo);

        // Tapping the photo opens the dialog in its open-profile form, which onAction handles as
        // action 1004 when it comes back.
        binding.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionDialog != null && !actionDialog.isShowing()){
                    actionDialog.show();
                    actionDialog.showOpenProfileInInstagram(1004);
                }
            }
        });

        binding.postProgressWheel.setVisibility(View.VISIBLE);
        binding.postCompleteIcon.setVisibility(View.GONE);

        // Each counter starts as "0 / N", where N is the raw string the wheel's maximum below is
        // parsed from; the recent counter always has a fixed total of 100.
        binding.postProgressText.setText(0 + " / " + userData.getCategory());
        binding.followerProgressText.setText(0 + " / " + userData.getFullName());
        binding.followingProgressText.setText(0 + " / " + userData.getProfilePicUrl());
        binding.recentProgressText.setText(0 + " / " + 100);

        // With skipping on, the post card shows the skipped text and a hidden wheel; in mode 44
        // the media loader is then not started.
        if (PrefsStore.isSkipLoadingPosts(this)){
            binding.postProgressText.setText(loadString(R.string.skipped));
            binding.postProgressWheel.setVisibility(View.INVISIBLE);
        }

        binding.postProgressWheel.setProgress(0);
        binding.followerProgressWheel.setProgress(0);
        binding.followingProgressWheel.setProgress(0);
        binding.recentProgressWheel.setProgress(0);

        // These three strings must be decimal integers, because Integer.parseInt throws
        // NumberFormatException otherwise and setup would stop here.
        binding.postProgressWheel.setMax(Integer.parseInt(userData.getCategory()));
        binding.followerProgressWheel.setMax(Integer.parseInt(userData.getFullName()));
        binding.followingProgressWheel.setMax(Integer.parseInt(userData.getProfilePicUrl()));
        binding.recentProgressWheel.setMax(100);
        Logger.log("DetailActivity", "setData 1");


        Logger.log("DetailActivity", "setData 2");
        // Mode 44 starts up to four loaders in parallel and uses the user ad; any other mode loads
        // posts only, ignoring the skip setting, and hides the other three cards.
        if (modeAnalyzer == 44){
            if (!PrefsStore.isSkipLoadingPosts(this)){
                startMediaTask();
            }
            startFollowerTask();
            startFollowingTask();
            startRecentTask();
            AdManager.getInstance().insertUserAd(this, binding.adBar);
        }else {
            startMediaTask();
            binding.followerCard.setVisibility(View.GONE);
            binding.followingCard.setVisibility(View.GONE);
            binding.recentCard.setVisibility(View.GONE);
            AdManager.getInstance().insertDialogAd(this, binding.adBar);
        }
    }

    private void setupTabs() {
        // The order in which fragments are added must match the tab indices used for the icons
        // below, or icons would land on the wrong pages.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        if (modeAnalyzer == 44){
            adapter.addFragment(new FollowerFragment(), loadString(R.string.follower));
            adapter.addFragment(new RecentFollowersFragment(), loadString(R.string.recent));
            adapter.addFragment(new MediaStatsFragment(), loadString(R.string.posts));
            adapter.addFragment(new HashTagFragment(), loadString(R.string.hashtag));
            adapter.addFragment(new LocationFragment(), loadString(R.string.location));
            adapter.addFragment(new StatsChartFragment(), loadString(R.string.trend));
        }else {
            adapter.addFragment(new FollowerFragment(), loadString(R.string.follower));
            adapter.addFragment(new MediaStatsFragment(), loadString(R.string.posts));
            adapter.addFragment(new HashTagFragment(), loadString(R.string.hashtag));
            adapter.addFragment(new LocationFragment(), loadString(R.string.location));
            adapter.addFragment(new StatsChartFragment(), loadString(R.string.trend));
        }
        binding.pager.setAdapter(adapter);
        // Setting the limit to the page count keeps every fragment alive instead of recreating
        // pages as the user swipes.
        binding.pager.setOffscreenPageLimit(adapter.getCount());
        // Tabs are created from the adapter here, so getTabAt only returns tabs after this call.
        binding.tabLayout.setupWithViewPager(binding.pager);
        if (modeAnalyzer == 44){
            binding.tabLayout.getTabAt(0).setCustomView(createTabIcon(R.drawable.tab_selecter_follower));
            binding.tabLayout.getTabAt(1).setCustomView(createTabIcon(R.drawable.tab_selecter_recent));
            binding.tabLayout.getTabAt(2).setCustomView(createTabIcon(R.drawable.tab_selecter_media));
            binding.tabLayout.getTabAt(3).setCustomView(createTabIcon(R.drawable.tab_selecter_hashtag));
            binding.tabLayout.getTabAt(4).setCustomView(createTabIcon(R.drawable.tab_selecter_location));
            binding.tabLayout.getTabAt(5).setCustomView(createTabIcon(R.drawable.tab_selecter_trend));
        }else {
            binding.tabLayout.getTabAt(0).setCustomView(createTabIcon(R.drawable.tab_selecter_follower));
            binding.tabLayout.getTabAt(1).setCustomView(createTabIcon(R.drawable.tab_selecter_media));
            binding.tabLayout.getTabAt(2).setCustomView(createTabIcon(R.drawable.tab_selecter_hashtag));
            binding.tabLayout.getTabAt(3).setCustomView(createTabIcon(R.drawable.tab_selecter_location));
            binding.tabLayout.getTabAt(4).setCustomView(createTabIcon(R.drawable.tab_selecter_trend));
        }
    }

    /**
     * The local binding shadows the activity's binding field; it describes only the inflated tab
     * layout.
     */
    private View createTabIcon(int resId) {
        IconFrameBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.tab_icon, null, false);
        // Tab height comes from the design width, not the height; for example 1080*88/720 = 132.
        int tabHeight = appSettings.designWidth * 88 / 720;
        FrameLayout.LayoutParams frameParams = createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT,
                tabHeight,
                Gravity.CENTER_HORIZONTAL);
        binding.frame.setLayoutParams(frameParams);
        FrameLayout.LayoutParams sizeParams = createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT,
                tabHeight,
                Gravity.CENTER);
        binding.icon.setLayoutParams(sizeParams);
        binding.icon.setImageResource(resId);
        return binding.getRoot();
    }

    private void startFollowerTask() {
        binding.followerCard.setVisibility(View.VISIBLE);
        // The follower count is parsed from getFullName. Counts of 70000 or more skip the task and
        // show a toast, and the null task is then not waited on.
        long followers = Long.parseLong(userViewModel.getUserData().getValue().getFullName());
        if (followers < 70000L){
            followerTask = new FollowerRequestTask(userViewModel.getUserData().getValue(), api);
            followerTask.setListener(this);
            // Type 32 is the value onFollowersLoaded checks to fill the follower list and card.
            followerTask.setFollowType(32);
            followerTask.setCountView(binding.followerProgressText);
            followerTask.setProgressBar(binding.followerProgressWheel);
            // The thread pool executor lets this task run alongside the others instead of queuing
            // behind them on the default serial executor.
            followerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            showToast(loadString(R.string.too_many_follower));
            binding.followerProgressText.setText(loadString(R.string.not_available));
        }
    }

    /**
     * Works the same as startFollowerTask, using the count parsed from getProfilePicUrl and type
     * 12, but over the limit it shows no toast.
     */
    private void startFollowingTask() {
        binding.followingCard.setVisibility(View.VISIBLE);
        long following = Long.parseLong(userViewModel.getUserData().getValue().getProfilePicUrl());
        if (following < 70000L){
            followingTask = new FollowerRequestTask(userViewModel.getUserData().getValue(), api);
            followingTask.setListener(this);
            followingTask.setFollowType(12);
            followingTask.setCountView(binding.followingProgressText);
            followingTask.setProgressBar(binding.followingProgressWheel);
            followingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else {
            binding.followingProgressText.setText(loadString(R.string.not_available));
        }
    }

    /**
     * The wheel is made visible again, because the skip setting may have hidden it earlier in
     * loadUserData.
     */
    private void startMediaTask() {
        binding.postCard.setVisibility(View.VISIBLE);
        binding.postProgressWheel.setVisibility(View.VISIBLE);
        mediaTask = new MediaRequestTask(userViewModel.getUserData().getValue(), api);
        mediaTask.setCountView(binding.postProgressText);
        mediaTask.setProgressBar(binding.postProgressWheel);
        mediaTask.setListener(this);
        mediaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Unlike the other loaders, this task is built from the API client alone, without the profile.
     */
    private void startRecentTask() {
        binding.recentCard.setVisibility(View.VISIBLE);
        recentTask = new RecentLikedMediaTask(api);
        recentTask.setListener(this);
        recentTask.setCountView(binding.recentProgressText);
        recentTask.setProgressBar(binding.recentProgressWheel);
        recentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onMediaLoaded(ArrayList<MediaData> result) {
        if (!isDestroyed()){
            binding.postProgressWheel.setVisibility(View.GONE);
            binding.postCompleteIcon.setVisibility(View.VISIBLE);

            // The media list goes onto the shared UserData object, and checkLoadingDone
            // republishes that object.
            userViewModel.getUserData().getValue().setMedia(result);

            checkLoadingDone();

            // The full list is saved in the background only when a file path is available; a null
            // file skips saving without an error.
            File file = StoragePaths.mediaFullListFile(this, userViewModel.getUserData().getValue().getUsername(), true);
            if (file != null){
                new SaveMediaDataTask(file, result).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public void onCancelled() {
        mediaTask = null;
        checkLoadingDone();
    }

    @Override
    public void onLikedMediaLoaded(ArrayList<MediaData> result) {
        if (!isDestroyed()){
            binding.recentProgressWheel.setVisibility(View.GONE);
            binding.recentCompleteIcon.setVisibility(View.VISIBLE);

            // Liked media goes into its own LiveData instead of UserData, so setValue notifies
            // observers right away.
            userViewModel.getMediaList().setValue(result);

            checkLoadingDone();

            File file = StoragePaths.backupRecentMediaListFile(this, userViewModel.getUserData().getValue().getUsername(), true);
            if (file != null){
                new SaveMediaDataTask(file, result).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public void onFollowersLoaded(int type, ArrayList<FollowerData> result) {
        if (!isDestroyed()){
            // The type is the value given to setFollowType, which tells the two follower tasks
            // apart.
            if (type == 32){
                binding.followerProgressWheel.setVisibility(View.GONE);
                binding.followerCompleteIcon.setVisibility(View.VISIBLE);
                userViewModel.getUserData().getValue().setFollowers(result);
                // Only mode 44 copies the lists onto the login user as well.
                if (modeAnalyzer == 44){
                    loginUser.setFollowers(result);
                }
            }else if (type == 12){
                binding.followingProgressWheel.setVisibility(View.GONE);
                binding.followingCompleteIcon.setVisibility(View.VISIBLE);
                userViewModel.getUserData().getValue().setFollowing(result);
                if (modeAnalyzer == 44){
                    loginUser.setFollowing(result);
                }
            }
            checkLoadingDone();
        }
    }

    @Override
    public void onError(int type) {
        if (!isDestroyed()){
            showToast("Media Error");
        }
    }

    @Override
    public void onLikedMediaError(int type) {
        if (!isDestroyed()){
            showToast("Media Error. Unknown");
        }
    }

    @Override
    public void onFollowersError(int type) {
        if (!isDestroyed()){
            showToast("Follower Error. Please go back and try again");
        }
    }

    /**
     * Only flags the running media task; cancellation is then reported back through onCancelled.
     */
    public void cancelMediaTask(){
        if (mediaTask != null){
            mediaTask.setCancelled(true);
        }
    }

    @Override
    public void onAction(int action) {
        // The username comes from getEmail, the same value shown as the name text.
        if (action == 1004){
            String userName = userViewModel.getUserData().getValue().getEmail();
            Intent instagram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/"+userName));
            // Limiting the intent to one package opens the profile in that app when it is
            // installed.
            instagram.setPackage("com.instagram.android");
            try {
                startActivity(instagram);
            }catch (ActivityNotFoundException e){
                String instaUser = userViewModel.getUserData().getValue().getEmail();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/"+ instaUser));
                startActivity(intent);
            }
        }else  if (action == 1011){
            cancelMediaTask();
        }
    }

    // The system back key is ignored; the back button in the layout closes the screen.
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Each started task is flagged as cancelled so its work can stop; tasks that never started
        // are null and skipped.
        if (mediaTask != null){
            mediaTask.setCancelled(true);
        }
        if (followerTask != null){
            followerTask.setCancelled(true);
        }
        if (followingTask != null){
            followingTask.setCancelled(true);
        }
        if (recentTask != null){
            recentTask.setCancelled(true);
        }
        // Undoes the billingReady flag that loadUserData set for mode 55.
        if (modeAnalyzer == 55){
            appSettings.billingReady = false;
        }
        super.onDestroy();
    }

    @Override
    public void onLoadProgress() {
        // In mode 44 the skip button appears once the follower, following and recent loaders are
        // each finished or never started, even while the media loader is still running.
        if (modeAnalyzer == 44){
            if (followerTask == null || followerTask.finished){
                if (followingTask == null || followingTask.finished){
                    if (recentTask == null || recentTask.finished){
                        binding.skipButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backButton) {
            // Calls the superclass version because this class's own onBackPressed override does
            // nothing.
            super.onBackPressed();
        }else if (view == binding.searchIcon){
            Intent intent = new Intent(DetailActivity.this, SearchActivity.class);
            // The search screen is opened with mode 54 in "mode_search".
            intent.putExtra("mode_search", 54);
            startActivity(intent);
        }else if (view == binding.skipButton){
            // The isShowing check keeps repeated taps from showing the dialog twice.
            if (actionDialog != null && !actionDialog.isShowing()){
                actionDialog.show();
                actionDialog.showSkipPosts(1011);
            }
        }
    }
}
