/*
 * Binds the web page layout, rooted in a LinearLayout, to WebPageBaseBinding's fields. The public
 * constructor lets mapBindings fill a ten-slot array from sViewsWithIds, and the private
 * constructor casts each slot in the base class's parameter order. The overrides share one dirty
 * flag, since no data variables are bound.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class WebPageBinding extends WebPageBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    @NonNull
    private final LinearLayout rootLinear;
    
    private long mDirtyFlags = -1;
    
    static {
        sViewsWithIds.put(R.id.top_frame, 1);
        sViewsWithIds.put(R.id.top_linear, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.title, 4);
        // back1 lands in slot 5 and becomes backButtonAlt, while back in slot 3 becomes
        // backButton.
        sViewsWithIds.put(R.id.back1, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.main_frame, 7);
        sViewsWithIds.put(R.id.webview, 8);
        sViewsWithIds.put(R.id.adbar, 9);
    }
    
    public WebPageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root plus slots 1 through 9; a new id with a higher slot needs this
        // count raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    
    private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order is not slot order: adbar from slot 9 is passed first and the
        // WebView from slot 8 is passed last.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (WebView) bindings[8]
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
        // No variables feed this layout, so the pass only clears the flag.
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
