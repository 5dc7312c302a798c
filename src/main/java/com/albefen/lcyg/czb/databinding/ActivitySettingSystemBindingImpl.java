/*
 * Connects the system settings layout's views to the typed fields of ActivitySettingSystemBinding.
 * A static table maps each view id to a slot. mapBindings fills a 77-slot array from the inflated
 * root, and the private constructor casts each slot into the superclass constructor. There are no
 * binding expressions or variables, so the dirty-flag cycle tracks a single whole-layout bit.
 * invalidateAll sets that bit and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without writing to any view. Mapping must finish before the root is
 * tagged and the first invalidation runs.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivitySettingSystemBindingImpl extends ActivitySettingSystemBinding  {

    /**
     * Nothing is included in this layout, so mapBindings receives null and fills slots only from
     * the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are R.id values and values are slot indexes in the bindings array. No id maps to slot
     * 0, which the constructor reads as the root LinearLayout. The highest index, 76, is why the
     * array length passed to mapBindings is 77.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.toolbar maps to 1, so bindings[1] is cast to ByToolbar and handed over as
        // the 31st view argument of the superclass constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv9, 2);
        sViewsWithIds.put(R.id.tv09, 3);
        // Example: R.id.voice_switch_btn maps to 4, so bindings[4] is cast to CheckBox and passed
        // as the second-to-last argument.
        sViewsWithIds.put(R.id.voice_switch_btn, 4);
        sViewsWithIds.put(R.id.tv11, 5);
        sViewsWithIds.put(R.id.tv011, 6);
        sViewsWithIds.put(R.id.web_login_switch_btn, 7);
        sViewsWithIds.put(R.id.product_weight_layout, 8);
        sViewsWithIds.put(R.id.tv8, 9);
        sViewsWithIds.put(R.id.tv08, 10);
        sViewsWithIds.put(R.id.product_weight_unit_tv, 11);
        sViewsWithIds.put(R.id.tv0, 12);
        sViewsWithIds.put(R.id.tv00, 13);
        sViewsWithIds.put(R.id.send_msg_after_sale_switch_btn, 14);
        sViewsWithIds.put(R.id.tv2, 15);
        sViewsWithIds.put(R.id.tv02, 16);
        sViewsWithIds.put(R.id.send_msg_after_vip_balance_switch_btn, 17);
        sViewsWithIds.put(R.id.tv17, 18);
        sViewsWithIds.put(R.id.tv017, 19);
        sViewsWithIds.put(R.id.send_msg_after_supply_switch_btn, 20);
        sViewsWithIds.put(R.id.tv18, 21);
        sViewsWithIds.put(R.id.tv018, 22);
        sViewsWithIds.put(R.id.send_msg_after_gs_js_switch_btn, 23);
        sViewsWithIds.put(R.id.phone_tv, 24);
        sViewsWithIds.put(R.id.tv31, 25);
        sViewsWithIds.put(R.id.tv031, 26);
        sViewsWithIds.put(R.id.send_msg_after_dp_js_switch_btn, 27);
        sViewsWithIds.put(R.id.tv33, 28);
        sViewsWithIds.put(R.id.tv033, 29);
        sViewsWithIds.put(R.id.send_msg_after_dp_gs_js_switch_btn, 30);
        sViewsWithIds.put(R.id.tv1, 31);
        sViewsWithIds.put(R.id.tv01, 32);
        sViewsWithIds.put(R.id.allow_negative_inventory_switch_btn, 33);
        sViewsWithIds.put(R.id.tv10, 34);
        sViewsWithIds.put(R.id.tv010, 35);
        sViewsWithIds.put(R.id.negative_prompt_switch_btn, 36);
        sViewsWithIds.put(R.id.tv20, 37);
        sViewsWithIds.put(R.id.tv020, 38);
        sViewsWithIds.put(R.id.allow_show_inventory_switch_btn, 39);
        sViewsWithIds.put(R.id.tv4, 40);
        sViewsWithIds.put(R.id.tv04, 41);
        sViewsWithIds.put(R.id.allow_free_price_switch_btn, 42);
        sViewsWithIds.put(R.id.sale_top_tv, 43);
        sViewsWithIds.put(R.id.sale_bottom_tv, 44);
        sViewsWithIds.put(R.id.sale_popup_switch_btn, 45);
        sViewsWithIds.put(R.id.js_top_tv, 46);
        sViewsWithIds.put(R.id.js_bottom_tv, 47);
        sViewsWithIds.put(R.id.js_popup_switch_btn, 48);
        sViewsWithIds.put(R.id.tv5, 49);
        sViewsWithIds.put(R.id.tv05, 50);
        sViewsWithIds.put(R.id.allow_basket_switch_btn, 51);
        sViewsWithIds.put(R.id.tv19, 52);
        sViewsWithIds.put(R.id.tv019, 53);
        sViewsWithIds.put(R.id.allow_supply_basket_switch_btn, 54);
        sViewsWithIds.put(R.id.tv6, 55);
        // Indexes run from 1 to 76 in order with none repeated, so a new view needs the next free
        // index and a matching larger array length.
        sViewsWithIds.put(R.id.tv06, 56);
        sViewsWithIds.put(R.id.allow_peel_switch_btn, 57);
        sViewsWithIds.put(R.id.tv15, 58);
        sViewsWithIds.put(R.id.tv015, 59);
        sViewsWithIds.put(R.id.allow_unpack_switch_btn, 60);
        sViewsWithIds.put(R.id.tv12, 61);
        sViewsWithIds.put(R.id.tv012, 62);
        sViewsWithIds.put(R.id.allow_sz_switch_btn, 63);
        sViewsWithIds.put(R.id.extra_name_tv, 64);
        sViewsWithIds.put(R.id.extra_name_tv_01, 65);
        sViewsWithIds.put(R.id.tv03, 66);
        sViewsWithIds.put(R.id.allow_extra_switch_btn, 67);
        sViewsWithIds.put(R.id.tv16, 68);
        sViewsWithIds.put(R.id.tv016, 69);
        sViewsWithIds.put(R.id.allow_sh_switch_btn, 70);
        sViewsWithIds.put(R.id.tv13, 71);
        sViewsWithIds.put(R.id.tv013, 72);
        sViewsWithIds.put(R.id.allow_ph_switch_btn, 73);
        sViewsWithIds.put(R.id.tv14, 74);
        sViewsWithIds.put(R.id.tv014, 75);
        sViewsWithIds.put(R.id.allow_dg_switch_btn, 76);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated root once and returns the slot array indexed as in
     * sViewsWithIds, which the private constructor then unpacks.
     */
    public ActivitySettingSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private ActivitySettingSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered, which is why onFieldChange never
        // has anything to handle. Arguments are matched by position to the superclass parameters,
        // not sorted by slot index, so each cast must pair the right index with the right
        // position. A layout view of a different type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[51]
            , (android.widget.CheckBox) bindings[76]
            , (android.widget.CheckBox) bindings[67]
            , (android.widget.CheckBox) bindings[42]
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.CheckBox) bindings[57]
            , (android.widget.CheckBox) bindings[73]
            , (android.widget.CheckBox) bindings[70]
            , (android.widget.CheckBox) bindings[39]
            , (android.widget.CheckBox) bindings[54]
            , (android.widget.CheckBox) bindings[63]
            , (android.widget.CheckBox) bindings[60]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[47]
            , (android.widget.CheckBox) bindings[48]
            , (android.widget.TextView) bindings[46]
            , (android.widget.CheckBox) bindings[36]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[44]
            , (android.widget.CheckBox) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.CheckBox) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[23]
            , (android.widget.CheckBox) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (android.widget.CheckBox) bindings[17]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[7]
            );
        
        
        // Slot 0 is the root LinearLayout. Clearing its plain tag drops the layout tag that
        // mapping read, before setRootTag stores this binding on the root view so it can be found
        // from the view later.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single 0x1 bit and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against executeBindings resetting it from the rebind
        // callback. Plain assignment is enough because 0x1 is the only flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now, so several
        // invalidations before that frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, since there is no variable field to store
        // into.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so no change can map to a flag here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass: no view value depends on an expression, and only the
            // next invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
