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

/**
 * Holds the list screen's views as public fields, each set once in the constructor.
 */
public abstract class ListScreenBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final FrameLayout adBar;
  
  @NonNull
  public final ImageView firstImage;
  
  @NonNull
  public final ImageView secondImage;
  
  @NonNull
  public final CardView firstCard;
  
  @NonNull
  public final TextView firstText;
  
  @NonNull
  public final ProgressBar progressBar;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  @NonNull
  public final EditText searchEdit;
  
  @NonNull
  public final CardView secondCard;
  
  @NonNull
  public final TextView secondText;
  
  @NonNull
  public final FrameLayout frameLayout;
  
  @NonNull
  public final LinearLayout linearLayout;
  
  protected ListScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBar, ImageView firstImage, ImageView secondImage, CardView firstCard,
      TextView firstText, ProgressBar progressBar, RecyclerView recyclerView, EditText searchEdit,
      CardView secondCard, TextView secondText, FrameLayout frameLayout,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBar = adBar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstCard = firstCard;
    this.firstText = firstText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.secondCard = secondCard;
    this.secondText = secondText;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
  }
}
