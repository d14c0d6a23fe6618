/*
 * Holds four view references for a list row as public final fields: an ImageView, a TextView, a
 * LinearLayout and a rounded image view. The protected constructor sets each field once from views
 * that a subclass found in the inflated layout.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CommentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final RoundedImageView photoView;

  protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView, TextView commentText, LinearLayout mainLinear, RoundedImageView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.commentText = commentText;
    this.mainLinear = mainLinear;
    this.photoView = photoView;
  }
}
