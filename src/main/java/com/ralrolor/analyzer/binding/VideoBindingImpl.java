/*
 * Binds a video screen layout rooted in a LinearLayout. mapBindings fills a nine-slot array from
 * the root and the eight ids in viewIdMap, and the private constructor casts those slots into the
 * views VideoBinding declares. The layout has no expressions, so executeBindings,
 * hasPendingBindings and invalidateAll only set, test and clear dirtyFlags under the binding's
 * lock.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class VideoBindingImpl extends VideoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers here must match the indexes used in the private constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.top_frame, 1);
        viewIdMap.put(R.id.top_linear, 2);
        viewIdMap.put(R.id.back, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.menu, 5);
        viewIdMap.put(R.id.videoView, 6);
        viewIdMap.put(R.id.progressBar, 7);
        viewIdMap.put(R.id.adbar, 8);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public VideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 9 is the root slot plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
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
        requestRebind();
    }

    private VideoBindingImpl(DataBindingComponent bindingComponent, View rootView,
                             Object[] objects) {
        // Arguments follow VideoBinding's parameter order, not slot order: adbar 8, back 3, menu
        // 5, progressBar 7, title 4, top_frame 1, top_linear 2, videoView 6. back and menu are
        // both ImageView, and the two FrameLayouts differ only by slot, so a wrong index still
        // compiles.
        super(bindingComponent, rootView, 0,
                (FrameLayout) objects[8],
                (ImageView) objects[3],
                (ImageView) objects[5],
                (ProgressBar) objects[7],
                (TextView) objects[4],
                (FrameLayout) objects[1],
                (LinearLayout) objects[2],
                (VideoView) objects[6]);
        this.rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(rootView);
        // Leaves the new binding dirty with a rebind requested, so its first pass runs even though
        // there is nothing to evaluate.
        invalidateAll();
    }
}
