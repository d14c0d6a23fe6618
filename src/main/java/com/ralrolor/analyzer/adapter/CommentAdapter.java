/*
 * Shows comment entries as rows under a supplied header view, or, in headerOnly mode, shows only
 * the header and a footer view. Three view types tie the pieces together: 1 is the header, 2 a
 * comment row and 3 the footer, and both onCreateViewHolder and onBindViewHolder switch on them.
 * Comment rows read comments at position minus one because the header holds position 0. Each row
 * compares its media with the entry before it, so consecutive comments on the same post share one
 * thumbnail.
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
import com.ralrolor.analyzer.binding.CommentItemBinding;

import flutter.android.model.MediaEntry;

import java.util.ArrayList;

public class CommentAdapter extends BaseRecyclerAdapter {

    Context context;
    ArrayList<MediaEntry> comments;
    View headerView;
    View footerView;
    /**
     * When true the comment list is ignored; when false the footer view is never shown.
     */
    boolean headerOnly = false;

    public CommentAdapter(Context context, ArrayList<MediaEntry> comments, View headerView, View footerView, boolean headerOnly) {

        this.context = context;
        this.comments = comments;
        this.headerView = headerView;
        this.footerView = footerView;
        this.headerOnly = headerOnly;
    }

    @Override
    public int getItemCount() {

        // headerOnly always gives exactly two rows, header and footer, whatever comments holds;
        // otherwise there is one header row plus one row per comment, so an empty list still
        // yields the header alone.
        if (headerOnly) {
            return 2;
        } else {
            return comments.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {

        if (headerOnly){
            if (position==0){
                // header
                return 1;
            } else {
                // footer
                return 3;
            }
        } else {
            // Outside headerOnly mode no position maps to type 3, so the footer holder is never
            // created.
            return position==0 ? 1 : 2;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header and footer views arrive already built and need no binding; only type 2 positions
        // were given a CommentViewHolder by onCreateViewHolder, which is what makes this cast
        // match.
        if (getItemViewType(position)==2) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.bind(position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType==1){
            return new EmptyViewHolder(headerView);
        } else if (viewType==3) {
            return new EmptyViewHolder(footerView);
        } else {
            CommentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.comment_adapter, parent, false);
            return new CommentViewHolder(binding);
        }


    }



    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);

        }
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        CommentItemBinding binding;

        public CommentViewHolder(CommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Values below scale reference units against designWidth out of 720 and designHeight
            // out of 1280; with designHeight 1920 the 10-unit margin becomes 10*1920/1280 = 15,
            // and integer division truncates any fraction.
            LinearLayout.LayoutParams params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.topMargin = params.bottomMargin = appSettings.designHeight * 10 / 1280;
            params.leftMargin = params.rightMargin = appSettings.designWidth * 20 / 720;
            this.binding.mainLinear.setLayoutParams(params);

            int size = appSettings.designHeight * 80 / 1280;

            params = createLinearParams(size, size);

            params.leftMargin = appSettings.designWidth * 10 / 720;
            params.rightMargin = appSettings.designWidth * 15 / 720;
            this.binding.photoView.setLayoutParams(params);

            size = appSettings.designHeight * 20 / 1280;

            params = createLinearParams(size, size);

            this.binding.arrowView.setLayoutParams(params);

            params = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params.rightMargin = appSettings.designWidth * 10 / 720;
            this.binding.commentText.setLayoutParams(params);

            this.binding.commentText.setPadding(appSettings.designWidth * 15 / 720, appSettings.designWidth * 10 / 720,
                    appSettings.designWidth * 10 / 720, appSettings.designWidth * 10 / 720);

            appSettings.scaleTextSize(this.binding.commentText, 30);

            this.binding.photoView.setCornerRadius(appSettings.designWidth * 10 / 720);

        }

        public void bind(int position){

            // Edits the holder's existing layout params object, so the top margin chosen below
            // replaces whatever an earlier binding of this recycled holder left.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.mainLinear.getLayoutParams();

            // Position 1 is the first comment and has nothing before it to compare with, so it
            // always shows its thumbnail.
            if (position-2<0) {

                Glide.with(context).load(comments.get(position-1).getMedia().getThumbnailUrl()).into(binding.photoView);
                // Visibility is set on every path because a recycled holder may still have the
                // photo hidden from a previous row.
                binding.photoView.setVisibility(View.VISIBLE);

                params.topMargin = appSettings.designHeight * 5 / 1280;
            } else {

                // the header occupies position 0, so the entry index is position - 1
                if (comments.get(position-1).getMedia().equals(comments.get(position-2).getMedia())) {

                    // hide the image view since the previous and current entries refer to same post
                    binding.photoView.setVisibility(View.INVISIBLE);

                    // INVISIBLE keeps the photo's space so the text stays aligned with rows that
                    // show one, and the small margin visually joins this row to the one above.
                    params.topMargin = appSettings.designHeight * 5 / 1280;
                } else {

                    // A different post starts a new group with a larger gap; for entries A, A, B
                    // at positions 1, 2, 3, position 1 shows A with margin 5, position 2 hides its
                    // photo with margin 5, and position 3 shows B with margin 15.
                    binding.photoView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(comments.get(position-1).getMedia().getThumbnailUrl()).into(binding.photoView);

                    params.topMargin = appSettings.designHeight * 15 / 1280;
                }

            }

            // String concatenation turns a null label into the text "null".
            binding.commentText.setText(""+comments.get(position-1).getLabel());

        }

    }
}
