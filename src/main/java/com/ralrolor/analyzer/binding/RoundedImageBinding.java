/*
 * Abstract base holding four view references for a rounded image layout: a plain image, its frame,
 * the rounded image and a progress bar. Subclasses find the views and pass them in, and
 * localFieldCount goes straight to ViewDataBinding.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RoundedImageBinding extends ViewDataBinding {
  // views
  public final ImageView image;
  public final FrameLayout frame;
  public final RoundedImageView roundedImage;
  public final ProgressBar progressBar;

  /**
   * The parameter order is image, frame, roundedImage, progressBar, and subclasses must follow it
   * even when their slot numbers differ.
   */
  protected RoundedImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView image
      , FrameLayout frame, RoundedImageView roundedImage, ProgressBar progressBar
  ) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.frame = frame;
    this.roundedImage = roundedImage;
    this.progressBar = progressBar;
  }

}
