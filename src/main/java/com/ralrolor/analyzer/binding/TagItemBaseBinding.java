/*
 * Exposes a tag row's views as public final fields: a card, an inner row with a name and a count
 * text, and an ad frame. A subclass supplies them once through the constructor, and since tagCount
 * and tagName are both TextViews, their positions there must not be swapped.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class TagItemBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final FrameLayout adBar;
  
  @NonNull
  public final CardView tagCard;
  
  @NonNull
  public final TextView tagCount;
  
  @NonNull
  public final LinearLayout tagLinear;
  
  @NonNull
  public final TextView tagName;
  
  protected TagItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBar, CardView tagCard, TextView tagCount, LinearLayout tagLinear,
      TextView tagName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBar = adBar;
    this.tagCard = tagCard;
    this.tagCount = tagCount;
    this.tagLinear = tagLinear;
    this.tagName = tagName;
  }
}
