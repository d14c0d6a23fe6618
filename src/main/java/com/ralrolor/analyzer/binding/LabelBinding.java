/*
 * Connects a layout with a LinearLayout root to TextBinding, passing the TextView found under the
 * label id as its text. mapBindings fills a two-slot array, with slot 0 holding the root and slot
 * 1 the label. Nothing is bound by expression, so invalidateAll marks a rebind pending and
 * executeBindings only clears that mark.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class LabelBinding extends TextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 matches the bindings[1] cast in the private constructor and the array size of 2.
        sViewsWithIds.put(R.id.label, 1);
    }

    // views
    private final LinearLayout mRootView;

    public LabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then attaches this binding to the
        // root view.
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
     * Any nonzero value makes hasPendingBindings report true. The constructor leaves it at 1 until
     * the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
