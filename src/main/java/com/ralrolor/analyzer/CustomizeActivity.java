/*
 * Lets the user pick posts in a two-column grid, then fetches the likers (request mode 33) or
 * commenters (other modes) of every selected post in parallel tasks, grouping the results per
 * follower. The analyze button goes through validateSelection, an optional warning dialog and
 * onAction, to runAnalysis, which starts one LikerRequestTask per post. Each task reports to
 * onLikersLoaded. The callback that finds all tasks finished ranks the followers and builds a
 * filtered list against the login user's followers or following, depending on the analyzer mode.
 * Taps on the two result entries pass the lists and maps to follower screens through DataHolder,
 * and onDestroy hands them back to DataHolder's reset methods.
 */
package com.ralrolor.analyzer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.collection.SimpleArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;


import com.ralrolor.analyzer.adapter.CustomizeAdapter;
import com.ralrolor.analyzer.base.BaseActivity;
import com.ralrolor.analyzer.binding.AnalyzeBinding;
import com.ralrolor.analyzer.dialog.LoadingDialog;
import com.ralrolor.analyzer.dialog.MessageDialog;

import app.api.ApiClient;
import app.ads.AdManager;
import app.ads.DataHolder;
import app.analysis.AccountXmlStore;
import app.analysis.AnalysisUtils;
import app.analysis.StoragePaths;
import app.tasks.LikerRequestTask;
import app.tasks.TaskExecutor;
import app.social.FollowerXml;

import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaSelection;
import flutter.android.model.UserData;

import java.io.File;
import java.util.ArrayList;

public class CustomizeActivity extends BaseActivity
        implements CustomizeAdapter.OnSelectionChangedListener, View.OnClickListener, MessageDialog.ActionListener, LikerRequestTask.LikerListener {

    ArrayList<MediaData> mediaList;
    /**
     * Per-follower entries for commenter runs; created by runAnalysis only when requestMode is not
     * 33, and null before that.
     */
    SimpleArrayMap<FollowerData, ArrayList<flutter.android.model.MediaEntry>> commenterFollowers;
    /**
     * Per-follower selections for liker runs; null until a liker analysis starts.
     */
    SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> likerFollowers;
    CustomizeAdapter mediaAdapter;
    MessageDialog messageDialog;
    LoadingDialog progressTracker;
    /**
     * Tasks of the current run; onLikersLoaded checks every one of them for completion before
     * building results.
     */
    ArrayList<LikerRequestTask> tasks;
    /**
     * Both lists are null until a run completes and are reset to null at the start of each result
     * build; filteredFollowers can stay null when the needed list is missing.
     */
    ArrayList<FollowerData> filteredFollowers = null, topFollowers = null;
    UserData user;
    int requestMode;//like or comment request
    int analyzerMode;
    ApiClient api;
    AnalyzeBinding binding;

    /**
     * With nothing selected only a hint is shown. In liker mode, any selected post with more than
     * 1000 likes opens a warning dialog with action code 1005 instead of running, and the run then
     * starts only through onAction. For example, likes of 500 and 1200 trigger the warning. If the
     * dialog is null or already showing, nothing happens. parseInt throws NumberFormatException
     * for a like count that is not a plain integer.
     */
    private void validateSelection() {
        ArrayList<MediaData> selection = mediaAdapter.getSelectedItems();
        if (selection.size() == 0) {
            binding.counterText.setText(loadString(R.string.select_at_least));
        }
        else if (requestMode == 33) {
            boolean warningFound = false;
            for (MediaData media: selection) {
                if (Integer.parseInt(media.getLikeCount()) > 1000) {
                    warningFound = true;
                    break;
                }
            }
            if (warningFound) {
                if (messageDialog != null && !messageDialog.isShowing()) {
                    messageDialog.show();
                    messageDialog.showTooManyLikes(1005);
                }
            }
            else
                runAnalysis();
        }
        else {
            runAnalysis();
        }
    }

    private void setupViews() {
        // Heights scale from a 1280-tall design: with designHeight 2560 the top frame is 220 px
        // high, with a 20 px bottom margin.
        LinearLayout.LayoutParams linearParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 110 / 1280);
        linearParams.bottomMargin = appSettings.designHeight * 10 / 1280;
        binding.topFrame.setLayoutParams(linearParams);

        FrameLayout.LayoutParams frameParams = createFrameParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameParams.topMargin = appSettings.designHeight * 20 / 1280;
        binding.topLinear.setLayoutParams(frameParams);

        appSettings.scaleTextSize(binding.titleText, 40);

        int size = appSettings.designHeight * 50 / 1280;
        linearParams = createLinearParams(size, size);
        linearParams.leftMargin = appSettings.designWidth * 20 / 720;
        binding.backView.setLayoutParams(linearParams);

        linearParams = createLinearParams(size, size);
        linearParams.rightMargin = appSettings.designWidth * 20 / 720;
        binding.menuView.setLayoutParams(linearParams);

        setRipple(binding.backView);
        setRipple(binding.menuView);

        linearParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 80 / 1280);
        linearParams.leftMargin = linearParams.rightMargin = appSettings.designWidth * 10 / 720;
        linearParams.topMargin = linearParams.bottomMargin = appSettings.designHeight * 10 / 1280;
        binding.resultCard.setLayoutParams(linearParams);

        linearParams = createLinearParamsWithWeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        linearParams.leftMargin = linearParams.rightMargin = appSettings.designWidth * 10 / 720;
        linearParams.topMargin = linearParams.bottomMargin = appSettings.designHeight * 10 / 1280;
        // One params object is shared by both result texts; each has weight 1, so they split the
        // result card's width equally, and any later change to these params affects both.
        binding.resultNonText.setLayoutParams(linearParams);
        binding.resultTopText.setLayoutParams(linearParams);
        appSettings.scaleTextSize(binding.resultNonText, 25);
        appSettings.scaleTextSize(binding.resultTopText, 25);

        linearParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 100 / 1280);
        linearParams.leftMargin = linearParams.rightMargin = appSettings.designWidth * 10 / 720;
        linearParams.topMargin = linearParams.bottomMargin = appSettings.designHeight * 10 / 1280;
        binding.analyzeCard.setLayoutParams(linearParams);

        linearParams = createLinearParamsWithWeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        linearParams.leftMargin = linearParams.rightMargin = appSettings.designWidth * 10 / 720;
        binding.counterText.setLayoutParams(linearParams);

        // The analyze button takes 250/720 of the design width: 375 px when designWidth is 1080.
        linearParams = createLinearParams(appSettings.designWidth * 250 / 720, LinearLayout.LayoutParams.MATCH_PARENT);
        linearParams.leftMargin = linearParams.rightMargin = appSettings.designWidth * 10 / 720;
        linearParams.topMargin = linearParams.bottomMargin = appSettings.designHeight * 10 / 1280;
        binding.analyzeButton.setLayoutParams(linearParams);
        appSettings.scaleTextSize(binding.analyzeButton, 32);
        appSettings.scaleTextSize(binding.counterText, 25);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        binding.backView.setOnClickListener(this);
        binding.menuView.setOnClickListener(this);
        binding.resultNonText.setOnClickListener(this);
        binding.resultTopText.setOnClickListener(this);
        binding.analyzeButton.setOnClickListener(this);

        AdManager.getInstance().loadBanner(this, binding.adbarFrame, true);
    }

    private void initFromIntent() {
        // Only 33 gives the liker title; any other request mode is titled as a commenter analysis.
        requestMode = getIntent().getExtras().getInt("mode_request");
        if (requestMode == 33) {
            binding.titleText.setText(loadString(R.string.analyze_liker));
        }
        else {
            binding.titleText.setText(loadString(R.string.analyze_commenter));
        }

        user = getIntent().getExtras().getParcelable("user_data");
        analyzerMode = getIntent().getExtras().getInt("mode_analyzer");

        // mediaList must be set before the adapter is built, because onSelectionChanged and the
        // menu toggle compare counts against its size.
        mediaList = DataHolder.getMedia();
        mediaAdapter = new CustomizeAdapter(this, mediaList, requestMode, this);
        binding.recyclerView.setAdapter(mediaAdapter);
    }

    /**
     * Sizes the progress dialog to the number of selected posts so each task can advance it. Only
     * the map for the current request mode is recreated; the other keeps any earlier run's value.
     * Tasks run on TaskExecutor's executor, so their results can arrive in any order.
     */
    public void runAnalysis() {
        ArrayList<MediaData> selection = mediaAdapter.getSelectedItems();
        progressTracker.showSafely();
        progressTracker.resetProgress(selection.size());

        tasks = new ArrayList<>();
        if (requestMode == 33) {
            likerFollowers = new SimpleArrayMap<>();
        }
        else
            commenterFollowers = new SimpleArrayMap<>();
        for (MediaData media: selection) {
            LikerRequestTask task = new LikerRequestTask(requestMode, media, api);
            tasks.add(task);
            task.setProgressTarget(progressTracker);
            task.setListener(this);
            task.executeOnExecutor(TaskExecutor.getInstance().getExecutor());
        }
    }
    @Override
    public void onAction(int actionCode) {
        if (actionCode == 1005) {
            runAnalysis();
        }
    }

    @Override
    public void onLikersLoaded(int mode, ArrayList<FollowerData> likers) {
        // Results that arrive after the activity starts finishing are dropped, grouping included.
        if (isFinishing() == true)
            return;

        // Grouping picks the map by requestMode: 66 merges into commenterFollowers, any other
        // value into likerFollowers.
        if (requestMode == 66)
            AnalysisUtils.groupFollowerMedia(commenterFollowers, likers);
        else
            AnalysisUtils.groupFollowerItems(likerFollowers, likers);

        // Earlier callbacks only merge their group and stop here; the callback that finds every
        // task's finished flag true builds the results.
        for (LikerRequestTask task : tasks) {
            if (task.finished == false)
                return;
        }
        progressTracker.dismissSafely();

        binding.counterText.setText(loadString(R.string.analyzer_complete));
        topFollowers = filteredFollowers = null;
        UserData loginUser = DataHolder.getUserData();
        // Uses the login user from DataHolder, or reads it from the stored login user file when
        // none is held.
        if (loginUser == null) {
            loginUser = AccountXmlStore.readLoginUser(StoragePaths.loginUserFile(this, false));
        }
        // Mode 44 needs the follower list (file type 1) and mode 55 the following list (file type
        // 2); each is read from its file only when not already loaded.
        if (analyzerMode == 44) {
            if (loginUser.getFollowers() == null) {
                File file = StoragePaths.activityListFile(this, 1, loginUser.getUsername(), false);
                if (file != null)
                    loginUser.setFollowers(FollowerXml.readFollowers(file));
            }
        }
        else if (analyzerMode == 55) {
            if (loginUser.getFollowing() == null) {
                File file = StoragePaths.activityListFile(this, 2, loginUser.getUsername(), false);
                loginUser.setFollowing(FollowerXml.readFollowers(file));
            }
        }

        // Ranking follows the mode argument, while grouping above followed requestMode; onError
        // passes requestMode, so both agree on that path.
        if (mode == 66) {
            topFollowers = AnalysisUtils.sortFollowersByMedia(commenterFollowers);
            binding.resultTopText.setText(loadString(R.string.top_commenters));

            // Outside mode 44, the filtered list is the top list kept only where entries are also
            // in the following list. It keeps the top list's order, with matching by equals. With
            // no following list loaded or stored, there is no filtered list.
            if (analyzerMode != 44) {
                if (loginUser.getFollowing() != null) {
                    filteredFollowers = new ArrayList<>(topFollowers);
                    filteredFollowers.retainAll(loginUser.getFollowing());
                }
                binding.resultNonText.setText(loadString(R.string.following));
            }
            else if (loginUser.getFollowers() != null) {
                filteredFollowers = new ArrayList<>(loginUser.getFollowers());
                filteredFollowers.removeAll(topFollowers);
                binding.resultNonText.setText(loadString(R.string.non_commenter));
            }
            else {
                // Without a follower list the label becomes "-"; filteredFollowers stays null, so
                // the entry is hidden below.
                binding.resultNonText.setText("-");
            }
        }
        else {
            // The liker branch mirrors the commenter branch, ranking with sortFollowersByItems and
            // using the liker labels.
            topFollowers = AnalysisUtils.sortFollowersByItems(likerFollowers);
            binding.resultTopText.setText(loadString(R.string.top_likers));

            if (analyzerMode != 44) {
                if (loginUser.getFollowing() != null) {
                    filteredFollowers = new ArrayList<>(topFollowers);
                    filteredFollowers.retainAll(loginUser.getFollowing());
                }
                binding.resultNonText.setText(loadString(R.string.following));
            }
            else if (loginUser.getFollowers() != null) {
                filteredFollowers = new ArrayList<>(loginUser.getFollowers());
                filteredFollowers.removeAll(topFollowers);
                binding.resultNonText.setText(loadString(R.string.non_liker));
            }
            else {
                binding.resultNonText.setText("-");
            }
        }

        // The filtered entry shows only for a non-empty list, with the count appended: 4 entries
        // turn the label into its text followed by "(4)".
        if (filteredFollowers != null) {
            if (filteredFollowers.size() > 0) {
                binding.resultNonText.setText(binding.resultNonText.getText() + "(" + filteredFollowers.size() + ")");
                binding.resultNonText.setVisibility(View.VISIBLE);
            }
            else
                binding.resultNonText.setVisibility(View.GONE);
        }
        else {
            binding.resultNonText.setVisibility(View.GONE);
        }

        // The top entry always shows, even with a count of zero. Appending works only because this
        // call set the label text earlier; without that reset, counts would pile up across runs.
        binding.resultTopText.setText(binding.resultTopText.getText() + "(" + topFollowers.size() + ")");
        binding.resultCard.setVisibility(View.VISIBLE);
    }
    /**
     * A failed task has no result, but it still counts towards the completion check.
     */
    @Override
    public void onError(int errorCode) {
        onLikersLoaded(requestMode, new ArrayList<>());
    }

    @Override
    public void onSelectionChanged(int count) {
        // A count of 0 replaces the post_selected text with select_to_analyze. The menu shows
        // select-all while any post is unselected, for example 3 of 5, and deselect-all once every
        // post is selected.
        binding.counterText.setText(loadString(R.string.post_selected).replace("($no)", "" + count));
        if (count == 0)
            binding.counterText.setText(loadString(R.string.select_to_analyze));
        if (mediaAdapter.getSelectedCount() < mediaList.size()) {
            binding.menuView.setImageResource(R.drawable.icon_select_all);
        }
        else
            binding.menuView.setImageResource(R.drawable.icon_deselect_all);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backView) {
            onBackPressed();
        }
        else if (view == binding.menuView) {
            // Selects every post unless all are already selected, in which case it clears them
            // all; the icon then shows the next action the menu will take.
            if (mediaAdapter.getSelectedCount() < mediaList.size()) {
                mediaAdapter.selectAll(true);
                binding.menuView.setImageResource(R.drawable.icon_deselect_all);
            }
            else {
                mediaAdapter.selectAll(false);
                binding.menuView.setImageResource(R.drawable.icon_select_all);
            }
        }
        else if (view == binding.resultNonText) {
            // Lists and maps go through DataHolder setters, not extras. Mode 44 opens
            // FollowerTabActivity with the follower snapshot. Other modes open FollowerActivity
            // with view mode 4 and an activity_file_type of 42 or 41 for likers and 44 or 43 for
            // commenters.
            if (analyzerMode == 44) {
                Intent intent = new Intent(this, FollowerTabActivity.class);
                DataHolder.setFollowerSnapshot(filteredFollowers);
                // Only this non-follower path hides the counter; the other three result paths set
                // show_counter to true.
                intent.putExtra("show_counter", false);
                intent.putExtra("user_data", user);
                intent.putExtra("mode_analyzer", analyzerMode);

                // The request mode extra is 33 for liker runs and 66 for any other value, matching
                // the map put into DataHolder.
                if (requestMode == 33) {
                    intent.putExtra("mode_request", 33);
                    DataHolder.setFollowerItemMap(likerFollowers);
                    intent.putExtra("title", loadString(R.string.non_liker));
                }
                else {
                    intent.putExtra("mode_request", 66);
                    DataHolder.setFollowerMediaMap(commenterFollowers);
                    intent.putExtra("title", getString(R.string.non_commenter));
                }
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(this, FollowerActivity.class);
                intent.putExtra("user_data", user);
                intent.putExtra("mode_analyzer", analyzerMode);
                DataHolder.setFollowers(filteredFollowers);
                intent.putExtra("mode_view", 4);
                intent.putExtra("show_counter", true);
                intent.putExtra("title", loadString(R.string.following));

                if (requestMode == 33) {
                    DataHolder.setFollowerItemMap(likerFollowers);
                    intent.putExtra("mode_request", 33);
                    intent.putExtra("activity_file_type", 42);
                }
                else {
                    DataHolder.setFollowerMediaMap(commenterFollowers);
                    intent.putExtra("mode_request", 66);
                    intent.putExtra("activity_file_type", 44);
                }
                startActivity(intent);
            }
        }
        else if (view == binding.resultTopText) {
            if (analyzerMode == 44) {
                Intent intent = new Intent(this, FollowerTabActivity.class);
                DataHolder.setFollowerSnapshot(topFollowers);
                intent.putExtra("user_data", user);
                intent.putExtra("mode_analyzer", analyzerMode);
                intent.putExtra("show_counter", true);

                if (requestMode == 33) {
                    DataHolder.setFollowerItemMap(likerFollowers);
                    intent.putExtra("title", loadString(R.string.top_likers));
                    intent.putExtra("mode_request", 33);
                }
                else {
                    DataHolder.setFollowerMediaMap(commenterFollowers);
                    intent.putExtra("title", loadString(R.string.top_commenters));
                    intent.putExtra("mode_request", 66);
                }
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(this, FollowerActivity.class);
                // Only this path also sends the username as "user_id".
                intent.putExtra("user_id", user.getUsername());
                intent.putExtra("user_data", user);
                intent.putExtra("mode_analyzer", analyzerMode);
                DataHolder.setFollowers(topFollowers);
                intent.putExtra("mode_view", 4);
                intent.putExtra("show_counter", true);

                if (requestMode == 33) {
                    DataHolder.setFollowerItemMap(likerFollowers);
                    intent.putExtra("mode_request", 33);
                    intent.putExtra("title", loadString(R.string.top_likers));
                    intent.putExtra("activity_file_type", 41);
                }
                else {
                    DataHolder.setFollowerMediaMap(commenterFollowers);
                    intent.putExtra("mode_request", 66);
                    intent.putExtra("title", loadString(R.string.top_commenters));
                    intent.putExtra("activity_file_type", 43);
                }
                startActivity(intent);
            }
        }
        else if (view == binding.analyzeButton) {
            validateSelection();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // The binding must exist before setupViews sizes the views and attaches listeners.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customize);
        setupViews();

        api = DataHolder.getApi();
        // The client is settled here, before any run can pass it to its tasks.
        if (api == null) {
            api = AccountXmlStore.restoreSession(this);
        }

        // Both dialogs are created before initFromIntent attaches the adapter, so they exist by
        // the time any selection or analyze tap can reach validateSelection or runAnalysis.
        progressTracker = new LoadingDialog(this);
        messageDialog = new MessageDialog(this, this);
        initFromIntent();
    }

    @Override
    public void onDestroy() {
        // Hands mediaList, and any map a run created, back to DataHolder's reset methods; an
        // exception there is printed and swallowed so super.onDestroy still runs.
        try {
            DataHolder.resetMedia(mediaList);
            if (commenterFollowers != null)
                DataHolder.resetFollowerMediaMap(commenterFollowers);
            if (likerFollowers != null)
                DataHolder.resetFollowerItemMap(likerFollowers);
        }
        catch (java.lang.Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
