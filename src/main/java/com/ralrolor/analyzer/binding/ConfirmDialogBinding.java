/*
 * Binds the confirmation dialog layout to BaseConfirmDialogBinding. A static table maps seven view
 * ids to slots 1 to 7. The public constructor has ViewDataBinding.mapBindings fill an eight-slot
 * array from the inflated tree, and the private constructor casts each slot into the parent's
 * fields. No binding expressions exist, so the dirty flag only records whether a rebind pass is
 * pending.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class ConfirmDialogBinding extends BaseConfirmDialogBinding {

  /**
   * Null because the layout has no included layouts with bindings of their own.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // view id -> slot in the bindings array
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_linear, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.message, 3);
    sViewsWithIds.put(R.id.checkbox, 4);
    sViewsWithIds.put(R.id.btn_linear, 5);
    sViewsWithIds.put(R.id.positive, 6);
    sViewsWithIds.put(R.id.negative, 7);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ConfirmDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length must exceed the highest slot used, 7, so it is 8; slot 0 holds the root
    // view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is zero because nothing is observed. Slots are reordered to the
    // parent's parameter order, which is alphabetical by id: slot 5 (btn_linear) becomes
    // buttonLayout, and slot 7 (negative) comes before slot 6 (positive).
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs after the field initializers, so it replaces the all-ones start value of
    // mDirtyFlags with 1 and schedules the first rebind.
    invalidateAll();
  }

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
