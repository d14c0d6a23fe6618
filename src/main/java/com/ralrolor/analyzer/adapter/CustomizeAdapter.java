/*
 * Shows a grid of media cards from which the user picks any subset, reporting the running count to
 * a listener. The selection lives in a SparseBooleanArray keyed by adapter position that only ever
 * holds true values, so its size is the selected count and its keys index into items. A tap
 * toggles one key and calls notifyItemChanged, which re-runs bind to repaint that card in selected
 * or plain colours; selectAll rewrites every key and refreshes the whole list. The mode value
 * chooses whether cards show like counts or comment counts.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.CustomizeItemBinding;

import flutter.android.model.MediaData;

import java.util.ArrayList;

public class CustomizeAdapter extends BaseRecyclerAdapter {

    Context context;
    ArrayList<MediaData> items;
    int mode;
    OnSelectionChangedListener selectionListener;

    /**
     * Deselecting deletes the key instead of storing false, which keeps size() equal to the number
     * of selected cards.
     */
    SparseBooleanArray selectedItems = new SparseBooleanArray();

    public CustomizeAdapter(Context context, ArrayList<MediaData> items, int mode, OnSelectionChangedListener listener) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.selectionListener = listener;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Covers indices 0 to items.size() minus 1; with an empty items list nothing changes but the
     * listener is still told 0.
     */
    public void selectAll(boolean select) {

        if (select){
            for (int i=0; i<items.size(); i++){
                selectedItems.put(i, true);
            }
        } else {
            for (int i=0; i<items.size(); i++){
                selectedItems.delete(i);
            }
        }

        // Every card is rebound so its colours follow the new set, then the listener gets the new
        // count; selectionListener must be non-null for this call.
        notifyDataSetChanged();
        selectionListener.onSelectionChanged(selectedItems.size());

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CustomizeViewHolder) {
            CustomizeViewHolder customizeHolder = (CustomizeViewHolder) holder;
            customizeHolder.bind(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CustomizeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.customize_adapter, parent, false);
        return new CustomizeViewHolder(binding);

    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so the result follows list order:
     * selecting positions 4 then 1 returns items 1 then 4. Keys are positions taken at selection
     * time, so every key must still be a valid index into items.
     */
    public ArrayList<MediaData> getSelectedItems() {

        ArrayList<MediaData> data = new ArrayList<>();

        for (int i=0; i<selectedItems.size(); i++) {

            data.add(items.get(selectedItems.keyAt(i)));

        }

        return data;

    }

    public class CustomizeViewHolder extends RecyclerView.ViewHolder {

        CustomizeItemBinding binding;

        public CustomizeViewHolder(CustomizeItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // mediaCard
            LinearLayout.LayoutParams params = createLinearParams(340 * appSettings.designWidth / 720, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The card is 340 of 720 width units wide, which is 510 pixels-worth of designWidth
            // when designWidth is 1080.
            params.topMargin = params.bottomMargin = appSettings.designHeight * 10 / 1280;
            params.leftMargin = params.rightMargin = appSettings.designWidth * 10 / 720;
            this.binding.mediaCard.setLayoutParams(params);

            //infoLayout
            params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = appSettings.designHeight * 10 / 1280;
            this.binding.infoLayout.setLayoutParams(params);

            appSettings.scaleTextSize(this.binding.countText, 32);
            appSettings.scaleTextSize(this.binding.dateText, 22);

            // The thumbnail frame is a square a quarter of designWidth, e.g. 270 when designWidth
            // is 1080.
            int size = appSettings.designWidth / 4;

            params = createLinearParams(size, size);
            params.topMargin = appSettings.designHeight * 10 / 1280;
            params.bottomMargin = appSettings.designHeight * 5 / 1280;
            params.leftMargin = params.rightMargin = appSettings.designWidth * 20 / 720;
            this.binding.thumbLayout.setLayoutParams(params);

            size = 45 * appSettings.designWidth / 720;
            FrameLayout.LayoutParams frameParams = createFrameParams(size, size, Gravity.CENTER);
            this.binding.playIcon.setLayoutParams(frameParams);

            size = 50 * appSettings.designWidth / 720;
            params = createLinearParams(size, size);
            params.bottomMargin = appSettings.designHeight * 5 / 1280;
            this.binding.iconImage.setLayoutParams(params);

            // dateText
            params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = appSettings.designHeight * 5 / 1280;
            params.bottomMargin = appSettings.designHeight * 10 / 1280;
            params.leftMargin = params.rightMargin = appSettings.designWidth * 20 / 720;
            this.binding.dateText.setLayoutParams(params);

            int radius = 10 * appSettings.designWidth / 720;
            this.binding.thumbImage.setCornerRadius(radius);

        }

        public void bind(final int position){

            Glide.with(context).load(items.get(position).getThumbnailUrl()).into(binding.thumbImage);

            // Mode 33 shows the like icon and like count; every other mode shows the comment icon
            // and comment count. Counts arrive as strings and go through Long.parseLong, which
            // throws NumberFormatException on null or non-numeric text.
            if (mode==33){
                binding.iconImage.setImageResource(R.drawable.icon_like);
                binding.countText.setText(""+appSettings.formatCount(Long.parseLong(items.get(position).getLikeCount())));
            } else {
                binding.iconImage.setImageResource(R.drawable.icon_comment);
                binding.countText.setText(""+appSettings.formatCount(Long.parseLong(items.get(position).getCommentCount())));
            }
            // && binds tighter than ||, so the carousel branch fires for carousel-type items or
            // for any item with more than one image URL; a video with no video URL falls through
            // to that second test.
            if (items.get(position).getMediaType()==MediaData.videoType && items.get(position).getVideoUrl()!=null) {
                binding.playIcon.setVisibility(View.VISIBLE);
                binding.playIcon.setImageResource(R.drawable.icon_play);
            } else if (items.get(position).getMediaType()==MediaData.carouselType || items.get(position).getImageUrls()!=null && items.get(position).getImageUrls().size()>1){
                binding.playIcon.setVisibility(View.VISIBLE);
                binding.playIcon.setImageResource(R.drawable.carousel);
            } else {
                binding.playIcon.setVisibility(View.GONE);
            }

            binding.dateText.setText(""+items.get(position).getFormattedDate());

            // Both branches set every colour, since a recycled holder may still carry another
            // card's selected look.
            if (selectedItems.get(position, false)) {
                binding.selectionBackground.setBackgroundResource(R.drawable.btn_select_gradient);
                binding.iconImage.setColorFilter(context.getResources().getColor(R.color.white));
                binding.countText.setTextColor(context.getResources().getColor(R.color.white));
                binding.dateText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                binding.selectionBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
                binding.iconImage.setColorFilter(context.getResources().getColor(R.color.black));
                binding.countText.setTextColor(context.getResources().getColor(R.color.black));
                binding.dateText.setTextColor(context.getResources().getColor(R.color.black_aacho));
            }

            // The listener uses the position given to bind; notifyItemChanged re-runs bind for
            // that card, which repaints it and attaches a fresh listener.
            binding.mediaCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (selectedItems.get(position, false)) {
                        selectedItems.delete(position);
                    } else {
                        selectedItems.put(position, true);
                    }

                    notifyItemChanged(position);

                    selectionListener.onSelectionChanged(selectedItems.size());

                }
            });

        }

    }


    /**
     * Receives the size of the selection after each tap and after each selectAll.
     */
    public interface OnSelectionChangedListener {
        public void onSelectionChanged(int newSelectedCount);
    }
}
