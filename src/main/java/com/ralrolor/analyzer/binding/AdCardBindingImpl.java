/*
 * Binds a layout whose root LinearLayout holds a card and a frame. The public constructor has
 * mapBindings walk the inflated tree into a three-slot array, and the private constructor passes
 * slots 1 and 2 to the superclass, keeps slot 0 as the root and marks the binding dirty. No
 * variables are bound, so a rebind only clears dirtyFlags.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class AdCardBindingImpl extends CardFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to array slots for mapBindings. Slot 0 is reserved for the root, so these
        // two ids need an array of size 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_card, 1);
        sViewsWithIds.put(R.id.adbar, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLinear;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
     * invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;

    public AdCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (CardView) bindings[1]
              , (FrameLayout) bindings[2]
        );
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
