package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for summary bindings. It exposes four views set once at construction.
 */
public abstract class BaseSummaryBinding extends ViewDataBinding {
  protected BaseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainCard, TextView subTitle, TextView title, LinearLayout topLinear) {
    // The count of observable fields passed to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainCard = mainCard;
    this.subTitle = subTitle;
    this.title = title;
    this.topLinear = topLinear;
  }

  @NonNull
  public final LinearLayout mainCard;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLinear;
}
