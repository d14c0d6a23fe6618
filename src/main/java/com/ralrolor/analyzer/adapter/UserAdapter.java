/*
 * Shows one row per account in users with its post, follower and following counts. When an earlier
 * snapshot exists, each row also shows the change since previousUsers, read at the same index.
 * Three SparseBooleanArrays keyed by row index hold per-row state. Checked rows show an expired
 * notice and ask for a login when tapped, refreshed rows open on tap, and needsDownload rows show
 * the checker label and hide the change figures. The constructor sets needsDownload from whether
 * both snapshot files exist, callers change the other state through select, unselect and
 * markRefreshed, and the listener receives login, open and logout requests.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.ListItemBinding;

import flutter.android.model.UserData;

import java.io.File;
import java.util.ArrayList;

public class UserAdapter extends BaseRecyclerAdapter {

    Context context;
    ArrayList<UserData> users, previousUsers;

    OnUserActionListener listener;
    /**
     * SparseBooleanArray.get returns false for an absent key, so a row with no entry counts as
     * unchecked, not refreshed and not needing a download.
     */
    SparseBooleanArray checked, refreshed, needsDownload;

    /**
     * A scratch buffer reused by every bind for the post, follower and following deltas, in that
     * order.
     */
    int[] differences;

    public UserAdapter(Context context, ArrayList<UserData> users, ArrayList<UserData> previousUsers, OnUserActionListener listener) {
        this.context = context;

        differences = new int[3];

        checked = new SparseBooleanArray();
        refreshed = new SparseBooleanArray();
        needsDownload = new SparseBooleanArray();

        this.users = users;
        this.previousUsers = previousUsers;

        // needsDownload is filled only here, one entry per index at construction. Afterwards only
        // a tap on a refreshed row clears an entry, and rows added to users later read as false.
        for (int i = 0; i < users.size(); i++) {
            if (hasDownloadedFiles(users.get(i)))
                needsDownload.put(i, false);
            else
                needsDownload.put(i, true);
        }

        this.listener = listener;
    }

    /**
     * A refreshed row is also unchecked, so its arrow tap reaches the refreshed branch.
     */
    public void markRefreshed(int index) {
        refreshed.put(index, true);
        checked.delete(index);
    }

    // Both the follower and the following snapshot must exist in the files dir
    public boolean hasDownloadedFiles(UserData userData) {

        // For a username "user1" the pair looked for is "user1_follower.xml" and
        // "user1_following.xml".
        StringBuilder followerFileName = new StringBuilder();
        followerFileName.append(userData.getUsername());
        followerFileName.append("_follower");
        followerFileName.append(".xml");

        StringBuilder followingFileName = new StringBuilder();
        followingFileName.append(userData.getUsername());
        followingFileName.append("_following");
        followingFileName.append(".xml");

        File[] files = context.getFilesDir().listFiles();

        boolean hasFollower = false, hasFollowing = false;

        // Every file in the directory is checked by exact name, and finding only one of the pair
        // still returns false.
        for (File file : files) {
            if (file.getName().equals(followerFileName.toString())) {
                hasFollower = true;
            } else if (file.getName().equals(followingFileName.toString()))
                hasFollowing = true;
        }

        return hasFollower && hasFollowing;
    }

    public void select(int index) {
        checked.put(index, true);
        // select redraws the whole list. unselect only clears the flag, so that row keeps its
        // current look until it is next bound.
        notifyDataSetChanged();
    }

    public void unselect(int index) {
        checked.delete(index);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, which only builds UserHolder, so this cast
        // holds.
        UserHolder userHolder = (UserHolder) holder;
        userHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_adapter, parent, false);
        return new UserHolder(binding);
    }

    public class UserHolder extends RecyclerView.ViewHolder {

        ListItemBinding binding;

        public UserHolder(ListItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Vertical sizes scale against a 1280-high design and horizontal margins against a
            // 720-wide one. For example, designHeight 1920 gives a 213-pixel photo row
            // (1920*142/1280) with 37-pixel top and bottom margins.
            int iconSize = appSettings.designHeight * 142 / 1280;

            FrameLayout.LayoutParams iconLayoutParams = createFrameParams(LinearLayout.LayoutParams.MATCH_PARENT, iconSize, Gravity.TOP);
            iconLayoutParams.topMargin = appSettings.designHeight * 25 / 1280;
            iconLayoutParams.bottomMargin = appSettings.designHeight * 25 / 1280;
            this.binding.photoLinear.setLayoutParams(iconLayoutParams);

            LinearLayout.LayoutParams iconParams = createLinearParams(iconSize, iconSize);
            iconParams.rightMargin = appSettings.designWidth * 35 / 720;
            iconParams.leftMargin = appSettings.designWidth * 100 / 720;
            this.binding.photo.setLayoutParams(iconParams);

            int arrowSize = appSettings.designHeight * 50 / 1280;
            FrameLayout.LayoutParams arrowParams = createFrameParams(arrowSize, arrowSize, Gravity.TOP | Gravity.RIGHT);
            this.binding.logout.setLayoutParams(arrowParams);

            LinearLayout.LayoutParams descParams = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            descParams.rightMargin = appSettings.designWidth * 25 / 720;
            this.binding.name.setLayoutParams(descParams);

            LinearLayout.LayoutParams layoutParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = appSettings.designWidth * 25 / 720;
            this.binding.detailLinear.setLayoutParams(layoutParams);

            appSettings.scaleTextSize(this.binding.name, 40);
            appSettings.scaleTextSize(this.binding.post, 35);
            appSettings.scaleTextSize(this.binding.postChange, 35);
            appSettings.scaleTextSize(this.binding.postText, 35);
            appSettings.scaleTextSize(this.binding.follower, 35);
            appSettings.scaleTextSize(this.binding.followerChange, 35);
            appSettings.scaleTextSize(this.binding.followerText, 35);
            appSettings.scaleTextSize(this.binding.following, 35);
            appSettings.scaleTextSize(this.binding.followingChange, 35);
            appSettings.scaleTextSize(this.binding.followingText, 35);
            appSettings.scaleTextSize(this.binding.expired, 37);
            appSettings.scaleTextSize(this.binding.checker, 33);

            setRipple(context, this.binding.mainLinear);
            setRipple(context, this.binding.logout);
        }

        public void bind(final int position) {

            UserData user = users.get(position);

            // The labels are filled from these UserData getters as they stand: email as the name,
            // full name in the follower field, profile-picture URL in the following field and
            // category in the post field.
            binding.name.setText(user.getEmail());
            binding.photo.setImageResource(R.drawable.loading_profile);
            binding.follower.setText(user.getFullName());
            binding.following.setText(user.getProfilePicUrl());
            binding.post.setText(user.getCategory());

            // Deltas appear only when a previous snapshot exists at this index and the row does
            // not need a download. previousUsers must therefore hold at least position+1 entries,
            // or get throws.
            if (previousUsers.get(position) != null && !needsDownload.get(position)) {

                binding.postChange.setVisibility(View.VISIBLE);
                binding.followerChange.setVisibility(View.VISIBLE);
                binding.followingChange.setVisibility(View.VISIBLE);

                // The three count fields hold decimal text parsed as ints, so a non-numeric value
                // throws NumberFormatException out of bind.
                differences[0] = Integer.parseInt(users.get(position).getCategory()) -
                        Integer.parseInt(previousUsers.get(position).getCategory());
                differences[1] = Integer.parseInt(users.get(position).getFullName()) -
                        Integer.parseInt(previousUsers.get(position).getFullName());
                differences[2] = Integer.parseInt(users.get(position).getProfilePicUrl()) -
                        Integer.parseInt(previousUsers.get(position).getProfilePicUrl());

                for (int i = 0; i < 3; i++) {

                    TextView textView = null;
                    if (i == 0) {
                        textView = binding.postChange;
                    } else if (i == 1) {
                        textView = binding.followerChange;
                    } else if (i == 2) {
                        textView = binding.followingChange;
                    }
                    // For example, 120 now against 115 before gives "+5" in dark green, equal
                    // counts give a black "-", and 110 against 115 gives "-5" in dark red. Zero is
                    // handled first, so the last branch catches every negative delta.
                    if (differences[i] == 0) {
                        textView.setTextColor(Color.BLACK);
                        textView.setText("-");
                    } else if (differences[i] > 0) {
                        textView.setTextColor(context.getResources().getColor(R.color.darkgreen));
                        textView.setText("+" + differences[i]);
                    } else if (differences[i] < 1) {
                        textView.setTextColor(context.getResources().getColor(R.color.darkred));
                        textView.setText("" + differences[i]);
                    }
                }

            } else {
                binding.postChange.setVisibility(View.GONE);
                binding.followerChange.setVisibility(View.GONE);
                binding.followingChange.setVisibility(View.GONE);
            }

            if (checked.get(position)) {
                binding.expired.setVisibility(View.VISIBLE);
                // This is overridden below, since checker visibility is finally set from
                // needsDownload alone.
                binding.checker.setVisibility(View.GONE);
            } else
                binding.expired.setVisibility(View.GONE);

            // With no external URL, the loading_profile placeholder set above stays in the photo.
            if (user.getExternalUrl() != null)
                Glide.with(context).load(user.getExternalUrl()).into(binding.photo);

            if (needsDownload.get(position))
                binding.checker.setVisibility(View.VISIBLE);
            else
                binding.checker.setVisibility(View.GONE);

            // When ads are enabled only the first row hosts the dialog ad. Any exception from the
            // ad code is logged so that binding still finishes.
            try {
                if (appSettings.removeAds)
                    binding.adbar.setVisibility(View.GONE);
                else {
                    if (position == 0) {
                        binding.adbar.setVisibility(View.VISIBLE);
                        AdManager.getInstance().insertDialogAd(context, binding.adbar);
                    } else
                        binding.adbar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The listener is replaced on each bind and captures that bind's position, so it stays
            // in step with the recycled view.
            binding.mainLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checked row asks for a login. Otherwise a refreshed row is marked as not
                    // needing download before it is opened, and a row that is neither ignores the
                    // tap.
                    if (checked.get(position)) {
                        listener.onLoginRequested();
                    } else if (refreshed.get(position)) {
                        // Clearing needsDownload here changes the checker label and the delta
                        // display only on the next rebind, which this click does not trigger.
                        needsDownload.put(position, false);
                        listener.onUserOpened(position);
                    }
                }
            });

            binding.logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logout is passed on with the row index; the adapter does not remove the row
                    // itself.
                    listener.onLogoutRequested(position);
                }
            });
        }
    }


    /**
     * Implemented by the host screen: a login request for a checked row, an open for a refreshed
     * row, and a logout from the arrow button.
     */
    public interface OnUserActionListener {
        void onLoginRequested();

        void onUserOpened(int position);

        void onLogoutRequested(int position);
    }
}
