/*
 * Connects a list screen layout with a LinearLayout root to ListScreenBaseBinding. The layout has
 * a top bar with back, title and menu, a search field in a card, a progress bar, a RecyclerView,
 * an empty-state card with text, and a bottom frame. mapBindings fills a 13-slot array from the id
 * table, and the private constructor passes twelve views to the base class in its own parameter
 * order while keeping slot 0 as the root. No expressions are bound, so the dirty flag only signals
 * that invalidateAll asked for a rebind.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;

public class SearchBinding2 extends ListScreenBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 12 are numbered in layout order here, but the base class takes them in a
     * different order, so this table and the casts below must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_frame, 1);
        sViewsWithIds.put(R.id.top_linear, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.menu, 5);
        sViewsWithIds.put(R.id.search_card, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.nothing_card, 10);
        sViewsWithIds.put(R.id.nothing_text, 11);
        sViewsWithIds.put(R.id.adbar, 12);
    }

    // views
    private final LinearLayout mRootView;

    public SearchBinding2(DataBindingComponent bindingComponent, View root) {
        // 13 is the twelve mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. For example, slot 12 (adbar) goes
        // first as a FrameLayout and slot 7 (search) goes in as an EditText.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[12]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (CardView) bindings[10]
                , (TextView) bindings[11]
                , (ProgressBar) bindings[8]
                , (RecyclerView) bindings[9]
                , (EditText) bindings[7]
                , (CardView) bindings[6]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[2]
        );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Called after the views are stored, so the requested rebind sees a complete binding.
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
     * hasPendingBindings tests this for nonzero. It is 1 from construction until executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
