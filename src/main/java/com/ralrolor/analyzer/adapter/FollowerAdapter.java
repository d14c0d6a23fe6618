/*
 * Shows followers as cards with avatar, full name and handle, and reports taps to a listener by
 * list position. An optional subtitle turns on an extra text column showing each follower's
 * position value followed by that subtitle; the column's layout is fixed when a holder is built
 * and only its text changes per bind. Followers flagged as selected get an ad bar that is filled
 * through AdManager each time the row is bound.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.FollowerAdapterBinding;

import app.ads.AdManager;

import flutter.android.model.FollowerData;
import flutter.android.utils.Logger;

import java.util.ArrayList;

public class FollowerAdapter extends BaseRecyclerAdapter {

    Context context;
    ArrayList<FollowerData> followers;
    OnFollowerClickListener clickListener;
    /**
     * Null means no media column; it is read both when holders are built and when they are bound,
     * so both reads must see the same value.
     */
    String subtitle = null;

    public FollowerAdapter(Context context, ArrayList<FollowerData> followers, String subtitle, OnFollowerClickListener listener) {
        this.context = context;
        this.followers = followers;
        this.subtitle = subtitle;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FollowerViewHolder) {
            FollowerViewHolder followerHolder = (FollowerViewHolder) holder;
            followerHolder.bind(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        FollowerAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.follower_adapter, parent, false);
        return new FollowerViewHolder(binding);

    }

    public class FollowerViewHolder extends RecyclerView.ViewHolder {

        FollowerAdapterBinding binding;

        public FollowerViewHolder(FollowerAdapterBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // The card height is fixed at 120 of 1280 height units, e.g. 180 for a designHeight of
            // 1920, and the 100-unit avatar fits inside it.
            LinearLayout.LayoutParams params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 120 / 1280);

            params.topMargin = params.bottomMargin = appSettings.designHeight * 10 / 1280;
            params.leftMargin = params.rightMargin = appSettings.designWidth * 20 / 720;
            this.binding.followerCard.setLayoutParams(params);

            appSettings.scaleTextSize(this.binding.fullNameText, 32);
            appSettings.scaleTextSize(this.binding.usernameText, 32);

            this.binding.followerCard.setPadding(appSettings.designWidth*15/720, 0, appSettings.designWidth*15/720, 0);

            int size = appSettings.designHeight*100/1280;

            params = createLinearParams(size, size);
            params.leftMargin = appSettings.designWidth * 20 / 720;
            params.rightMargin = appSettings.designWidth * 25 / 720;
            this.binding.profileImage.setLayoutParams(params);

            // Visibility and layout for media are decided once per holder from subtitle.
            // bind only fills in the text.
            if (subtitle != null) {

                appSettings.scaleTextSize(this.binding.media,35);

                this.binding.media.setVisibility(View.VISIBLE);

                params = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = appSettings.designWidth * 20 / 720;
                params.rightMargin = appSettings.designWidth * 10 / 720;
                this.binding.media.setLayoutParams(params);
            } else {
                this.binding.media.setVisibility(View.GONE);
            }
        }

        public void bind(final int position){

            Glide.with(context).load(followers.get(position).getProfilePicUrl()).into(binding.profileImage);

            // String concatenation turns a null full name into the text "null".
            binding.fullNameText.setText(""+followers.get(position).getFullName());
            binding.usernameText.setText("@"+followers.get(position).getUsername());

            if (subtitle != null) {
                // The follower's position value goes on the first line and the shared subtitle on
                // the second.
                binding.media.setText(followers.get(position).getPosition()+"\n"+subtitle);
            }

            // Both branches set adBar visibility because holders are recycled; a selected row
            // triggers insertUserAd again each time it is rebound.
            if (followers.get(position).isSelected()) {
                Logger.log("Adapter", "INDEX: "+position);
                binding.adBar.setVisibility(View.VISIBLE);
                AdManager.getInstance().insertUserAd(context, binding.adBar);
            } else {
                binding.adBar.setVisibility(View.GONE);
            }

            binding.followerCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the index this holder was bound with, which the listener uses to look
                    // up the follower.
                    clickListener.onFollowerClick(position);

                }
            });

        }

    }

    public interface OnFollowerClickListener {
        public void onFollowerClick(int position);
    }
}
