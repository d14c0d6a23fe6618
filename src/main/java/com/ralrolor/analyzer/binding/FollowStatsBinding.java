/*
 * Binds the follow statistics layout: a scrolling root that holds a progress bar, follower and
 * following count cards, three further count cards, lists for top likers, top commenters and most
 * tagged entries, and an ad frame. The public constructor lets mapBindings fill a 54-slot array
 * keyed by sViewsWithIds. The private one casts each slot to its view type and passes it to the
 * parent constructor. No data variables are bound, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test one shared dirty flag.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;

public class FollowStatsBinding extends TaggedPostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id in the layout to its slot in the bindings array; slot 0 is kept for the
     * root scroll view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final NestedScrollView rootScroll;

    /**
     * Starts at -1, a non-zero value, so the binding counts as having pending work from the moment
     * it exists until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.detail_top_linear, 2);
        sViewsWithIds.put(R.id.top_linear, 3);
        sViewsWithIds.put(R.id.follower_linear, 4);
        sViewsWithIds.put(R.id.follower_text, 5);
        sViewsWithIds.put(R.id.follower_total_card, 6);
        sViewsWithIds.put(R.id.follower_total, 7);
        sViewsWithIds.put(R.id.follower_gain_card, 8);
        sViewsWithIds.put(R.id.follower_gain, 9);
        sViewsWithIds.put(R.id.follower_lost_card, 10);
        sViewsWithIds.put(R.id.follower_lost, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.following_linear, 13);
        sViewsWithIds.put(R.id.following_text, 14);
        sViewsWithIds.put(R.id.following_total_card, 15);
        sViewsWithIds.put(R.id.following_total, 16);
        sViewsWithIds.put(R.id.following_new_card, 17);
        sViewsWithIds.put(R.id.following_new, 18);
        sViewsWithIds.put(R.id.following_unfollow_card, 19);
        sViewsWithIds.put(R.id.following_unfollow, 20);
        sViewsWithIds.put(R.id.detail_text, 21);
        sViewsWithIds.put(R.id.detail_linear, 22);
        sViewsWithIds.put(R.id.friend_card, 23);
        sViewsWithIds.put(R.id.friend, 24);
        sViewsWithIds.put(R.id.fan_card, 25);
        sViewsWithIds.put(R.id.fan, 26);
        sViewsWithIds.put(R.id.nonfollow_card, 27);
        sViewsWithIds.put(R.id.nonfollow, 28);
        sViewsWithIds.put(R.id.toplikers_text, 29);
        sViewsWithIds.put(R.id.toplikers_addview, 30);
        sViewsWithIds.put(R.id.toplikers_title_linear, 31);
        sViewsWithIds.put(R.id.all_post_likers_share, 32);
        sViewsWithIds.put(R.id.toplikers_more, 33);
        sViewsWithIds.put(R.id.recyclerView_toplikers, 34);
        sViewsWithIds.put(R.id.toplikers_linear, 35);
        sViewsWithIds.put(R.id.all_post_likers, 36);
        sViewsWithIds.put(R.id.non_likers_text, 37);
        sViewsWithIds.put(R.id.single_post_likers, 38);
        sViewsWithIds.put(R.id.topcommenters_text, 39);
        sViewsWithIds.put(R.id.topcommenters_addview, 40);
        sViewsWithIds.put(R.id.topcommenters_title_linear, 41);
        sViewsWithIds.put(R.id.all_post_commenters_share, 42);
        sViewsWithIds.put(R.id.topcommenters_more, 43);
        sViewsWithIds.put(R.id.recyclerView_topcommenters, 44);
        sViewsWithIds.put(R.id.topcommenters_linear, 45);
        sViewsWithIds.put(R.id.all_post_commenters, 46);
        sViewsWithIds.put(R.id.non_commenters_text, 47);
        sViewsWithIds.put(R.id.single_post_commenters, 48);
        sViewsWithIds.put(R.id.most_tagged_linear, 49);
        sViewsWithIds.put(R.id.most_tagged_title, 50);
        sViewsWithIds.put(R.id.more_tag, 51);
        sViewsWithIds.put(R.id.recyclerView_most_tagged, 52);
        sViewsWithIds.put(R.id.adbar, 53);
    }

    public FollowStatsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 54 is the root plus slots 1 through 53, so a new id with a higher slot needs
        // this count raised, or the array is too short for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }

    private FollowStatsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Arguments follow the parent constructor's parameter order rather than slot order, so
        // each cast must match the type the parent expects at that position. For example,
        // R.id.adbar maps to slot 53 and is passed first as a FrameLayout, while the progress bar
        // in slot 1 goes in near the end. A wrong type here fails with ClassCastException during
        // construction.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[53]
                , (TextView) bindings[46]
                , (TextView) bindings[42]
                , (TextView) bindings[36]
                , (TextView) bindings[32]
                , (LinearLayout) bindings[22]
                , (TextView) bindings[21]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[12]
                , (TextView) bindings[26]
                , (CardView) bindings[25]
                , (TextView) bindings[9]
                , (CardView) bindings[8]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[11]
                , (CardView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (CardView) bindings[6]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[18]
                , (CardView) bindings[17]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (CardView) bindings[15]
                , (TextView) bindings[20]
                , (CardView) bindings[19]
                , (TextView) bindings[24]
                , (CardView) bindings[23]
                , (ImageView) bindings[51]
                , (LinearLayout) bindings[49]
                , (TextView) bindings[50]
                , (TextView) bindings[47]
                , (TextView) bindings[37]
                , (TextView) bindings[28]
                , (CardView) bindings[27]
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[52]
                , (RecyclerView) bindings[44]
                , (RecyclerView) bindings[34]
                , (TextView) bindings[48]
                , (TextView) bindings[38]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[40]
                , (LinearLayout) bindings[45]
                , (TextView) bindings[43]
                , (TextView) bindings[39]
                , (LinearLayout) bindings[41]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[35]
                , (TextView) bindings[33]
                , (TextView) bindings[29]
                , (LinearLayout) bindings[31]
        );
        // Slot 0 is the root view, which is kept privately and not handed to the parent.
        this.rootScroll = (NestedScrollView) bindings[0];
        // Clears the root view's tag now that mapBindings has finished reading the view tree.
        this.rootScroll.setTag(null);

        // Records this binding on the root view so it can be looked up from that view;
        // invalidateAll then marks everything dirty and asks for a first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the binding's own lock, so a rebind requested on another
            // thread is seen by hasPendingBindings.
            mDirtyFlags = 1;
        }
        // Schedules executeBindings for later rather than running it now, so several invalidations
        // in a row lead to one pass.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in this layout depends on variables, so the pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the starting -1, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
