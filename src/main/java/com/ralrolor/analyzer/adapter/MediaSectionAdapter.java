/*
 * Builds a vertical page made of a header, six titled statistic sections and an optional footer,
 * with each section holding a horizontal strip of posts. The six lists are fixed in the
 * constructor. setHeader and setFooter supply static views, which onCreateViewHolder wraps as they
 * are, so both must be set before the list is laid out. Adapter positions 1 to 6 double as section
 * numbers. SectionViewHolder.bind shows or hides a section and gives it a new
 * HorizontalMediaAdapter, and its more button sends the section's full list and a mode number to
 * SectionListener.openList.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.RecyclerTitleBinding;

import flutter.android.model.MediaData;

import java.util.ArrayList;

public class MediaSectionAdapter extends BaseRecyclerAdapter {
    ArrayList<MediaData> mostLikedPosts;
    ArrayList<MediaData> mostCommentedPosts;
    ArrayList<MediaData> lowestLikedPosts;
    ArrayList<MediaData> lowestCommentedPosts;
    ArrayList<MediaData> mostViewedPosts;
    ArrayList<MediaData> lowestViewedPosts;
    Context context;
    SectionListener listener;
    /**
     * Static views passed into holders without inflation. A null footer drops the last row from
     * getItemCount.
     */
    View headerView;
    View footerView;
    public MediaSectionAdapter(Context context, ArrayList<MediaData> mostLikedPosts, ArrayList<MediaData> mostCommentedPosts, ArrayList<MediaData> lowestLikedPosts, ArrayList<MediaData> lowestCommentedPosts, ArrayList<MediaData> mostViewedPosts, ArrayList<MediaData> lowestViewedPosts, SectionListener listener) {
        this.context = context;
        this.mostLikedPosts = mostLikedPosts;
        this.mostCommentedPosts = mostCommentedPosts;
        this.lowestLikedPosts = lowestLikedPosts;
        this.lowestCommentedPosts = lowestCommentedPosts;
        this.mostViewedPosts = mostViewedPosts;
        this.lowestViewedPosts = lowestViewedPosts;
        this.listener = listener;
    }
    
    public void setHeader(View headerView) {
        this.headerView = headerView;
    }
    public void setFooter(View footerView) {
        this.footerView = footerView;
    }
    
    // Header plus six sections, plus the footer when one is set
    @Override
    public int getItemCount() {
        if (footerView == null) {
            // Only mostLikedPosts is checked: while it is null nothing is shown. Otherwise the
            // count is 7 (header plus sections 1 to 6), or 8 when the footer sits at position 7.
            return (mostLikedPosts != null) ? 7 : 0;
        }
        return (mostLikedPosts != null) ? 8 : 0;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the header, 3 the footer and 2 a section. Without a footer the count is 7,
        // so position 7 is never requested.
        if (position == 0) return 1;
        if (position == 7) return 3;
        return 2;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders carry no data, so only section holders are bound.
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).bind(position);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder rejects a null item view with IllegalArgumentException, so a
        // header or footer row needs its view set first.
        if (viewType == 1) return new StaticViewHolder(headerView);
        if (viewType == 3) return new StaticViewHolder(footerView);
        RecyclerTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.media_adapter, parent, false);
        return new SectionViewHolder(binding);
    }
    
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        RecyclerTitleBinding binding;
        public SectionViewHolder(RecyclerTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Text sizes and margins follow the 720 by 1280 design. With designHeight 1920 the
            // section's top margin is 25*1920/1280 = 37.
            appSettings.scaleTextSize(this.binding.titleText, 35);
            appSettings.scaleTextSize(this.binding.moreView, 33);
            LinearLayout.LayoutParams sectionParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            sectionParams.topMargin = 25 * appSettings.designHeight / 1280;
            this.binding.mainLinear.setLayoutParams(sectionParams);
            
            LinearLayout.LayoutParams linearParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.bottomMargin = 5 * appSettings.designHeight / 1280;
            linearParams.leftMargin = linearParams.rightMargin = 10 * appSettings.designWidth / 720;
            this.binding.titleLinear.setLayoutParams(linearParams);
            
            LinearLayout.LayoutParams recyclerParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            recyclerParams.bottomMargin = 15 * appSettings.designHeight / 1280;
            this.binding.recyclerView.setLayoutParams(recyclerParams);
            // The more button keeps a 70:150 width-to-height ratio: designHeight 1920 gives a
            // height of 150 and a width of 150*70/150 = 70.
            int buttonHeight = 100 * appSettings.designHeight / 1280;
            LinearLayout.LayoutParams buttonParams = createLinearParams((buttonHeight * 70) / 150, buttonHeight);
            buttonParams.leftMargin = buttonParams.rightMargin = 10 * appSettings.designWidth / 720;
            this.binding.moreView.setLayoutParams(buttonParams);
            setRipple(context, this.binding.moreView);
            
        }
        /**
         * Takes the adapter position as the section number, 1 to 6. A section with an empty list
         * is set to GONE, so its row stays in the adapter but takes no space. Each visible bind
         * builds a fresh HorizontalMediaAdapter, so the strip shows the list as it is at bind
         * time. View sections use icon_view, like sections icon_like and comment sections
         * icon_comment, and that icon decides which count the strip shows.
         */
        public void bind(int section) {
            if (section == 1) {
                if (mostViewedPosts.size() > 0) {
                    binding.mainLinear.setVisibility(View.VISIBLE);
                    binding.titleText.setText(context.getResources().getString(R.string.most_viewed_video));
                    binding.recyclerView.setAdapter(new HorizontalMediaAdapter(context, mostViewedPosts, R.drawable.icon_view));
                }
                else binding.mainLinear.setVisibility(View.GONE);
            }
            else if (section == 2) {
                if (mostLikedPosts.size() > 0) {
                    binding.mainLinear.setVisibility(View.VISIBLE);
                    binding.titleText.setText(context.getResources().getString(R.string.most_liked_posts));
                    binding.recyclerView.setAdapter(new HorizontalMediaAdapter(context, mostLikedPosts, R.drawable.icon_like));
                }
                else binding.mainLinear.setVisibility(View.GONE);
            }
            else if (section == 3) {
                if (mostCommentedPosts.size() > 0) {
                    binding.mainLinear.setVisibility(View.VISIBLE);
                    binding.titleText.setText(context.getResources().getString(R.string.most_commented_posts));
                    binding.recyclerView.setAdapter(new HorizontalMediaAdapter(context, mostCommentedPosts, R.drawable.icon_comment));
                } else binding.mainLinear.setVisibility(View.GONE);
            }
            else if (section == 4) {
                if (lowestViewedPosts.size() > 0) {
                    binding.mainLinear.setVisibility(View.VISIBLE);
                    binding.titleText.setText(context.getResources().getString(R.string.lowest_viewed_video));
                    binding.recyclerView.setAdapter(new HorizontalMediaAdapter(context, lowestViewedPosts, R.drawable.icon_view));
                }
                else binding.mainLinear.setVisibility(View.GONE);
            }
            else if (section == 5) {
                if (lowestLikedPosts.size() > 0) {
                    binding.mainLinear.setVisibility(View.VISIBLE);
                    binding.titleText.setText(context.getResources().getString(R.string.lowest_liked_posts));
                    binding.recyclerView.setAdapter(new HorizontalMediaAdapter(context, lowestLikedPosts, R.drawable.icon_like));
                }
                else binding.mainLinear.setVisibility(View.GONE);
            }
            else if (section == 6) {
                if (lowestCommentedPosts.size() > 0) {
                    binding.mainLinear.setVisibility(View.VISIBLE);
                    binding.titleText.setText(context.getResources().getString(R.string.lowest_commented_posts));
                    binding.recyclerView.setAdapter(new HorizontalMediaAdapter(context, lowestCommentedPosts, R.drawable.icon_comment));
                }
                else binding.mainLinear.setVisibility(View.GONE);
            }
            
            // The listener is reset on each bind because holders are recycled between sections. It
            // captures this bind's section and maps it to the list and mode number handed to
            // openList.
            binding.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<MediaData> postList = null;
                    int mode = 0;
                    if (section == 1) {
                        mode = 88;
                        postList = mostViewedPosts;
                    }
                    else if (section == 2) {
                        mode = 44;
                        postList = mostLikedPosts;
                    }
                    else if (section == 3) {
                        mode = 47;
                        postList = mostCommentedPosts;
                    }
                    else if (section == 4) {
                        mode = 99;
                        postList = lowestViewedPosts;
                    }
                    else if (section == 5) {
                        mode = 32;
                        postList = lowestLikedPosts;
                    }
                    else if (section == 6) {
                        mode = 39;
                        postList = lowestCommentedPosts;
                    }
                    // A section outside 1 to 6 leaves postList null and mode 0, and then nothing
                    // is opened.
                    if (postList != null) {
                        listener.openList(postList, mode);
                    }
                }
            });
            
        }
    }
    /**
     * Wraps the header or footer view unchanged and has no bind step.
     */
    public class StaticViewHolder extends RecyclerView.ViewHolder {
        public StaticViewHolder(View v) {
            super(v);
        }
    }
    /**
     * Implemented by the host to open a full list. mode is the number chosen per section in the
     * click handler.
     */
    public interface SectionListener {
        public void openList(ArrayList<MediaData> postList, int mode);
    }
}
