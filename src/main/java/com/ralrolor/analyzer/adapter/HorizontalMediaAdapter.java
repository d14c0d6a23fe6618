/*
 * Fills a horizontal strip with up to five media thumbnails, each showing one statistic and a
 * badge for the media type. The constructor fixes the list and a statistic icon.
 * onCreateViewHolder inflates a ThumbViewHolder, whose constructor sizes every view once from
 * appSettings' design width and height. onBindViewHolder passes the position to
 * ThumbViewHolder.bind, which loads the picture with Glide, picks the count from the icon and
 * opens ImageViewActivity for a tapped item. The same iconResId serves both as the icon image and
 * as the switch for which count is shown.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.ImageViewActivity;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.ImageItemBinding;

import flutter.android.model.MediaData;

import java.util.ArrayList;

public class HorizontalMediaAdapter extends BaseRecyclerAdapter {
    ArrayList<MediaData> mediaList;
    Context context;
    /**
     * Drawable id shown on every item. bind compares it with icon_like, icon_comment and icon_view
     * to pick the count, so any other id leaves the count text unset.
     */
    int iconResId;
    public HorizontalMediaAdapter(Context context, ArrayList<MediaData> mediaList, int iconResId) {
        this.context = context;
        this.mediaList = mediaList;
        this.iconResId = iconResId;
    }

    // Shows at most five items
    @Override
    public int getItemCount() {
        // For example, 8 items give 5, 3 items give 3 and an empty list gives 0.
        return (mediaList.size() > 5) ? 5 : mediaList.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ThumbViewHolder) holder).bind(position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.image_item, parent, false);
        return new ThumbViewHolder(binding);
    }
    
    public class ThumbViewHolder extends RecyclerView.ViewHolder {
        ImageItemBinding binding;
        public ThumbViewHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            appSettings.scaleTextSize(this.binding.countText, 30);
            // Sizes scale linearly from a 720-wide, 1280-high design. With designWidth 1080 the
            // margin is 10*1080/720 = 15, the item frame is 360 wide and the thumbnail is 216
            // square. Integer division truncates, so 45*1080/720 gives 67 for the icons.
            int margin = appSettings.designWidth * 10 / 720;
    
            LinearLayout.LayoutParams frameParams = createLinearParams(appSettings.designWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
            frameParams.setMargins(margin, margin, margin, margin);
            this.binding.itemFrame.setLayoutParams(frameParams);
    
            int thumbHeight = appSettings.designWidth / 5;
            LinearLayout.LayoutParams thumbParams = createLinearParams(thumbHeight, thumbHeight);
            thumbParams.topMargin = 10 * appSettings.designHeight / 1280;
            thumbParams.bottomMargin = 15 * appSettings.designHeight / 1280;
            this.binding.thumbFrame.setLayoutParams(thumbParams);
    
            FrameLayout.LayoutParams iconParams = createFrameParams(45 * appSettings.designWidth / 720, 45 * appSettings.designWidth / 720, Gravity.CENTER);
            this.binding.typeIcon.setLayoutParams(iconParams);
    
            LinearLayout.LayoutParams typeParams = createLinearParams(45 * appSettings.designWidth / 720, 45 * appSettings.designWidth / 720);
            typeParams.rightMargin = appSettings.designWidth * 10 / 720;
            this.binding.statIcon.setLayoutParams(typeParams);
    
            LinearLayout.LayoutParams rowParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.bottomMargin = appSettings.designHeight * 10 / 1280;
            this.binding.statRow.setLayoutParams(rowParams);
    
            this.binding.thumbnail.setCornerRadius(10 * appSettings.designWidth / 720);
        }
        public void bind(int position) {
            Glide.with(context).load(mediaList.get(position).getThumbnailUrl()).into(binding.thumbnail);
            binding.statIcon.setImageResource(iconResId);
            if (iconResId == R.drawable.icon_like) {
                // Like and comment counts arrive as strings and go through Long.parseLong, which
                // throws NumberFormatException for text that is not a whole number. View counts
                // are passed as they are. Appending an empty string turns the formatted result
                // into text.
                binding.countText.setText(appSettings.formatCount(Long.parseLong(mediaList.get(position).getLikeCount())) + "");
            }
            else if (iconResId == R.drawable.icon_comment) {
                binding.countText.setText(appSettings.formatCount(Long.parseLong(mediaList.get(position).getCommentCount())) + "");
            }
            else if (iconResId == R.drawable.icon_view) {
                binding.countText.setText(appSettings.formatCount(mediaList.get(position).getViewCount()) + "");
            }
            // Every branch sets typeIcon's visibility, so a recycled holder never keeps the
            // previous item's badge.
            if (mediaList.get(position).getMediaType() == MediaData.videoType) {
                binding.typeIcon.setVisibility(View.VISIBLE);
                binding.typeIcon.setImageResource(R.drawable.icon_play);
            }
            else if (mediaList.get(position).getMediaType() == MediaData.carouselType) {
                binding.typeIcon.setVisibility(View.VISIBLE);
                binding.typeIcon.setImageResource(R.drawable.carousel);
            }
            else binding.typeIcon.setVisibility(View.GONE);
            
            // The listener captures this bind's position and is replaced on each bind, so a
            // recycled holder opens the item it currently shows. The MediaData goes to
            // ImageViewActivity under the key media_data.
            binding.itemFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("media_data", mediaList.get(position));
                    context.startActivity(intent);
                }
            });
        }
    }
}
