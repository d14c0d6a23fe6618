/*
 * Shows profile pictures as square tiles and reports a tapped tile's position to a TagListener.
 * The showLargeTags flag is fixed at construction and read only in each TagViewHolder's
 * constructor to size the tile. bind loads the picture URL with Glide into the avatar view and
 * sets the tap handler.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.AvatarBaseBinding;

import flutter.android.model.FollowerData;

import java.util.ArrayList;

public class TagAdapter extends BaseRecyclerAdapter {
    Context context;
    ArrayList<FollowerData> tagList;
    /**
     * True gives tiles of designWidth/4.2, otherwise designWidth/4. At designWidth 1080 that is
     * 257 (truncated from 257.14) or 270.
     */
    boolean showLargeTags;
    TagListener listener;
    
    public TagAdapter(Context context, ArrayList<FollowerData> tagList, boolean showLargeTags, TagListener listener) {
        this.context = context;
        this.tagList = tagList;
        this.showLargeTags = showLargeTags;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One tile per entry with no header, so positions equal list indexes.
        return tagList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagViewHolder) holder).bind(position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AvatarBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tag_item, parent, false);
        return new TagViewHolder(binding);
    }
    
    public class TagViewHolder extends RecyclerView.ViewHolder {
        AvatarBaseBinding binding;
        public TagViewHolder(AvatarBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Same padding on all sides in both sizes, 15 at designWidth 1080.
            int padding = 10 * appSettings.designWidth / 720;
            if (showLargeTags) {
                FrameLayout.LayoutParams frameParams = createFrameParams((int)((double)appSettings.designWidth / 4.2), (int)((double)appSettings.designWidth / 4.2), Gravity.CENTER);
                this.binding.frame.setLayoutParams(frameParams);
                this.binding.frame.setPadding(padding,padding,padding,padding);
            }
            else {
                FrameLayout.LayoutParams frameParams = createFrameParams(appSettings.designWidth / 4, appSettings.designWidth / 4, Gravity.CENTER);
                this.binding.frame.setLayoutParams(frameParams);
                this.binding.frame.setPadding(padding,padding,padding,padding);
            }
        }
        public void bind(int position) {
            Glide.with(context).load(tagList.get(position).getProfilePicUrl()).into(binding.avatar);
            // The listener captures this bind's position and is replaced on each bind, so a
            // recycled tile reports the entry it currently shows.
            binding.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTagClick(position);
                }
            });
        }
    }
    public interface TagListener {
        public void onTagClick(int position);
    }
}
