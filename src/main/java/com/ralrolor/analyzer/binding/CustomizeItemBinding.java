/*
 * Collects ten views of one item layout as final fields, among them a RoundedImageView from the
 * roundedimageview library. A concrete subclass passes the views found under its root to the
 * protected constructor. The constructor first runs ViewDataBinding's setup with the binding
 * component, root and local field count, then stores the views; nothing reassigns them later.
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

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CustomizeItemBinding extends ViewDataBinding {
  
  @NonNull
  public final LinearLayout infoLayout;
  
  @NonNull
  public final TextView countText;
  
  @NonNull
  public final TextView dateText;
  
  @NonNull
  public final ImageView playIcon;
  
  @NonNull
  public final CardView mediaCard;
  
  @NonNull
  public final FrameLayout thumbLayout;
  
  @NonNull
  public final LinearLayout selectionBackground;
  
  @NonNull
  public final RoundedImageView thumbImage;
  
  @NonNull
  public final LinearLayout photoLinear;
  
  @NonNull
  public final ImageView iconImage;
  
  /**
   * Three LinearLayouts and two ImageViews are among the parameters, so the compiler cannot catch
   * two of them passed in swapped order.
   */
  protected CustomizeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoLayout, TextView countText, TextView dateText, ImageView playIcon, CardView mediaCard, FrameLayout thumbLayout, LinearLayout selectionBackground, RoundedImageView thumbImage, LinearLayout photoLinear, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.countText = countText;
    this.dateText = dateText;
    this.playIcon = playIcon;
    this.mediaCard = mediaCard;
    this.thumbLayout = thumbLayout;
    this.selectionBackground = selectionBackground;
    this.thumbImage = thumbImage;
    this.photoLinear = photoLinear;
    this.iconImage = iconImage;
  }
}
