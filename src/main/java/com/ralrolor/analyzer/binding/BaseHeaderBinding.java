/*
 * Holds typed references to the views of a header block: a photo in its frame, an info icon, a
 * progress bar, a next label and a main column. Each view arrives once through the constructor and
 * stays in a public final field.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseHeaderBinding extends ViewDataBinding {
  /**
   * Parameters come in alphabetical order of field name, unlike the declaration order below.
   * Assignment goes by name, so only callers need to follow the parameter order.
   */
  protected BaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView info, LinearLayout mainLinear, TextView next, ImageView photo,
      FrameLayout photoFrame, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.info = info;
    this.mainLinear = mainLinear;
    this.next = next;
    this.photo = photo;
    this.photoFrame = photoFrame;
    this.progress = progress;
  }

  @NonNull
  public final ImageView info;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView next;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final ImageView photo;
}
