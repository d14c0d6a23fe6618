/*
 * Binds a list row whose root LinearLayout holds a card, an inner row, a circular photo, and name
 * and likes text, handing these views to the parent binding. The public constructor lets
 * mapBindings gather six slots, and the private one casts them in the parent's parameter order.
 * The overrides track only a dirty flag, since no data variables are bound.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikerItemBinding extends ProfileHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLinear;

    private long mDirtyFlags = -1;

    static {
        // Slot 0 is kept for the root and the five ids fill slots 1 to 5, so the array size of 6
        // below has to grow with any new entry.
        sViewsWithIds.put(R.id.main_card, 1);
        sViewsWithIds.put(R.id.main_linear, 2);
        sViewsWithIds.put(R.id.photo, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.likes, 5);
    }

    public LikerItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LikerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: likes in slot 5 is passed
        // first, and the photo in slot 3 is passed last, cast to CircleImageView.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (CardView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[4]
                , (CircleImageView) bindings[3]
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
