/*
 * Shows a list of MediaData items as cards, each with a Glide-loaded thumbnail, a count with its
 * icon, a type badge and a formatted date. onCreateViewHolder inflates customize_adapter through
 * data binding. The MediaViewHolder constructor then sizes every view once against a 720 by 1280
 * reference scaled by appSettings. onBindViewHolder calls bind for each position, and bind reads
 * the shared medias list and mode. A tap on a card goes to the OnMediaClickListener with the bound
 * position.
 */
package com.ralrolor.analyzer.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.CustomizeItemBinding;

import flutter.android.model.MediaData;

import java.util.ArrayList;

public class MediaAdapter extends BaseRecyclerAdapter {

    Context context;
    /**
     * Backing list read by getItemCount and every bind. The adapter holds this same list object,
     * so changes the caller makes to it show only after a notify call on the adapter.
     */
    ArrayList<MediaData> medias;
    /**
     * Chooses the count that bind shows: 47 or 39 select comments, 44 or 32 select likes, and 88
     * or 99 select views.
     */
    int mode;
    OnMediaClickListener listener;

    public MediaAdapter(Context context, ArrayList<MediaData> medias, int mode, OnMediaClickListener listener) {

        this.context = context;
        this.medias = medias;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaViewHolder) {
            ((MediaViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself; parent is still
        // passed so the root's layout params are resolved against it.
        CustomizeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.customize_adapter, parent, false);
        return new MediaViewHolder(binding);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        CustomizeItemBinding binding;
        public MediaViewHolder(@NonNull CustomizeItemBinding itemView) {
            super(itemView.getRoot());

            binding = itemView;

            // The card is 340/720 of designWidth. Multiplying before dividing keeps integer
            // precision: with designWidth 1080 the card is 1080*340/720 = 510 and a 10-unit margin
            // becomes 15, whereas dividing 10 by 720 first would give 0.
            LinearLayout.LayoutParams layoutParams = createLinearParams(appSettings.designWidth * 340 / 720, WRAP_CONTENT);
            layoutParams.topMargin = layoutParams.bottomMargin = 10 * appSettings.designHeight / 1280;
            layoutParams.leftMargin = layoutParams.rightMargin = 10 * appSettings.designWidth / 720;
            binding.mediaCard.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams infoLayoutParams = createLinearParams(MATCH_PARENT, WRAP_CONTENT);
            infoLayoutParams.topMargin = 10 * appSettings.designHeight / 1280;
            binding.infoLayout.setLayoutParams(infoLayoutParams);

            appSettings.scaleTextSize(binding.countText, 32);
            appSettings.scaleTextSize(binding.dateText, 22);

            // The thumbnail is a square a quarter of designWidth on each side, for example 270
            // when designWidth is 1080.
            int w = appSettings.designWidth / 4;
            LinearLayout.LayoutParams thumbLayoutParams = createLinearParams(w, w);
            thumbLayoutParams.topMargin = 10 * appSettings.designHeight / 1280;
            thumbLayoutParams.bottomMargin = 5 * appSettings.designHeight / 1280;
            thumbLayoutParams.leftMargin = 20 * appSettings.designWidth / 720;
            thumbLayoutParams.rightMargin = 20 * appSettings.designWidth / 720;
            binding.thumbLayout.setLayoutParams(thumbLayoutParams);

            // The badge over the thumbnail is a 45/720 square centred in its frame. h is then
            // reused for the 50/720 count icon.
            int h = 45 * appSettings.designWidth / 720;
            FrameLayout.LayoutParams iconParams = createFrameParams(h, h, Gravity.CENTER);
            binding.playIcon.setLayoutParams(iconParams);

            h = (50 * appSettings.designWidth) / 720;
            LinearLayout.LayoutParams countIconParams = createLinearParams(h, h);
            countIconParams.bottomMargin = 5 * appSettings.designHeight / 1280;
            binding.iconImage.setLayoutParams(countIconParams);

            LinearLayout.LayoutParams dateParams = createLinearParams(MATCH_PARENT, WRAP_CONTENT);

            dateParams.topMargin = 5 * appSettings.designHeight / 1280;
            dateParams.bottomMargin = 10 * appSettings.designHeight / 1280;
            dateParams.leftMargin = 20 * appSettings.designWidth / 720;
            dateParams.rightMargin = 20 * appSettings.designWidth / 720;
            binding.dateText.setLayoutParams(dateParams);

            // The corner radius follows the same width scale as the horizontal margins, so
            // rounding grows with the screen.
            binding.thumbImage.setCornerRadius(10 * appSettings.designWidth / 720);
        }

        public void bind(final int position) {
            // Glide loads asynchronously. Calling into on the same ImageView cancels any load
            // still pending from an earlier bind of this recycled holder.
            Glide.with(context).load(medias.get(position).getThumbnailUrl()).into(binding.thumbImage);

            // The mode decides whether comments, likes or views are shown
            if (mode == 47 || mode == 39) {

                binding.iconImage.setImageResource(R.drawable.icon_comment);
                // Long.parseLong throws NumberFormatException when the comment count string is
                // null or not a plain integer. The view count below is passed to formatCount as it
                // is.
                binding.countText.setText("" + appSettings.formatCount(Long.parseLong(medias.get(position).getCommentCount())));

            } else if (mode == 44 || mode == 32) {

                binding.iconImage.setImageResource(R.drawable.icon_like);
                binding.countText.setText("" + appSettings.formatCount(Long.parseLong(medias.get(position).getLikeCount())));

            } else if (mode == 88 || mode == 99) {

                binding.iconImage.setImageResource(R.drawable.icon_view);
                binding.countText.setText("" + appSettings.formatCount(medias.get(position).getViewCount()));
            }

            // The video badge needs both the video type and a non-null video URL. A video-type
            // item with a null URL falls through to the carousel test, and an item of any type
            // with three image URLs gets the carousel badge.
            if (medias.get(position).getMediaType() == MediaData.videoType && medias.get(position).getVideoUrl() != null) {

                binding.playIcon.setVisibility(View.VISIBLE);
                binding.playIcon.setImageResource(R.drawable.icon_play);

            } else if (medias.get(position).getMediaType() == MediaData.carouselType
                    || (medias.get(position).getImageUrls() != null && medias.get(position).getImageUrls().size() > 1)) {

                binding.playIcon.setVisibility(View.VISIBLE);
                binding.playIcon.setImageResource(R.drawable.carousel);

            } else {
                // Visibility is set in every branch because holders are recycled, and a badge left
                // visible from a previous item would otherwise stay on screen.
                binding.playIcon.setVisibility(View.GONE);
            }

            binding.dateText.setText("" + medias.get(position).getFormattedDate());

            // The lambda captures the position passed to this bind call, so the listener receives
            // that value rather than the holder's current adapter position.
            binding.mediaCard.setOnClickListener(v -> listener.onMediaClick(position));
        }
    }

    public interface OnMediaClickListener {

        void onMediaClick(int position);
    }
}
