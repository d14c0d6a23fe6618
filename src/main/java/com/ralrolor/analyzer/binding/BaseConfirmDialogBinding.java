/*
 * Holds typed references to the views of a confirmation dialog: a title, a message, a checkbox and
 * a button row with positive and negative buttons, inside a main column. A subclass finds these
 * views and passes them in once through the constructor, which stores each one in a public final
 * field.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseConfirmDialogBinding extends ViewDataBinding {
  /**
   * The seven view parameters come in alphabetical order of field name, not layout order, so a
   * subclass must match them by position. The first three arguments go straight to
   * ViewDataBinding.
   */
  protected BaseConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, CheckBox checkbox, LinearLayout mainLinear, TextView message,
      Button negative, Button positive, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.checkbox = checkbox;
    this.mainLinear = mainLinear;
    this.message = message;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView title;
}
