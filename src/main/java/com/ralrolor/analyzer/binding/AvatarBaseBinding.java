/*
 * Keeps final references to a circular avatar image and the frame that holds it; a subclass finds
 * both views in its layout and passes them to the constructor, frame first, after the base binding
 * setup runs.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final CircleImageView avatar;
  
  @NonNull
  public final FrameLayout frame;
  
  protected AvatarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, CircleImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.avatar = avatar;
  }
}
