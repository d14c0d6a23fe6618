/*
 * Holds typed references to a purchase button layout: a main card, a row, a purchase text and a
 * purchase button. Each view is passed in once through the constructor and kept in a public final
 * field.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class BasePurchaseButtonBinding extends ViewDataBinding {
  /**
   * Parameters come in alphabetical order of field name. purchaseBtn is typed as a TextView, so a
   * Button or any other TextView subclass fits there.
   */
  protected BasePurchaseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView mainCard, TextView purchaseBtn, LinearLayout purchaseLinear,
      TextView purchaseText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainCard = mainCard;
    this.purchaseBtn = purchaseBtn;
    this.purchaseLinear = purchaseLinear;
    this.purchaseText = purchaseText;
  }

  @NonNull
  public final CardView mainCard;

  @NonNull
  public final TextView purchaseBtn;

  @NonNull
  public final LinearLayout purchaseLinear;

  @NonNull
  public final TextView purchaseText;
}
