/*
 * Holds typed references to the views of the main screen: a top bar with back and menu buttons and
 * a title, a tab layout over a ViewPager, a loading row with a circular progress wheel, and an ad
 * bar frame. A subclass finds all thirteen views and passes them once through the constructor.
 * Each view lands in a public final field that screen code reads directly.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import flutter.android.view.CircleProgressBar;

public abstract class BaseMainBinding extends ViewDataBinding {
  /**
   * Takes the thirteen views in alphabetical order of field name, adBar first and topLinear last.
   * Arguments of the same type, such as the two ImageViews or the three FrameLayouts, can be
   * swapped without a compile error, and would then bind the wrong view.
   */
  protected BaseMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBar, ImageView backButton, TextView loading, LinearLayout loadingLinear,
      FrameLayout mainFrame, LinearLayout mainLinear, ImageView menuButton, ViewPager pager,
      CircleProgressBar progressWheel, TabLayout tabLayout, TextView title, FrameLayout topFrame,
      LinearLayout topLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBar = adBar;
    this.backButton = backButton;
    this.loading = loading;
    this.loadingLinear = loadingLinear;
    this.mainFrame = mainFrame;
    this.mainLinear = mainLinear;
    this.menuButton = menuButton;
    this.pager = pager;
    this.progressWheel = progressWheel;
    this.tabLayout = tabLayout;
    this.title = title;
    this.topFrame = topFrame;
    this.topLinear = topLinear;
  }

  @NonNull
  public final FrameLayout adBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView loading;

  @NonNull
  public final LinearLayout loadingLinear;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CircleProgressBar progressWheel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final LinearLayout topLinear;
}
