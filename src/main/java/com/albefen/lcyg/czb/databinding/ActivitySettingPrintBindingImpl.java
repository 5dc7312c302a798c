/*
 * Binds the print settings layout, which has a LinearLayout root holding a toolbar, text rows, a
 * switch, two radio groups and many check boxes and labels. That makes 43 identified views, and
 * the layout declares no variables. The public constructor asks mapBindings to collect those views
 * into a 44-slot array using sViewsWithIds. The private constructor casts every slot and hands the
 * views to the base class, and mDirtyFlags records whether a rebind is pending. Because no
 * expressions are bound, a rebind only clears the flag and never touches a view.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivitySettingPrintBindingImpl extends ActivitySettingPrintBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Gives each view id a fixed slot from 1 to 43. mapBindings stores the view with the matching
    // id in that slot and keeps slot 0 for the root.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.print_ip_address, 2);
    sViewsWithIds.put(R.id.print_select_layout, 3);
    sViewsWithIds.put(R.id.print_name_tv, 4);
    sViewsWithIds.put(R.id.switch_btn, 5);
    sViewsWithIds.put(R.id.print_count_layout, 6);
    sViewsWithIds.put(R.id.print_count_tv, 7);
    sViewsWithIds.put(R.id.radio_group, 8);
    sViewsWithIds.put(R.id.radio_58mm, 9);
    sViewsWithIds.put(R.id.radio_80mm, 10);
    sViewsWithIds.put(R.id.print_direction_radio, 11);
    sViewsWithIds.put(R.id.direction_vertical_radio, 12);
    sViewsWithIds.put(R.id.direction_horizontal_radio, 13);
    sViewsWithIds.put(R.id.cbx_print_market_extra_info, 14);
    sViewsWithIds.put(R.id.market_extra_info_tv, 15);
    sViewsWithIds.put(R.id.print_preview_layout, 16);
    sViewsWithIds.put(R.id.print_test_layout, 17);
    sViewsWithIds.put(R.id.cbx_employee_shift, 18);
    sViewsWithIds.put(R.id.tv, 19);
    sViewsWithIds.put(R.id.cbx_print_weight, 20);
    sViewsWithIds.put(R.id.cbx_print_price, 21);
    sViewsWithIds.put(R.id.cbx_print_money, 22);
    sViewsWithIds.put(R.id.cbx_print_qk, 23);
    sViewsWithIds.put(R.id.tv1, 24);
    sViewsWithIds.put(R.id.cbx_print_sale, 25);
    sViewsWithIds.put(R.id.cbx_print_supply, 26);
    sViewsWithIds.put(R.id.cbx_print_sz, 27);
    sViewsWithIds.put(R.id.cbx_print_js, 28);
    sViewsWithIds.put(R.id.cbx_print_gd, 29);
    sViewsWithIds.put(R.id.cbx_print_pd, 30);
    sViewsWithIds.put(R.id.cbx_print_ytk, 31);
    sViewsWithIds.put(R.id.cbx_print_ph_kd, 32);
    sViewsWithIds.put(R.id.cbx_print_ph_lr, 33);
    sViewsWithIds.put(R.id.cbx_print_ship, 34);
    sViewsWithIds.put(R.id.tv2, 35);
    sViewsWithIds.put(R.id.cbx_print_revise, 36);
    sViewsWithIds.put(R.id.cbx_print_anti, 37);
    sViewsWithIds.put(R.id.tv3, 38);
    sViewsWithIds.put(R.id.cbx_print_pay_qr_code, 39);
    sViewsWithIds.put(R.id.cbx_print_mini_program_code, 40);
    sViewsWithIds.put(R.id.cbx_print_phone, 41);
    sViewsWithIds.put(R.id.cbx_print_tel, 42);
    sViewsWithIds.put(R.id.cbx_print_address, 43);
  }
  // dirty flags, all set until the first rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySettingPrintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 44 slots are the 43 mapped ids plus the root at slot 0. For example, R.id.cbx_print_address
    // maps to 43, which is the last index of a 44-element array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
  }
  private ActivitySettingPrintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: the first is slot
    // 18 (cbx_employee_shift) and the last is slot 38 (tv3). Slot 5 is cast to
    // DrawableCenterCheckBox and slot 1 to ByToolbar. If a view's class in the layout changes
    // without its cast changing here, building the binding throws ClassCastException. The 0 is the
    // local field count, since nothing observable is tracked.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[18]
        , (android.widget.CheckBox) bindings[43]
        , (android.widget.CheckBox) bindings[37]
        , (android.widget.CheckBox) bindings[29]
        , (android.widget.CheckBox) bindings[28]
        , (android.widget.CheckBox) bindings[14]
        , (android.widget.CheckBox) bindings[40]
        , (android.widget.CheckBox) bindings[22]
        , (android.widget.CheckBox) bindings[39]
        , (android.widget.CheckBox) bindings[30]
        , (android.widget.CheckBox) bindings[32]
        , (android.widget.CheckBox) bindings[33]
        , (android.widget.CheckBox) bindings[41]
        , (android.widget.CheckBox) bindings[21]
        , (android.widget.CheckBox) bindings[23]
        , (android.widget.CheckBox) bindings[36]
        , (android.widget.CheckBox) bindings[25]
        , (android.widget.CheckBox) bindings[34]
        , (android.widget.CheckBox) bindings[26]
        , (android.widget.CheckBox) bindings[27]
        , (android.widget.CheckBox) bindings[42]
        , (android.widget.CheckBox) bindings[20]
        , (android.widget.CheckBox) bindings[31]
        , (android.widget.RadioButton) bindings[13]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RadioGroup) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioGroup) bindings[8]
        , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[5]
        , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[38]
        );
    // Slot 0 is the root itself. Its plain tag is cleared, and then setRootTag links the root view
    // back to this binding.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one dirty bit set and requests a rebind, so hasPendingBindings reports true until the
    // first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags in these three methods happens under this object's lock,
    // so each one sees a consistent value.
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
    // Both arguments are ignored, since the layout declares no variables, and true is returned for
    // any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole rebind. Afterwards hasPendingBindings returns false until
    // invalidateAll runs again.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
