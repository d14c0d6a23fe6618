/*
 * Concrete binding for the chart card. mapBindings walks the inflated tree and returns an array
 * whose slot 0 is the root and whose other slots follow viewIdMap. The private constructor casts
 * those slots into the ChartCardBinding fields. The layout has no binding expressions, so the
 * dirty-flag methods only track whether a rebind is pending.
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

import flutter.android.view.charts.charts.BarChart;

public class ChartCardBindingImpl extends ChartCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the mapBindings array; the casts in the private constructor
     * must use the same numbers.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.main_card, 1);
        viewIdMap.put(R.id.main_linear, 2);
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.chart, 4);
        viewIdMap.put(R.id.adbar, 5);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so a fresh binding reports pending work. Any nonzero value means
     * a rebind is due.
     */
    private long dirtyFlags = -1L;

    public ChartCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // With nothing to evaluate, running the bindings only clears the pending state under
            // the binding's lock.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind runs after the flag is set, so the scheduled pass finds the binding dirty.
        requestRebind();
    }

    private ChartCardBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] objects) {
        super(bindingComponent, rootView, 0,
                (FrameLayout) objects[5],
                (BarChart) objects[4],
                (CardView) objects[1],
                (LinearLayout) objects[2],
                (TextView) objects[3]);
        this.rootLayout = (LinearLayout) objects[0];
        // Clears the tag the root carries from inflation. setRootTag then stores this binding on
        // the root view so it can be found from that view.
        rootLayout.setTag(null);
        setRootTag(rootView);
        // Marks the new binding dirty and schedules its first pass.
        invalidateAll();
    }
}
