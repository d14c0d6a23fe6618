/*
 * Binds a profile detail layout onto SummaryCardBinding. It covers a photo and name, a detail
 * frame, a loading row with a progress bar, post, follower and following counts with their texts,
 * an analyzer row with relation texts, a private row with a lock, and a purchase row with a quota
 * text and a close ImageView. Thirty-one ids map to slots 1 to 31 in a 32-slot array whose slot 0
 * is the root FrameLayout. The private constructor casts each slot into the parent's constructor,
 * and the dirty flag only records whether a rebind is pending.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

/**
 * SummaryCardBinding's constructor fixes the order and types of the 31 views passed below.
 */
public class ProfileDetailBinding extends SummaryCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the index read below. A new id needs a fresh slot and a larger array
        // length in the public constructor.
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.detail_frame, 4);
        sViewsWithIds.put(R.id.loading_linear, 5);
        sViewsWithIds.put(R.id.progressbar, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.main_detail_linear, 8);
        sViewsWithIds.put(R.id.detail_linear, 9);
        sViewsWithIds.put(R.id.post_linear, 10);
        sViewsWithIds.put(R.id.post, 11);
        sViewsWithIds.put(R.id.post_text, 12);
        sViewsWithIds.put(R.id.follower_linear, 13);
        sViewsWithIds.put(R.id.follower, 14);
        sViewsWithIds.put(R.id.follower_text, 15);
        sViewsWithIds.put(R.id.following_linear, 16);
        sViewsWithIds.put(R.id.following, 17);
        sViewsWithIds.put(R.id.following_text, 18);
        sViewsWithIds.put(R.id.additional_text, 19);
        sViewsWithIds.put(R.id.analyzer_linear, 20);
        sViewsWithIds.put(R.id.analyze, 21);
        sViewsWithIds.put(R.id.other, 22);
        sViewsWithIds.put(R.id.follower_relation, 23);
        sViewsWithIds.put(R.id.following_relation, 24);
        sViewsWithIds.put(R.id.private_linear, 25);
        sViewsWithIds.put(R.id.lock, 26);
        sViewsWithIds.put(R.id.lock_text, 27);
        sViewsWithIds.put(R.id.purchase_linear, 28);
        sViewsWithIds.put(R.id.purchase_btn, 29);
        sViewsWithIds.put(R.id.quota_text, 30);
        sViewsWithIds.put(R.id.close, 31);
    }
    // views
    private final android.widget.FrameLayout mRoot;

    public ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 is the highest slot, 31, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ProfileDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ids in alphabetical order, additional_text (19) first and
        // quota_text (30) last, so follower (14) comes before follower_linear (13). Slot 2 must be
        // a CircleImageView and slot 31 (close) an ImageView, or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            );
        // Slot 0 is the root FrameLayout, kept here because no parent field takes it.
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lock guards only the flag write, and requestRebind runs outside it. One set bit is
     * enough because every check tests for nonzero.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
