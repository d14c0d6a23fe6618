/*
 * Connects a FrameLayout-rooted layout to RoundedImageBinding, supplying an icon, an inner frame,
 * a rounded photo and a progress bar. mapBindings fills five slots with the root in slot 0, and
 * the private constructor reorders them into the base class's parameter order. With no bound
 * expressions, the dirty flag just records a pending rebind from invalidateAll until
 * executeBindings clears it.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ProgressImageBinding extends RoundedImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow insertion order here, but the base class receives them as icon (4), frame (1),
     * photo (2) and progress bar (3). A new id needs a new slot and a larger array size.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_frame, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.icon, 4);
    }

    // views
    private final FrameLayout mRootView;

    public ProgressImageBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is four mapped ids plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgressImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[1]
                , (RoundedImageView) bindings[2]
                , (ProgressBar) bindings[3]
        );
        this.mRootView = (FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Runs last so every view field is set before a rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten to 1 by the constructor's invalidateAll, since field initializers run before the
     * constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
