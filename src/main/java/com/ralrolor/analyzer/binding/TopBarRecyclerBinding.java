/*
 * Holds seven view references as public final fields: two ImageViews, a ProgressBar, a
 * RecyclerView, a TextView, a FrameLayout and a LinearLayout. The protected constructor sets each
 * one once from views a subclass found in the inflated layout, and callers read them directly.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class TopBarRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final LinearLayout topLinear;

  /**
   * Views are expected in alphabetical field order after the three ViewDataBinding arguments.
   * backView and menuView are both ImageView, so passing them in swapped order would compile but
   * mix them up.
   */
  protected TopBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backView, ImageView menuView, ProgressBar progressBar, RecyclerView recyclerView,
      TextView titleView, FrameLayout topFrame, LinearLayout topLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.menuView = menuView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.topFrame = topFrame;
    this.topLinear = topLinear;
  }
}
