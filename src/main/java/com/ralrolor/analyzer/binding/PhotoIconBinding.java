package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import flutter.android.view.RoundedImage;

public abstract class PhotoIconBinding extends ViewDataBinding {
    public final ImageView icon;
    public final FrameLayout mainFrame;
    public final RoundedImage photo;

    /**
     * Views arrive as icon, mainFrame, photo. The photo argument must be a RoundedImage rather
     * than a plain ImageView.
     */
    protected PhotoIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon2, FrameLayout mainFrame2, RoundedImage photo2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon2;
        this.mainFrame = mainFrame2;
        this.photo = photo2;
    }
}
