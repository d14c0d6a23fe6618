/*
 * Fills TopBarRecyclerBinding from a layout with a LinearLayout root. mapBindings builds an
 * eight-slot array from the root and seven ids. The private constructor casts slots 1 to 7 into
 * the superclass fields, keeps slot 0 as the root, tags the root and requests a rebind. No
 * variables are bound, so that rebind only resets dirtyFlags, which is what hasPendingBindings
 * reports.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;

public class TopBarRecyclerBindingImpl extends TopBarRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Seven ids fill slots 1 to 7, and mapBindings places each view found with one of these
        // ids into the slot given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_frame, 1);
        sViewsWithIds.put(R.id.top_linear, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.menu, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.progressbar, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLinear;

    /**
     * Starts at -1, with every bit set, so a new binding reports pending bindings until
     * executeBindings runs.
     */
    private long dirtyFlags = -1;

    public TopBarRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the largest slot, 7, plus one for the array size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TopBarRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes backView and slot 5 menuView. A ProgressBar must sit at slot 7, or its
        // cast throws ClassCastException.
        super(bindingComponent, root, 0
              , (ImageView) bindings[3]
              , (ImageView) bindings[5]
              , (ProgressBar) bindings[7]
              , (RecyclerView) bindings[6]
              , (TextView) bindings[4]
              , (FrameLayout) bindings[1]
              , (LinearLayout) bindings[2]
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

    /**
     * Sets the flag under the lock before requestRebind, so hasPendingBindings is already true
     * while the rebind is waiting.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
