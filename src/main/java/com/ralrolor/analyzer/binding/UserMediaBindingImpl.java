/*
 * Binds a user row layout with a LinearLayout root. It maps views for a card, a main row, a
 * circular photo, a name row with name and username, a media text and an ad frame. mapBindings
 * fills nine slots from the id map, and the private constructor casts eight of them into
 * FollowerAdapterBinding's constructor, tags the root and calls invalidateAll. dirtyFlags is the
 * only mutable state, and every access holds this object's lock.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMediaBindingImpl extends FollowerAdapterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout rootLinear;

    public UserMediaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root slot plus mapped slots 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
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
        sViewsWithIds.put(R.id.main_card, 1);
        sViewsWithIds.put(R.id.main_linear, 2);
        sViewsWithIds.put(R.id.photo, 3);
        sViewsWithIds.put(R.id.name_linear, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.username, 6);
        sViewsWithIds.put(R.id.media, 7);
        sViewsWithIds.put(R.id.adbar, 8);
    }

    private UserMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 8, 1, 2, 7, 5, 4, 3, 6, that is adbar, main_card, main_linear,
        // media, name, name_linear, photo, username. The view at R.id.photo must be a
        // CircleImageView for the cast of slot 3 to succeed.
        super(bindingComponent, root, 0, (FrameLayout) bindings[8], (CardView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[7], (TextView) bindings[5], (LinearLayout) bindings[4], (CircleImageView) bindings[3], (TextView) bindings[6]);
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so the rebind it requests only sees fields that are already
        // assigned.
        invalidateAll();
    }
}
