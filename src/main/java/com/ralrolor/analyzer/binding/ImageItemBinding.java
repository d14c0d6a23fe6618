/*
 * Offers eight views of one item layout as final fields, including a RoundedImageView from the
 * roundedimageview library and two plain ImageViews. A concrete subclass supplies them through the
 * protected constructor, which hands the binding component, root and local field count to
 * ViewDataBinding before storing them.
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

public abstract class ImageItemBinding extends ViewDataBinding {
  
  @NonNull
  public final ImageView typeIcon;
  
  @NonNull
  public final CardView itemFrame;
  
  @NonNull
  public final FrameLayout thumbFrame;
  
  @NonNull
  public final LinearLayout mainLinear;
  
  @NonNull
  public final RoundedImageView thumbnail;
  
  @NonNull
  public final LinearLayout statRow;
  
  @NonNull
  public final TextView countText;
  
  @NonNull
  public final ImageView statIcon;
  
  /**
   * mainLinear and statRow are both LinearLayouts, and typeIcon and statIcon are both ImageViews,
   * so argument order alone keeps each field on the right view.
   */
  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView typeIcon, CardView itemFrame, FrameLayout thumbFrame, LinearLayout mainLinear, RoundedImageView thumbnail, LinearLayout statRow, TextView countText, ImageView statIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeIcon = typeIcon;
    this.itemFrame = itemFrame;
    this.thumbFrame = thumbFrame;
    this.mainLinear = mainLinear;
    this.thumbnail = thumbnail;
    this.statRow = statRow;
    this.countText = countText;
    this.statIcon = statIcon;
  }
}
