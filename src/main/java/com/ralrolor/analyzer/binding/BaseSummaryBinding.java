/*
 * Holds typed references to a summary block: header and footer texts, an addView column and a main
 * column. The constructor stores each view once in a public final field.
 */
package com.ralrolor.analyzer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSummaryBinding extends ViewDataBinding {
  /**
   * The four views come in alphabetical order of field name.
   */
  protected BaseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addView, TextView footer, TextView header, LinearLayout mainLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addView = addView;
    this.footer = footer;
    this.header = header;
    this.mainLinear = mainLinear;
  }

  @NonNull
  public final LinearLayout addView;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout mainLinear;
}
