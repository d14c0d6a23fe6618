package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for header bindings. Its parameter order differs from the field order below, so arguments
 * must follow the constructor.
 */
public abstract class BaseHeaderBinding extends ViewDataBinding {
  protected BaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, LinearLayout topLinear, TextView title, ImageView user,
      FrameLayout container, ProgressBar progressBar) {
    // The count of observable fields passed to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.topLinear = topLinear;
    this.title = title;
    this.user = user;
    this.container = container;
    this.progressBar = progressBar;
  }

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLinear;

  @NonNull
  public final ImageView user;
}
