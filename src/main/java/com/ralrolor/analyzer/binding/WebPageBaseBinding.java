/*
 * Exposes a web page screen's views as public final fields: a top frame and row with two back
 * icons and a title, a banner frame, a main frame holding a WebView, and an ad frame. A subclass
 * passes the views once through the constructor. Because backButton and backButtonAlt are both
 * ImageViews and four parameters are FrameLayouts, their order there must be kept.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBaseBinding extends ViewDataBinding {
  
  @NonNull
  public final FrameLayout adBar;
  
  @NonNull
  public final ImageView backButton;
  
  @NonNull
  public final ImageView backButtonAlt;
  
  @NonNull
  public final FrameLayout banner;
  
  @NonNull
  public final FrameLayout mainFrame;
  
  @NonNull
  public final TextView titleView;
  
  @NonNull
  public final FrameLayout topFrame;
  
  @NonNull
  public final LinearLayout topLinear;
  
  @NonNull
  public final WebView webView;
  
  protected WebPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBar, ImageView backButton, ImageView backButtonAlt, FrameLayout banner,
      FrameLayout mainFrame, TextView titleView, FrameLayout topFrame, LinearLayout topLinear,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBar = adBar;
    this.backButton = backButton;
    this.backButtonAlt = backButtonAlt;
    this.banner = banner;
    this.mainFrame = mainFrame;
    this.titleView = titleView;
    this.topFrame = topFrame;
    this.topLinear = topLinear;
    this.webView = webView;
  }
}
