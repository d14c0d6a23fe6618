/*
 * Binds a layout whose root is a FrameLayout and which holds a second frame, main_frame, and a
 * progress bar. mapBindings returns a three-slot array indexed by viewIdMap, and the private
 * constructor assigns slots 1 and 2 to frame and progressBar. The dirty-flag methods only track
 * whether a rebind is pending, since nothing is evaluated.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class FrameProgressBindingImpl extends FrameProgressBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Slot 0 of the mapped array. This is a different view from the frame field, which is
     * main_frame in slot 1.
     */
    private final FrameLayout rootFrame;
    static {
        viewIdMap.put(R.id.main_frame, 1);
        viewIdMap.put(R.id.progressBar, 2);
    }

    /**
     * -1 has every bit set, so the binding reports pending work until executeBindings resets the
     * flags to 0.
     */
    private long dirtyFlags = -1L;

    public FrameProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    @Override
    protected void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private FrameProgressBindingImpl(DataBindingComponent bindingComponent, View rootView,
                             Object[] objects) {
        super(bindingComponent, rootView, 0,
                (FrameLayout) objects[1],
                (ProgressBar) objects[2]);
        this.rootFrame = (FrameLayout) objects[0];
        rootFrame.setTag(null);
        // Tags the root view with this binding after clearing its inflation tag; invalidateAll
        // then schedules the first pass.
        setRootTag(rootView);
        invalidateAll();
    }
}
