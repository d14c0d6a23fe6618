/*
 * Exposes a list screen's views as public final fields: a top frame and row with back, title and
 * menu views, a search card with its EditText, a RecyclerView, a progress bar, the nothing card
 * and its text, and an ad frame. A subclass locates the views and passes them to the constructor
 * once.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final FrameLayout adbar;
  
  @NonNull
  public final ImageView back;
  
  @NonNull
  public final ImageView menu;
  
  @NonNull
  public final CardView nothingCard;
  
  @NonNull
  public final TextView nothingText;
  
  @NonNull
  public final ProgressBar progressBar;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  @NonNull
  public final EditText search;
  
  @NonNull
  public final CardView searchCard;
  
  @NonNull
  public final TextView title;
  
  @NonNull
  public final FrameLayout topFrame;
  
  @NonNull
  public final LinearLayout topLinear;
  
  /**
   * Order matters because several parameters share a type, such as the two CardViews and the two
   * ImageViews; passing them swapped compiles but binds each field to the other view.
   */
  protected ListScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adbar, ImageView back, ImageView menu, CardView nothingCard,
      TextView nothingText, ProgressBar progressBar, RecyclerView recyclerView, EditText search,
      CardView searchCard, TextView title, FrameLayout topFrame,
      LinearLayout topLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adbar = adbar;
    this.back = back;
    this.menu = menu;
    this.nothingCard = nothingCard;
    this.nothingText = nothingText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.search = search;
    this.searchCard = searchCard;
    this.title = title;
    this.topFrame = topFrame;
    this.topLinear = topLinear;
  }
}
