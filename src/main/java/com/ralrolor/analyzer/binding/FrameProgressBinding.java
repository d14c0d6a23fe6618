/*
 * Typed, final references to a FrameLayout and a ProgressBar inside a layout inflated through data
 * binding. frame holds whichever FrameLayout the subclass passes first.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class FrameProgressBinding extends ViewDataBinding {

    public final FrameLayout frame;

    public final ProgressBar progressBar;

    protected FrameProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   FrameLayout frameLayout, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frameLayout;
        this.progressBar = progressBar;
    }
}
