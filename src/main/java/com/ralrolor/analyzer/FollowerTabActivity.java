/*
 * Builds a tabbed follower list for a profile from per-post follower requests, with a menu for tab
 * info and export. readIntentAndLoad reads the extras and either reuses results cached in
 * DataHolder or starts one LikerRequestTask per post. Each task's result is grouped into the view
 * model's item map or post map, and once every task is finished applyFollowers sorts that map and
 * sets the view model's follower list. With the counter extra off, the screen instead lists the
 * profile's followers who are missing from that sorted list. The view model and loading tracker
 * must exist before readIntentAndLoad runs, since it configures the first and reports progress to
 * the second.
 */
package com.ralrolor.analyzer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.collection.SimpleArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.ralrolor.analyzer.adapter.TabPagerAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.BaseMainBinding;
import com.ralrolor.analyzer.binding.ButtonFrameBaseBinding;
import com.ralrolor.analyzer.dialog.LoadingDialog;
import com.ralrolor.analyzer.dialog.MessageDialog;
import com.ralrolor.analyzer.fragment.FollowerListFragment;

import app.analysis.AccountXmlStore;
import app.analysis.AnalysisUtils;
import app.analysis.StoragePaths;
import app.ads.AdManager;
import app.ads.DataHolder;
import app.social.FollowerXml;
import app.social.MediaXml;
import app.tasks.LikerRequestTask;
import app.tasks.TaskExecutor;

import app.api.ApiClient;

import flutter.android.model.FollowersViewModel;
import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;
import flutter.android.model.MediaSelection;
import flutter.android.model.UserData;

import java.io.File;
import java.util.ArrayList;

public class FollowerTabActivity extends BaseActivity implements LikerRequestTask.LikerListener, View.OnClickListener, MessageDialog.ActionListener {

    BaseMainBinding binding;
    boolean showCounter = true;
    String title;
    UserData user, loggedInUser;
    /**
     * analyzerMode is only forwarded to the view model; requestMode chooses which map is filled
     * and is the mode onError reports with.
     */
    int analyzerMode, requestMode;
    LoadingDialog loadingTracker;
    ArrayList<LikerRequestTask> loadTasks;
    FollowersViewModel viewModel;
    FollowerListFragment[] tabFragments;
    PopupMenu popupMenu;
    MessageDialog infoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follower_tab);
        setupViews();
        viewModel = ViewModelProviders.of(this).get(FollowersViewModel.class);
        loadingTracker = new LoadingDialog(this);
        readIntentAndLoad();
    }

    private void setupViews(){
        infoDialog = new MessageDialog(this, this);
        // Sizes scale against a 1280-high, 720-wide design: with designHeight 1920 the top bar is
        // 1920*110/1280 = 165 px high with a 1920*10/1280 = 15 px bottom margin.
        LinearLayout.LayoutParams topParam =
                createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, (appSettings.designHeight * 110) / 1280);
        topParam.bottomMargin = (appSettings.designHeight * 10) / 1280;
        binding.topFrame.setLayoutParams(topParam);
        FrameLayout.LayoutParams frameParam = createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameParam.topMargin = (appSettings.designHeight * 20) / 1280;
        binding.topLinear.setLayoutParams(frameParam);
        appSettings.scaleTextSize(binding.title, 40);

        // Back and menu buttons are square; designHeight 1280 gives 50 px per side, and
        // designWidth 1080 gives 1080*20/720 = 30 px outer margins.
        int btnHeight = (appSettings.designHeight * 50) / 1280;
        LinearLayout.LayoutParams backParam = createLinearParams(btnHeight, btnHeight);
        backParam.leftMargin = (appSettings.designWidth * 20) / 720;
        binding.backButton.setLayoutParams(backParam);

        LinearLayout.LayoutParams menuParam = createLinearParams(btnHeight, btnHeight);
        menuParam.rightMargin = (appSettings.designWidth * 20) / 720;
        binding.menuButton.setLayoutParams(menuParam);

        setRipple(binding.backButton);
        setRipple(binding.menuButton);

        appSettings.scaleTextSize(binding.loading, 35);

        int ringHeight = (appSettings.designHeight * 100) / 1280;
        LinearLayout.LayoutParams loadingParam = createLinearParams(ringHeight, ringHeight);
        loadingParam.topMargin = loadingParam.bottomMargin = (appSettings.designHeight * 20) / 1280;
        binding.progressWheel.setLayoutParams(loadingParam);

        binding.backButton.setOnClickListener(this);
        binding.menuButton.setOnClickListener(this);
        AdManager.getInstance().loadBanner(this, binding.adBar, true);
    }

    /**
     * Every extra is read through getExtras(), so the launching intent must carry a bundle, and
     * the fetch path below needs user for its username.
     */
    private void readIntentAndLoad(){
        showCounter = getIntent().getExtras().getBoolean("show_counter");
        analyzerMode = getIntent().getExtras().getInt("mode_analyzer");
        requestMode = getIntent().getExtras().getInt("mode_request");
        title = getIntent().getExtras().getString("title");
        user = getIntent().getExtras().getParcelable("user_data");

        // The logged-in account comes from the in-memory holder first and falls back to the stored
        // login file; its follower and following lists are read from disk only while still null,
        // so lists already loaded are kept.
        loggedInUser = DataHolder.getUserData();
        if(loggedInUser == null){
            loggedInUser = AccountXmlStore.readLoginUser(StoragePaths.loginUserFile(this, false));
        }
        if(loggedInUser.getFollowers() == null) {
            File followersFile = StoragePaths.activityListFile(this, 1, loggedInUser.getUsername(), false);
            // The followers file is null-checked before reading, while the following file in the
            // next step is passed straight to readFollowers.
            if(followersFile != null) {
                loggedInUser.setFollowers(FollowerXml.readFollowers(followersFile));
            }
        }
        if(loggedInUser.getFollowing() == null) {
            loggedInUser.setFollowing(FollowerXml.readFollowers(StoragePaths.activityListFile(this, 2, loggedInUser.getUsername(), false)));
        }

        binding.title.setText(title);
        // Tabs are set up before the data branch below, which in the cached case publishes the
        // follower list at once.
        setupTabs();

        SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> itemMap = DataHolder.getFollowerItemMap();
        SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> postMap = DataHolder.getFollowerMediaMap();
        ArrayList<FollowerData> followers = DataHolder.getFollowerSnapshot();

        viewModel.setAnalyzerMode(analyzerMode);
        viewModel.setRequestMode(requestMode);
        viewModel.setShowCounter(showCounter);
        viewModel.setUser(user);

        // Cached results are used when the holder has the follower snapshot and at least one of
        // the two maps; mode 33 keeps the item map and any other mode the post map, no tasks run,
        // and the loading view is swapped for the list immediately.
        if((itemMap != null || postMap != null) && followers != null){
            if(requestMode == 33){
                viewModel.setMediaMap(itemMap);
            }else{
                viewModel.setPostMap(postMap);
            }
            viewModel.getFollowers().setValue(followers);
            binding.loadingLinear.setVisibility(View.GONE);
            binding.mainLinear.setVisibility(View.VISIBLE);
        }else{
            // Otherwise the map for this mode starts empty so each task's result can be grouped
            // into it, and the profile's full media list read from disk drives one request per
            // post.
            ArrayList<MediaData> mediaList;
            if(requestMode == 33){
                viewModel.setMediaMap(new SimpleArrayMap<>());
            }else{
                viewModel.setPostMap(new SimpleArrayMap<>());
            }
            loadTasks = new ArrayList<>();
            mediaList = MediaXml.readMedia(StoragePaths.mediaFullListFile(this, user.getUsername(), false));
            startFetchTasks(requestMode, mediaList);
        }
    }

    /**
     * Starts one LikerRequestTask per media item on the shared executor, all reporting progress to
     * loadingTracker. The progress total is the item count, so 40 posts give a total of 40. With
     * an empty list no task starts, and onLikersLoaded is called once with no result.
     */
    private void startFetchTasks(int mode, ArrayList<MediaData> mediaList){
        loadingTracker.showSafely();
        loadingTracker.resetProgress(mediaList.size());
        // All tasks share one API client, taken from the holder or else rebuilt from the stored
        // session.
        ApiClient apiClient = DataHolder.getApi();
        if(apiClient == null){
            apiClient = AccountXmlStore.restoreSession(this);
        }
        for (MediaData mediaData : mediaList){
            LikerRequestTask task = new LikerRequestTask(mode, mediaData, apiClient);
            // Each task is recorded before it starts, because onLikersLoaded reports completion
            // only when every task in loadTasks is finished.
            loadTasks.add(task);
            task.setProgressTarget(loadingTracker);
            task.setListener(this);
            task.executeOnExecutor(TaskExecutor.getInstance().getExecutor());
        }
        if(mediaList.isEmpty()){
            onLikersLoaded(mode, new ArrayList<>());
        }
    }

    private void setupTabs(){
        // The array starts with 2 slots and is replaced by 5 when counters are shown; slots must
        // follow pager order, since showInfoDialog and openExport index it by the current page.
        tabFragments = new FollowerListFragment[2];
        if(showCounter){
            tabFragments = new FollowerListFragment[5];
        }
        tabFragments[0] = createTabFragment(loadString(R.string.all));
        tabFragments[1] = createTabFragment(loadString(R.string.friend));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(tabFragments[0], loadString(R.string.all));
        adapter.addFragment(tabFragments[1], loadString(R.string.friend));

        if(showCounter){
            tabFragments[2] = createTabFragment(loadString(R.string.fans));
            tabFragments[3] = createTabFragment(loadString(R.string.not_follow_back));
            tabFragments[4] = createTabFragment(loadString(R.string.stranger));
            adapter.addFragment(tabFragments[2], loadString(R.string.fans));
            adapter.addFragment(tabFragments[3], loadString(R.string.not_follow_back));
            adapter.addFragment(tabFragments[4], loadString(R.string.stranger));
        }

        binding.pager.setAdapter(adapter);
        // The offscreen limit equals the page count, 2 or 5, so the pager keeps every tab's
        // fragment alive instead of recreating it while swiping.
        binding.pager.setOffscreenPageLimit(adapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.pager);

        // Custom views are set in the same order the fragments were added, because getTabAt
        // indexes that order.
        binding.tabLayout.getTabAt(0).setCustomView(createTabView(loadString(R.string.all)));
        binding.tabLayout.getTabAt(1).setCustomView(createTabView(loadString(R.string.friend)));
        if(showCounter){
            binding.tabLayout.getTabAt(2).setCustomView(createTabView(loadString(R.string.fans)));
            binding.tabLayout.getTabAt(3).setCustomView(createTabView(loadString(R.string.not_follow_back)));
            binding.tabLayout.getTabAt(4).setCustomView(createTabView(loadString(R.string.stranger)));
        }
    }

    /**
     * The tab title string is stored under the "position" key. openExport reads it back through
     * getCategory as the export "detail".
     */
    private FollowerListFragment createTabFragment(String category){
        FollowerListFragment tabFragment = new FollowerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", category);
        bundle.putBoolean("show_counter", showCounter);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    private View createTabView(String title){
        ButtonFrameBaseBinding btn = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.tab_btn, null, false);
        // Tab height follows the design scale, 80 px at designHeight 1280 or 120 px at 1920, with
        // 50 px side padding at designWidth 720.
        FrameLayout.LayoutParams tabParam =
                createFrameParams(ViewGroup.LayoutParams.WRAP_CONTENT, (appSettings.designHeight * 80) / 1280, Gravity.CENTER_HORIZONTAL);
        btn.frame.setLayoutParams(tabParam);
        btn.button.setText(title);
        btn.button.setBackgroundResource(R.drawable.tab_selecter_btn);
        btn.button.setPadding((appSettings.designWidth * 50) / 720, 0, (appSettings.designWidth * 50) / 720, 0);
        appSettings.scaleTextSize(btn.button, 27);
        return btn.getRoot();
    }

    /**
     * A failed task has no result, but it still counts towards the completion check.
     */
    @Override
    public void onError(int errorCode) {
        // requestMode is passed so the empty result takes the same map branch as this screen's
        // successful tasks.
        onLikersLoaded(requestMode, new ArrayList<>());
    }

    @Override
    public void onLikersLoaded(int mode, ArrayList<FollowerData> result) {
        // Results that arrive once the activity is finishing are dropped, so no map is changed and
        // no view is touched then.
        if(!isFinishing()){
            if(mode == 66){
                // Mode 66 groups into the post map and every other mode into the item map; each
                // call merges its own result before the completion check, so the call that finds
                // all tasks done already has every result in place.
                AnalysisUtils.groupFollowerMedia(viewModel.getPostMap(), result);
            }else{
                AnalysisUtils.groupFollowerItems(viewModel.getMediaMap(), result);
            }
            //Check if all tasks are completed
            boolean isFinished = true;
            // A task counts as done only through its finished flag; with three tasks, callbacks
            // that still find an unfinished task return, and the one that finds all three flags
            // set dismisses the tracker and applies the list.
            for(LikerRequestTask task : loadTasks){
                if(!task.finished){
                    isFinished = false;
                    break;
                }
            }
            if(isFinished){
                loadingTracker.dismissSafely();
                applyFollowers(mode);
            }
        }
    }

    /**
     * Sorts the grouped map into a follower list, then either publishes it directly or, without
     * counters, publishes the profile's followers minus everyone in it.
     */
    private void applyFollowers(int mode){
        ArrayList<FollowerData> followerData;
        if(mode == 66){
            followerData = AnalysisUtils.sortFollowersByMedia(viewModel.getPostMap());
            //Exclude the profile owner
            FollowerData owner = new FollowerData();
            owner.setUserId(user.getUsername());
            followerData.remove(owner);
        }else{
            followerData = AnalysisUtils.sortFollowersByItems(viewModel.getMediaMap());
        }
        // With counters the sorted list is shown; without them the view lists who is absent from
        // it, so followers A, B and C with sorted list B give A and C.
        if(showCounter){
            viewModel.getFollowers().setValue(followerData);
        }else{
            // The profile's followers are read from disk on demand; if none can be read the list
            // value stays as it was, yet the loading view is still hidden below.
            if(user.getFollowers() == null){
                File followersFile = StoragePaths.activityListFile(this, 1, user.getUsername(), false);
                if(followersFile != null) {
                    user.setFollowers(FollowerXml.readFollowers(followersFile));
                }
            }
            //Remove common followers from followers
            if(user.getFollowers() != null) {
                ArrayList<FollowerData> filteredFollowers = new ArrayList<>(user.getFollowers());
                filteredFollowers.removeAll(followerData);
                viewModel.getFollowers().setValue(filteredFollowers);
            }
        }
        binding.loadingLinear.setVisibility(View.GONE);
        binding.mainLinear.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if(v == binding.backButton){
            onBackPressed();
        }else if(v == binding.menuButton){
            showPopupMenu(v);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showInfoDialog(){
        // Does nothing while the dialog is open. The text follows the current page: on the first
        // tab it depends on which of four screen titles was passed and stays empty for any other
        // title; pages 2 to 4 exist only with counters.
        if(infoDialog != null && !infoDialog.isShowing()){
            String info = "";
            int currentItem = binding.pager.getCurrentItem();
            if(currentItem == 0){
                if (title.equals(loadString(R.string.top_likers))) {
                    info = loadString(R.string.info_all_liker);
                }else if (title.equals(loadString(R.string.top_commenters))) {
                    info = loadString(R.string.info_all_commenter);
                }else if (title.equals(loadString(R.string.non_liker))) {
                    info = loadString(R.string.info_non_liker);
                }else if (title.equals(loadString(R.string.non_commenter))) {
                    info = loadString(R.string.info_non_commenter);
                }
            }else if(currentItem == 1){
                info = loadString(R.string.info_friend);
            }else if(currentItem == 2){
                info = loadString(R.string.info_fans);
            }else if(currentItem == 3){
                info = loadString(R.string.info_not_follow_back);
            }else if(currentItem == 4){
                info = loadString(R.string.info_stranger);
            }
            // The dialog is shown before its message is set; code 1007 has no branch in onAction,
            // which acts only on 1008.
            infoDialog.show();
            infoDialog.showOkMessage(info, 1007);
        }
    }

    private void showPopupMenu(View v){
        // The menu is built once, anchored to the view from the first call, and later calls reuse
        // it.
        if(popupMenu == null) {
            popupMenu = new PopupMenu(this, v);
            popupMenu.getMenuInflater().inflate(R.menu.menu_follower_info, popupMenu.getMenu());
            appSettings.applyTypeface(popupMenu.getMenu().findItem(R.id.menu_info));
            appSettings.applyTypeface(popupMenu.getMenu().findItem(R.id.menu_export));
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if(item.getItemId() == R.id.menu_info){
                        showInfoDialog();
                    }else if(item.getItemId() == R.id.menu_export){
                        // Export opens directly in expert mode; otherwise a purchase prompt with
                        // code 1008 is shown, which onAction turns into the purchase screen.
                        if(appSettings.expertMode) {
                            openExport();
                        }else {
                            if(infoDialog != null && !infoDialog.isShowing()){
                                infoDialog.show();
                                infoDialog.showPurchaseExportList(1008);
                            }
                        }
                    }
                    // Returning false reports the click as not consumed by this listener.
                    return false;
                }
            });
        }
        popupMenu.show();
    }

    private void openExport(){
        int currentItem = binding.pager.getCurrentItem();
        // Exports the current tab only when its list has at least one follower; the list goes
        // through the holder rather than the intent, and the tab's category title is sent as
        // detail.
        if(tabFragments[currentItem].getAllFollowers() != null &&
                tabFragments[currentItem].getAllFollowers().size() > 0) {
            DataHolder.setFollowers(tabFragments[currentItem].getAllFollowers());
            Intent export = new Intent(this, ExportActivity.class);
            export.putExtra("title", title);
            export.putExtra("user_data", user);
            export.putExtra("detail", tabFragments[currentItem].getCategory());
            // count_type is 0 without counters, else 563 when a post map exists and 886 when only
            // an item map does; the post map is checked first, and when neither exists no
            // count_type is added.
            if(!showCounter){
                export.putExtra("count_type", 0);
            }else if(viewModel.getPostMap() != null) {
                export.putExtra("count_type", 563);
            }else if(viewModel.getMediaMap() != null){
                export.putExtra("count_type", 886);
            }
            startActivity(export);
        }else{
            showToast(loadString(R.string.export_failed_description));
        }
    }

    @Override
    public void onAction(int action) {
        if(action == 1008){
            startActivity(new Intent(this, PurchaseActivity.class));
        }
    }
}
