/*
 * Abstract base for bindings that expose one ImageView as image; subclasses look the view up and
 * pass it in, and localFieldCount goes unchanged to ViewDataBinding.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
  // views
  public final ImageView image;

  protected ImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView image
  ) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
  }

}
