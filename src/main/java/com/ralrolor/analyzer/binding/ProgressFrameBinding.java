/*
 * Holds a FrameLayout and a circular progress bar as public final fields. The protected
 * constructor assigns them once from views that a subclass found in the inflated layout.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import flutter.android.view.CircleProgressBar;

public abstract class ProgressFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final CircleProgressBar progressBar;

  protected ProgressFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainFrame, CircleProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainFrame = mainFrame;
    this.progressBar = progressBar;
  }
}
