/*
 * Builds the analyzer screen's binding from an inflated view tree. The public constructor asks
 * ViewDataBinding.mapBindings to collect the root and each view whose id appears in sViewsWithIds
 * into a 44-slot array. The private constructor then casts those slots into the superclass fields.
 * No layout expressions are bound, so the rebind cycle is just one dirty flag: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class AnalyzerMainBindingImpl extends AnalyzerMainBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null here and resolves only plain
     * ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take slots 1 to 43. Each number must stay unique and below 44, or one view would overwrite
     * another or fall outside the array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_frame, 1);
        sViewsWithIds.put(R.id.top_linear, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.photo_linear, 5);
        sViewsWithIds.put(R.id.photo, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.main_frame, 8);
        sViewsWithIds.put(R.id.main_linear, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.pager, 11);
        sViewsWithIds.put(R.id.loading_linear, 12);
        sViewsWithIds.put(R.id.analyzing, 13);
        sViewsWithIds.put(R.id.post_card, 14);
        sViewsWithIds.put(R.id.post_linear, 15);
        sViewsWithIds.put(R.id.post_progress_wheel, 16);
        sViewsWithIds.put(R.id.post_complete, 17);
        sViewsWithIds.put(R.id.post_text, 18);
        sViewsWithIds.put(R.id.post_dots, 19);
        sViewsWithIds.put(R.id.post_progress, 20);
        sViewsWithIds.put(R.id.btn_skip, 21);
        sViewsWithIds.put(R.id.follower_card, 22);
        sViewsWithIds.put(R.id.follower_linear, 23);
        sViewsWithIds.put(R.id.follower_progress_wheel, 24);
        sViewsWithIds.put(R.id.follower_complete, 25);
        sViewsWithIds.put(R.id.follower_text, 26);
        sViewsWithIds.put(R.id.follower_dots, 27);
        sViewsWithIds.put(R.id.follower_progress, 28);
        sViewsWithIds.put(R.id.following_card, 29);
        sViewsWithIds.put(R.id.following_linear, 30);
        sViewsWithIds.put(R.id.following_progress_wheel, 31);
        sViewsWithIds.put(R.id.following_complete, 32);
        sViewsWithIds.put(R.id.following_text, 33);
        sViewsWithIds.put(R.id.following_dots, 34);
        sViewsWithIds.put(R.id.following_progress, 35);
        sViewsWithIds.put(R.id.recent_card, 36);
        sViewsWithIds.put(R.id.recent_linear, 37);
        sViewsWithIds.put(R.id.recent_progress_wheel, 38);
        sViewsWithIds.put(R.id.recent_complete, 39);
        sViewsWithIds.put(R.id.recent_text, 40);
        sViewsWithIds.put(R.id.recent_dots, 41);
        sViewsWithIds.put(R.id.recent_progress, 42);
        sViewsWithIds.put(R.id.adbar, 43);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public AnalyzerMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 44 is the array size: the root at index 0 plus the 43 ids above. Adding a view id needs
        // this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks a slot by its number. A view of another class under that id throws
     * ClassCastException here, while a view missing from the layout gives null, which casts
     * without error.
     */
    private AnalyzerMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example, adBar
        // comes from bindings[43], the R.id.adbar slot, and backButton comes from bindings[3], the
        // slot given to R.id.back.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (flutter.android.view.CircleProgressBar) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[35]
            , (flutter.android.view.CircleProgressBar) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (flutter.android.view.CircleProgressBar) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (flutter.android.view.CircleProgressBar) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping. setRootTag then records this binding on
        // the root view so that DataBindingUtil can find the binding from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirty flag starts at all ones from its initializer; invalidateAll replaces that with 1
        // and requests a rebind.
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
        // Only bit 0 is used because no expression is bound, so the value 0x1 marks everything
        // dirty. requestRebind is called after the lock is released, and it schedules
        // executeBindings rather than running it inline.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views. Resetting the flag to 0 is the only effect, and it ends
        // the pending state that hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
