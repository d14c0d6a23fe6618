/*
 * Binds a tag row layout, rooted in a LinearLayout, to the fields of TagItemBaseBinding. The
 * public constructor lets mapBindings fill six slots from the ids in sViewsWithIds, and the
 * private one casts each slot in the base class's parameter order. The overrides keep only a dirty
 * flag because nothing is bound to data variables.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class TagItemBinding extends TagItemBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    @NonNull
    private final LinearLayout rootLinear;
    
    private long mDirtyFlags = -1;
    
    static {
        // Slot numbers pick each view's place in the bindings array; tag_count goes to slot 4 and
        // becomes tagCount, while slot 0 stays for the root.
        sViewsWithIds.put(R.id.tag_card, 1);
        sViewsWithIds.put(R.id.tag_linear, 2);
        sViewsWithIds.put(R.id.tag_name, 3);
        sViewsWithIds.put(R.id.tag_count, 4);
        sViewsWithIds.put(R.id.adbar, 5);
    }
    
    public TagItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private TagItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order differs from slot order: adbar in slot 5 is passed first and
        // tag_name in slot 3 is passed last.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[5]
                , (CardView) bindings[1]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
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
