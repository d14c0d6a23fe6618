/*
 * Binds a small layout with a FrameLayout root, an inner frame, a RoundedImageView photo and an
 * icon. mapBindings fills a four-slot array from the id map. The private constructor hands slots
 * 3, 1 and 2 to PhotoIconBinding as icon, mainFrame and photo, then clears the root's tag, stores
 * this binding on the root and marks it dirty. executeBindings only resets dirtyFlags to zero.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class PhotoIconBindingImpl extends PhotoIconBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final FrameLayout rootFrame;

    public PhotoIconBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
        sViewsWithIds.put(R.id.main_frame, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.icon, 3);
    }

    private PhotoIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view at R.id.photo must really be a RoundedImageView, or the cast of bindings[2]
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (FrameLayout) bindings[1], (RoundedImageView) bindings[2]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
