/*
 * Fills CommentItemBinding for a row whose root is a LinearLayout. mapBindings walks the inflated
 * tree into a five-slot array, with the root at slot 0 and the views named in the id table at
 * slots 1 to 4. The private constructor casts those views and passes them up, then tags the root
 * and marks the binding dirty. executeBindings only resets the flag, because no variables are
 * bound.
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

import com.ralrolor.analyzer.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommentItemBindingImpl extends CommentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Four ids plus the root slot give the array size of 5 passed to mapBindings. Adding an id
        // here also means raising that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.arrow, 3);
        sViewsWithIds.put(R.id.comment, 4);
    }

    // views
    @NonNull
    private final LinearLayout rootLinear;

    /**
     * A nonzero value means a rebind is pending. It starts at -1, is set to 1 by invalidateAll and
     * to 0 by executeBindings, and each change happens under this object's lock.
     */
    private long dirtyFlags = -1;

    public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field-name order: arrow (3), comment (4), main linear (1), photo (2).
        // The photo view must be a RoundedImageView in the layout or the cast throws.
        super(bindingComponent, root, 0
              , (ImageView) bindings[3]
              , (TextView) bindings[4]
              , (LinearLayout) bindings[1]
              , (RoundedImageView) bindings[2]
        );
        // Slot 0 holds the root that mapBindings found. Clearing its plain tag here leaves only
        // the binding tag set by setRootTag on the next line.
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
