/*
 * Connects a layout with a FrameLayout root to AvatarBaseBinding, handing it the frame and the
 * CircleImageView found in that layout. The public constructor lets ViewDataBinding.mapBindings
 * gather the views into a three-slot array, and the private one passes slots 1 and 2 up while
 * keeping slot 0 as the root. No expressions are bound, so the dirty flag only records whether a
 * rebind is pending, and executeBindings just clears it.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarBinding extends AvatarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot. Slot 0 is the root, so the size given to mapBindings is
     * the highest slot plus one.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_frame, 1);
        sViewsWithIds.put(R.id.photo, 2);
    }

    // views
    private final FrameLayout mRootView;

    public AvatarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (CircleImageView) bindings[2]
        );
        this.mRootView = (FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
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
     * Starts with all bits set, but this initializer runs before the constructor body, whose
     * invalidateAll call then sets it to 1 until executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
