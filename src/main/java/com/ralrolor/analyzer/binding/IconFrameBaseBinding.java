/*
 * Keeps final references to an icon image and the frame around it, supplied once by a subclass
 * constructor in frame-then-icon order.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconFrameBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final FrameLayout frame;
  
  @NonNull
  public final ImageView icon;
  
  protected IconFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.icon = icon;
  }
}
