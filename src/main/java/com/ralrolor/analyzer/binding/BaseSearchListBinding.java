/*
 * Holds typed references to a searchable list screen: a top bar with back and menu buttons and a
 * title, a search card with an edit field and an icon, a RecyclerView with a progress bar, a
 * nothingCard with its nothingText, and an ad bar frame. A subclass finds the thirteen views and
 * passes them once through the constructor into public final fields.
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

public abstract class BaseSearchListBinding extends ViewDataBinding {
  /**
   * Parameters come in alphabetical order of field name. The three ImageViews (backButton,
   * menuButton, searchIcon) share a type, and so do the two CardViews, so a swapped argument still
   * compiles but binds the wrong view.
   */
  protected BaseSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBar, ImageView backButton, ImageView menuButton, CardView nothingCard,
      TextView nothingText, ProgressBar progressBar, RecyclerView recyclerView, EditText search,
      CardView searchCard, ImageView searchIcon, TextView title, FrameLayout topFrame,
      LinearLayout topLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBar = adBar;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.nothingCard = nothingCard;
    this.nothingText = nothingText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.search = search;
    this.searchCard = searchCard;
    this.searchIcon = searchIcon;
    this.title = title;
    this.topFrame = topFrame;
    this.topLinear = topLinear;
  }

  @NonNull
  public final FrameLayout adBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView menuButton;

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
  public final ImageView searchIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final LinearLayout topLinear;
}
