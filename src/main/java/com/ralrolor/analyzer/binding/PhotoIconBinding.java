package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PhotoIconBinding extends ViewDataBinding {
    public final ImageView icon;
    public final FrameLayout mainFrame;
    public final RoundedImageView photo;

    /**
     * Views arrive as icon, mainFrame, photo. The photo argument must be a RoundedImageView rather
     * than a plain ImageView.
     */
    protected PhotoIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon2, FrameLayout mainFrame2, RoundedImageView photo2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon2;
        this.mainFrame = mainFrame2;
        this.photo = photo2;
    }
}
