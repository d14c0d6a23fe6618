/*
 * Fills AnalyzerStatsBinding from an inflated statistics layout. mapBindings gathers the root and
 * nineteen views with ids into a 20-slot array, and the private constructor casts each slot to the
 * type the superclass expects. The class binds no expressions, so its only state is a dirty flag
 * guarded by the instance lock: the constructor's invalidateAll raises it and executeBindings
 * lowers it.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class StatsPanelBindingImpl extends AnalyzerStatsBinding  {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root, so the ids take slots 1 to 19. R.id.adbar holds 19, the
     * highest slot, which is why adBar, the first superclass argument, reads bindings[19].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.post, 2);
        sViewsWithIds.put(R.id.post_card, 3);
        sViewsWithIds.put(R.id.post_total, 4);
        sViewsWithIds.put(R.id.top_linear, 5);
        sViewsWithIds.put(R.id.like_linear, 6);
        sViewsWithIds.put(R.id.like_text, 7);
        sViewsWithIds.put(R.id.like_total_card, 8);
        sViewsWithIds.put(R.id.like_total, 9);
        sViewsWithIds.put(R.id.like_average_card, 10);
        sViewsWithIds.put(R.id.like_average, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.comment_linear, 13);
        sViewsWithIds.put(R.id.comment_text, 14);
        sViewsWithIds.put(R.id.comment_total_card, 15);
        sViewsWithIds.put(R.id.comment_total, 16);
        sViewsWithIds.put(R.id.comment_average_card, 17);
        sViewsWithIds.put(R.id.comment_average, 18);
        sViewsWithIds.put(R.id.adbar, 19);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public StatsPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 must equal the highest slot plus one. A new id given slot 20 would need this count
        // raised to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private StatsPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Passing 0 local fields means nothing observable is registered. If a slot holds a
        // different view class than its cast expects, construction throws ClassCastException; a
        // view missing from the layout passes through as null.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The root must be a LinearLayout. After its tag is cleared, setRootTag links this binding
        // to it, and invalidateAll schedules the first rebind.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, so this returns true from construction until the
        // first executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The value 1 is written under the lock, and requestRebind is called after the lock is
        // released. requestRebind schedules executeBindings instead of running it inline.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, so hasPendingBindings reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
