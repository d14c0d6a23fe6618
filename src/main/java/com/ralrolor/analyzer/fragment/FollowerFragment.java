/*
 * Shows follower statistics and like, comment and tag analysis for the profile held in a
 * ProfileViewModel that it shares with its host activity. onCreateView and onActivityCreated set
 * up the view model, maps, layout and click handlers; when analyzerMode is 44 they also start two
 * FollowerFetchTasks, whose stored lists arrive in onStoredFollowersLoaded. computeFollowerSets
 * then runs five FollowerSetTasks that compute set differences into shared fields, and the last of
 * them to finish refreshes the counters, saves the current lists and starts FollowerLoadTasks that
 * report to onFollowersLoaded. Like or comment analysis starts one LikerRequestTask per post,
 * merges each result in onLikersLoaded, and calls showFollowerList once every task has finished.
 * Click handlers pass lists and maps to other activities through static DataHolder setters and
 * intent extras.
 */
package com.ralrolor.analyzer.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ralrolor.analyzer.CommentActivity;
import com.ralrolor.analyzer.CustomizeActivity;
import com.ralrolor.analyzer.FollowerActivity;
import com.ralrolor.analyzer.FollowerTabActivity;
import com.ralrolor.analyzer.LikeActivity;
import com.ralrolor.analyzer.PurchaseActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.TaggedActivity;
import com.ralrolor.analyzer.adapter.RecentFollowerAdapter;
import com.ralrolor.analyzer.adapter.TagAdapter;
import com.ralrolor.analyzer.base.BaseFragment;
import com.ralrolor.analyzer.binding.TaggedPostBinding;
import com.ralrolor.analyzer.dialog.AnalyzeDialog;
import com.ralrolor.analyzer.dialog.LoadingDialog;
import com.ralrolor.analyzer.dialog.MessageDialog;
import com.ralrolor.analyzer.dialog.ShareDialog;

import app.ads.AdManager;
import app.ads.DataHolder;
import app.analysis.AccountXmlStore;
import app.analysis.AnalysisUtils;
import app.analysis.StoragePaths;
import app.api.ApiClient;
import app.social.FollowerFetchTask;
import app.social.FollowerLoadTask;
import app.social.FollowerWriteTask;
import app.social.FollowerXml;
import app.tasks.LikerRequestTask;
import app.tasks.SaveFollowersTask;
import app.tasks.TaskExecutor;


import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;
import flutter.android.model.MediaEntry;
import flutter.android.model.MediaSelection;
import flutter.android.model.ProfileViewModel;
import flutter.android.model.UserData;
import flutter.android.utils.Logger;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Acts as the callback target for the fetch, load, liker-request, dialog and adapter interfaces it
 * implements, so the results of each background task and dialog it starts come back into the
 * methods of this class.
 */
public class FollowerFragment extends BaseFragment
        implements FollowerFetchTask.FetchCallback, FollowerLoadTask.FollowersCallback,
        View.OnClickListener, MessageDialog.ActionListener,
        LikerRequestTask.LikerListener, RecentFollowerAdapter.OnFollowerClickListener,
        TagAdapter.TagListener {

    /**
     * Account read in showFollowerList and onActivityCreated, taken from DataHolder first and
     * otherwise from the stored login-user file; it is kept apart from the view model's value,
     * which most other methods read.
     */
    UserData userData;
    /**
     * Set true by the view-model observer once the account has any of followers, following or
     * media; it is one of the three flags that computeFollowerSets checks.
     */
    boolean userLoaded = false;
    /**
     * Every LikerRequestTask started since onCreateView; onLikersLoaded scans the whole list, so
     * its completion check covers each task added here.
     */
    ArrayList<LikerRequestTask> fetchTasks;
    // 33: likes, 66: comments, as the last fetchLikesOrComments asked
    int fetchMode;
    /**
     * Maps each tagged user to the posts they are tagged in; loadTaggedFollowers builds a new map
     * each time it runs.
     */
    SimpleArrayMap<FollowerData, ArrayList<MediaData>> mediaByFollower;
    /**
     * Maps each liker to the posts they liked; fetchLikes clears it before a new fetch and
     * onLikersLoaded fills it as each post's result arrives.
     */
    SimpleArrayMap<FollowerData, ArrayList<MediaSelection>> likesByFollower;
    /**
     * Maps each commenter to the posts they commented on; the comment click handler clears it
     * before a new fetch and onLikersLoaded fills it.
     */
    SimpleArrayMap<FollowerData, ArrayList<MediaEntry>> commentsByFollower;
    /**
     * All tagged users in the order produced by sortFollowersByMediaList; the thumbnail click
     * passes this full list on.
     */
    ArrayList<FollowerData> taggedFollowers;
    /**
     * The first four entries of taggedFollowers at most; this is the list the TagAdapter shows and
     * onTagClick indexes.
     */
    ArrayList<FollowerData> topTaggedFollowers;
    /**
     * Likers ranked by sortFollowersByItems; resetViews sets it and the next three lists back to
     * null.
     */
    ArrayList<FollowerData> likers;
    ArrayList<FollowerData> nonLikers;
    ArrayList<FollowerData> commenters;
    ArrayList<FollowerData> nonCommenters;
    /**
     * friends, fans and notFollowingBack are computed by FollowerSetTask type 1; updateCounters
     * returns early while any of them is null.
     */
    ArrayList<FollowerData> friends;
    ArrayList<FollowerData> fans;
    ArrayList<FollowerData> notFollowingBack;
    /**
     * Lists read from storage by the FollowerFetchTasks, used as the earlier snapshot that the
     * gain and loss sets are compared against.
     */
    ArrayList<FollowerData> previousFollowers;
    ArrayList<FollowerData> previousFollowing;
    /**
     * The four change lists are first assigned by FollowerSetTask, then onFollowersLoaded appends
     * stored entries to them, and clicking the matching card clears them.
     */
    ArrayList<FollowerData> gainedFollowers;
    ArrayList<FollowerData> lostFollowers;
    ArrayList<FollowerData> newFollowing;
    ArrayList<FollowerData> unfollowed;
    /**
     * Created in onActivityCreated; fetchLikesOrComments shows it with one step per post, and
     * onLikersLoaded dismisses it when every task is done.
     */
    LoadingDialog progressDialog;
    /**
     * Built with this fragment as its ActionListener, so the codes 1000 and 1005 it is shown with
     * come back to onAction.
     */
    MessageDialog premiumDialog;
    /**
     * Created on first export and reused after that.
     */
    ShareDialog exportDialog;
    /**
     * Created on first tag click and reused after that.
     */
    AnalyzeDialog analyzeDialog;
    /**
     * Both storage permissions must be granted before exportFollowers runs without a prompt.
     */
    private final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    // 33: likes, 66: comments
    int pendingPermissionMode = 0;
    /**
     * Set by onStoredFollowersLoaded. Together with userLoaded these gate computeFollowerSets.
     */
    boolean previousFollowersLoaded = false;
    boolean previousFollowingLoaded = false;
    /**
     * Obtained through ViewModelProviders.of(getActivity()), so it is scoped to the activity and
     * its UserData is shared with whatever else uses that activity's provider.
     */
    ProfileViewModel viewModel;
    TaggedPostBinding binding;
    /**
     * Read from the activity intent's "mode_analyzer" extra; the value 44 chooses the branches
     * that load stored lists, compute follower sets and open FollowerTabActivity.
     */
    int analyzerMode;

    /**
     * Groups the account's posts by the users tagged in them, ranks those users and shows at most
     * four of them; when media is null it does nothing and keeps the earlier state.
     */
    private void loadTaggedFollowers() {
        // getValue() is assumed non-null here; the observer only calls refreshContent after it has
        // received a non-null value.
        if (viewModel.getUserData().getValue().getMedia() != null) {
            mediaByFollower = new SimpleArrayMap<>();
            for (MediaData mediaData :
                    viewModel.getUserData().getValue().getMedia()) {
                // Each post is added to the shared map under its tagged users, so a user tagged in
                // several posts builds up a list of those posts.
                AnalysisUtils.groupMediaByFollower(mediaByFollower, mediaData.getUserTags(), mediaData);
            }
            taggedFollowers = AnalysisUtils.sortFollowersByMediaList(mediaByFollower);
            // With six tagged users the adapter shows the first four and the thumbnail that opens
            // the full list is visible; with three, all three are shown and the thumbnail is
            // hidden because there is nothing more to open.
            if (taggedFollowers.size() > 4) {
                // The sublist is copied so that topTaggedFollowers does not stay a view backed by
                // taggedFollowers.
                topTaggedFollowers = new ArrayList<>(taggedFollowers.subList(0, 4));
                binding.thumbImage.setVisibility(View.VISIBLE);
            } else {
                topTaggedFollowers = new ArrayList<>(taggedFollowers);
                binding.thumbImage.setVisibility(View.GONE);
            }
            // When no one is tagged, the visibility of the list row is left as it was.
            if (taggedFollowers.size() != 0) {
                binding.thumbLinear.setVisibility(View.VISIBLE);
                binding.listRecycler.setVisibility(View.VISIBLE);
                // The adapter receives topTaggedFollowers, so the positions it reports to
                // onTagClick index that short list.
                TagAdapter adapter = new TagAdapter(getActivity(), topTaggedFollowers, false, this);
                binding.listRecycler.setAdapter(adapter);
            }
        }
    }

    /**
     * Builds the ranked list and its companion list for one finished like or comment fetch and
     * shows them; onLikersLoaded calls it with the fetch mode once every request task has
     * finished.
     */
    private void showFollowerList(int mode) {
        // The following list is needed below for the retainAll step, so the account is loaded from
        // DataHolder or from the stored login user if necessary.
        userData = DataHolder.getUserData();
        if(userData == null) {
            userData = AccountXmlStore.readLoginUser(StoragePaths.loginUserFile(getContext(), false));
        }
        // If the account has no following list, it is read from the stored activity list file with
        // code 2 for this username.
        if(userData.getFollowing() == null) {
            userData.setFollowing(FollowerXml.readFollowers(StoragePaths.activityListFile(getContext(), 2, userData.getUsername(), false)));
        }
        // Mode 66 builds the comment panel; any other mode takes the like branch.
        if (mode == 66) {
            commenters = AnalysisUtils.sortFollowersByMedia(commentsByFollower);
            // Removes the profile owner from the commenters. This depends on FollowerData equality
            // matching an object whose only set field is a user id equal to the account's
            // username.
            FollowerData selfData = new FollowerData();
            selfData.setUserId(viewModel.getUserData().getValue().getUsername());
            commenters.remove(selfData);
            // When analyzerMode is not 44, this list holds the commenters the user follows (an
            // intersection) and is labelled "following". When it is 44, the list holds followers
            // minus commenters.
            if (analyzerMode != 44) {
                nonCommenters = new ArrayList<>(commenters);
                nonCommenters.retainAll(userData.getFollowing());
                binding.noteText.setText(loadString(R.string.following));
            } else {
                if (viewModel.getUserData().getValue().getFollowers() != null) {
                    nonCommenters = new ArrayList<>(viewModel.getUserData().getValue().getFollowers());
                    nonCommenters.removeAll(commenters);
                    binding.noteText.setText(loadString(R.string.non_commenter));
                } else {
                    binding.noteText.setText("-");
                }
            }
            if (commenters != null && commenters.size() > 0) {
                binding.noteText.setVisibility(View.VISIBLE);
            }

            // This block decides the final visibility and overrides the one above. The label is
            // shown only for a non-empty list, with its count added; five entries show as the
            // label followed by "(5)".
            if (nonCommenters != null) {
                if (nonCommenters.size() > 0) {
                    binding.noteText.setText(binding.noteText.getText() + "(" + nonCommenters.size() + ")");
                    binding.noteText.setVisibility(View.VISIBLE);
                } else {
                    binding.noteText.setVisibility(View.GONE);
                }
            } else {
                binding.noteText.setVisibility(View.GONE);
            }

            // Twelve commenters show as the see-all text followed by "(12)"; with none, a toast is
            // shown and the row is hidden.
            if (commenters.size() > 0) {
                binding.startText.setText(loadString(R.string.see_all) + "(" + commenters.size() + ")");
                binding.leftLinear.setVisibility(View.VISIBLE);
            } else {
                showToast(loadString(R.string.oops_nothing_to_show_yet));
                binding.leftLinear.setVisibility(View.GONE);
            }

            // Hides the comment-fetch trigger after a fetch. resetViews makes it visible again.
            binding.nameText.setVisibility(View.GONE);
            // The localized "comments" string passed here comes back as modeText in
            // onFollowerClick, and that method uses it to pick the comment branch.
            RecentFollowerAdapter adapter = new RecentFollowerAdapter(getActivity(), commenters, loadString(R.string.comments), this);
            binding.gridRecycler.setAdapter(adapter);
            binding.sideLinear.setVisibility(View.VISIBLE);
        } else {
            // The like branch mirrors the comment branch using likesByFollower and its own views,
            // but does not remove the profile owner.
            likers = AnalysisUtils.sortFollowersByItems(likesByFollower);
            if (analyzerMode != 44) {
                nonLikers = new ArrayList<>(likers);
                nonLikers.retainAll(userData.getFollowing());
                binding.labelText.setText(loadString(R.string.following));
            } else {
                if (viewModel.getUserData().getValue().getFollowers() != null) {
                    nonLikers = new ArrayList<>(viewModel.getUserData().getValue().getFollowers());
                    nonLikers.removeAll(likers);
                    binding.labelText.setText(loadString(R.string.non_liker));
                } else {
                    binding.labelText.setText("-");
                }
            }
            if (likers != null && likers.size() > 0) {
                binding.labelText.setVisibility(View.VISIBLE);
            }
            if (nonLikers != null) {
                if (nonLikers.size() > 0) {
                    binding.labelText.setText(binding.labelText.getText() + "(" + nonLikers.size() + ")");
                    binding.labelText.setVisibility(View.VISIBLE);
                } else {
                    binding.labelText.setVisibility(View.GONE);
                }
            } else {
                binding.labelText.setVisibility(View.GONE);
            }
            if (likers.size() > 0) {
                binding.hashText.setText(loadString(R.string.see_all) + "(" + likers.size() + ")");
                binding.footerLinear.setVisibility(View.VISIBLE);
            } else {
                showToast(loadString(R.string.oops_nothing_to_show_yet));
                binding.footerLinear.setVisibility(View.GONE);
            }
            // Hides the like-fetch trigger after a fetch. resetViews makes it visible again.
            binding.dateText.setVisibility(View.GONE);
            RecentFollowerAdapter adapter = new RecentFollowerAdapter(getActivity(), likers, loadString(R.string.likes), this);
            binding.historyRecycler.setAdapter(adapter);
            binding.rightLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the dialog does not exist yet or is already showing. Its code 1000 leads
     * onAction to open PurchaseActivity.
     */
    private void showPremiumDialog() {
        if (premiumDialog != null) {
            if (!premiumDialog.isShowing()) {
                premiumDialog.show();
                premiumDialog.showPurchaseLikerCommenter(1000);
            }
        }
    }

    /**
     * Starts the like fetch right away unless some post has more than 1000 likes. In that case the
     * dialog is shown with code 1005, and confirming it calls fetchLikes through onAction.
     */
    private void checkLikesThreshold() {
        boolean hasHeavyPost = false;
        for (MediaData media :
                viewModel.getUserData().getValue().getMedia()) {
            // Like counts are strings. Counts "250" and "1500" take the dialog path, and a count
            // that is not a plain integer makes parseInt throw NumberFormatException.
            if (Integer.parseInt(media.getLikeCount()) > 1000) {
                hasHeavyPost = true;
                break;
            }
        }
        if (hasHeavyPost) {
            // When the dialog is missing or already showing, neither the dialog nor the fetch
            // happens.
            if (premiumDialog != null) {
                if (!premiumDialog.isShowing()) {
                    premiumDialog.show();
                    premiumDialog.showTooManyLikes(1005);
                }
            }
        } else {
            fetchLikes();
        }
    }

    /**
     * Sets the extras that every FollowerActivity launch here shares; the caller then adds the
     * title, view mode and file type.
     */
    private Intent createFollowerIntent() {
        Intent intent = new Intent(getContext(), FollowerActivity.class);
        intent.putExtra("user_id", viewModel.getUserData().getValue().getUsername());
        // putExtra accepting UserData means UserData is Parcelable or Serializable, so the account
        // is copied into the intent.
        intent.putExtra("user_data", viewModel.getUserData().getValue());
        intent.putExtra("mode_analyzer", analyzerMode);
        return intent;
    }

    /**
     * Returns true only when every listed permission is granted; an empty array gives true.
     */
    private boolean hasPermissions(String[] permissions) {
        boolean status = true;
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), s) != PackageManager.PERMISSION_GRANTED) {
                status = false;
                break;
            }
        }
        return status;
    }

    /**
     * Request code 0 is used, and onRequestPermissionsResult does not check the code.
     */
    private void requestPermissions(String[] permissions) {
        requestPermissions(permissions, 0);
    }

    /**
     * Starts one request task per post for likes (33) or comments (66), with each reporting to
     * onLikersLoaded or onError through this fragment as listener.
     */
    private void fetchLikesOrComments(int mode) {
        ArrayList<MediaData> media = viewModel.getUserData().getValue().getMedia();
        // Recorded so onError can send its empty result to the branch of the fetch in progress.
        fetchMode = mode;
        progressDialog.showSafely();
        // The progress maximum equals the post count; twelve posts give a maximum of 12 and twelve
        // tasks.
        progressDialog.resetProgress(media.size());
        Logger.log("FollowerFragment", "requestLikesOrComments MAX Progress: " + media.size());
        ApiClient apiClient = DataHolder.getApi();
        // Without a client in DataHolder, a session is restored from storage.
        if (apiClient == null) {
            apiClient = AccountXmlStore.restoreSession(getContext());
        }
        for (MediaData mediaData :
                media) {
            LikerRequestTask task = new LikerRequestTask(mode, mediaData, apiClient);
            task.setProgressTarget(progressDialog);
            // Each task is added to fetchTasks and given its listener before it starts, so the
            // completion scan in onLikersLoaded can see it.
            fetchTasks.add(task);
            task.setListener(this);
            task.executeOnExecutor(TaskExecutor.getInstance().getExecutor());
        }
    }

    /**
     * Scales text and sizes views against a 720 by 1280 design. Widths multiply by designWidth /
     * 720 and heights by designHeight / 1280, using integer division that truncates.
     */
    private void setupLayoutSizes() {
        appSettings.scaleTextSize(binding.detailText, 35);
        appSettings.scaleTextSize(binding.footerText, 30);
        appSettings.scaleTextSize(binding.captionText, 30);
        appSettings.scaleTextSize(binding.linkText, 30);
        appSettings.scaleTextSize(binding.likeText, 35);
        appSettings.scaleTextSize(binding.commentText, 30);
        appSettings.scaleTextSize(binding.tagText, 30);
        appSettings.scaleTextSize(binding.shareText, 30);
        appSettings.scaleTextSize(binding.subtitleText, 35);
        appSettings.scaleTextSize(binding.saveText, 30);
        appSettings.scaleTextSize(binding.statusText, 30);
        appSettings.scaleTextSize(binding.extraText, 30);
        appSettings.scaleTextSize(binding.replyText, 35);
        appSettings.scaleTextSize(binding.dateText, 30);
        appSettings.scaleTextSize(binding.countText, 30);
        appSettings.scaleTextSize(binding.errorText, 30);
        appSettings.scaleTextSize(binding.endText, 35);
        appSettings.scaleTextSize(binding.nameText, 30);
        appSettings.scaleTextSize(binding.usernameText, 30);
        appSettings.scaleTextSize(binding.emptyText, 30);
        appSettings.scaleTextSize(binding.labelText, 30);
        appSettings.scaleTextSize(binding.hashText, 30);
        appSettings.scaleTextSize(binding.noteText, 30);
        appSettings.scaleTextSize(binding.startText, 30);

        LinearLayout.LayoutParams bottomParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With designHeight 1920 the top margin is 15 * 1920 / 1280 = 22.
        bottomParams.topMargin = 15 * appSettings.designHeight / 1280;
        binding.bottomLinear.setLayoutParams(bottomParams);

        // With designWidth 1080 the card is 240 * 1080 / 720 = 360 wide and 150 * 360 / 240 = 225
        // tall, keeping a 240:150 ratio.
        int cardWidth = 240 * appSettings.designWidth / 720;
        LinearLayout.LayoutParams cardParams = createLinearParams(cardWidth,
                150 * cardWidth / 240);
        cardParams.topMargin = 20 * appSettings.designHeight / 1280;
        cardParams.bottomMargin = 20 * appSettings.designHeight / 1280;
        // The six cards share one LayoutParams instance, so changing it later would change all of
        // them.
        binding.footerCard.setLayoutParams(cardParams);
        binding.mediaCard.setLayoutParams(cardParams);
        binding.sideCard.setLayoutParams(cardParams);
        binding.commentCard.setLayoutParams(cardParams);
        binding.tagCard.setLayoutParams(cardParams);
        binding.shareCard.setLayoutParams(cardParams);

        // At designWidth 1080 the divider is 3 * 1080 / 720 = 4 wide and 455 * 4 / 3 = 606 tall.
        int dividerWidth = 3 * appSettings.designWidth / 720;
        LinearLayout.LayoutParams gridParams = createLinearParams(dividerWidth,
                455 * dividerWidth / 3);
        gridParams.leftMargin = gridParams.rightMargin = 50 * appSettings.designWidth / 720;
        binding.centerLinear.setLayoutParams(gridParams);

        gridParams = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.topMargin = 10 * appSettings.designHeight / 1280;
        gridParams.bottomMargin = 15 * appSettings.designHeight / 1280;
        binding.subtitleText.setLayoutParams(gridParams);

        // At designWidth 1080 the smaller cards are 315 wide and 150 * 315 / 210 = 225 tall.
        int smallCardWidth = 210 * appSettings.designWidth / 720;
        cardParams = createLinearParams(smallCardWidth, 150 * smallCardWidth / 210);
        cardParams.leftMargin = cardParams.rightMargin = 8 * appSettings.designWidth / 720;
        cardParams.topMargin = cardParams.bottomMargin = 10 * appSettings.designHeight / 1280;
        binding.saveCard.setLayoutParams(cardParams);
        binding.topCard.setLayoutParams(cardParams);
        binding.extraCard.setLayoutParams(cardParams);

        gridParams = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.topMargin = 30 * appSettings.designHeight / 1280;
        gridParams.bottomMargin = 15 * appSettings.designHeight / 1280;
        binding.replyText.setLayoutParams(gridParams);
        binding.endText.setLayoutParams(gridParams);

        gridParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.topMargin = 15 * appSettings.designHeight / 1280;
        gridParams.bottomMargin = 10 * appSettings.designHeight / 1280;
        binding.extraLinear.setLayoutParams(gridParams);
        binding.centerLinear.setLayoutParams(gridParams);

        // At designWidth 1080 the labels are 397 wide and 150 * 397 / 265 = 224 tall after
        // truncation.
        int labelWidth = 265 * appSettings.designWidth / 720;
        gridParams = createLinearParams(labelWidth, 150 * labelWidth / 265);
        gridParams.leftMargin = gridParams.rightMargin = 25 * appSettings.designWidth / 720;
        binding.dateText.setLayoutParams(gridParams);
        binding.labelText.setLayoutParams(gridParams);
        binding.errorText.setLayoutParams(gridParams);
        binding.nameText.setLayoutParams(gridParams);
        binding.noteText.setLayoutParams(gridParams);
        binding.emptyText.setLayoutParams(gridParams);

        // hintText is scaled on its own here, apart from the other text sizes.
        appSettings.scaleTextSize(binding.hintText, 35);

        gridParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.bottomMargin = 5 * appSettings.designHeight / 1280;
        gridParams.topMargin = 25 * appSettings.designHeight / 1280;
        gridParams.leftMargin = gridParams.rightMargin = 10 * appSettings.designWidth / 720;
        binding.thumbLinear.setLayoutParams(gridParams);

        gridParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.bottomMargin = 15 * appSettings.designHeight / 1280;
        binding.listRecycler.setLayoutParams(gridParams);

        gridParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridParams.topMargin = 5 * appSettings.designHeight / 1280;
        gridParams.bottomMargin = 10 * appSettings.designHeight / 1280;
        gridParams.leftMargin = gridParams.rightMargin = 10 * appSettings.designWidth / 720;
        binding.footerLinear.setLayoutParams(gridParams);
        binding.leftLinear.setLayoutParams(gridParams);

        // At designHeight 1920 the thumbnail is 150 tall and 150 * 70 / 150 = 70 wide.
        int thumbHeight = 100 * appSettings.designHeight / 1280;
        gridParams = createLinearParams(thumbHeight * 70 / 150, thumbHeight);
        gridParams.leftMargin = gridParams.rightMargin = 10 * appSettings.designWidth / 720;
        binding.thumbImage.setLayoutParams(gridParams);
    }

    /**
     * Opens the share dialog for the list chosen by pendingPermissionMode: likers for 33 and
     * commenters for any other value.
     */
    private void exportFollowers() {
        if (exportDialog == null) {
            exportDialog = new ShareDialog(getActivity());
        }
        // The header entry reuses FollowerData, putting the account's email in the username field
        // and its external URL in the picture field.
        FollowerData followerData = new FollowerData();
        followerData.setUsername(viewModel.getUserData().getValue().getEmail());
        followerData.setProfilePicUrl(viewModel.getUserData().getValue().getExternalUrl());
        ArrayList<FollowerData> workingData;
        if (pendingPermissionMode == 33) {
            workingData = new ArrayList<>(likers);
        } else {
            workingData = new ArrayList<>(commenters);
        }
        // The dialog receives whether analyzerMode is 44 as its last flag.
        boolean isSelf = analyzerMode == 44;
        exportDialog.show();
        exportDialog.showFollowers(followerData, workingData, pendingPermissionMode, isSelf);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and that is the write permission requested first; a
        // denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            exportFollowers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the counters when the user returns. For example, after a change card cleared its
        // list before opening its screen, that count shows 0 on return.
        updateCounters();
    }

    /**
     * This runs only once the account data and both stored lists from onStoredFollowersLoaded are
     * in, whichever arrives last. Every later call, for example on each view-model change, starts
     * another batch of five tasks.
     */
    public void computeFollowerSets() {
        if (userLoaded && previousFollowersLoaded && previousFollowingLoaded) {
            // Every task holds the same sibling list, and all five are added before any starts, so
            // the last one to finish sees each flag set and runs the follow-up work.
            ArrayList<FollowerSetTask> otherTasks = new ArrayList<>();
            FollowerSetTask commonFriendsLoader = new FollowerSetTask(getContext(), 1, otherTasks);
            FollowerSetTask gainedFollowersLoader = new FollowerSetTask(getContext(), 20, otherTasks);
            FollowerSetTask lostFollowersLoader = new FollowerSetTask(getContext(), 30, otherTasks);
            FollowerSetTask newFollowingLoader = new FollowerSetTask(getContext(), 40, otherTasks);
            FollowerSetTask unfollowLoader = new FollowerSetTask(getContext(), 50, otherTasks);
            otherTasks.add(commonFriendsLoader);
            otherTasks.add(gainedFollowersLoader);
            otherTasks.add(lostFollowersLoader);
            otherTasks.add(newFollowingLoader);
            otherTasks.add(unfollowLoader);
            // On THREAD_POOL_EXECUTOR the five differences can be computed in parallel.
            commonFriendsLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            gainedFollowersLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            lostFollowersLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            newFollowingLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            unfollowLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Clears the earlier like results so a new fetch does not add to them. getMedia() must be
     * non-null here: the click handler checks it, and the 1005 path runs only after
     * checkLikesThreshold has gone through the media.
     */
    public void fetchLikes() {
        if (viewModel.getUserData().getValue().getMedia().size() == 0) {
            showToast(loadString(R.string.the_user_dont_have_post));
            return;
        }
        likesByFollower.clear();
        fetchLikesOrComments(33);
    }

    /**
     * Called on each view-model change. It hides the like and comment panels, recomputes the
     * follower sets when analyzerMode is 44, and rebuilds the tagged list.
     */
    public void refreshContent() {
        resetViews();
        if (analyzerMode == 44) {
            computeFollowerSets();
        }
        loadTaggedFollowers();
    }

    @Override
    public void onAction(int mode) {
        // 1005 comes from the too-many-likes dialog and confirms the fetch; 1000 comes from the
        // premium dialog; other codes are ignored.
        if (mode == 1005) {
            fetchLikes();
        } else if (mode == 1000) {
            startActivity(new Intent(getActivity(), PurchaseActivity.class));
        }
    }

    /**
     * Merges one task's result into the like or comment map, then builds the panel only on the
     * report that finds every task finished. With three posts, the first two reports see a task
     * unfinished and the third dismisses the progress and shows the list.
     */
    @Override
    public void onLikersLoaded(int mode, ArrayList<FollowerData> list) {
        // Nothing is merged or shown once the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mode == 66) {
                // Comments are grouped into post lists and likes into selection lists, matching
                // the value types of the two maps.
                AnalysisUtils.groupFollowerMedia(commentsByFollower, list);
            } else {
                AnalysisUtils.groupFollowerItems(likesByFollower, list);
            }
            boolean allLoaded = true;
            for (LikerRequestTask task :
                    fetchTasks) {
                if (!task.finished) {
                    allLoaded = false;
                    break;
                }
            }
            if (allLoaded) {
                progressDialog.dismissSafely();
                showFollowerList(mode);
            }
        }
    }

    /**
     * Hides both result panels, shows the two fetch triggers again and nulls the derived lists;
     * the maps are kept until the next fetch clears them.
     */
    public void resetViews() {
        binding.rightLinear.setVisibility(View.GONE);
        binding.sideLinear.setVisibility(View.GONE);
        binding.dateText.setVisibility(View.VISIBLE);
        binding.nameText.setVisibility(View.VISIBLE);
        binding.labelText.setVisibility(View.GONE);
        binding.noteText.setVisibility(View.GONE);
        likers = null;
        nonLikers = null;
        commenters = null;
        nonCommenters = null;
    }

    // 20: gained followers, 21: lost followers, 22: new following, 23: unfollowed
    @Override
    public void onFollowersLoaded(int mode, ArrayList<FollowerData> followerList) {
        // A non-null stored list is appended to the change list that FollowerSetTask computed, and
        // the whole list is then written back under the same mode. For example, 2 new gains plus 5
        // stored entries give 7 written.
        ArrayList<FollowerData> workingData = null;
        if (followerList != null) {
            if (mode == 20) {
                if (gainedFollowers == null) {
                    gainedFollowers = new ArrayList<>();
                }
                gainedFollowers.addAll(followerList);
                workingData = gainedFollowers;
            } else if (mode == 21) {
                if (lostFollowers == null) {
                    lostFollowers = new ArrayList<>();
                }
                lostFollowers.addAll(followerList);
                workingData = lostFollowers;
            } else if (mode == 22) {
                if (newFollowing == null) {
                    newFollowing = new ArrayList<>();
                }
                newFollowing.addAll(followerList);
                workingData = newFollowing;
            } else if (mode == 23) {
                if (unfollowed == null) {
                    unfollowed = new ArrayList<>();
                }
                unfollowed.addAll(followerList);
                workingData = unfollowed;
                // Only mode 23 redraws the counters, and that redraw includes whatever the other
                // modes have appended before it.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    updateCounters();
                }
            }
        } else {
            // With a null stored list, the computed list alone is written, if there is one.
            if (mode == 20) {
                workingData = gainedFollowers;
            } else if (mode == 21) {
                workingData = lostFollowers;
            } else if (mode == 22) {
                workingData = newFollowing;
            } else if (mode == 23) {
                workingData = unfollowed;
            }
        }
        if (workingData != null) {
            // Empty lists are not written.
            if (workingData.size() > 0) {
                FollowerWriteTask writeTask = new FollowerWriteTask(getActivity(), mode, viewModel.getUserData().getValue().getUsername(), workingData);
                writeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Fills the total, relationship and change counters and enables only the cards whose data
     * exists.
     */
    public void updateCounters() {
        UserData accountData = viewModel.getUserData().getValue();
        // A missing list counts as 0 instead of failing.
        if (accountData.getFollowers() != null) {
            binding.footerText.setText(accountData.getFollowers().size() + "\n" + loadString(R.string.total));
        } else {
            binding.footerText.setText("0" + "\n" + loadString(R.string.total));
        }

        if (accountData.getFollowing() != null) {
            binding.commentText.setText(accountData.getFollowing().size() + "\n" + loadString(R.string.total));
        } else {
            binding.commentText.setText("0" + "\n" + loadString(R.string.total));
        }

        // Relationship counts and card clicks need both lists and all three derived sets. If the
        // derived sets are not ready, the method returns here and the change counters below keep
        // their earlier text.
        if (accountData.getFollowers() != null && accountData.getFollowing() != null) {
            if (friends == null || fans == null || notFollowingBack == null) {
                return;
            }

            binding.saveText.setText(friends.size() + "\n" + loadString(R.string.friend));
            binding.statusText.setText(fans.size() + "\n" + loadString(R.string.fans));
            binding.extraText.setText(notFollowingBack.size() + "\n" + loadString(R.string.not_follow_back));
            binding.footerCard.setOnClickListener(this);
            binding.commentCard.setOnClickListener(this);
            binding.saveCard.setOnClickListener(this);
            binding.topCard.setOnClickListener(this);
            binding.extraCard.setOnClickListener(this);
        } else {
            binding.saveText.setText(("0" + "\n" + loadString(R.string.friend)));
            binding.statusText.setText(("0" + "\n" + loadString(R.string.fans)));
            binding.extraText.setText(("0" + "\n" + loadString(R.string.not_follow_back)));
            // Without both lists, each total card stays clickable only when its own list exists,
            // and the three relationship cards are disabled with a null listener.
            if (accountData.getFollowers() == null) {
                binding.footerCard.setOnClickListener(null);
            } else {
                binding.footerCard.setOnClickListener(this);
            }
            if (accountData.getFollowing() == null) {
                binding.commentCard.setOnClickListener(null);
            } else {
                binding.commentCard.setOnClickListener(this);
            }
            binding.saveCard.setOnClickListener(null);
            binding.topCard.setOnClickListener(null);
            binding.extraCard.setOnClickListener(null);
        }

        // Three gains show as "+3" over the gain label in dark green; none, or no list, show "0"
        // in black.
        if (gainedFollowers != null && gainedFollowers.size() > 0) {
            binding.captionText.setTextColor(loadColor(R.color.darkgreen));
            binding.captionText.setText("+" + gainedFollowers.size() + "\n" + loadString(R.string.gain));
        } else {
            binding.captionText.setTextColor(loadColor(R.color.black));
            binding.captionText.setText(("0" + "\n" + loadString(R.string.gain)));
        }

        // Losses use a minus sign and dark red, and so do unfollows below.
        if (lostFollowers != null && lostFollowers.size() > 0) {
            binding.linkText.setTextColor(loadColor(R.color.darkred));
            binding.linkText.setText(("-" + lostFollowers.size() + "\n" + loadString(R.string.lost)));
        } else {
            binding.linkText.setTextColor(loadColor(R.color.black));
            binding.linkText.setText(("0" + "\n" + loadString(R.string.lost)));
        }

        if (newFollowing != null && newFollowing.size() > 0) {
            binding.tagText.setTextColor(loadColor(R.color.darkgreen));
            binding.tagText.setText("+" + newFollowing.size() + "\n" + loadString(R.string.following_new));
        } else {
            binding.tagText.setTextColor(loadColor(R.color.black));
            binding.tagText.setText(("0" + "\n" + loadString(R.string.following_new)));
        }

        if (unfollowed != null && unfollowed.size() > 0) {
            binding.shareText.setTextColor(loadColor(R.color.darkred));
            binding.shareText.setText(("-" + unfollowed.size() + "\n" + loadString(R.string.unfollow_list)));
        } else {
            binding.shareText.setTextColor(loadColor(R.color.black));
            binding.shareText.setText(("0" + "\n" + loadString(R.string.unfollow_list)));
        }
    }

    @Override
    public void onTagClick(int position) {
        // Created on first use and reused after that.
        if (analyzeDialog == null) {
            analyzeDialog = new AnalyzeDialog(getActivity());
        }
        analyzeDialog.show();
        // position indexes topTaggedFollowers, the list given to TagAdapter, not the full tagged
        // list.
        analyzeDialog.bindFollower(topTaggedFollowers.get(position));
    }

    // 1: stored followers, 2: stored following
    @Override
    public void onStoredFollowersLoaded(int mode, ArrayList<FollowerData> followerList) {
        // Every arrival marks its list loaded even when it is null, and then tries
        // computeFollowerSets; the call that finds all three flags set starts the batch.
        // FollowerSetTask skips any difference whose previous list is null.
        if (mode == 1) {
            previousFollowers = followerList;
            previousFollowersLoaded = true;
        } else if (mode == 2) {
            previousFollowing = followerList;
            previousFollowingLoaded = true;
        }
        computeFollowerSets();
    }

    /**
     * modeText is compared with the localized "comments" label that showFollowerList gave the
     * comment adapter; anything else is handled as a like click.
     */
    @Override
    public void onFollowerClick(int position, String modeText) {
        FollowerData followerData;
        Intent intent;
        if (modeText.equals(loadString(R.string.comments))) {
            followerData = commenters.get(position);
            intent = new Intent(getActivity(), CommentActivity.class);
            // The post list goes through DataHolder rather than the intent.
            DataHolder.setFollowerMedia(commentsByFollower.get(followerData));
            intent.putExtra("follower_data", followerData);
            intent.putExtra("mode_from", 66);
            intent.putExtra("mode_analyzer", analyzerMode);
            intent.putExtra("user_data", viewModel.getUserData().getValue());
            startActivity(intent);
        } else {
            followerData = likers.get(position);
            intent = new Intent(getActivity(), LikeActivity.class);
            // Liked posts are stored as selections, so each one is unwrapped to its MediaData
            // before DataHolder receives the list.
            ArrayList<MediaData> likedMedia = new ArrayList<>();
            for (MediaSelection selection :
                    likesByFollower.get(followerData)) {
                likedMedia.add(selection.getMedia());
            }
            DataHolder.setMedia(likedMedia);
            intent.putExtra("follower_data", followerData);
            intent.putExtra("mode_from", 66);
            intent.putExtra("mode_analyzer", analyzerMode);
            intent.putExtra("user_data", viewModel.getUserData().getValue());
            startActivity(intent);
        }
    }

    /**
     * Runs after onCreateView, so binding, viewModel and analyzerMode are ready. Layout and
     * listeners are set up first, and the dialogs are created before the observer can trigger work
     * that uses them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupLayoutSizes();
        binding.footerCard.setOnClickListener(this);
        binding.commentCard.setOnClickListener(this);
        binding.saveCard.setOnClickListener(this);
        binding.topCard.setOnClickListener(this);
        binding.extraCard.setOnClickListener(this);
        binding.dateText.setOnClickListener(this);
        binding.nameText.setOnClickListener(this);
        binding.countText.setOnClickListener(this);
        binding.usernameText.setOnClickListener(this);
        binding.mediaCard.setOnClickListener(this);
        binding.sideCard.setOnClickListener(this);
        binding.tagCard.setOnClickListener(this);
        binding.shareCard.setOnClickListener(this);
        binding.thumbImage.setOnClickListener(this);
        binding.errorText.setOnClickListener(this);
        binding.emptyText.setOnClickListener(this);
        binding.labelText.setOnClickListener(this);
        binding.hashText.setOnClickListener(this);
        binding.noteText.setOnClickListener(this);
        binding.startText.setOnClickListener(this);
        // The action row stays hidden until FollowerSetTask finishes when analyzerMode is 44.
        binding.actionLinear.setVisibility(View.GONE);
        premiumDialog = new MessageDialog(getActivity(), this);
        progressDialog = new LoadingDialog(getActivity());
        // The loading bar stays visible until the last FollowerSetTask hides it; outside mode 44
        // no such task is needed at this point.
        if (analyzerMode == 44) {
            binding.loadingBar.setVisibility(View.VISIBLE);
        } else {
            binding.loadingBar.setVisibility(View.GONE);
        }
        if (analyzerMode == 44) {
            userData = DataHolder.getUserData();
            if(userData == null) {
                userData = AccountXmlStore.readLoginUser(StoragePaths.loginUserFile(getContext(), false));
            }
            // Code 2 loads the stored following list and code 1 the stored followers. Both report
            // to onStoredFollowersLoaded.
            FollowerFetchTask followingTask = new FollowerFetchTask(getContext(), userData.getUsername(), 2, this);
            followingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            FollowerFetchTask task = new FollowerFetchTask(getContext(), userData.getUsername(), 1, this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Bound to the view lifecycle owner, so it stops when the view is destroyed. LiveData
        // delivers the latest value when the observer becomes active, so refreshContent can run
        // right away.
        viewModel.getUserData().observe(getViewLifecycleOwner(), new Observer<UserData>() {
            @Override
            public void onChanged(UserData userData) {
                // Any one of the three lists counts as loaded. The userData parameter here shadows
                // the field of the same name.
                if (userData.getFollowers() != null || userData.getFollowing() != null || userData.getMedia() != null) {
                    userLoaded = true;
                    if (getActivity() != null) {
                        if (!getActivity().isDestroyed()) {
                            refreshContent();
                        }
                    }
                }
            }
        });
        // Loads a banner into the root frame.
        AdManager.getInstance().loadBanner(getActivity(), binding.rootFrame, true);
    }

    /**
     * Dispatches on view identity. Card screens receive their lists through DataHolder setters and
     * their options through extras.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.footerCard) {
            Intent intent = createFollowerIntent();
            DataHolder.setFollowers(viewModel.getUserData().getValue().getFollowers());
            intent.putExtra("title", loadString(R.string.follower));
            intent.putExtra("mode_view", 4);
            intent.putExtra("activity_file_type", 31);
            intent.putExtra("show_counter", false);
            startActivity(intent);
        } else if (view == binding.mediaCard) {
            Intent intent = createFollowerIntent();
            intent.putExtra("title", loadString(R.string.follower_gain));
            intent.putExtra("mode_view", 3);
            intent.putExtra("file_type", 5);
            intent.putExtra("show_delete", true);
            intent.putExtra("show_counter", false);
            if (gainedFollowers != null) {
                gainedFollowers.clear();
            }
            startActivity(intent);
        } else if (view == binding.sideCard) {
            Intent intent = createFollowerIntent();
            intent.putExtra("title", loadString(R.string.follower_lost));
            intent.putExtra("mode_view", 3);
            intent.putExtra("file_type", 6);
            intent.putExtra("show_delete", true);
            intent.putExtra("show_counter", false);
            if (lostFollowers != null) {
                lostFollowers.clear();
            }
            startActivity(intent);
        } else if (view == binding.commentCard) {
            Intent intent = createFollowerIntent();
            DataHolder.setFollowers(viewModel.getUserData().getValue().getFollowing());
            intent.putExtra("title", loadString(R.string.following));
            intent.putExtra("mode_view", 4);
            intent.putExtra("activity_file_type", 34);
            intent.putExtra("show_counter", false);
            startActivity(intent);
        } else if (view == binding.tagCard) {
            Intent intent = createFollowerIntent();
            intent.putExtra("title", loadString(R.string.following_new));
            intent.putExtra("mode_view", 3);
            intent.putExtra("file_type", 7);
            intent.putExtra("show_delete", true);
            intent.putExtra("show_counter", false);
            if (newFollowing != null) {
                newFollowing.clear();
            }
            startActivity(intent);
        } else if (view == binding.shareCard) {
            Intent intent = createFollowerIntent();
            intent.putExtra("title", loadString(R.string.unfollow_list));
            intent.putExtra("mode_view", 3);
            intent.putExtra("file_type", 8);
            intent.putExtra("show_delete", true);
            intent.putExtra("show_counter", false);
            if (unfollowed != null) {
                unfollowed.clear();
            }
            startActivity(intent);
        } else if (view == binding.saveCard) {
            Intent intent = createFollowerIntent();
            DataHolder.setFollowers(friends);
            intent.putExtra("title", loadString(R.string.friend));
            intent.putExtra("mode_view", 4);
            intent.putExtra("show_info", true);
            intent.putExtra("activity_file_type", 37);
            intent.putExtra("show_counter", false);
            startActivity(intent);
        } else if (view == binding.topCard) {
            Intent intent = createFollowerIntent();
            DataHolder.setFollowers(fans);
            intent.putExtra("title", loadString(R.string.fans));
            intent.putExtra("mode_view", 4);
            intent.putExtra("show_info", true);
            intent.putExtra("activity_file_type", 38);
            intent.putExtra("show_counter", false);
            startActivity(intent);
        } else if (view == binding.extraCard) {
            Intent intent = createFollowerIntent();
            DataHolder.setFollowers(notFollowingBack);
            intent.putExtra("title", loadString(R.string.not_follow_back));
            intent.putExtra("mode_view", 4);
            intent.putExtra("show_info", true);
            intent.putExtra("activity_file_type", 39);
            intent.putExtra("show_counter", false);
            startActivity(intent);
        } else if (view == binding.dateText) {
            if (viewModel.getUserData().getValue().getMedia() == null) {
                showToast(loadString(R.string.need_to_load_posts));
                return;
            }
            checkLikesThreshold();
        } else if (view == binding.nameText) {
            if (viewModel.getUserData().getValue().getMedia() == null) {
                showToast(loadString(R.string.need_to_load_posts));
            } else if (viewModel.getUserData().getValue().getMediaCount() > 600L) {
                showToast(loadString(R.string.feature_unavailable_too_many_comments));
            } else if (viewModel.getUserData().getValue().getMedia().size() == 0) {
                showToast(loadString(R.string.the_user_dont_have_post));
            } else {
                commentsByFollower.clear();
                fetchLikesOrComments(66);
            }
        } else if (view == binding.errorText) {
            // Requires detailedAnalysis. The like (33) and comment (66) customize screens both
            // receive the full media list through DataHolder.
            if (!appSettings.detailedAnalysis) {
                showPremiumDialog();
            } else if (viewModel.getUserData().getValue().getMedia() == null) {
                showToast(loadString(R.string.need_to_load_posts));
            }else{
                Intent intent = new Intent(getActivity(), CustomizeActivity.class);
                intent.putExtra("mode_request", 33);
                intent.putExtra("mode_analyzer", analyzerMode);
                intent.putExtra("user_data", viewModel.getUserData().getValue());
                DataHolder.setMedia(viewModel.getUserData().getValue().getMedia());
                startActivity(intent);
            }
        } else if (view == binding.emptyText) {
            if (!appSettings.detailedAnalysis) {
                showPremiumDialog();
            } else if (viewModel.getUserData().getValue().getMedia() == null) {
                showToast(loadString(R.string.need_to_load_posts));
            }else{
                Intent intent = new Intent(getActivity(), CustomizeActivity.class);
                intent.putExtra("mode_request", 66);
                intent.putExtra("mode_analyzer", analyzerMode);
                intent.putExtra("user_data", viewModel.getUserData().getValue());
                DataHolder.setMedia(viewModel.getUserData().getValue().getMedia());
                startActivity(intent);
            }
        } else if (view == binding.countText) {
            // Records which list to export, so an export run after the permission prompt still
            // picks the right list.
            pendingPermissionMode = 33;
            if (hasPermissions(storagePermissions)) {
                exportFollowers();
            } else {
                requestPermissions(storagePermissions);
            }
        } else if (view == binding.usernameText) {
            pendingPermissionMode = 66;
            if (hasPermissions(storagePermissions)) {
                exportFollowers();
            } else {
                requestPermissions(storagePermissions);
            }
        } else if (view == binding.hashText) {
            // The four ranking labels follow one pattern: the premium dialog without
            // detailedAnalysis, FollowerTabActivity with a snapshot when analyzerMode is 44, and
            // otherwise FollowerActivity with a file type.
            if (!appSettings.detailedAnalysis) {
                showPremiumDialog();
            } else if (analyzerMode == 44) {
                Intent intent = new Intent(getContext(), FollowerTabActivity.class);
                DataHolder.setFollowerSnapshot(likers);
                DataHolder.setFollowerItemMap(likesByFollower);
                intent.putExtra("show_counter", true);
                intent.putExtra("title", loadString(R.string.top_likers));
                intent.putExtra("user_data", viewModel.getUserData().getValue());
                intent.putExtra("mode_request", 33);
                intent.putExtra("mode_analyzer", analyzerMode);
                startActivity(intent);
            } else {
                Intent intent = createFollowerIntent();
                DataHolder.setFollowers(likers);
                DataHolder.setFollowerItemMap(likesByFollower);
                intent.putExtra("title", loadString(R.string.top_likers));
                intent.putExtra("show_counter", true);
                intent.putExtra("mode_view", 4);
                intent.putExtra("mode_request", 33);
                intent.putExtra("activity_file_type", 41);
                startActivity(intent);
            }
        } else if (view == binding.labelText) {
            if (!appSettings.detailedAnalysis) {
                showPremiumDialog();
            } else if (analyzerMode == 44) {
                Intent intent = new Intent(getContext(), FollowerTabActivity.class);
                DataHolder.setFollowerSnapshot(nonLikers);
                DataHolder.setFollowerItemMap(likesByFollower);
                intent.putExtra("show_counter", false);
                intent.putExtra("title", loadString(R.string.non_liker));
                intent.putExtra("user_data", viewModel.getUserData().getValue());
                intent.putExtra("mode_request", 33);
                intent.putExtra("mode_analyzer", analyzerMode);
                startActivity(intent);
            } else {
                Intent intent = createFollowerIntent();
                DataHolder.setFollowers(nonLikers);
                DataHolder.setFollowerItemMap(likesByFollower);
                intent.putExtra("mode_view", 4);
                intent.putExtra("mode_request", 33);
                intent.putExtra("title", loadString(R.string.following));
                intent.putExtra("activity_file_type", 42);
                intent.putExtra("show_counter", true);
                startActivity(intent);
            }
        } else if (view == binding.startText) {
            if (!appSettings.detailedAnalysis) {
                showPremiumDialog();
            } else if (analyzerMode == 44) {
                Intent intent = new Intent(getContext(), FollowerTabActivity.class);
                DataHolder.setFollowerSnapshot(commenters);
                DataHolder.setFollowerMediaMap(commentsByFollower);
                intent.putExtra("show_counter", true);
                intent.putExtra("title", loadString(R.string.top_commenters));
                intent.putExtra("user_data", viewModel.getUserData().getValue());
                intent.putExtra("mode_request", 66);
                intent.putExtra("mode_analyzer", analyzerMode);
                startActivity(intent);
            } else {
                Intent intent = createFollowerIntent();
                DataHolder.setFollowers(commenters);
                DataHolder.setFollowerMediaMap(commentsByFollower);
                intent.putExtra("mode_request", 66);
                intent.putExtra("title", loadString(R.string.top_commenters));
                intent.putExtra("mode_view", 4);
                intent.putExtra("activity_file_type", 43);
                intent.putExtra("show_counter", true);
                startActivity(intent);
            }
        } else if (view == binding.noteText) {
            if (!appSettings.detailedAnalysis) {
                showPremiumDialog();
            } else if (analyzerMode == 44) {
                Intent intent = new Intent(getContext(), FollowerTabActivity.class);
                DataHolder.setFollowerSnapshot(nonCommenters);
                DataHolder.setFollowerMediaMap(commentsByFollower);
                intent.putExtra("show_counter", false);
                intent.putExtra("title", loadString(R.string.non_commenter));
                intent.putExtra("user_data", viewModel.getUserData().getValue());
                intent.putExtra("mode_request", 66);
                intent.putExtra("mode_analyzer", analyzerMode);
                startActivity(intent);
            } else {
                Intent intent = createFollowerIntent();
                DataHolder.setFollowers(nonCommenters);
                DataHolder.setFollowerMediaMap(commentsByFollower);
                intent.putExtra("mode_view", 4);
                intent.putExtra("mode_request", 66);
                intent.putExtra("title", loadString(R.string.following));
                intent.putExtra("activity_file_type", 44);
                intent.putExtra("show_counter", true);
                startActivity(intent);
            }
        } else if (view == binding.thumbImage) {
            // Passes the full tagged list, not only the top four.
            DataHolder.setFollowers(taggedFollowers);
            DataHolder.setMediaMap(mediaByFollower);
            Intent intent = new Intent(getContext(), TaggedActivity.class);
            // REORDER_TO_FRONT brings an existing TaggedActivity instance forward instead of
            // creating another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("title", loadString(R.string.most_tagged));
            intent.putExtra("user_data", viewModel.getUserData().getValue());
            startActivity(intent);
        }
    }

    /**
     * A failed like or comment request shows this toast. It has no result, but it still counts
     * towards the completion check.
     */
    @Override
    public void onError(int mode) {
        showToast("Error requesting like/comment data");
        // Uses fetchMode, the mode of the current fetch, so that if this was the last outstanding
        // task the requested likes or comments panel is built.
        onLikersLoaded(fetchMode, new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to the activity. The intent must carry extras: getExtras()
        // returning null would throw here, and a missing key gives 0.
        viewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
        analyzerMode = getActivity().getIntent().getExtras().getInt("mode_analyzer");
        // The task list and both maps are created before any fetch or callback can use them.
        fetchTasks = new ArrayList<>();
        commentsByFollower = new SimpleArrayMap<>();
        likesByFollower = new SimpleArrayMap<>();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_follower, container, false);
        return binding.getRoot();
    }

    /**
     * Computes one follower-set difference in the background and stores it in a field of the
     * fragment; finished is set on the main thread in onPostExecute.
     */
    private class FollowerSetTask extends AsyncTask<Void, Void, Void> {
        int type;
        Context context;
        boolean finished = false;
        ArrayList<FollowerSetTask> siblingTasks;

        // 1: friends, fans and not following back; 20/30: gained/lost followers; 40/50: new/dropped following
        @Override
        public Void doInBackground(Void... voids) {
            // Each type needs its inputs to be non-null; otherwise it leaves its field unchanged.
            // Removal and retention use FollowerData equality.
            UserData accountData = viewModel.getUserData().getValue();
            // With followers {a,b,c} and following {b,c,d}: friends are {b,c}, fans are {a} and
            // notFollowingBack is {d}.
            if (type == 1 && accountData.getFollowers() != null && accountData.getFollowing() != null) {
                friends = new ArrayList<>(accountData.getFollowers());
                friends.retainAll(accountData.getFollowing());
                fans = new ArrayList<>(accountData.getFollowers());
                fans.removeAll(accountData.getFollowing());
                notFollowingBack = new ArrayList<>(accountData.getFollowing());
                notFollowingBack.removeAll(accountData.getFollowers());
            }
            // With current followers {a,b,c} and previous {a,d}: gained is {b,c}, and type 30
            // gives lost {d}.
            if (type == 20 && accountData.getFollowers() != null && previousFollowers != null) {
                gainedFollowers = new ArrayList<>(accountData.getFollowers());
                gainedFollowers.removeAll(previousFollowers);
            }
            if (type == 30 && accountData.getFollowers() != null && previousFollowers != null) {
                lostFollowers = new ArrayList<>(previousFollowers);
                lostFollowers.removeAll(accountData.getFollowers());
            }
            if (type == 40 && accountData.getFollowing() != null && previousFollowing != null) {
                newFollowing = new ArrayList<>(accountData.getFollowing());
                newFollowing.removeAll(previousFollowing);
            }
            if (type == 50 && accountData.getFollowing() != null && previousFollowing != null) {
                unfollowed = new ArrayList<>(previousFollowing);
                unfollowed.removeAll(accountData.getFollowing());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // The task that finds all its siblings finished is the last one and is the only one to
            // continue.
            this.finished = true;
            boolean allFinished = true;
            for (FollowerSetTask task :
                    siblingTasks) {
                if (!task.finished) {
                    allFinished = false;
                    break;
                }
            }
            if (!allFinished) {
                return;
            }
            // Skips the UI work when the activity is finishing or the fragment has no context.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (getContext() != null) {
                    updateCounters();
                    binding.loadingBar.setVisibility(View.GONE);
                    UserData accountData = viewModel.getUserData().getValue();
                    if (analyzerMode == 44) {
                        binding.actionLinear.setVisibility(View.VISIBLE);
                        ThreadPoolExecutor executor = TaskExecutor.getInstance().getExecutor();
                        // After every difference is computed, the current lists are saved with
                        // SaveFollowersTask to the activity list files with codes 1 and 2.
                        if (accountData.getFollowers() != null) {
                            new SaveFollowersTask(
                                    StoragePaths.activityListFile(getContext(), 1, accountData.getUsername(), true),
                                    accountData.getFollowers(), false)
                                    .executeOnExecutor(executor);
                        }
                        if (accountData.getFollowing() != null) {
                            new SaveFollowersTask(
                                    StoragePaths.activityListFile(getContext(), 2, accountData.getUsername(), true),
                                    accountData.getFollowing(), false)
                                    .executeOnExecutor(executor);
                        }
                        // Loads the stored change lists for modes 20 to 23; each one reports to
                        // onFollowersLoaded.
                        FollowerLoadTask gainedLoader = new FollowerLoadTask(context, 20, accountData.getUsername(), FollowerFragment.this);
                        gainedLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        FollowerLoadTask lostLoader = new FollowerLoadTask(context, 21, accountData.getUsername(), FollowerFragment.this);
                        lostLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        FollowerLoadTask newFollowingLoader = new FollowerLoadTask(context, 22, accountData.getUsername(), FollowerFragment.this);
                        newFollowingLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        FollowerLoadTask unfollowedLoader = new FollowerLoadTask(context, 23, accountData.getUsername(), FollowerFragment.this);
                        unfollowedLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }

        /**
         * mode is stored as type. siblings must include this task before any sibling reaches
         * onPostExecute.
         */
        public FollowerSetTask(Context context, int mode, ArrayList<FollowerSetTask> siblings) {
            this.context = context;
            this.type = mode;
            this.siblingTasks = siblings;
        }
    }
}
