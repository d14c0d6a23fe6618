/*
 * Gives typed, final access to eight views of one item layout, so callers read fields instead of
 * looking views up by id. A concrete subclass finds the views under its root and passes them to
 * the protected constructor. That constructor lets ViewDataBinding set up the root first, then
 * stores each view.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BasePurchaseItemBinding extends ViewDataBinding {
  
  @NonNull
  public final TextView nameText;
  
  @NonNull
  public final LinearLayout container;
  
  @NonNull
  public final CardView mainCard;
  
  @NonNull
  public final LinearLayout contentFrame;
  
  @NonNull
  public final ImageView productIcon;
  
  @NonNull
  public final TextView buyButton;
  
  @NonNull
  public final TextView ownedLabel;
  
  @NonNull
  public final TextView tokenText;
  
  /**
   * Four parameters are TextViews, so swapping any two still compiles but binds the wrong views.
   */
  protected BasePurchaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, LinearLayout container, CardView mainCard, LinearLayout contentFrame, ImageView productIcon, TextView buyButton, TextView ownedLabel, TextView tokenText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.container = container;
    this.mainCard = mainCard;
    this.contentFrame = contentFrame;
    this.productIcon = productIcon;
    this.buyButton = buyButton;
    this.ownedLabel = ownedLabel;
    this.tokenText = tokenText;
  }
}
