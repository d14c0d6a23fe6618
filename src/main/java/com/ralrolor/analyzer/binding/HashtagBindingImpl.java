/*
 * Binds the hashtag screen layout. mapBindings collects the LinearLayout root and fourteen
 * id-mapped views into a fifteen-slot array, and the private constructor passes them into
 * HashtagLayoutBinding's fields. dirtyFlags is the only mutable state: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero. No variables are bound, so a rebind changes no views.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;

public class HashtagBindingImpl extends HashtagLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block below, before any instance is built. mapBindings uses it to
     * place views found by id into their numbered slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout rootLinear;

    public HashtagBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is one more than the highest slot index, 14 (adbar), and slot 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Every access to dirtyFlags holds the instance lock, so an invalidateAll racing an
        // executeBindings can't lose the flag.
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
        sViewsWithIds.put(R.id.top_frame, 1);
        sViewsWithIds.put(R.id.top_linear, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.menu, 5);
        sViewsWithIds.put(R.id.hashtag_card, 6);
        sViewsWithIds.put(R.id.tag_linear, 7);
        sViewsWithIds.put(R.id.tag_name, 8);
        sViewsWithIds.put(R.id.tag_count, 9);
        sViewsWithIds.put(R.id.search_other, 10);
        sViewsWithIds.put(R.id.location_card, 11);
        sViewsWithIds.put(R.id.location_name, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.adbar, 14);
    }

    private HashtagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow HashtagLayoutBinding's parameter order, not slot order. For example,
        // adBar is slot 14 and comes first, while back is slot 3 and comes second. Renumbering the
        // id map means updating these indices too.
        super(bindingComponent, root, 0, (FrameLayout) bindings[14], (ImageView) bindings[3], (CardView) bindings[6], (CardView) bindings[11], (TextView) bindings[12], (ImageView) bindings[5], (RecyclerView) bindings[13], (TextView) bindings[10], (TextView) bindings[9], (LinearLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (FrameLayout) bindings[1], (LinearLayout) bindings[2]);
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
