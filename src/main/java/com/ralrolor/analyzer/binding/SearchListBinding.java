/*
 * Binds the search list layout to BaseSearchListBinding. Thirteen ids map to slots 1 to 13, and
 * mapBindings fills a 14-slot array with the root LinearLayout in slot 0. The private constructor
 * casts each slot into the parent's parameters. The binding has no expressions, so the dirty flag,
 * guarded by this object's lock, only tracks whether a rebind pass is pending.
 */
package com.ralrolor.analyzer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.R;

public class SearchListBinding extends BaseSearchListBinding {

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
    sViewsWithIds.put(R.id.search_card, 6);
    sViewsWithIds.put(R.id.search, 7);
    sViewsWithIds.put(R.id.search_icon, 8);
    sViewsWithIds.put(R.id.progressBar, 9);
    sViewsWithIds.put(R.id.recyclerView, 10);
    sViewsWithIds.put(R.id.nothing_card, 11);
    sViewsWithIds.put(R.id.nothing_text, 12);
    sViewsWithIds.put(R.id.adbar, 13);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public SearchListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is one more than the highest slot, 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is alphabetical by id: adbar (13), back (3), menu (5), nothing_card (11) and on to
    // top_linear (2), with search (7) before search_card (6). Slot 10 must be a RecyclerView and
    // slots 6 and 11 must be CardViews, or the cast throws.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ProgressBar) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.EditText) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag once the root has been mapped to slot 0.
    this.mboundView0.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * True from construction until the first executeBindings, and again after each invalidateAll.
   */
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
    // Called outside the lock after the flag is set, so the scheduled pass sees pending work.
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
