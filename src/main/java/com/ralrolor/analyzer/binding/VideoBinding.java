/*
 * Keeps eight views of one layout that holds a VideoView and a ProgressBar, as final fields that
 * screen code reads directly. A concrete subclass supplies them through the protected constructor,
 * which passes the binding component, root and local field count to ViewDataBinding first.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoBinding extends ViewDataBinding {
  
  @NonNull
  public final FrameLayout adBar;
  
  @NonNull
  public final ImageView backButton;
  
  @NonNull
  public final ImageView menuButton;
  
  @NonNull
  public final ProgressBar loadingView;
  
  @NonNull
  public final TextView titleText;
  
  @NonNull
  public final FrameLayout topFrame;
  
  @NonNull
  public final LinearLayout topLinear;
  
  @NonNull
  public final VideoView videoView;
  
  /**
   * Two FrameLayouts and two ImageViews compile in either order, so keep this parameter order in
   * step with the subclass's call.
   */
  protected VideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBar, ImageView backButton, ImageView menuButton, ProgressBar loadingView, TextView titleText, FrameLayout topFrame, LinearLayout topLinear, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBar = adBar;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.topFrame = topFrame;
    this.topLinear = topLinear;
    this.videoView = videoView;
  }
}
