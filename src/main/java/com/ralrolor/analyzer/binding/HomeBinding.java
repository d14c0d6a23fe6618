/*
 * Binds the home layout, whose root is a LinearLayout, to the fields of HomeBaseBinding. The
 * public constructor lets mapBindings fill a 14-slot array from the ids in sViewsWithIds, and the
 * private one casts each slot and passes it up. The overrides keep only one dirty flag because no
 * data variables are bound.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrolor.analyzer.R;

public class HomeBinding extends HomeBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    @NonNull
    private final LinearLayout rootLinear;
    
    private long mDirtyFlags = -1;
    
    static {
        // Slot numbers decide where mapBindings stores each view; setting goes to slot 3 and
        // reaches the base class as settingButton, while slot 0 is left for the root.
        sViewsWithIds.put(R.id.top_frame, 1);
        sViewsWithIds.put(R.id.top_linear, 2);
        sViewsWithIds.put(R.id.setting, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.purchase, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.main_frame, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.add, 9);
        sViewsWithIds.put(R.id.welcome_card, 10);
        sViewsWithIds.put(R.id.welcome1, 11);
        sViewsWithIds.put(R.id.welcome2, 12);
        sViewsWithIds.put(R.id.adbar, 13);
    }
    
    public HomeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is the root plus slots 1 through 13, and it must exceed the largest slot in
        // the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow HomeBaseBinding's parameter order, not slot order: adbar in slot 13
        // comes first and welcome_card in slot 10 comes last.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[13]
                , (ImageView) bindings[9]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[7]
                , (ImageView) bindings[5]
                , (RecyclerView) bindings[8]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (CardView) bindings[10]
        );
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for the first binding pass.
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
            // With nothing bound to variables, the pass only clears the flag.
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
