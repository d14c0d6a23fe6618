/*
 * Binds an item layout by mapping its root and ten views with ids into an 11-slot array. It passes
 * the ten views to CustomizeItemBinding's constructor in that constructor's parameter order. No
 * expression is bound, so the only state is a single dirty bit that invalidateAll sets and
 * executeBindings clears under the instance lock.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class FeedItemBindingImpl extends CustomizeItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 10, with the root at 0. The R.id.photo view in slot 5 is cast to
     * RoundedImageView, so the layout must use that view type under that id or construction throws
     * ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_card, 1);
        sViewsWithIds.put(R.id.main_linear, 2);
        sViewsWithIds.put(R.id.photo_linear, 3);
        sViewsWithIds.put(R.id.main_frame, 4);
        sViewsWithIds.put(R.id.photo, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.count_linear, 7);
        sViewsWithIds.put(R.id.what, 8);
        sViewsWithIds.put(R.id.counter, 9);
        sViewsWithIds.put(R.id.date, 10);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public FeedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the root plus the ten ids above. A new id needs both a new slot and a larger count
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FeedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The arguments are in superclass order, not slot order. The first is bindings[7], the
        // R.id.count_linear view, and the last is bindings[8], the R.id.what view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
