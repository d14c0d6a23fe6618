/*
 * Binds a small layout of a root frame, an inner frame and a text button, with no data variables.
 * The public constructor has mapBindings collect the views into an array, and the private one
 * casts the slots into the base class fields. The three overrides share one dirty flag that only
 * records whether a binding pass is still owed.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class ButtonFrameBinding extends ButtonFrameBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    @NonNull
    private final FrameLayout rootFrame;
    
    private long mDirtyFlags = -1;
    
    static {
        // Each id maps to the array slot its view fills, and slot 0 stays for the root; btn lands
        // in slot 2 and becomes button.
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.btn, 2);
    }
    
    public ButtonFrameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 covers the root plus slots 1 and 2, and it must stay above the largest index
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private ButtonFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (FrameLayout) bindings[1]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables are bound here, so a pass only clears the flag, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
                return false;
        }
    }
