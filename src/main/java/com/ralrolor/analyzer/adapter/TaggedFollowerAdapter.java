/*
 * Lists followers and, for each, the number of posts paired with them in a map. The list sets the
 * order and count of rows, and the map supplies each follower's post list, looked up by key in
 * bind. The holder sizes its views once when it is created. bind fills in the avatar, the names
 * and the count, and sets a click handler that passes the position to FollowerListener.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.collection.SimpleArrayMap;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.FollowerAdapterBinding;

import flutter.android.model.FollowerData;
import flutter.android.model.MediaData;

import java.util.ArrayList;

/**
 * One card per follower, showing the avatar, the names and how many posts that follower has in
 * followerMediaMap.
 */
public class TaggedFollowerAdapter extends BaseRecyclerAdapter {
    ArrayList<FollowerData> followerList;
    /**
     * SimpleArrayMap finds keys by hashCode and equals, so each FollowerData in followerList must
     * match a key under FollowerData's equals.
     */
    SimpleArrayMap<FollowerData, ArrayList<MediaData>> followerMediaMap;
    Context context;
    FollowerListener listener;
    /**
     * Arguments are stored as given without null checks; followerList must be non-null for
     * getItemCount.
     */
    public TaggedFollowerAdapter(Context context, ArrayList<FollowerData> followerList, SimpleArrayMap<FollowerData, ArrayList<MediaData>> followerMediaMap, FollowerListener listener) {
        this.context = context;
        this.followerList = followerList;
        this.followerMediaMap = followerMediaMap;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return followerList.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only FollowerViewHolder is ever created, so every row reaches bind.
        if (holder instanceof FollowerViewHolder) {
            ((FollowerViewHolder) holder).bind(position);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same follower_adapter layout as FollowerSectionAdapter, with the extra media
        // text turned on in the holder.
        FollowerAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.follower_adapter, parent, false);
        return new FollowerViewHolder(binding);
    }
    public class FollowerViewHolder extends RecyclerView.ViewHolder { 
        FollowerAdapterBinding binding;
        public FollowerViewHolder(FollowerAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Card height 150 and avatar size 100 scale with design height. At 1920 they become
            // 225 and 150.
            LinearLayout.LayoutParams cardParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, 150 * appSettings.designHeight / 1280);
            // Margins are 10 units of design height above and below, and 20 units of design width
            // at the sides.
            cardParams.topMargin = cardParams.bottomMargin = 10 * appSettings.designHeight / 1280;
            cardParams.leftMargin = cardParams.rightMargin = 20 * appSettings.designWidth / 720;
            this.binding.followerCard.setLayoutParams(cardParams);
            appSettings.scaleTextSize(this.binding.fullNameText, 32);
            appSettings.scaleTextSize(this.binding.usernameText, 32);
            appSettings.scaleTextSize(this.binding.media, 35);
            this.binding.followerCard.setPadding(15 * appSettings.designWidth / 720, 0, 15 * appSettings.designWidth / 720, 0);
            // The avatar is square; at designWidth 720 its side margins are exactly 20 and 25 px.
            int size = 100 * appSettings.designHeight / 1280;
            LinearLayout.LayoutParams coverParams = createLinearParams(size, size);
            coverParams.leftMargin = 20 * appSettings.designWidth / 720;
            coverParams.rightMargin = 25 * appSettings.designWidth / 720;
            this.binding.profileImage.setLayoutParams(coverParams);
            // media is made visible once here, because bind never hides it.
            this.binding.media.setVisibility(View.VISIBLE);
            // The post count gets its own margins of 20 units on the left and 10 on the right of a
            // 720-wide design.
            LinearLayout.LayoutParams textParams = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = 20 * appSettings.designWidth / 720;
            textParams.rightMargin = 10 * appSettings.designWidth / 720;
            this.binding.media.setLayoutParams(textParams);
        }
        public void bind(int position) {
            // Glide loads the avatar asynchronously into profileImage from the URL of the follower
            // at this position.
            Glide.with(context).load(followerList.get(position).getProfilePicUrl()).into(binding.profileImage);
            binding.fullNameText.setText(followerList.get(position).getFullName() + "");
            binding.usernameText.setText("@" + followerList.get(position).getUsername());
            // Every follower in followerList needs a non-null entry in followerMediaMap, since its
            // size() is read here. The count and the label go on two lines.
            binding.media.setText(followerMediaMap.get(followerList.get(position)).size() + "\n" + context.getResources().getString(R.string.posts));
            // The click reports the bind-time position, which the listener resolves against
            // followerList.
            binding.followerCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFollowerClick(position);
                }
            });
        }
    }
    /**
     * Receives the position in followerList at the time the row was bound.
     */
    public interface FollowerListener {
        public void onFollowerClick(int position);
    }
}
