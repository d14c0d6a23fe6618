/*
 * Exposes the post detail screen's twenty-five views as public final fields. They cover a top bar,
 * a body with view pager and tabs, like, comment and view counters, caption, time, location, a
 * tagged list and an ad frame. The only logic is the constructor, which hands the component, root
 * and local field count to ViewDataBinding and then copies each argument to its field.
 * PostDetailBindingImpl supplies the arguments from slots of its mapped bindings array.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class PostDetailBinding extends ViewDataBinding {
    public final FrameLayout adBar;
    public final ImageView back;
    public final TextView caption;
    public final TextView commentCount;
    public final ImageView commentIcon;
    public final LinearLayout counterLinear;
    public final TextView likeCount;
    public final ImageView likeIcon;
    public final TextView location;
    public final ImageView menu;
    public final ImageView play;
    public final ImageView postImage;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewTagged;
    public final NestedScrollView scrollView;
    public final TabLayout tablayout;
    public final TextView tagText;
    public final TextView time;
    public final TextView title;
    public final FrameLayout topFrame;
    public final LinearLayout topLinear;
    public final TextView viewCount;
    public final ImageView viewIcon;
    public final ViewPager viewpager;
    public final FrameLayout viewpagerFrame;

    /**
     * Parameters are in alphabetical order of field name, not layout order. Many share a type
     * (eight TextViews and seven ImageViews), so the compiler cannot catch a swapped pair, and
     * callers must match positions exactly.
     */
    protected PostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adBar2, ImageView back2, TextView caption2, TextView commentCount2, ImageView commentIcon2, LinearLayout counterLinear2, TextView likeCount2, ImageView likeIcon2, TextView location2, ImageView menu2, ImageView play2, ImageView postImage2, ProgressBar progressBar2, RecyclerView recyclerViewTagged2, NestedScrollView scrollView2, TabLayout tablayout2, TextView tagText2, TextView time2, TextView title2, FrameLayout topFrame2, LinearLayout topLinear2, TextView viewCount2, ImageView viewIcon2, ViewPager viewpager2, FrameLayout viewpagerFrame2) {
        // Runs before any field here is assigned, as Java requires of a super call.
        super(_bindingComponent, _root, _localFieldCount);
        this.adBar = adBar2;
        this.back = back2;
        this.caption = caption2;
        this.commentCount = commentCount2;
        this.commentIcon = commentIcon2;
        this.counterLinear = counterLinear2;
        this.likeCount = likeCount2;
        this.likeIcon = likeIcon2;
        this.location = location2;
        this.menu = menu2;
        this.play = play2;
        this.postImage = postImage2;
        this.progressBar = progressBar2;
        this.recyclerViewTagged = recyclerViewTagged2;
        this.scrollView = scrollView2;
        this.tablayout = tablayout2;
        this.tagText = tagText2;
        this.time = time2;
        this.title = title2;
        this.topFrame = topFrame2;
        this.topLinear = topLinear2;
        this.viewCount = viewCount2;
        this.viewIcon = viewIcon2;
        this.viewpager = viewpager2;
        this.viewpagerFrame = viewpagerFrame2;
    }
}
