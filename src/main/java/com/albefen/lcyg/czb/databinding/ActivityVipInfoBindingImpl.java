/*
 * Connects the VIP info layout's views to the fields of ActivityVipInfoBinding and tracks whether
 * its single nested binding, wcs, needs rebinding. The static tables tell mapBindings which slot
 * of a 30-entry array each view goes to. The constructor casts those slots into the superclass,
 * links wcs as a contained binding and requests a first rebind. Dirty state lives in mDirtyFlags:
 * bit 0x1 marks a change reported by wcs and bit 0x2 a full invalidation. executeBindings clears
 * both bits and then runs the pending work of wcs.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivityVipInfoBindingImpl extends ActivityVipInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 30 slots are laid out as follows: root at 0, the included binding at 1, views with
        // ids at 2 to 28, and at 29 the LinearLayout that holds the include. setIncludes(29, ...)
        // says item_vip_wechat_info sits inside the slot-29 view and its binding is stored in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(29, 
            new String[] {"item_vip_wechat_info"},
            new int[] {1},
            new int[] {R.layout.item_vip_wechat_info});
        // Each put maps a view id to its array slot, and the constructor reads the same slot
        // numbers. A change here must therefore be matched in the casts below, or a view lands in
        // the wrong field or fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allow_credit_switch, 2);
        sViewsWithIds.put(R.id.enable_flag_cb, 3);
        sViewsWithIds.put(R.id.enable_store_cb, 4);
        sViewsWithIds.put(R.id.no_credit_cb, 5);
        sViewsWithIds.put(R.id.other_et, 6);
        sViewsWithIds.put(R.id.other_info_layout, 7);
        sViewsWithIds.put(R.id.other_info_ll, 8);
        sViewsWithIds.put(R.id.other_info_tv, 9);
        sViewsWithIds.put(R.id.other_sts_tv, 10);
        sViewsWithIds.put(R.id.pinyin_et, 11);
        sViewsWithIds.put(R.id.store_divider, 12);
        sViewsWithIds.put(R.id.store_setting_tv, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.vip_address_et, 15);
        sViewsWithIds.put(R.id.vip_buy_tv, 16);
        sViewsWithIds.put(R.id.vip_code_et, 17);
        sViewsWithIds.put(R.id.vip_code_tv, 18);
        sViewsWithIds.put(R.id.vip_description_et, 19);
        sViewsWithIds.put(R.id.vip_enable_switch, 20);
        sViewsWithIds.put(R.id.vip_mobile_et, 21);
        sViewsWithIds.put(R.id.vip_name_et, 22);
        sViewsWithIds.put(R.id.vip_pinyin_et, 23);
        sViewsWithIds.put(R.id.vip_tag_et, 24);
        sViewsWithIds.put(R.id.vip_top_et, 25);
        sViewsWithIds.put(R.id.wc_sts_tv, 26);
        sViewsWithIds.put(R.id.delete_tv, 27);
        sViewsWithIds.put(R.id.save_btn, 28);
    }
    /**
     * Root LinearLayout from slot 0, kept so its tag can be cleared in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The LinearLayout from slot 29 that contains the item_vip_wechat_info include.
     */
    @NonNull
    private final LinearLayout mboundView29;

    public ActivityVipInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the 30-slot array from the two
        // static tables; the private constructor only reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityVipInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is just wcs, later seen in
        // onFieldChange as localFieldId 0. Arguments follow the superclass parameter order, not
        // slot order: slot 27 (delete_tv) is passed second and slot 1, the included binding, last.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.albefen.lcyg.czb.databinding.ItemVipWechatInfoBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the two plain LinearLayouts now that mapBindings has already read
        // them.
        this.mboundView0.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        // Makes this binding the container of wcs, so rebind requests from wcs are routed through
        // this binding.
        setContainedBinding(this.wcs);
        // Stores this binding as the root view's tag, so it can be looked up again from the view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and asks for the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 from wcs is folded into the single
        // full-invalidation bit.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // wcs is invalidated as well, so the included layout rebinds along with this one.
        wcs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means either this binding's flags are non-zero or wcs still has work. Only the
        // read of mDirtyFlags is under the lock; wcs is asked outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (wcs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, but true is returned for any variableId and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so wcs follows the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        wcs.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the observed wcs, is handled; any other id returns false, which
        // means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWcs((com.albefen.lcyg.czb.databinding.ItemVipWechatInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWcs(ItemVipWechatInfoBinding Wcs, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other fieldId of wcs leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset under the lock before work starts, so a change reported during the
            // pass sets a bit for the next pass.
            mDirtyFlags = 0;
        }
        // No view of this layout is updated directly; the only work is to run the pending bindings
        // of wcs.
        executeBindingsOn(wcs);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wcs
        flag 1 (0x2L): null
    flag mapping end*/
}
