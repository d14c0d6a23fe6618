/*
 * Feeds a RecyclerView with two optional sections of FollowerData. getItemCount and
 * getItemViewType both derive the row layout from whether each list is null or empty.
 * onCreateViewHolder picks a header or follower row by type, and FollowerHolder.bind maps the
 * adapter position back to an index in the right list. Both lists are read live, so any change to
 * them needs a notify call on the adapter to keep counts and types in step. Taps on a follower
 * card pass that FollowerData to the OnFollowerClickListener.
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
import com.ralrolor.analyzer.binding.TextBinding;

import flutter.android.model.FollowerData;

import java.util.ArrayList;

/**
 * Two-section list: a "new" header followed by new followers, then an "old" header followed by old
 * followers.
 */
public class FollowerSectionAdapter extends BaseRecyclerAdapter {

    Context context;
    /**
     * Either list may be null or empty; a section appears only when its list has rows.
     */
    ArrayList<FollowerData> newFollowers, oldFollowers;
    OnFollowerClickListener listener;

    /**
     * The argument order is old list first, then new list, the reverse of the field declaration.
     */
    public FollowerSectionAdapter(Context context, ArrayList<FollowerData> oldFollowers, ArrayList<FollowerData> newFollowers, OnFollowerClickListener listener) {
        super();

        this.context = context;
        this.newFollowers = newFollowers;
        this.oldFollowers = oldFollowers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Each non-empty list adds its rows plus one header row, e.g. 3 new and 2 old give 4 + 3 =
        // 7.
        int count = 0;

        // A null or empty list adds nothing, not even its header.
        if (newFollowers != null && newFollowers.size() != 0) {
            count += newFollowers.size() + 1;
        }

        if (oldFollowers != null && oldFollowers.size() != 0) {
            count += oldFollowers.size() + 1;
        }
        return count;
    }

    // 55/66: new/old section header, 77/88: new/old follower row
    @Override
    public int getItemViewType(int position) {

        // With new rows and an old list, 0 is the new header, 1..n the new rows, n + 1 the old
        // header and the rest old rows. For n = 3 that is 0, 1-3, 4 and 5 onward. An empty new
        // list counts as none.
        if (newFollowers != null && newFollowers.size() != 0 && oldFollowers != null) {
            // With an empty but non-null old list this branch still yields the new header and
            // rows, and getItemCount ends before position n + 1.
            if (position == 0)
                return 55;
            else if (position < newFollowers.size() + 1)
                return 77;
            else if (position == newFollowers.size() + 1)
                return 66;
            else
                return 88;
        } else if (newFollowers != null && oldFollowers == null) {
            // Reached when oldFollowers is null; an empty newFollowers here gives a count of 0, so
            // no position asks for a type.
            if (position == 0)
                return 55;
            else
                return 77;
        } else if ((newFollowers == null || newFollowers.size() == 0) && oldFollowers != null) {
            // The old header is at 0 with old rows after it; an empty old list gives a count of 0.
            if (position == 0)
                return 66;

            return 88;
        }

        // Both lists are null here, so getItemCount is 0 and no row asks for a type.
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // The type decides both the holder cast and whether bind reads the new list or the old
        // list; it is recomputed for each check.
        if (getItemViewType(position) == 55) {
            LabelHolder holder = (LabelHolder) viewHolder;
            holder.bindTitle(context.getResources().getString(R.string.title_new));
        } else if (getItemViewType(position) == 66) {
            LabelHolder holder = (LabelHolder) viewHolder;
            holder.bindTitle(context.getResources().getString(R.string.title_old));
        } else if (getItemViewType(position) == 77) {
            FollowerHolder holder = (FollowerHolder) viewHolder;
            // true makes bind index newFollowers, and false makes it index oldFollowers.
            holder.bind(position, true);
        } else if (getItemViewType(position) == 88) {
            FollowerHolder holder = (FollowerHolder) viewHolder;
            holder.bind(position, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both header types share the text label layout; every other type, including 0, gets a
        // follower row.
        if (viewType == 55 || viewType == 66) {
            TextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.text_label, parent, false);
            return new LabelHolder(binding);
        } else {
            FollowerAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.follower_adapter, parent, false);
            return new FollowerHolder(binding);
        }
    }

    /**
     * Section header row holding a single text label.
     */
    public class LabelHolder extends RecyclerView.ViewHolder {

        TextBinding binding;

        public LabelHolder(TextBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            LinearLayout.LayoutParams params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins scale from a 1280-high design, e.g. designHeight 1920 gives 22 and 7 px
            // after integer division.
            params.topMargin = appSettings.designHeight * 15 / 1280;
            params.bottomMargin = appSettings.designHeight * 5 / 1280;
            this.binding.text.setLayoutParams(params);

            appSettings.scaleTextSize(this.binding.text, 35);
        }

        public void bindTitle(String title) {
            // The empty-string concatenation turns a null title into the text "null".
            binding.text.setText("" + title);
        }
    }

    public class FollowerHolder extends RecyclerView.ViewHolder {

        FollowerAdapterBinding binding;

        public FollowerHolder(FollowerAdapterBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Card height is 150 units of a 1280-high design; at designHeight 1280 it is exactly
            // 150 px.
            LinearLayout.LayoutParams mainParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 150 / 1280);
            mainParams.topMargin = appSettings.designHeight * 10 / 1280;
            mainParams.bottomMargin = appSettings.designHeight * 10 / 1280;
            // The side margins are 20 units of a 720-wide design, e.g. 30 px at designWidth 1080.
            mainParams.leftMargin = appSettings.designWidth * 20 / 720;
            mainParams.rightMargin = appSettings.designWidth * 20 / 720;
            binding.followerCard.setLayoutParams(mainParams);

            appSettings.scaleTextSize(this.binding.fullNameText, 32);
            appSettings.scaleTextSize(this.binding.usernameText, 32);

            // Only horizontal padding is set; the vertical padding is zero.
            binding.followerCard.setPadding(appSettings.designWidth * 15 / 720, 0, appSettings.designWidth * 15 / 720, 0);

            // The avatar is a square 100 units of design height wide, e.g. 150 px at 1920.
            int size = appSettings.designHeight * 100 / 1280;
            LinearLayout.LayoutParams params = createLinearParams(size, size);
            params.leftMargin = appSettings.designWidth * 30 / 720;
            params.rightMargin = appSettings.designWidth * 25 / 720;
            binding.profileImage.setLayoutParams(params);
        }

        public void bind(final int adapterPosition, boolean isNew) {

            if (isNew) {

                // Subtract the new-section header to index newFollowers.
                final int position = adapterPosition - 1;
                Glide.with(context).load(newFollowers.get(position).getProfilePicUrl()).into(binding.profileImage);
                // Appending "" shows a null full name as the text "null".
                binding.fullNameText.setText(newFollowers.get(position).getFullName() + "");
                binding.usernameText.setText("@" + newFollowers.get(position).getUsername());
                // A fresh listener is set on every bind, so a recycled card reports the follower
                // of its current row; position is fixed when bind runs.
                binding.followerCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onFollowerClick(newFollowers.get(position));
                    }
                });
            } else {

                // Skip the old-section header, then the new header and rows when that list has
                // rows. With 3 new followers, position 5 maps to 5 - 1 - 4 = 0.
                int position = adapterPosition - 1;
                if (newFollowers != null && newFollowers.size() != 0)
                    position -= newFollowers.size() + 1;

                // oldFollowers is non-null here, because type 88 only arises when it is.
                Glide.with(context).load(oldFollowers.get(position).getProfilePicUrl()).into(binding.profileImage);
                binding.fullNameText.setText(oldFollowers.get(position).getFullName() + "");
                binding.usernameText.setText("@" + oldFollowers.get(position).getUsername());

                // Effectively final copy so the click listener can capture the computed index.
                final int index = position;
                binding.followerCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onFollowerClick(oldFollowers.get(index));
                    }
                });
            }
        }
    }


    /**
     * Receives the tapped FollowerData itself rather than a position.
     */
    public interface OnFollowerClickListener {
        void onFollowerClick(FollowerData follower);
    }
}
