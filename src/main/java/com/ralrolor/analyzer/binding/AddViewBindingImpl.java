/*
 * Binds a layout whose root is a LinearLayout holding four id-mapped views and hands those views
 * to the BaseSummaryBinding constructor. The public constructor has mapBindings fill a five-slot
 * array, and the private one then casts and forwards the slots and calls invalidateAll. No
 * variables are bound, so executeBindings only clears dirtyFlags.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class AddViewBindingImpl extends BaseSummaryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout rootLinear;

    public AddViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 plus the four ids mapped to 1 through 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.add_view, 3);
        sViewsWithIds.put(R.id.footer, 4);
    }

    private AddViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 3, 4, 2, 1, so each cast must match the view
        // type found at that id or construction throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (LinearLayout) bindings[1]);
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
