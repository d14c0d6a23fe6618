/*
 * Binds a frame-rooted layout holding an image and a close button. mapBindings fills a three-slot
 * array (root, img, close) using viewIdMap, and the private constructor casts slot 2 to the button
 * and slot 1 to the image. With no expressions to evaluate, the remaining methods only set, test
 * and clear dirtyFlags.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class CloseImageBindingImpl extends CloseImageBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.img, 1);
        viewIdMap.put(R.id.close, 2);
    }

    private final FrameLayout rootFrame;

    private long dirtyFlags = -1L;

    public CloseImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 3 covers slot 0 for the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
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
            // Marks the binding dirty before scheduling, so hasPendingBindings stays true until
            // executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private CloseImageBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] objects) {
        // Slot order and argument order differ here: the button comes from slot 2 and the image
        // from slot 1.
        super(bindingComponent, rootView, 0,
                (Button) objects[2],
                (ImageView) objects[1]);
        this.rootFrame = (FrameLayout) objects[0];
        rootFrame.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }
}
