/*
 * Binds a layout made of a root frame, an inner frame and an icon, with no data variables. The
 * public constructor lets mapBindings place the views in a 3-slot array, and the private
 * constructor casts slots 1 and 2 into frame and icon. The dirty flag shared by the overrides only
 * tells whether a pass is still owed.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class IconFrameBinding extends IconFrameBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    @NonNull
    private final FrameLayout rootFrame;
    
    private long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.icon, 2);
    }
    
    public IconFrameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, plus frame at 1 and icon at 2 as set in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private IconFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's tag after mapBindings has read the view tree, and setRootTag then
        // links the root to this binding.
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
