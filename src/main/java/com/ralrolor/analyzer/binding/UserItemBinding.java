/*
 * Connects a list item layout with a LinearLayout root to ImageItemBinding. The layout has a card,
 * nested linear layouts, a frame with a rounded photo and an icon, and two views named what and
 * value. mapBindings fills a nine-slot array from the id table, and the private constructor passes
 * eight views to the base class in its parameter order while keeping slot 0 as the root. With no
 * bound expressions, executeBindings only clears the flag that invalidateAll sets.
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

import com.ralrolor.analyzer.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class UserItemBinding extends ImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are numbered 1 to 8 in layout order, and the array size of 9 below adds the root slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_card, 1);
        sViewsWithIds.put(R.id.main_linear, 2);
        sViewsWithIds.put(R.id.main_frame, 3);
        sViewsWithIds.put(R.id.photo, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.text_linear, 6);
        sViewsWithIds.put(R.id.what, 7);
        sViewsWithIds.put(R.id.value, 8);
    }

    // views
    private final LinearLayout mRootView;

    public UserItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views as icon (5), card (1), frame (3), main linear (2), photo (4),
        // text linear (6), value (8) and what (7). The what view is cast to ImageView and value to
        // TextView, so the layout must use those types.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (CardView) bindings[1]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[2]
                , (RoundedImageView) bindings[4]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[8]
                , (ImageView) bindings[7]
        );
        // The root is slot 0. Its tag is cleared and setRootTag ties this binding to it.
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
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
     * Starts with all bits set, then the constructor's invalidateAll sets it to 1.
     * hasPendingBindings stays true until executeBindings writes 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

}
