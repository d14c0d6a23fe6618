/*
 * Binds a purchase item layout onto BasePurchaseItemBinding: a main card, a main row, a photo, a
 * detail row, and title, description, purchased and purchase texts. Eight ids map to slots 1 to 8
 * of a nine-slot array whose slot 0 is the root FrameLayout. The private constructor casts each
 * slot into the parent's constructor. The dirty flag starts set, is set to 1 by invalidateAll and
 * is cleared by executeBindings.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

/**
 * BasePurchaseItemBinding's constructor fixes the order and types of the eight views passed below.
 */
public class PurchaseItemBinding extends BasePurchaseItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_card, 1);
        sViewsWithIds.put(R.id.main_linear, 2);
        sViewsWithIds.put(R.id.photo, 3);
        sViewsWithIds.put(R.id.detail_linear, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.purchased, 7);
        sViewsWithIds.put(R.id.purchase, 8);
    }
    // views
    private final android.widget.FrameLayout mRoot;

    public PurchaseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the highest id slot, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PurchaseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is alphabetical by id: description (6), detail_linear (4), main_card (1) and
        // so on. purchase (8) comes before purchased (7) because the shorter name sorts first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it turns the all-ones flag into 1 and schedules
        // the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Reports pending only while the flag is nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
