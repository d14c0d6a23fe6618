/*
 * Binds a photo list item: a FrameLayout root containing a LinearLayout, a photo frame with its
 * image and progress bar, an info ImageView and a next TextView. These are passed to
 * BaseHeaderBinding. mapBindings fills seven slots, and the private constructor casts and forwards
 * the six mapped views, clears the root tag, registers the binding with setRootTag and calls
 * invalidateAll. Afterwards executeBindings just clears dirtyFlags.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class PhotoItemBindingImpl extends BaseHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings. The constructor's invalidateAll then narrows it to 1.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout rootFrame;

    public PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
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
            // Nonzero means a rebind is due. The flag is 1 right after construction and 0 after
            // executeBindings.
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
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.photo_frame, 2);
        sViewsWithIds.put(R.id.photo, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.info, 5);
        sViewsWithIds.put(R.id.next, 6);
    }

    private PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order handed to BaseHeaderBinding: 5 (info, ImageView), 1 (main_linear), 6 (next,
        // TextView), 3 (photo), 2 (photo_frame), 4 (progress). A layout change at any of these ids
        // must keep the cast types.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[6], (ImageView) bindings[3], (FrameLayout) bindings[2], (ProgressBar) bindings[4]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
