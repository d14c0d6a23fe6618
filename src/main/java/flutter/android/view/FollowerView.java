/*
 * Shows a header card for one follower and drives follow actions on it. bindFollower fills the
 * card with the follower's known data, decides whether the purchase box shows, and starts a
 * background user lookup. Its listener callbacks (onUserFound, onError, onFailure) swap the
 * placeholder area for the filled tabs and set the follow-state texts and button states. The
 * follow button goes through a confirmation dialog, or straight to sendFollowRequest when prefs
 * hide it, and onSuccess runs a fresh lookup so the card redraws from the new state. State is
 * shared through follower, userData, api and flags on the AppSettings singleton, so bindFollower
 * must run before any click or dialog action.
 */
package flutter.android.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.DetailActivity;
import com.ralrolor.analyzer.PurchaseActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.binding.ProfileBinding;
import com.ralrolor.analyzer.dialog.LoaderDialog;
import com.ralrolor.analyzer.dialog.MessageDialog;

import app.api.ApiClient;
import app.analysis.AccountXmlStore;
import app.ads.AdManager;
import app.ads.AppSettings;
import app.ads.DataHolder;
import app.ads.PrefsStore;
import app.tasks.FollowActionTask;
import app.tasks.TaskExecutor;
import app.tasks.UserLookupTask;

import flutter.android.model.FollowerData;
import flutter.android.model.UserData;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Implements the click, lookup, follow-action and dialog listeners itself, so every callback in
 * this class arrives at this one instance.
 */
public class FollowerView extends FrameLayout implements View.OnClickListener, UserLookupTask.UserLookupListener, FollowActionTask.FollowActionListener, MessageDialog.ActionListener {
    ProfileBinding binding;
    Context         context;
    LoaderDialog loadingDialog;
    MessageDialog actionDialog;
    AppSettings appConfig = AppSettings.getInstance();
    /**
     * Set in bindFollower from DataHolder or a restored session, then reused by the follow task
     * and by the lookup in onSuccess.
     */
    ApiClient api;
    /**
     * follower comes from bindFollower; userData stays null until onUserFound gets a non-null
     * model, so paths that read it need a finished lookup first.
     */
    FollowerData follower;
    UserData userData;

    public FollowerView(Context context) {
        super(context);
        this.context = context;
        loadingDialog = new LoaderDialog(this.context);
        // The dialog gets this view as its ActionListener, so its buttons call back into onAction
        // with the id passed to showCustom or showOpenProfileInInstagram.
        actionDialog = new MessageDialog(this.context, this);
        this.setupLayout();
    }

    private void setupLayout() {
        // Inflates the layout and attaches it to this FrameLayout. The steps below size views
        // against a 720x1280 reference, scaling each value by designWidth/720 or
        // designHeight/1280.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.analyze_header, this, true);
        appConfig.scaleTextSize(binding.tabLabel1, 40);
        appConfig.scaleTextSize(binding.verifyText, 33);
        appConfig.scaleTextSize(binding.levelText, 33);
        appConfig.scaleTextSize(binding.followingCount, 33);
        appConfig.scaleTextSize(binding.likesCount, 33);
        appConfig.scaleTextSize(binding.likesLabel, 33);
        appConfig.scaleTextSize(binding.commentsLabel, 33);
        appConfig.scaleTextSize(binding.nameText, 30);
        appConfig.scaleTextSize(binding.idText, 33);
        appConfig.scaleTextSize(binding.tabLabel2, 33);
        appConfig.scaleTextSize(binding.followersCount, 25);
        appConfig.scaleTextSize(binding.commentsCount, 25);
        appConfig.scaleTextSize(binding.settingsLabel, 30);
        appConfig.scaleTextSize(binding.emptyText, 33);
        appConfig.scaleTextSize(binding.footerText, 25);
        appConfig.scaleTextSize(binding.bioText, 27);

        FrameLayout.LayoutParams frameParams = createFrameParams(appConfig.designWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        binding.tabLayout2.setLayoutParams(frameParams);
        // Integer division truncates: a designHeight of 1920 gives 10*1920/1280 = 15 px of top and
        // bottom padding.
        binding.tabLayout2.setPadding(0, ((appConfig.designHeight * 10) / 1280), 0, ((appConfig.designHeight * 10) / 1280));

        // The avatar square scales with height: a designHeight of 1280 gives 170 px, and 1920
        // gives 255 px.
        int size = (appConfig.designHeight * 170) / 1280;
        LinearLayout.LayoutParams params = createLinearParams(size, size);
        params.bottomMargin = ((appConfig.designHeight * 10) / 1280);
        binding.avatarImage.setLayoutParams(params);

        // The loading bar square scales with width instead: a designWidth of 720 gives 100 px.
        size = (appConfig.designWidth * 100) / 720;
        params = createLinearParams(size, size);
        params.bottomMargin = ((appConfig.designHeight * 10) / 1280);
        binding.loadingBar.setLayoutParams(params);

        params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ((appConfig.designWidth * 20) / 720);
        params.bottomMargin = ((appConfig.designWidth * 20) / 720);
        binding.statsLayout.setLayoutParams(params);

        params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ((appConfig.designWidth * 20) / 720);
        params.bottomMargin = ((appConfig.designWidth * 20) / 720);
        binding.nameText.setLayoutParams(params);

        // Fixed 90:216 button shape. A designWidth of 1080 gives buttonWidth = 375 and
        // buttonHeight = 33750/216 = 156, truncated.
        int buttonWidth = (appConfig.designWidth * 250) / 720;
        int buttonHeight = (buttonWidth * 90) / 216;
        params = createLinearParams(buttonWidth, buttonHeight);
        // Both buttons below share this one params object, so they get the same size and the same
        // side margins.
        params.leftMargin = params.rightMargin = ((appConfig.designWidth * 20) / 720);
        binding.idText.setLayoutParams(params);
        binding.tabLabel2.setLayoutParams(params);

        params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ((appConfig.designWidth * 15) / 720);
        params.bottomMargin = ((appConfig.designWidth * 5) / 720);
        binding.followersCount.setLayoutParams(params);

        params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ((appConfig.designWidth * 10) / 720);
        binding.commentsCount.setLayoutParams(params);

        size = (appConfig.designHeight * 40) / 1280;
        params = createLinearParams(size, size);
        params.rightMargin = ((appConfig.designWidth * 10) / 720);
        binding.editIcon.setLayoutParams(params);

        params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ((appConfig.designWidth * 20) / 720);
        params.bottomMargin = ((appConfig.designWidth * 15) / 720);
        binding.emptyLayout.setLayoutParams(params);

        // Same 90:216 shape but narrower: a designWidth of 1080 gives 324 by 135.
        buttonWidth = (appConfig.designWidth * 216) / 720;
        buttonHeight = (buttonWidth * 90) / 216;
        params = createLinearParams(buttonWidth, buttonHeight);
        params.leftMargin = params.rightMargin = ((appConfig.designWidth * 15) / 720);
        binding.emptyText.setLayoutParams(params);

        params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ((appConfig.designWidth * 20) / 720);
        params.bottomMargin = ((appConfig.designWidth * 20) / 720);
        params.leftMargin = params.rightMargin = ((appConfig.designWidth * 10) / 720);
        binding.nameText.setLayoutParams(params);

        params = createLinearParams((appConfig.designWidth * 660) / 720, (appConfig.designHeight * 2) / 1280);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = ((appConfig.designWidth * 10) / 720);

        // All four views report to onClick, which tells them apart by identity.
        binding.idText.setOnClickListener(this);
        binding.tabLabel2.setOnClickListener(this);
        binding.emptyText.setOnClickListener(this);
        binding.avatarImage.setOnClickListener(this);
        AdManager.getInstance().insertLocalImage(this.context, binding.avatarFrame, true);
    }

    /**
     * Keeps enabled state and background in step: the gradient drawable marks a usable button, and
     * the disabled drawable marks one that is not.
     */
    private void setButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (enabled) {
            view.setBackgroundResource(R.drawable.btn_gradient);
        } else {
            view.setBackgroundResource(R.drawable.btn_disable);
        }
    }

    @Override
    public void onAction(int id) {
        if (id == 1006) {
            sendFollowRequest();
        } else if (id == 1004) {
            String userName = follower.getUsername();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + userName));
            // Pinning the package makes startActivity throw ActivityNotFoundException when that
            // app is absent; the catch then opens a plain web URL without the _u path.
            intent.setPackage("com.instagram.android");
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Instagram app not installed, fall back to the browser
                userName = follower.getUsername();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + userName)));
            }
        }
    }

    @Override
    public void onUserFound(UserData model) {
        if (model != null) {
            loadingDialog.dismissSafely();
            userData = model;
            // The placeholder area is swapped for the filled-in tabs.
            binding.bioLayout.setVisibility(GONE);
            binding.tabLayout1.setVisibility(VISIBLE);
            binding.idText.setVisibility(VISIBLE);
            binding.tabLabel2.setVisibility(VISIBLE);

            // lastLookupPrivate is reset to false in bindFollower. When it is set and the viewer
            // does not follow the user, the loading overlay shows and the detail button is
            // disabled; otherwise the button is enabled.
            if (appConfig.lastLookupPrivate && !userData.isFollowedByViewer()) {
                binding.loadingLayout.setVisibility(VISIBLE);
                setButtonEnabled(binding.idText, false);
            } else {
                setButtonEnabled(binding.idText, true);
                binding.loadingLayout.setVisibility(GONE);
            }
            binding.tabLabel1.setText((new StringBuilder()).append(userData.getEmail()).append("").toString());
            // These values go through Long.parseLong before formatCount, so a non-numeric value
            // throws NumberFormatException here.
            binding.verifyText.setText((new StringBuilder()).append(appConfig.formatCount(Long.parseLong(userData.getCategory()))).append("").toString());
            binding.followingCount.setText((new StringBuilder()).append(appConfig.formatCount(Long.parseLong(userData.getFullName()))).append("").toString());
            binding.likesLabel.setText((new StringBuilder()).append(appConfig.formatCount(Long.parseLong(userData.getProfilePicUrl()))).append("").toString());
            binding.followersCount.setVisibility(VISIBLE);
            binding.commentsCount.setVisibility(VISIBLE);

            // followersCount shows whether the user follows the viewer. commentsCount shows
            // whether the viewer follows the user, with a requested state shown in black as a
            // third case.
            if (model.isFollowingViewer()) {
                binding.followersCount.setText(getStringOf(context, R.string.follower_status_yes));
                binding.followersCount.setTextColor(getColorOf(context, R.color.colorAccent));
            } else {
                binding.followersCount.setText(getStringOf(context, R.string.follower_status_no));
                binding.followersCount.setTextColor(getColorOf(context, R.color.red));
            }

            if (model.isFollowedByViewer()) {
                binding.commentsCount.setText(getStringOf(context, R.string.following_status_yes));
                binding.commentsCount.setTextColor(getColorOf(context, R.color.colorAccent));
            } else if (model.isRequested()) {
                binding.commentsCount.setText(getStringOf(context, R.string.following_status_requested));
                binding.commentsCount.setTextColor(getColorOf(context, R.color.black));
            } else {
                binding.commentsCount.setText(getStringOf(context, R.string.following_status_no));
                binding.commentsCount.setTextColor(getColorOf(context, R.color.red));
            }

            // Order matters: the followed state wins over isRequested, and only then is
            // isFollowingViewer checked.
            if (model.isFollowedByViewer()) {
                binding.tabLabel2.setText(getStringOf(context, R.string.unfollow_action));
            } else if (model.isRequested()) {
                binding.tabLabel2.setText(getStringOf(context, R.string.requested));
            } else if (!model.isFollowedByViewer() && model.isFollowingViewer()) {
                binding.tabLabel2.setText(getStringOf(context, R.string.follow_back));
            } else {
                binding.tabLabel2.setText(getStringOf(context, R.string.follow));
            }

            // The follow button is enabled after every successful lookup, whatever its label.
            setButtonEnabled(binding.tabLabel2, true);
        }
    }

    @Override
    public void onFailure() {
        loadingDialog.dismiss();
        showToast(context, getStringOf(context, R.string.request_failed));
    }

    @Override
    public void onError(int errorCode) {
        binding.loadingLayout.setVisibility(VISIBLE);
        binding.idText.setClickable(false);
        binding.bioLayout.setVisibility(GONE);
        binding.tabLayout1.setVisibility(VISIBLE);
        binding.tabLabel2.setVisibility(INVISIBLE);
        loadingDialog.dismissSafely();
        if (errorCode == 632) {
            showToast(context, getStringOf(context, R.string.request_failed));
        }
    }

    @Override
    public void onSuccess() {
        showToast(context, getStringOf(context, R.string.friendship_changed));
        UserLookupTask userLookupTask = new UserLookupTask(getContext(), follower.getUsername(), api);
        userLookupTask.setListener(this);
        userLookupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void sendFollowRequest() {
        // The dialog stays up until onUserFound (after onSuccess's lookup), onError or onFailure
        // dismisses it.
        loadingDialog.showSafely();
        // The action code depends on the current state: 889 when neither isFollowedByViewer nor
        // isRequested holds, 468 otherwise. userData must already be set by onUserFound.
        FollowActionTask followActionTask = new FollowActionTask(getContext(),
                !userData.isFollowedByViewer() && !userData.isRequested() ?
                        889 :
                        468,
                follower.getUserId(), api);
        // The listener is set before execution so that onSuccess or onFailure reach this view.
        followActionTask.setListener(this);
        followActionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public int getColorOf(Context context, int colorId) {
        return context.getResources().getColor(colorId);
    }

    public FrameLayout.LayoutParams createFrameParams(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(width, height, gravity);
    }

    public LinearLayout.LayoutParams createLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public String getStringOf(Context context, int stringId) {
        return context.getResources().getString(stringId);
    }

    /**
     * Entry point. It must be called before any click, because follower and api are read from
     * here on.
     */
    public void bindFollower(FollowerData data, String fullname) {
        follower = data;
        // Reset on every bind so the private check in onUserFound starts from false for this
        // follower.
        appConfig.lastLookupPrivate = false;
        // Shows the placeholder area and hides the tabs until a lookup finishes; the counts show
        // dashes until then.
        binding.bioLayout.setVisibility(VISIBLE);
        binding.tabLayout1.setVisibility(INVISIBLE);

        binding.nameText.setText(fullname);
        Glide.with(context).load(follower.getProfilePicUrl()).into(binding.avatarImage);
        binding.tabLabel1.setText((new StringBuilder()).append(follower.getUsername()).append("").toString());
        binding.verifyText.setText("-");
        binding.followingCount.setText("-");
        binding.likesLabel.setText("-");

        // The purchase box is hidden for unlimited buyers and while usageCounter is 0. With a
        // counter of 2 and no purchase, it shows.
        if (appConfig.unlimitedPurchased) {
            binding.emptyLayout.setVisibility(GONE);
        } else if (appConfig.usageCounter == 0) {
            binding.emptyLayout.setVisibility(GONE);
        } else {
            binding.emptyLayout.setVisibility(VISIBLE);
        }

        // Fills ($var) with usage out of a fixed limit of 4, for example 2/4. The same limit of 4
        // caps the detail screen in onClick.
        binding.footerText.setText(getStringOf(context, R.string.used_quota)
                .replace("($var)", appConfig.usageCounter + "/" + 4));
        binding.loadingLayout.setVisibility(GONE);

        // Protected account IDs are not looked up
        ArrayList<String> owners = new ArrayList();
        owners.add("195129986");

        // A match calls onError(9), which blocks the buttons without a toast, and returns before
        // any lookup starts.
        for (Object owner : owners) {
            if (owner.equals(follower.getUserId())) {
                onError(9);
                return;
            }
        }

        ThreadPoolExecutor threadPoolExecutor = TaskExecutor.getInstance().getExecutor();
        // Prefers the api held by DataHolder and restores a stored session only when that one is
        // null.
        api = DataHolder.getApi();
        if (api == null) {
            api = AccountXmlStore.restoreSession(getContext());
        }

        UserLookupTask userLookupTask = new UserLookupTask(getContext(), follower.getUsername(), api);
        userLookupTask.setListener(this);
        // This first lookup runs on TaskExecutor's pool, while onSuccess uses the AsyncTask pool.
        userLookupTask.executeOnExecutor(threadPoolExecutor);
    }

    public void showToast(Context context, String message) {
        // Styles the toast's first text child with the app typeface. If the toast view is not a
        // LinearLayout holding a TextView at index 0, the cast or null access throws and a plain
        // toast is shown instead.
        try {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            TextView textView = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
            textView.setTypeface(appConfig.typeface);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.idText) {
            // Without the unlimited purchase, a counter of 4 blocks the detail screen. Each open
            // while the counter is below 4 adds one and is saved through PrefsStore. With the
            // purchase, the counter stops at 4 and the screen still opens.
            if (!appConfig.unlimitedPurchased && appConfig.usageCounter >= 4) {
                showToast(context, getStringOf(context, R.string.max_quota_reached));
            } else {
                if (appConfig.usageCounter < 4) {
                    appConfig.usageCounter++;
                }
                PrefsStore.savePurchases(context);
                Intent intent = new Intent(context, DetailActivity.class);
                // Passes the looked-up userData, so this needs a finished lookup.
                intent.putExtra("user_data", userData);
                intent.putExtra("mode_analyzer", 55);
                context.startActivity(intent);
            }
        } else if (view == binding.tabLabel2) {
            // When prefs hide the confirmation, the request is sent at once. Otherwise the dialog
            // shows texts that match the current state, and its confirm comes back into onAction
            // as id 1006.
            if (PrefsStore.isHideConfirmationDialog(context)) {
                sendFollowRequest();
                return;
            }

            actionDialog.show();
            if (userData.isFollowedByViewer()) {
                actionDialog.showCustom(
                        1006,
                        context.getString(R.string.unfollow_action),
                        context.getString(R.string.confirm_unfollow));
            } else if (userData.isRequested()) {
                actionDialog.showCustom(
                        1006,
                        context.getString(R.string.cancel),
                        context.getString(R.string.confirm_cancel));
            } else {
                actionDialog.showCustom(
                        1006,
                        context.getString(R.string.follow),
                        context.getString(R.string.confirm_follow));
            }
        } else if (view == binding.emptyText) {
            context.startActivity(new Intent(context, PurchaseActivity.class));
        } else if (view == binding.avatarImage) {
            // The avatar dialog answers with id 1004, which onAction turns into opening the
            // profile.
            actionDialog.show();
            actionDialog.showOpenProfileInInstagram(1004);
        }
    }
}
