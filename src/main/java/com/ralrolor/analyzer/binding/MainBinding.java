/*
 * Binds the main screen layout to BaseMainBinding. Thirteen view ids map to slots 1 to 13, and
 * mapBindings fills a 14-slot array with the root in slot 0. The private constructor casts the
 * slots into the parent's alphabetically ordered parameters. The dirty flag starts set;
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it. Clearing it is
 * all a rebind does here, since no expressions are bound.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class MainBinding extends BaseMainBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // view id -> slot in the bindings array
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_frame, 1);
    sViewsWithIds.put(R.id.top_linear, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.menu, 5);
    sViewsWithIds.put(R.id.main_frame, 6);
    sViewsWithIds.put(R.id.main_linear, 7);
    sViewsWithIds.put(R.id.tab_layout, 8);
    sViewsWithIds.put(R.id.pager, 9);
    sViewsWithIds.put(R.id.loading_linear, 10);
    sViewsWithIds.put(R.id.loading, 11);
    sViewsWithIds.put(R.id.progress_wheel, 12);
    sViewsWithIds.put(R.id.adbar, 13);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public MainBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The length, 14, is one more than the highest slot, 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the ids alphabetically: adbar (13), back (3), loading (11), loading_linear
    // (10) and so on to top_linear (2). Slot 12 must be a flutter.android.view CircleProgressBar
    // and slot 8 a material TabLayout, or the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[9]
        , (flutter.android.view.CircleProgressBar) bindings[12]
        , (com.google.android.material.tabs.TabLayout) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    // The root is a LinearLayout held only here. Clearing its tag and then calling setRootTag lets
    // DataBindingUtil find this binding from the root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * No expressions are bound, so there is nothing to apply beyond marking the binding clean.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
