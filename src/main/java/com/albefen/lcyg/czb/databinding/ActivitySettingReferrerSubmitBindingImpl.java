/*
 * Binds the referrer submit layout, which has a RelativeLayout root holding a toolbar, custom hint
 * text and edit views, plain text labels, image views, a bottom RelativeLayout and a button, with
 * no variables. The public constructor has mapBindings place the 25 identified views in a 26-slot
 * array. The private constructor casts each view into the base class in that class's parameter
 * order. mDirtyFlags only tracks whether a rebind is pending, and executeBindings resolves it by
 * setting the flags to zero.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivitySettingReferrerSubmitBindingImpl extends ActivitySettingReferrerSubmitBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 25 follow these ids. From 16 to 23 each submit_info slot is followed by the
    // submit_iv slot with the same suffix.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_00, 2);
    sViewsWithIds.put(R.id.recommend_account_et, 3);
    sViewsWithIds.put(R.id.ok_btn, 4);
    sViewsWithIds.put(R.id.tv_01, 5);
    sViewsWithIds.put(R.id.market_address_tv, 6);
    sViewsWithIds.put(R.id.tv_02, 7);
    sViewsWithIds.put(R.id.address_tv, 8);
    sViewsWithIds.put(R.id.tv_03, 9);
    sViewsWithIds.put(R.id.market_name_tv, 10);
    sViewsWithIds.put(R.id.tv_04, 11);
    sViewsWithIds.put(R.id.tenant_name_tv, 12);
    sViewsWithIds.put(R.id.tv_05, 13);
    sViewsWithIds.put(R.id.relation_tv, 14);
    sViewsWithIds.put(R.id.select_relation_tv, 15);
    sViewsWithIds.put(R.id.submit_info_01, 16);
    sViewsWithIds.put(R.id.submit_iv_01, 17);
    sViewsWithIds.put(R.id.submit_info_02, 18);
    sViewsWithIds.put(R.id.submit_iv_02, 19);
    sViewsWithIds.put(R.id.submit_info_03, 20);
    sViewsWithIds.put(R.id.submit_iv_03, 21);
    sViewsWithIds.put(R.id.submit_info_04, 22);
    sViewsWithIds.put(R.id.submit_iv_04, 23);
    sViewsWithIds.put(R.id.bottom_layout, 24);
    sViewsWithIds.put(R.id.submit_btn, 25);
  }
  // dirty flags, all set until the first rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivitySettingReferrerSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is the 25 ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ActivitySettingReferrerSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order here is the base constructor's: it starts with slot 8 (address_tv) and ends with
    // slot 13 (tv_05). Slot 14 (relation_tv) becomes a CustomHintEditText, slot 15
    // (select_relation_tv) an ImageView and slot 4 (ok_btn) a TextView. The layout must declare
    // views of those classes, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.albefen.lcyg.czb.core.ui.CustomHintTextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[24]
        , (com.albefen.lcyg.czb.core.ui.CustomHintTextView) bindings[6]
        , (com.albefen.lcyg.czb.core.ui.CustomHintTextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[3]
        , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.Button) bindings[25]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[23]
        , (com.albefen.lcyg.czb.core.ui.CustomHintTextView) bindings[12]
        , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves flag 0x1 set and requests a rebind, so a rebind is already pending when construction
    // ends.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so a change notification never marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
