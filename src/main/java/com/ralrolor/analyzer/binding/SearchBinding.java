/*
 * Binds a search layout whose root is a LinearLayout, passing its ad frame, nothing card and text,
 * RecyclerView, search field, search card and two text views to the parent binding. The public
 * constructor lets mapBindings fill a nine-slot array from sViewsWithIds, and the private one
 * casts each slot. The overrides keep a single dirty flag because no data variables are bound.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;

public class SearchBinding extends FragmentRecentBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    @NonNull
    private final LinearLayout rootLinear;
    
    private long mDirtyFlags = -1;
    
    static {
        // Slot 0 is kept for the root and the eight ids fill slots 1 through 8, matching the array
        // size of 9 passed to mapBindings.
        sViewsWithIds.put(R.id.search_other_hashtag, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.search_card, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.nothing_card, 6);
        sViewsWithIds.put(R.id.nothing_text, 7);
        sViewsWithIds.put(R.id.adbar, 8);
    }
    
    public SearchBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    
    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so adbar from slot 8 comes first. The
        // last two are both TextViews, search_other_hashtag from slot 1 then title from slot 2, so
        // swapping them would compile but exchange the two views.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[8]
                , (CardView) bindings[6]
                , (TextView) bindings[7]
                , (RecyclerView) bindings[5]
                , (EditText) bindings[4]
                , (CardView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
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
