/*
 * Fills RecyclerTitleBinding from a layout with a LinearLayout root. mapBindings builds a six-slot
 * array from the root and five ids. The private constructor casts slots 1 to 5 into the superclass
 * fields, keeps slot 0, tags the root and requests a rebind. With nothing bound, the rebind only
 * resets dirtyFlags.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;

public class RecyclerTitleBindingImpl extends RecyclerTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Five ids fill slots 1 to 5, and slot 0 is the root, which is why the array size passed
        // to mapBindings is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.title_linear, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.more, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLinear;

    /**
     * A nonzero value means pending. It starts at -1 and is read and written only inside
     * synchronized(this).
     */
    private long dirtyFlags = -1;

    public RecyclerTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecyclerTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to mainLinear and slot 2 to titleLinear. Both are LinearLayout, so swapping
        // them would still compile but would give each field the other container.
        super(bindingComponent, root, 0
              , (LinearLayout) bindings[1]
              , (ImageView) bindings[4]
              , (RecyclerView) bindings[5]
              , (TextView) bindings[3]
              , (LinearLayout) bindings[2]
        );
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {

                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
