/*
 * Keeps final references to a text view used as a button and to its surrounding frame, both
 * supplied once by a subclass constructor in button-then-frame order and never reassigned.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonFrameBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final TextView button;
  
  @NonNull
  public final FrameLayout frame;
  
  protected ButtonFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.frame = frame;
  }
}
