/*
 * Connects a layout with a FrameLayout root to ProgressFrameBinding. mapBindings fills three
 * slots: the root, main_frame and progressbar. The private constructor casts slots 1 and 2 into
 * the superclass fields, keeps the root and flags a rebind, which only clears dirtyFlags.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

import flutter.android.view.CircleProgressBar;

public class ProgressFrameBindingImpl extends ProgressFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_frame, 1);
        sViewsWithIds.put(R.id.progressbar, 2);
    }

    // views
    @NonNull
    private final FrameLayout rootFrame;

    /**
     * Every bit is set at construction, so hasPendingBindings returns true until executeBindings
     * stores 0.
     */
    private long dirtyFlags = -1;

    public ProgressFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 3: two id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProgressFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If slot 2 is not a CircleProgressBar in the layout, the cast throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root, 0
              , (FrameLayout) bindings[1]
              , (CircleProgressBar) bindings[2]
        );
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
