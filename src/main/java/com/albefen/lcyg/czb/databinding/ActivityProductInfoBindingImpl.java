/*
 * Binds the product info layout. It locates every view once through a 15-slot index, hands the
 * views to the parent class, and registers four included item bindings as children. It evaluates
 * no expressions of its own, so its dirty bits only record that a child, or the whole tree, needs
 * a pass. Refresh, pending checks, lifecycle and execution are all forwarded to the four children,
 * so the screen acts as one unit.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.albefen.lcyg.fbj.R;

public class ActivityProductInfoBindingImpl extends ActivityProductInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, the LinearLayout, hosts the four included layouts, whose bindings land in slots 2 to
    // 5. The 15 slots run from the root at 0 to the last id-mapped view at 14.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(1, 
        new String[] {"item_product_info1", "item_product_info2", "item_product_info4", "item_product_info5"},
        new int[] {2, 3, 4, 5},
        new int[] {R.layout.item_product_info1, R.layout.item_product_info2, R.layout.item_product_info4, R.layout.item_product_info5});
    // Maps view ids to slots 6 to 14. The EditText stored as packageWeightEt is found under
    // package_weight_tv, at slot 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.product_unit_tv, 7);
    sViewsWithIds.put(R.id.package_weight_tv, 8);
    sViewsWithIds.put(R.id.product_type_tv, 9);
    sViewsWithIds.put(R.id.chose_tv, 10);
    sViewsWithIds.put(R.id.adv_tv, 11);
    sViewsWithIds.put(R.id.bottom_layout, 12);
    sViewsWithIds.put(R.id.delete_tv, 13);
    sViewsWithIds.put(R.id.save_tv, 14);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  // umbrella dirty flag
  private long mDirtyFlags = -1;

  /**
   * mapBindings walks root once and fills a 15-entry array from layout tags and these id mappings
   * before delegating.
   */
  public ActivityProductInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityProductInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 4: one observer slot per included binding, matching cases 0 to 3 of
    // onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (com.albefen.lcyg.czb.databinding.ItemProductInfo1Binding) bindings[2]
        , (com.albefen.lcyg.czb.databinding.ItemProductInfo2Binding) bindings[3]
        , (com.albefen.lcyg.czb.databinding.ItemProductInfo4Binding) bindings[4]
        , (com.albefen.lcyg.czb.databinding.ItemProductInfo5Binding) bindings[5]
        , (android.widget.EditText) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links each child to this binding, so the child's rebinds go through this one.
    setContainedBinding(this.productInfo1);
    setContainedBinding(this.productInfo2);
    setContainedBinding(this.productInfo4);
    setContainedBinding(this.productInfo5);
    setRootTag(root);
    // Replaces the initial -1, where every bit is set, with the full-refresh bit, and schedules
    // the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so child bits 0x1 to 0x8 are dropped and only 0x10
        // remains. The children are invalidated separately below.
        mDirtyFlags = 0x10L;
    }
    productInfo1.invalidateAll();
    productInfo2.invalidateAll();
    productInfo4.invalidateAll();
    productInfo5.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Own flags are checked first, under the lock. Any one pending child makes the whole screen
    // report pending.
    if (productInfo1.hasPendingBindings()) {
      return true;
    }
    if (productInfo2.hasPendingBindings()) {
      return true;
    }
    if (productInfo4.hasPendingBindings()) {
      return true;
    }
    if (productInfo5.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores the value and reports every id as handled.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    productInfo1.setLifecycleOwner(lifecycleOwner);
    productInfo2.setLifecycleOwner(lifecycleOwner);
    productInfo4.setLifecycleOwner(lifecycleOwner);
    productInfo5.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 2 and 3 are swapped against declaration order. For example, productInfo4 reporting
    // fieldId 0 arrives as case 3, ORs in 0x8, and returns true.
    switch (localFieldId) {
      case 0 :
        return onChangeProductInfo1((com.albefen.lcyg.czb.databinding.ItemProductInfo1Binding) object, fieldId);
      case 1 :
        return onChangeProductInfo2((com.albefen.lcyg.czb.databinding.ItemProductInfo2Binding) object, fieldId);
      case 2 :
        return onChangeProductInfo5((com.albefen.lcyg.czb.databinding.ItemProductInfo5Binding) object, fieldId);
      case 3 :
        return onChangeProductInfo4((com.albefen.lcyg.czb.databinding.ItemProductInfo4Binding) object, fieldId);
    }
    return false;
  }
  // field id 0 means "all properties changed"
  private boolean onChangeProductInfo1(com.albefen.lcyg.czb.databinding.ItemProductInfo1Binding ProductInfo1, int fieldId) {
    // Only fieldId 0 marks this child dirty. Any other field id returns false and leaves the flags
    // unchanged.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProductInfo2(com.albefen.lcyg.czb.databinding.ItemProductInfo2Binding ProductInfo2, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProductInfo5(com.albefen.lcyg.czb.databinding.ItemProductInfo5Binding ProductInfo5, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProductInfo4(com.albefen.lcyg.czb.databinding.ItemProductInfo4Binding ProductInfo4, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change reported during their pass sets a
      // fresh bit instead of being wiped.
      mDirtyFlags = 0;
    }
    // Runs each child's pending work, in the order 1, 2, 4, 5.
    executeBindingsOn(productInfo1);
    executeBindingsOn(productInfo2);
    executeBindingsOn(productInfo4);
    executeBindingsOn(productInfo5);
  }
  /* flag mapping
      flag 0 (0x1L): productInfo1
      flag 1 (0x2L): productInfo2
      flag 2 (0x4L): productInfo5
      flag 3 (0x8L): productInfo4
      flag 4 (0x10L): null
    flag mapping end*/
}
