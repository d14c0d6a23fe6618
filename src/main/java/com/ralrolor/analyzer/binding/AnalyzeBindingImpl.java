/*
 * Fills AnalyzeBinding from an inflated view tree. The public constructor has mapBindings place
 * the root and fifteen id-matched views into a 16-slot array. The private constructor casts each
 * slot to its widget type, hands the views to the superclass, keeps the root LinearLayout, tags
 * the root and flags a rebind. No variables are bound, so executeBindings only clears dirtyFlags,
 * and that flag only affects hasPendingBindings.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;

public class AnalyzeBindingImpl extends AnalyzeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 15 are keyed by view id, and mapBindings puts each view it finds into its
        // slot. The array size passed below must therefore be the largest slot plus one, which is
        // 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_frame, 1);
        sViewsWithIds.put(R.id.top_linear, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.menu, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.result_card, 7);
        sViewsWithIds.put(R.id.result_linear, 8);
        sViewsWithIds.put(R.id.result_non, 9);
        sViewsWithIds.put(R.id.result_top, 10);
        sViewsWithIds.put(R.id.analyze_card, 11);
        sViewsWithIds.put(R.id.analyze_linear, 12);
        sViewsWithIds.put(R.id.counter, 13);
        sViewsWithIds.put(R.id.analyze_btn, 14);
        sViewsWithIds.put(R.id.adbar, 15);
    }

    // views
    @NonNull
    private final LinearLayout rootLinear;

    /**
     * -1 sets every bit, so the binding reports pending work until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public AnalyzeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private AnalyzeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the superclass's alphabetical parameter order. For example,
        // slot 15 (adbar) comes first as adbarFrame, and slot 1 (top_frame) comes second to last
        // as topFrame. If the layout holds a view of a different type, its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
              , (FrameLayout) bindings[15]
              , (TextView) bindings[14]
              , (CardView) bindings[11]
              , (LinearLayout) bindings[12]
              , (ImageView) bindings[3]
              , (TextView) bindings[13]
              , (ImageView) bindings[5]
              , (RecyclerView) bindings[6]
              , (CardView) bindings[7]
              , (LinearLayout) bindings[8]
              , (TextView) bindings[9]
              , (TextView) bindings[10]
              , (TextView) bindings[4]
              , (FrameLayout) bindings[1]
              , (LinearLayout) bindings[2]
        );
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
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

    /**
     * The flag is set before requestRebind, so hasPendingBindings is already true while the rebind
     * waits to run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
