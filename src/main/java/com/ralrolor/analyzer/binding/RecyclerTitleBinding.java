/*
 * Exposes two LinearLayouts, an ImageView, a RecyclerView and a TextView as public final fields.
 * The protected constructor sets each one once from views that a subclass passes in alphabetical
 * parameter order; the first three arguments go to ViewDataBinding.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleLinear;

  protected RecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLinear, ImageView moreView, RecyclerView recyclerView, TextView titleText,
      LinearLayout titleLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLinear = mainLinear;
    this.moreView = moreView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.titleLinear = titleLinear;
  }
}
