/*
 * Binds the post detail layout: a LinearLayout root and twenty-five views found by id. The public
 * constructor asks mapBindings for a 26-slot array. The private one casts each slot to the type
 * PostDetailBinding expects, passes the slots in that class's parameter order, then clears the
 * root tag, registers the binding on the root and calls invalidateAll. No variables are bound, so
 * executeBindings only resets dirtyFlags, and hasPendingBindings reports whether that flag is
 * still set.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class PostDetailBindingImpl extends PostDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The static block fills slots 1 to 25, keyed by the fully qualified R ids. Each slot number
     * must stay in step with the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout rootLinear;

    public PostDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 slots: the root at slot 0, up to the highest mapped slot, 25 for adbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.top_frame, 1);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.top_linear, 2);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.back, 3);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.title, 4);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.menu, 5);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.scrollview, 6);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.location, 7);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.viewpager_frame, 8);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.postimage, 9);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.progressBar, 10);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.play, 11);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.viewpager, 12);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.tablayout, 13);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.counter_linear, 14);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.like_icon, 15);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.like_count, 16);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.comment_icon, 17);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.comment_count, 18);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.view_icon, 19);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.view_count, 20);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.caption, 21);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.time, 22);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.tag_text, 23);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.recyclerView_tagged, 24);
        sViewsWithIds.put(com.ralrolor.analyzer.R.id.adbar, 25);
    }

    private PostDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PostDetailBinding's alphabetical parameter order, so the slots jump
        // around: adBar takes slot 25, back slot 3, caption slot 21 and commentCount slot 18.
        // scrollView is the NestedScrollView at R.id.scrollview (slot 6) and postImage is
        // R.id.postimage (slot 9). A mismatched cast throws ClassCastException when the binding is
        // created.
        super(bindingComponent, root, 0, (FrameLayout) bindings[25], (ImageView) bindings[3], (TextView) bindings[21], (TextView) bindings[18], (ImageView) bindings[17], (LinearLayout) bindings[14], (TextView) bindings[16], (ImageView) bindings[15], (TextView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[11], (ImageView) bindings[9], (ProgressBar) bindings[10], (RecyclerView) bindings[24], (NestedScrollView) bindings[6], (TabLayout) bindings[13], (TextView) bindings[23], (TextView) bindings[22], (TextView) bindings[4], (FrameLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[20], (ImageView) bindings[19], (ViewPager) bindings[12], (FrameLayout) bindings[8]);
        this.rootLinear = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once mapping is done, and setRootTag then stores this
        // binding object on the root view.
        this.rootLinear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
