/*
 * Binds a purchase button layout to BasePurchaseButtonBinding. Four ids map to slots 1 to 4, and
 * mapBindings fills a five-slot array with the root LinearLayout in slot 0. The private
 * constructor casts each slot into the parent's fields. No expressions are bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear the dirty flag.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class PurchaseButtonBinding extends BasePurchaseButtonBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // view id -> slot in the bindings array
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_card, 1);
    sViewsWithIds.put(R.id.purchase_linear, 2);
    sViewsWithIds.put(R.id.purchase_text, 3);
    sViewsWithIds.put(R.id.purchase_btn, 4);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PurchaseButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the highest id slot, 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PurchaseButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is alphabetical by id, so slot 4 (purchase_btn) comes before slots 2 and 3. It is
    // cast to TextView, so the layout may use a Button there.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Clearing the flag is the whole rebind.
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
