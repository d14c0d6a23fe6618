/*
 * Exposes the home layout's views as public final fields: a top frame and row with setting, title
 * and purchase views, a banner frame, a main frame with a RecyclerView and an add icon, a welcome
 * card with two text lines, and an ad frame. A subclass locates the views and passes them to the
 * constructor, after which the references never change.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final FrameLayout adBar;
  
  @NonNull
  public final ImageView addButton;
  
  @NonNull
  public final FrameLayout banner;
  
  @NonNull
  public final FrameLayout mainFrame;
  
  @NonNull
  public final ImageView purchaseButton;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  @NonNull
  public final ImageView settingButton;
  
  @NonNull
  public final TextView titleView;
  
  @NonNull
  public final FrameLayout topFrame;
  
  @NonNull
  public final LinearLayout topLinear;
  
  @NonNull
  public final TextView welcomeText1;
  
  @NonNull
  public final TextView welcomeText2;
  
  @NonNull
  public final CardView welcomeCard;
  
  /**
   * Parameters must be passed in exactly this order; several share a type, such as the four
   * FrameLayouts, so swapping two still compiles but leaves each field pointing at the wrong view.
   */
  protected HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBar, ImageView addButton, FrameLayout banner, FrameLayout mainFrame,
      ImageView purchaseButton, RecyclerView recyclerView, ImageView settingButton,
      TextView titleView, FrameLayout topFrame, LinearLayout topLinear, TextView welcomeText1,
      TextView welcomeText2, CardView welcomeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBar = adBar;
    this.addButton = addButton;
    this.banner = banner;
    this.mainFrame = mainFrame;
    this.purchaseButton = purchaseButton;
    this.recyclerView = recyclerView;
    this.settingButton = settingButton;
    this.titleView = titleView;
    this.topFrame = topFrame;
    this.topLinear = topLinear;
    this.welcomeText1 = welcomeText1;
    this.welcomeText2 = welcomeText2;
    this.welcomeCard = welcomeCard;
  }
}
