/*
 * Abstract base for bindings that expose one TextView as text; subclasses such as LabelBinding
 * look it up and pass it in with their localFieldCount.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
  // views
  public final TextView text;

  protected TextBinding(Object bindingComponent, View root, int localFieldCount, TextView text
  ) {
    super(bindingComponent, root, localFieldCount);
    this.text = text;
  }

}
