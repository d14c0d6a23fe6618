/*
 * Typed, final references to a close Button and an ImageView from a layout inflated through data
 * binding. A subclass constructor passes them in, button first.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class CloseImageBinding extends ViewDataBinding {

    public final Button closeButton;

    public final ImageView imageView;

    protected CloseImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button button, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = button;
        this.imageView = imageView;
    }
}
