/*
 * Holds fifteen view references for one screen as public final fields. The protected constructor
 * sets each field once from views that a subclass has already found in the inflated layout, and
 * callers then read the fields directly.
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

public abstract class AnalyzeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adbarFrame;

  @NonNull
  public final TextView analyzeButton;

  @NonNull
  public final CardView analyzeCard;

  @NonNull
  public final LinearLayout analyzeLinear;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ImageView menuView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView resultCard;

  @NonNull
  public final LinearLayout resultLinear;

  @NonNull
  public final TextView resultNonText;

  @NonNull
  public final TextView resultTopText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final LinearLayout topLinear;

  protected AnalyzeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adbarFrame, TextView analyzeButton, CardView analyzeCard,
      LinearLayout analyzeLinear, ImageView backView, TextView counterText, ImageView menuView,
      RecyclerView recyclerView, CardView resultCard, LinearLayout resultLinear,
      TextView resultNonText, TextView resultTopText, TextView titleText, FrameLayout topFrame,
      LinearLayout topLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adbarFrame = adbarFrame;
    this.analyzeButton = analyzeButton;
    this.analyzeCard = analyzeCard;
    this.analyzeLinear = analyzeLinear;
    this.backView = backView;
    this.counterText = counterText;
    this.menuView = menuView;
    this.recyclerView = recyclerView;
    this.resultCard = resultCard;
    this.resultLinear = resultLinear;
    this.resultNonText = resultNonText;
    this.resultTopText = resultTopText;
    this.titleText = titleText;
    this.topFrame = topFrame;
    this.topLinear = topLinear;
  }
}
