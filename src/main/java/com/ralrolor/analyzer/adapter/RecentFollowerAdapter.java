/*
 * Lists up to five followers from a FollowerData list as cards. Each card has a Glide-loaded
 * avatar, the username, and a two-line label built from the follower's getPosition value and the
 * shared userTag. The FollowerViewHolder constructor sizes the card, avatar and label once from
 * appSettings' design dimensions, and bind fills them for each position. A tap on a card reports
 * the bound position together with userTag to the OnFollowerClickListener.
 */
package com.ralrolor.analyzer.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.ProfileHeaderBinding;

import flutter.android.model.FollowerData;

import java.util.ArrayList;

public class RecentFollowerAdapter extends BaseRecyclerAdapter {

    Context context;
    ArrayList<FollowerData> followers;
    /**
     * One value shared by every row: it is appended under each follower's position text and handed
     * back unchanged with every click.
     */
    String userTag;
    OnFollowerClickListener listener;

    public RecentFollowerAdapter(Context context, ArrayList<FollowerData> followers, String userTag, OnFollowerClickListener listener) {

        this.context = context;
        this.followers = followers;
        this.userTag = userTag;
        this.listener = listener;
    }

    // Shows at most five followers
    @Override
    public int getItemCount() {
        // With seven followers this returns 5, so positions 5 and 6 are never bound. With three
        // followers it returns 3, and an empty list yields no rows.
        if (followers.size() > 5) {
            return 5;
        }
        return followers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FollowerViewHolder) {
            ((FollowerViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProfileHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recent_adapter_user, parent, false);
        return new FollowerViewHolder(binding);
    }

    public class FollowerViewHolder extends RecyclerView.ViewHolder {

        ProfileHeaderBinding binding;

        public FollowerViewHolder(@NonNull ProfileHeaderBinding itemView) {
            super(itemView.getRoot());

            binding = itemView;

            // Card height and avatar size scale with designHeight, while horizontal margins scale
            // with designWidth. With designHeight 1920 the card is 120*1920/1280 = 180 high and
            // the avatar is 90*1920/1280 = 135 square.
            LinearLayout.LayoutParams layoutParams = createLinearParams(MATCH_PARENT, 120 * appSettings.designHeight / 1280);
            layoutParams.leftMargin = layoutParams.rightMargin = 30 * appSettings.designWidth / 720;
            layoutParams.topMargin = layoutParams.bottomMargin = 10 * appSettings.designHeight / 1280;

            binding.avatarCard.setLayoutParams(layoutParams);

            int avatarSize = 90 * appSettings.designHeight / 1280;
            LinearLayout.LayoutParams avatarParams = createLinearParams(avatarSize, avatarSize);
            avatarParams.leftMargin = (25 * appSettings.designWidth) / 720;
            avatarParams.rightMargin = (25 * appSettings.designWidth) / 720;
            binding.avatarImage.setLayoutParams(avatarParams);

            LinearLayout.LayoutParams titleParams = createLinearParams(WRAP_CONTENT, WRAP_CONTENT);
            titleParams.rightMargin = titleParams.leftMargin = 10 * appSettings.designWidth / 720;
            // Only the label gets explicit margins here; nameText keeps the params set in the
            // layout and only has its text size scaled.
            binding.likes.setLayoutParams(titleParams);

            appSettings.scaleTextSize(binding.nameText, 31);
            appSettings.scaleTextSize(binding.likes, 27);
        }

        public void bind(final int position) {

            Glide.with(context).load(followers.get(position).getProfilePicUrl()).into(binding.avatarImage);
            
            // Concatenating with an empty string turns a null username into the text null instead
            // of throwing.
            binding.nameText.setText("" + followers.get(position).getUsername());
            // A position value of 3 with userTag "X" shows two lines, 3 and then X.
            binding.likes.setText(followers.get(position).getPosition() + "\n" + userTag);

            // The lambda captures this bind call's position and the adapter-wide userTag.
            binding.avatarCard.setOnClickListener(v -> listener.onFollowerClick(position, userTag));
        }
    }

    public interface OnFollowerClickListener {

        void onFollowerClick(int position, String userTag);
    }
}
