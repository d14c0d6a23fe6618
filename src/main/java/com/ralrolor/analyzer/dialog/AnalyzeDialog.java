/*
 * Shows one follower in a dialog, looks up that user's details on a background task, and lets the
 * viewer open the analysis screen, follow or unfollow, or open the profile. bindFollower resets
 * the views and starts a UserLookupTask, and the listener callbacks fill in counts, relationship
 * labels and button states. A follow or unfollow goes through an optional MessageDialog
 * confirmation into performFollowAction, and onSuccess then repeats the lookup so the labels
 * reflect the change. The shared appSettings hold the quota counter, the purchase flag and the
 * design sizes that the dialog reads and updates.
 */
package com.ralrolor.analyzer.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.DetailActivity;
import com.ralrolor.analyzer.PurchaseActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseDialog;
import com.ralrolor.analyzer.binding.SummaryCardBinding;

import app.api.ApiClient;
import app.ads.DataHolder;
import app.ads.PrefsStore;
import app.analysis.AccountXmlStore;
import app.tasks.FollowActionTask;
import app.tasks.TaskExecutor;
import app.tasks.UserLookupTask;

import flutter.android.model.FollowerData;
import flutter.android.model.UserData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class AnalyzeDialog extends BaseDialog implements View.OnClickListener, UserLookupTask.UserLookupListener,
        MessageDialog.ActionListener, FollowActionTask.FollowActionListener {

    /**
     * Created in onCreate, so every method that touches a view needs onCreate to have run first.
     */
    SummaryCardBinding binding;
    Context context;
    LoaderDialog loader;
    MessageDialog confirmDialog;
    /**
     * Set by bindFollower. Its username and id feed the lookup, the follow task and the profile
     * link.
     */
    FollowerData follower;
    /**
     * Chosen in bindFollower and reused by onSuccess for the follow-up lookup.
     */
    ApiClient api;
    /**
     * Null until the first successful lookup. performFollowAction and the action button's click
     * read it, so they rely on onUserFound having run.
     */
    UserData userData;

    /**
     * Both helper dialogs are built once here and reused. This dialog is passed as the
     * confirmation's listener, so its answers come back through onAction.
     */
    public AnalyzeDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.loader = new LoaderDialog(context);
        this.confirmDialog = new MessageDialog(context, this);
    }

    /**
     * Pairs the enabled state with a background so a disabled button also looks disabled. onError
     * instead calls setEnabled directly and leaves the background as it was.
     */
    private void setButtonEnabled(View v, boolean enable) {
        v.setEnabled(enable);
        if (enable) {
            v.setBackgroundResource(R.drawable.btn_gradient);
        } else {
            v.setBackgroundResource(R.drawable.btn_disable);
        }
    }

    @Override
    public void onAction(int commandId) {
        // Command 1006 comes from every follow, unfollow and cancel confirmation, and 1004 comes
        // from the open-profile prompt. Any other id is ignored.
        if (commandId == 1006) {
            performFollowAction();
        } else if (commandId == 1004) {
            String username = this.follower.getUsername();
            // Targets the Instagram app's package first, so the profile opens there when the app
            // is installed.
            Intent profileIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + username));
            profileIntent.setPackage("com.instagram.android");
            try {
                this.context.startActivity(profileIntent);
            } catch (ActivityNotFoundException e) {
                String url = this.follower.getUsername();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + url)));
            }
        }

    }

    @Override
    public void onUserFound(UserData user) {
        // A null user changes nothing, so the loader, if shown, stays up.
        if (user != null) {
            this.loader.dismissSafely();
            this.userData = user;
            binding.actionLinear.setVisibility(View.GONE);
            binding.detailLinear.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.extraValueText.setVisibility(View.VISIBLE);
            // While lastLookupPrivate is set, analysis is only offered for users the viewer
            // follows.
            // Otherwise the button is disabled and the progress row is shown.
            if (!appSettings.lastLookupPrivate || this.userData.isFollowedByViewer()) {
                setButtonEnabled(binding.subtitleText, true);
                binding.progressBarLinear.setVisibility(View.GONE);
            } else {
                binding.progressBarLinear.setVisibility(View.VISIBLE);
                setButtonEnabled(binding.subtitleText, false);
            }
            // The three count views show numbers parsed from userData strings with Long.parseLong,
            // so those getters must return whole-number text. A non-numeric value throws
            // NumberFormatException, which is not caught here.
            binding.extraText.setText(userData.getEmail() + "");
            binding.nameText.setText(appSettings.formatCount(Long.parseLong(this.userData.getCategory())) + "");
            binding.bodyText.setText(appSettings.formatCount(Long.parseLong(this.userData.getFullName())) + "");
            binding.statLabelText.setText(appSettings.formatCount(Long.parseLong(this.userData.getProfilePicUrl())) + "");
            binding.statText.setVisibility(View.VISIBLE);
            binding.footerText.setVisibility(View.VISIBLE);
            // Accent-colored text when the user follows the viewer, red otherwise.
            if (user.isFollowingViewer()) {
                binding.statText.setText(loadString(context, R.string.follower_status_yes));
                binding.statText.setTextColor(loadColor(this.context, R.color.colorAccent));
            } else {
                binding.statText.setText(loadString(context, R.string.follower_status_no));
                binding.statText.setTextColor(loadColor(this.context, R.color.red));
            }
            // There are three states: followed by the viewer, request pending, or neither. The
            // pending state uses black.
            if (user.isFollowedByViewer()) {
                binding.footerText.setText(loadString(context, R.string.following_status_yes));
                binding.footerText.setTextColor(loadColor(this.context, R.color.colorAccent));
            } else if(user.isRequested()){
                binding.footerText.setText(loadString(context, R.string.following_status_requested));
                binding.footerText.setTextColor(loadColor(this.context, R.color.black));
            }
            else {
                binding.footerText.setText(loadString(context, R.string.following_status_no));
                binding.footerText.setTextColor(loadColor(this.context, R.color.red));
            }
            // The order of checks matters. Once the first branch has failed, the
            // !isFollowedByViewer() test in the third branch is always true, so only
            // isFollowingViewer() decides it.
            if (user.isFollowedByViewer()) {
                binding.extraValueText.setText(loadString(context, R.string.unfollow_action));
            } else if (user.isRequested()) {
                binding.extraValueText.setText(loadString(context, R.string.requested));
            } else if (!user.isFollowedByViewer() && user.isFollowingViewer()) {
                binding.extraValueText.setText(loadString(context, R.string.follow_back));
            } else {
                binding.extraValueText.setText(loadString(context, R.string.follow));
            }
            // The action button is enabled in every branch once a user has been found.
            setButtonEnabled(binding.extraValueText, true);
        }
    }

    @Override
    public void onFailure() {
        // Reports a failed request with a toast and leaves the views unchanged.
        loader.dismiss();
        showToast(context, loadString(context, R.string.request_failed));
    }

    /**
     * The analysis button stops taking clicks until a later lookup enables it, and the action
     * button keeps its space but is hidden. Only code 632 shows a toast, so the code 9 used for
     * excluded accounts stays silent.
     */
    @Override
    public void onError(int errorCode) {
        loader.dismissSafely();
        binding.progressBarLinear.setVisibility(View.VISIBLE);
        binding.subtitleText.setEnabled(false);
        binding.actionLinear.setVisibility(View.GONE);
        binding.detailLinear.setVisibility(View.VISIBLE);
        binding.extraValueText.setVisibility(View.INVISIBLE);
        if (errorCode == 632) {
            showToast(context, loadString(context, R.string.request_failed));
        }
    }

    @Override
    public void onSuccess() {
        // Runs the lookup again for the same username so labels and buttons are rebuilt from fresh
        // data. The loader shown by performFollowAction is closed by that lookup's callbacks.
        showToast(context, loadString(context, R.string.friendship_changed));
        UserLookupTask task = new UserLookupTask(getContext(), follower.getUsername(), this.api);
        task.setListener(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Requires userData from a completed lookup. Code 468 is sent when the viewer already follows
     * or has a pending request, so the same button undoes either; 889 is sent otherwise. The
     * loader stays up until a callback dismisses it.
     */
    public void performFollowAction() {
        loader.showSafely();
        FollowActionTask task;
        if (this.userData.isFollowedByViewer() || this.userData.isRequested()) {
            task = new FollowActionTask(getContext(), 468, this.follower.getUserId(), this.api);
        } else {
            task = new FollowActionTask(getContext(), 889, this.follower.getUserId(), this.api);
        }
        task.setListener(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Call this only after onCreate() has run, because the binding does not exist before then. It
     * also resets lastLookupPrivate for every follower shown.
     */
    public void bindFollower(FollowerData follower) {
        this.follower = follower;
        appSettings.lastLookupPrivate = false;
        binding.actionLinear.setVisibility(View.VISIBLE);
        binding.detailLinear.setVisibility(View.INVISIBLE);
        Glide.with(context).load(this.follower.getProfilePicUrl()).into(binding.avatarImage);
        binding.extraText.setText(this.follower.getUsername() + "");
        binding.nameText.setText("-");
        binding.bodyText.setText("-");
        binding.statLabelText.setText("-");

        // The quota badge is hidden for unlimited buyers and while the counter is still zero. It
        // is shown only once a free analysis has been used.
        if (appSettings.unlimitedPurchased) {
            binding.badgeLinear.setVisibility(View.GONE);
        } else if (appSettings.usageCounter == 0) {
            binding.badgeLinear.setVisibility(View.GONE);
        } else {
            binding.badgeLinear.setVisibility(View.VISIBLE);
        }
        // Fills the used/limit pair into the string; for example, a counter of 2 gives 2/4. The
        // limit 4 here matches the checks in onClick.
        binding.badgeText.setText(loadString(context, R.string.used_quota).replace("($var)", appSettings.usageCounter + "/" + 4));
        binding.progressBarLinear.setVisibility(View.GONE);
        // Accounts that are excluded from analysis
        List<String> blacklist = new ArrayList<>();
        blacklist.add("123456789");
        Iterator<String> it = blacklist.iterator();
        // A match ends the method before any lookup starts, leaving the dialog in the state that
        // onError(9) sets.
        while (it.hasNext()) {
            if (it.next().equals(this.follower.getUserId())) {
                onError(9);
                return;
            }
        }
        ThreadPoolExecutor executor = TaskExecutor.getInstance().getExecutor();
        // Prefers the client kept in DataHolder and falls back to a session restored from stored
        // account data only when none is held.
        this.api = DataHolder.getApi();
        if (api == null) {
            this.api = AccountXmlStore.restoreSession(getContext());
        }
        // Runs on the shared TaskExecutor pool, and its results come back through this dialog's
        // listener methods.
        UserLookupTask task = new UserLookupTask(getContext(), this.follower.getUsername(), this.api);
        task.setListener(this);
        task.executeOnExecutor(executor);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity. Because the dialog is not cancelable, the close icon is the
        // only plain way out.
        if (v == binding.iconImage) {
            dismiss();
        } else if (v == binding.subtitleText) {
            // Allowed when unlimited is bought or fewer than 4 analyses have been used. The
            // counter only grows below 4: from 3 a click makes it 4, and the next click without
            // the purchase shows the max-quota toast instead.
            if (appSettings.unlimitedPurchased || appSettings.usageCounter < 4) {
                if (appSettings.usageCounter < 4) {
                    appSettings.usageCounter++;
                }
                // Persists the updated counter before the detail screen starts and the dialog
                // closes.
                PrefsStore.savePurchases(context);
                Intent detail = new Intent(context, DetailActivity.class);
                detail.putExtra("user_data", this.userData);
                detail.putExtra("mode_analyzer", 55);
                context.startActivity(detail);
                dismiss();
                return;
            }
            showToast(context, loadString(context, R.string.max_quota_reached));
        } else if (v == binding.extraValueText) {
            // With confirmations turned off in preferences, the action runs at once; otherwise the
            // confirmation decides.
            if (PrefsStore.isHideConfirmationDialog(context)) {
                performFollowAction();
                return;
            }
            confirmDialog.show();
            // All three prompts use command 1006, so onAction cannot tell them apart, and
            // performFollowAction rechecks userData to pick the direction.
            if (userData.isFollowedByViewer()) {
                confirmDialog.showCustom(1006, context.getString(R.string.unfollow_action), context.getString(R.string.confirm_unfollow));
            } else if (userData.isRequested()) {
                confirmDialog.showCustom(1006, context.getString(R.string.cancel), context.getString(R.string.confirm_cancel));
            } else {
                confirmDialog.showCustom(1006, context.getString(R.string.follow), context.getString(R.string.confirm_follow));
            }
        } else if (v == binding.progressValueText) {
            context.startActivity(new Intent(context, PurchaseActivity.class));
        } else if (v == binding.avatarImage) {
            // Asks before leaving the app, and a yes arrives as command 1004 in onAction.
            confirmDialog.show();
            confirmDialog.showOpenProfileInInstagram(1004);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_analyze, null, false);
        this.setContentView(this.binding.getRoot());
        // Back presses and outside touches cannot close it; only the close icon or a started
        // screen does.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        // Each size value is passed to appSettings.scaleTextSize, with larger numbers for the
        // headline field extraText and smaller ones for status lines and the badge.
        appSettings.scaleTextSize(binding.extraText, 40);
        appSettings.scaleTextSize(binding.nameText, 33);
        appSettings.scaleTextSize(binding.progressText, 33);
        appSettings.scaleTextSize(binding.bodyText, 33);
        appSettings.scaleTextSize(binding.statValueText, 33);
        appSettings.scaleTextSize(binding.statLabelText, 33);
        appSettings.scaleTextSize(binding.footerValueText, 33);
        appSettings.scaleTextSize(binding.titleText, 25);
        appSettings.scaleTextSize(binding.subtitleText, 33);
        appSettings.scaleTextSize(binding.extraValueText, 33);
        appSettings.scaleTextSize(binding.statText, 25);
        appSettings.scaleTextSize(binding.footerText, 25);
        appSettings.scaleTextSize(binding.actionText, 30);
        appSettings.scaleTextSize(binding.progressValueText, 33);
        appSettings.scaleTextSize(binding.badgeText, 25);
        appSettings.scaleTextSize(binding.footerLabelText, 27);
        FrameLayout.LayoutParams frameParams;
        // Sizes are scaled from a 720-wide, 1280-tall design. With designWidth 1080, the card is
        // 1080*660/720 = 990 pixels wide.
        frameParams = createFrameParams((appSettings.designWidth * 660) / 720, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        binding.extraLinear.setLayoutParams(frameParams);
        binding.extraLinear.setPadding((appSettings.designHeight * 10) / 1280, (appSettings.designHeight * 10) /
                1280, (appSettings.designHeight * 10) / 1280, (appSettings.designHeight * 10) / 1280);
        int viewSize = ((appSettings.designWidth * 40) / 720);
        frameParams = createFrameParams(viewSize, viewSize,
                Gravity.RIGHT | Gravity.TOP);
        binding.iconImage.setLayoutParams(frameParams);
        // These margins are set after setLayoutParams on the same object, which still works
        // because the view keeps that object and reads it at layout time.
        frameParams.rightMargin = frameParams.topMargin = appSettings.designWidth * 5 / 720;
        viewSize = ((appSettings.designHeight * 170) / 1280);
        LinearLayout.LayoutParams linearParams = createLinearParams(viewSize, viewSize);
        binding.avatarImage.setLayoutParams(linearParams);
        linearParams.topMargin = (appSettings.designHeight * 10) / 1280;
        linearParams.bottomMargin = (appSettings.designHeight * 10) / 1280;
        viewSize = ((appSettings.designWidth * 100) / 720);
        linearParams = createLinearParams(viewSize, viewSize);
        linearParams.bottomMargin = (appSettings.designHeight * 10) / 1280;

        linearParams = createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.bodyLinear.setLayoutParams(linearParams);
        linearParams.topMargin = (appSettings.designWidth * 30) / 720;
        linearParams.bottomMargin = (appSettings.designWidth * 20) / 720;

        linearParams = createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.titleText.setLayoutParams(linearParams);
        linearParams.topMargin = (appSettings.designWidth * 20) / 720;
        linearParams.bottomMargin = (appSettings.designWidth * 20) / 720;
        viewSize = ((appSettings.designWidth * 250) / 720);
        // Keeps a 216:90 button shape. With designWidth 720, the width is 250 and the height is
        // 250*90/216 = 104 after integer division.
        int height = viewSize * 90 / 216;
        linearParams = createLinearParams(viewSize, height);
        binding.subtitleText.setLayoutParams(linearParams);
        linearParams.leftMargin = linearParams.rightMargin = appSettings.designWidth * 20 / 720;
        // extraValueText shares this params object with subtitleText, so both buttons always get
        // the same size and margins, and editing one edits both.
        binding.extraValueText.setLayoutParams(linearParams);

        linearParams = createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.statText.setLayoutParams(linearParams);
        linearParams.topMargin = (appSettings.designWidth * 15) / 720;
        linearParams.bottomMargin = (appSettings.designWidth * 5) / 720;

        linearParams = createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.footerText.setLayoutParams(linearParams);
        linearParams.topMargin = (appSettings.designWidth * 5) / 720;
        linearParams.bottomMargin = (appSettings.designWidth * 20) / 720;

        viewSize = ((appSettings.designHeight * 40) / 1280);
        linearParams = createLinearParams(viewSize, viewSize);
        binding.actionIcon.setLayoutParams(linearParams);
        linearParams.rightMargin = appSettings.designWidth * 10 / 720;

        linearParams = createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.badgeLinear.setLayoutParams(linearParams);
        linearParams.topMargin = (appSettings.designWidth * 20) / 720;
        linearParams.bottomMargin = (appSettings.designWidth * 15) / 720;

        viewSize = ((appSettings.designWidth * 216) / 720);
        // For designWidth 720, this gives exactly 216 by 90.
        height = viewSize * 90 / 216;
        linearParams = createLinearParams(viewSize, height);
        binding.progressValueText.setLayoutParams(linearParams);
        linearParams.leftMargin = linearParams.rightMargin = appSettings.designWidth * 15 / 720;
        // onClick compares against these five views, so a new clickable view needs both a listener
        // here and a branch there.
        binding.iconImage.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.extraValueText.setOnClickListener(this);
        binding.progressValueText.setOnClickListener(this);
        binding.avatarImage.setOnClickListener(this);
    }
}
