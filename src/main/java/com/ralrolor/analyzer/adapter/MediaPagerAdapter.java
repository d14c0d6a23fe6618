/*
 * Feeds a ViewPager with one full-size page per image URL of a single MediaData. Pages that have a
 * matching video are marked, and tapping that marker opens VideoViewActivity. The constructor
 * reads the image and video URL lists once and treats them as parallel, so videoUrls needs an
 * entry, possibly null, at every index of mediaUrls. instantiateItem inflates and adds each page,
 * destroyItem removes it, and isViewFromObject matches the page root that was returned as the key.
 */
package com.ralrolor.analyzer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import app.ads.AppSettings;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralrolor.analyzer.R;
import com.ralrolor.analyzer.VideoViewActivity;
import com.ralrolor.analyzer.binding.RoundedImageBinding;

import flutter.android.model.MediaData;

import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {

    Context context;
    MediaData mediaData;
    ArrayList<String> mediaUrls, videoUrls;

    public MediaPagerAdapter(Context context, MediaData mediaData) {
        this.context = context;
        this.mediaData = mediaData;
        mediaUrls = mediaData.getImageUrls();
        videoUrls = mediaData.getVideoUrls();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the image list only; videoUrls is only read at the same
        // positions.
        return mediaUrls.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final RoundedImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.like_adapter, container, false);

        binding.frame.setBackgroundColor(context.getResources().getColor(R.color.ads));

        binding.image.setImageResource(R.drawable.icon_play_big);

        // The play icon and the progress bar share one centred square scaled to a 720-wide design,
        // e.g. designWidth 1080 gives 1080*120/720 = 180 pixels.
        int size = AppSettings.getInstance().designWidth * 120 / 720;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        binding.image.setLayoutParams(params);

        binding.progressBar.setLayoutParams(params);

        binding.roundedImage.setCornerRadius(0);
        binding.roundedImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // A null entry at this index means the page is a still image, so the play icon is hidden.
        if (videoUrls.get(position) != null)
            binding.image.setVisibility(View.VISIBLE);
        else
            binding.image.setVisibility(View.GONE);


        // Shown before the load starts; the callbacks below hide it once the image loads or fails.
        binding.progressBar.setVisibility(View.VISIBLE);
        GenericRequestBuilder request = Glide.with(context).load(mediaUrls.get(position)).asBitmap();
        // SOURCE keeps the downloaded original on disk rather than the transformed results.
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        request.listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                binding.progressBar.setVisibility(View.GONE);
                // Returning false lets Glide still deliver the bitmap to the target, so the
                // listener only hides the spinner.
                return false;
            }

            @Override
            public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                binding.progressBar.setVisibility(View.GONE);
                // Returning false here leaves the failure to Glide's default handling after the
                // spinner is hidden.
                return false;
            }
        });
        request.into(binding.roundedImage);

        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                // The video screen receives a new MediaData carrying only the video URL, owner and
                // media key, passed under the "media_data" extra.
                MediaData videoData = new MediaData();
                videoData.setVideoUrl(videoUrls.get(position));
                videoData.setOwner(mediaData.getOwner());
                videoData.setMediaKey(mediaData.getMediaKey());
                intent.putExtra("media_data", videoData);
                context.startActivity(intent);
            }
        });

        // The page root is both added to the container and returned as the key object, which
        // isViewFromObject and destroyItem depend on.
        container.addView(binding.getRoot(), 0);

        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
