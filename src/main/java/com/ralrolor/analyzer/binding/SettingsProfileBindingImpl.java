/*
 * Binds a layout with a LinearLayout root to ListItemBinding. mapBindings fills 22 slots from the
 * root and 21 ids. The private constructor casts slots 1 to 21 and passes them in the superclass's
 * parameter order, then keeps the root, tags it and flags a rebind. executeBindings only clears
 * dirtyFlags, because no variables are bound.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsProfileBindingImpl extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids occupy slots 1 to 21 in order. Any id the layout lacks leaves a null in its
        // slot, and that null is passed on to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.logout, 2);
        sViewsWithIds.put(R.id.photo_linear, 3);
        sViewsWithIds.put(R.id.photo, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.detail_linear, 6);
        sViewsWithIds.put(R.id.post_linear, 7);
        sViewsWithIds.put(R.id.post, 8);
        sViewsWithIds.put(R.id.post_change, 9);
        sViewsWithIds.put(R.id.post_text, 10);
        sViewsWithIds.put(R.id.follower_linear, 11);
        sViewsWithIds.put(R.id.follower, 12);
        sViewsWithIds.put(R.id.follower_change, 13);
        sViewsWithIds.put(R.id.follower_text, 14);
        sViewsWithIds.put(R.id.following_linear, 15);
        sViewsWithIds.put(R.id.following, 16);
        sViewsWithIds.put(R.id.following_change, 17);
        sViewsWithIds.put(R.id.following_text, 18);
        sViewsWithIds.put(R.id.expired, 19);
        sViewsWithIds.put(R.id.checker, 20);
        sViewsWithIds.put(R.id.adbar, 21);
    }

    // views
    @NonNull
    private final LinearLayout rootLinear;

    /**
     * -1 means every bit is dirty, so the binding is pending from construction until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public SettingsProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 21 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private SettingsProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 arguments use each slot exactly once, ordered for the ListItemBinding
        // constructor. Slot 4 must be a CircleImageView and slot 21 a FrameLayout. Several
        // neighbouring arguments share the TextView type, such as slots 12 and 13, so a wrong
        // order would still compile and silently swap views.
        super(bindingComponent, root, 0
              , (FrameLayout) bindings[21]
              , (TextView) bindings[20]
              , (LinearLayout) bindings[6]
              , (TextView) bindings[19]
              , (TextView) bindings[12]
              , (TextView) bindings[13]
              , (LinearLayout) bindings[11]
              , (TextView) bindings[14]
              , (TextView) bindings[16]
              , (TextView) bindings[17]
              , (LinearLayout) bindings[15]
              , (TextView) bindings[18]
              , (ImageView) bindings[2]
              , (LinearLayout) bindings[1]
              , (TextView) bindings[5]
              , (CircleImageView) bindings[4]
              , (LinearLayout) bindings[3]
              , (TextView) bindings[8]
              , (TextView) bindings[9]
              , (LinearLayout) bindings[7]
              , (TextView) bindings[10]
        );
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        setRootTag(root);
        // Ends construction dirty and asks for a rebind, which clears the flag when it runs.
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
