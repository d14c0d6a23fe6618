/*
 * Binds a layout with a FrameLayout root to ProfileBinding. mapBindings fills a 33-slot array from
 * the root at slot 0 and the 32 ids in the table. The private constructor casts slots 1 to 32 to
 * their widget types, passes them to the superclass, keeps slot 0 as rootFrame, tags the root and
 * marks everything dirty. The argument order follows the superclass constructor, not the slot
 * numbers. No variables are bound, so a rebind only clears dirtyFlags.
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
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileDetailBindingImpl extends ProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 32 with no gaps. If the layout lacks one of these ids, mapBindings
        // leaves that slot null, and the null is passed to the superclass unchanged.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.analyzer_linear, 19);
        sViewsWithIds.put(R.id.analyze, 20);
        sViewsWithIds.put(R.id.other, 21);
        sViewsWithIds.put(R.id.follower_relation, 22);
        sViewsWithIds.put(R.id.following_relation, 23);
        sViewsWithIds.put(R.id.private_linear, 24);
        sViewsWithIds.put(R.id.lock, 25);
        sViewsWithIds.put(R.id.lock_text, 26);
        sViewsWithIds.put(R.id.purchase_linear, 27);
        sViewsWithIds.put(R.id.purchase_btn, 28);
        sViewsWithIds.put(R.id.quota_text, 29);
        sViewsWithIds.put(R.id.liti, 30);
        sViewsWithIds.put(R.id.banner, 31);
        sViewsWithIds.put(R.id.additional_text, 32);
    }

    // views
    @NonNull
    private final FrameLayout rootFrame;

    /**
     * Set to -1 so a new instance reports pending bindings until executeBindings first clears it.
     */
    private long dirtyFlags = -1;

    public ProfileDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the largest slot (32) plus one. A smaller count would make mapBindings index past
        // the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private ProfileDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of slots 1 to 32 appears exactly once among the 32 arguments, starting with slot 32
        // and ending with slot 29. Any change to the superclass parameter list needs this list
        // rebuilt in the same order. Slot 2 must be a CircleImageView and slot 6 a ProgressBar in
        // the layout, or the cast throws.
        super(bindingComponent, root, 0
              , (TextView) bindings[32]
              , (TextView) bindings[20]
              , (LinearLayout) bindings[19]
              , (FrameLayout) bindings[31]
              , (FrameLayout) bindings[4]
              , (LinearLayout) bindings[9]
              , (TextView) bindings[14]
              , (LinearLayout) bindings[13]
              , (TextView) bindings[22]
              , (TextView) bindings[15]
              , (TextView) bindings[17]
              , (LinearLayout) bindings[16]
              , (TextView) bindings[23]
              , (TextView) bindings[18]
              , (ImageView) bindings[30]
              , (TextView) bindings[7]
              , (LinearLayout) bindings[5]
              , (ImageView) bindings[25]
              , (TextView) bindings[26]
              , (LinearLayout) bindings[8]
              , (LinearLayout) bindings[1]
              , (TextView) bindings[3]
              , (TextView) bindings[21]
              , (CircleImageView) bindings[2]
              , (TextView) bindings[11]
              , (LinearLayout) bindings[10]
              , (TextView) bindings[12]
              , (LinearLayout) bindings[24]
              , (ProgressBar) bindings[6]
              , (TextView) bindings[28]
              , (LinearLayout) bindings[27]
              , (TextView) bindings[29]
        );
        // The root here is a FrameLayout, unlike the LinearLayout roots of the other bindings in
        // this package. If the layout's root changes type, this cast fails.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {

                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Marks the binding dirty first, then asks for executeBindings to run. Here that run only
     * resets the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
