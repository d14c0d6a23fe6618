/*
 * Exposes eight views of one row layout as final public fields, including a CircleImageView from
 * the circleimageview library. The protected constructor is the only place they are set: a
 * concrete subclass passes them in, and ViewDataBinding receives the binding component, root and
 * local field count first.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FollowerAdapterBinding extends ViewDataBinding {
  
  @NonNull
  public final FrameLayout adBar;
  
  @NonNull
  public final CardView followerCard;
  
  @NonNull
  public final LinearLayout mainLinear;
  
  @NonNull
  public final TextView media;
  
  @NonNull
  public final TextView fullNameText;
  
  @NonNull
  public final LinearLayout nameLinear;
  
  @NonNull
  public final CircleImageView profileImage;
  
  @NonNull
  public final TextView usernameText;
  
  /**
   * Each parameter is stored unchanged; four of them are TextViews, so argument order is the only
   * guard against mixing them up.
   */
  protected FollowerAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBar, CardView followerCard, LinearLayout mainLinear, TextView media, TextView fullNameText, LinearLayout nameLinear, CircleImageView profileImage, TextView usernameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBar = adBar;
    this.followerCard = followerCard;
    this.mainLinear = mainLinear;
    this.media = media;
    this.fullNameText = fullNameText;
    this.nameLinear = nameLinear;
    this.profileImage = profileImage;
    this.usernameText = usernameText;
  }
}
