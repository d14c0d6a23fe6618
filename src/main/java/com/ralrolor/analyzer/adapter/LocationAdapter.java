/*
 * Binds a list of LocationData to cards that reuse the hashtag item layout. LocationHolder sets
 * sizes once when it is created, and bind fills in the name, the rank with the posts label and an
 * optional ad bar for each row. Taps report the row index to OnLocationClickListener, which must
 * resolve it against the same list.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.base.BaseRecyclerAdapter;
import com.ralrolor.analyzer.binding.TagItemBaseBinding;

import flutter.android.model.LocationData;

import java.util.ArrayList;

/**
 * One card per LocationData, showing its name and its rank as a post count. locations must not be
 * null, since getItemCount reads its size.
 */
public class LocationAdapter extends BaseRecyclerAdapter {

    Context context;
    ArrayList<LocationData> locations;
    OnLocationClickListener listener;

    public LocationAdapter(Context context, ArrayList<LocationData> locations, OnLocationClickListener listener) {
        super();

        this.context = context;
        this.locations = locations;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder only creates LocationHolder, so this check always passes for rows from
        // this adapter.
        if (holder instanceof LocationHolder) {
            ((LocationHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the hashtag_adapter layout, and viewType is ignored because the adapter
        // never overrides getItemViewType.
        TagItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hashtag_adapter, parent, false);
        return new LocationHolder(binding);
    }

    /**
     * Card for one location, using the tag item binding's name, count, ad bar and card views.
     */
    public class LocationHolder extends RecyclerView.ViewHolder {

        TagItemBaseBinding binding;

        public LocationHolder(TagItemBaseBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Card is 80 units of a 1280-high design tall, with side margins of 20 per 720 of
            // width; at 1440 wide that is 40 px.
            LinearLayout.LayoutParams cardParams = createLinearParams(LinearLayout.LayoutParams.MATCH_PARENT, appSettings.designHeight * 80 / 1280);
            cardParams.topMargin = appSettings.designHeight * 10 / 1280;
            cardParams.bottomMargin = appSettings.designHeight * 10 / 1280;
            cardParams.leftMargin = appSettings.designWidth * 20 / 720;
            cardParams.rightMargin = appSettings.designWidth * 20 / 720;
            this.binding.tagCard.setLayoutParams(cardParams);

            // The count text gets a left margin of 20 units of design width, e.g. 30 px at 1080
            // wide.
            LinearLayout.LayoutParams params = createLinearParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = appSettings.designWidth * 20 / 720;
            this.binding.tagCount.setLayoutParams(params);

            appSettings.scaleTextSize(this.binding.tagName, 32);
            appSettings.scaleTextSize(this.binding.tagCount, 32);

            this.binding.tagLinear.setPadding(appSettings.designWidth * 15 / 720, 0, appSettings.designWidth * 15 / 720, 0);
        }

        public void bind(final int position) {

            // Appending to "" shows a null name as the text "null".
            binding.tagName.setText("" + locations.get(position).getName());
            // A rank of 12 shows as 12, a space, then the posts string.
            binding.tagCount.setText(locations.get(position).getRank() + " " + context.getResources().getString(R.string.posts));

            // Both branches set visibility so a recycled card does not keep a previous row's ad
            // bar. An ad is inserted on every bind of a visible row.
            if (locations.get(position).isVisible()) {
                binding.adBar.setVisibility(View.VISIBLE);
                AdManager.getInstance().insertUserAd(context, binding.adBar);
            } else
                binding.adBar.setVisibility(View.GONE);

            binding.tagCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the index into locations, which equals the adapter position because
                    // this list has no header.
                    listener.onLocationClick(position);
                }
            });
        }
    }

    /**
     * Receives the index into the adapter's locations list.
     */
    public interface OnLocationClickListener {
        void onLocationClick(int position);
    }
}
