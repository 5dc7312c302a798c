/*
 * Connects the account-settings screen's layout to typed view references. The root and 36
 * id-bearing views are collected by one tree walk, cast to their widget types, and passed to the
 * parent constructor. The binding then requests one rebind, which only clears its dirty flag
 * because no variables or observed fields are bound. Callers reach the views through the parent's
 * fields; this class adds only the root reference and the pending-work flag.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.fbj.R;

public class ActivitySettingAccountBindingImpl extends ActivitySettingAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each of slots 1 through 36 is assigned to one view id here and read back exactly once in
        // the private constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.tv00, 3);
        sViewsWithIds.put(R.id.account_shop_id_tv, 4);
        sViewsWithIds.put(R.id.time_tv, 5);
        sViewsWithIds.put(R.id.pay_info_layout, 6);
        sViewsWithIds.put(R.id.pay_free_info_tv, 7);
        sViewsWithIds.put(R.id.free_layout, 8);
        sViewsWithIds.put(R.id.sq_free_tv, 9);
        sViewsWithIds.put(R.id.my_recommend_tv, 10);
        sViewsWithIds.put(R.id.change_account_layout, 11);
        sViewsWithIds.put(R.id.change_account_tips_tv, 12);
        sViewsWithIds.put(R.id.change_account_cbx, 13);
        sViewsWithIds.put(R.id.auto_login_layout, 14);
        sViewsWithIds.put(R.id.auto_login_tips_tv, 15);
        sViewsWithIds.put(R.id.account_auto_login_cbx, 16);
        sViewsWithIds.put(R.id.account_manager_tv, 17);
        sViewsWithIds.put(R.id.account_tenant_tv, 18);
        sViewsWithIds.put(R.id.layout4, 19);
        sViewsWithIds.put(R.id.tv04, 20);
        sViewsWithIds.put(R.id.account_market_name_tv, 21);
        sViewsWithIds.put(R.id.layout1, 22);
        sViewsWithIds.put(R.id.tv01, 23);
        sViewsWithIds.put(R.id.account_shop_name_tv, 24);
        sViewsWithIds.put(R.id.layout2, 25);
        sViewsWithIds.put(R.id.tv02, 26);
        sViewsWithIds.put(R.id.account_shop_phone_tv, 27);
        sViewsWithIds.put(R.id.layout8, 28);
        sViewsWithIds.put(R.id.tv0, 29);
        sViewsWithIds.put(R.id.account_note_tv, 30);
        sViewsWithIds.put(R.id.recharge_msg_btn, 31);
        sViewsWithIds.put(R.id.layout3, 32);
        sViewsWithIds.put(R.id.account_shop_address_tv, 33);
        sViewsWithIds.put(R.id.bottom_layout, 34);
        sViewsWithIds.put(R.id.submit_btn, 35);
        sViewsWithIds.put(R.id.logout_tips_iv, 36);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySettingAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array length: slot 0 for the root plus the 36 mapped views. It must be at
        // least one more than the largest slot value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private ActivitySettingAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout, or construction fails with
        // ClassCastException. For example, slot 16 (account_auto_login_cbx) is taken as a
        // CheckBox, slot 31 (recharge_msg_btn) as a TextView and slot 35 (submit_btn) as a Button.
        // The leading 0 tells the parent that no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[21]
                , (TextView) bindings[30]
                , (TextView) bindings[33]
                , (TextView) bindings[4]
                , (TextView) bindings[24]
                , (TextView) bindings[27]
                , (TextView) bindings[18]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[15]
                , (RelativeLayout) bindings[34]
                , (CheckBox) bindings[13]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[12]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[22]
                , (RelativeLayout) bindings[25]
                , (LinearLayout) bindings[32]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[28]
                , (ImageView) bindings[36]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[31]
                , (TextView) bindings[9]
                , (Button) bindings[35]
                , (TextView) bindings[5]
                , (ByToolbar) bindings[1]
                , (TextView) bindings[29]
                , (TextView) bindings[3]
                , (TextView) bindings[23]
                , (TextView) bindings[26]
                , (TextView) bindings[20]
        );
        // Slot 0 is the root RelativeLayout. Its tag is cleared and the binding is attached to the
        // root, so the view can be mapped back to this object.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the instance lock, the same lock that hasPendingBindings
            // and executeBindings take, so a check from another thread sees either 1 or 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, because the local field count is 0, so no change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = -1;

}
