/*
 * Holds eight views of one layout, among them a RecyclerView and an EditText, as final fields. The
 * protected constructor sets them once, after ViewDataBinding's own setup.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRecentBinding extends ViewDataBinding {
  
  @NonNull
  public final FrameLayout adBar;
  
  @NonNull
  public final CardView emptyCard;
  
  @NonNull
  public final TextView emptyText;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  @NonNull
  public final EditText searchEdit;
  
  @NonNull
  public final CardView searchCard;
  
  @NonNull
  public final TextView searchOtherHashtag;
  
  @NonNull
  public final TextView titleText;
  
  /**
   * The analysis tests fetch this binding from several tab fragments' root view tags and drive
   * recyclerView, searchEdit and searchOtherHashtag through it. Renaming those fields therefore
   * breaks the tests as well.
   */
  protected FragmentRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBar, CardView emptyCard, TextView emptyText, RecyclerView recyclerView, EditText searchEdit, CardView searchCard, TextView searchOtherHashtag, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBar = adBar;
    this.emptyCard = emptyCard;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.searchCard = searchCard;
    this.searchOtherHashtag = searchOtherHashtag;
    this.titleText = titleText;
  }
}
