/*
 * Builds the sale-back form binding from an inflated view tree and keeps it in step with its three
 * included layouts. Static tables describe a 68-slot array: slot 0 is the root LinearLayout, slots
 * 1 to 3 hold the included bindings and slots 4 to 66 hold views found by resource id; mapBindings
 * fills that array and the private constructor casts each slot into the parent's fields. A long
 * bit mask records what needs rebinding: invalidateAll and onFieldChange set bits, requestRebind
 * schedules executeBindings, which clears the mask and flushes each included binding. Every method
 * reads and writes the mask inside synchronized(this).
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

public class FragmentProductSaleBackBindingImpl extends FragmentProductSaleBackBinding  {

    /**
     * Tells mapBindings which included layouts to inflate and which slots their bindings go to.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 68 matches the slot count passed to mapBindings: slot 0 is the root, slots 1 to
        // 3 are the includes, slots 4 to 66 come from sViewsWithIds, and slot 67 is the parent
        // view of the includes, which gets no field.
        sIncludes = new ViewDataBinding.IncludedLayouts(68);
        // The three arrays are parallel: item_basket_layout goes to slot 1, item_peel_layout to
        // slot 2 and item_peel_layout2 to slot 3, and those slots become basketLayout, layoutPeel
        // and peel2Group in the constructor.
        sIncludes.setIncludes(67, 
            new String[] {"item_basket_layout", "item_peel_layout", "item_peel_layout2"},
            new int[] {1, 2, 3},
            new int[] {R.layout.item_basket_layout, R.layout.item_peel_layout, R.layout.item_peel_layout2});
        // Maps each resource id to its slot; the view found under R.id.count_et, for example,
        // lands in slot 7 and is cast to CustomHintEditText for countEt. Changing a slot number
        // here requires the same change to the bindings index in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avg_weight_tv, 4);
        sViewsWithIds.put(R.id.basket_cb, 5);
        sViewsWithIds.put(R.id.basket_switch, 6);
        sViewsWithIds.put(R.id.count_et, 7);
        sViewsWithIds.put(R.id.diff_money, 8);
        sViewsWithIds.put(R.id.input_group_ll, 9);
        sViewsWithIds.put(R.id.input_price, 10);
        sViewsWithIds.put(R.id.input_sale_count, 11);
        sViewsWithIds.put(R.id.input_sale_weight, 12);
        sViewsWithIds.put(R.id.is_basket, 13);
        sViewsWithIds.put(R.id.is_peel, 14);
        sViewsWithIds.put(R.id.is_peel2, 15);
        sViewsWithIds.put(R.id.money_tv, 16);
        sViewsWithIds.put(R.id.mul_2_tv, 17);
        sViewsWithIds.put(R.id.mul_view, 18);
        sViewsWithIds.put(R.id.output_average_price, 19);
        sViewsWithIds.put(R.id.output_total_price, 20);
        sViewsWithIds.put(R.id.package_weight_tv, 21);
        sViewsWithIds.put(R.id.peel, 22);
        sViewsWithIds.put(R.id.peel2, 23);
        sViewsWithIds.put(R.id.peel2_cb, 24);
        sViewsWithIds.put(R.id.peel_cb, 25);
        sViewsWithIds.put(R.id.peel_customer, 26);
        sViewsWithIds.put(R.id.peel_info_tv, 27);
        sViewsWithIds.put(R.id.peel_weight_detail, 28);
        sViewsWithIds.put(R.id.prefix_tv, 29);
        sViewsWithIds.put(R.id.price_et, 30);
        sViewsWithIds.put(R.id.sale_count_ed, 31);
        sViewsWithIds.put(R.id.sale_count_ll, 32);
        sViewsWithIds.put(R.id.total_money_tv, 33);
        sViewsWithIds.put(R.id.total_price_tv, 34);
        sViewsWithIds.put(R.id.tv_price_diff, 35);
        sViewsWithIds.put(R.id.tv_tip_msg, 36);
        sViewsWithIds.put(R.id.unit_price, 37);
        sViewsWithIds.put(R.id.unit_price_ed, 38);
        sViewsWithIds.put(R.id.vip_name_tv, 39);
        sViewsWithIds.put(R.id.weight_detail_tv, 40);
        sViewsWithIds.put(R.id.weight_ed, 41);
        sViewsWithIds.put(R.id.weight_et, 42);
        sViewsWithIds.put(R.id.weight_input_layout, 43);
        sViewsWithIds.put(R.id.weight_layout, 44);
        sViewsWithIds.put(R.id.basket_clear_iv, 45);
        sViewsWithIds.put(R.id.basket_count, 46);
        sViewsWithIds.put(R.id.basket_count_ed, 47);
        sViewsWithIds.put(R.id.basket_count_et, 48);
        sViewsWithIds.put(R.id.basket_price_ed, 49);
        sViewsWithIds.put(R.id.basket_type_layout, 50);
        sViewsWithIds.put(R.id.basket_unit_price, 51);
        sViewsWithIds.put(R.id.basket_unit_price_et, 52);
        sViewsWithIds.put(R.id.peel2_clear_iv, 53);
        sViewsWithIds.put(R.id.peel2_name, 54);
        sViewsWithIds.put(R.id.peel_clear_iv, 55);
        sViewsWithIds.put(R.id.peel_count, 56);
        sViewsWithIds.put(R.id.peel_count_et, 57);
        sViewsWithIds.put(R.id.peel_ed1, 58);
        sViewsWithIds.put(R.id.peel_ed2, 59);
        sViewsWithIds.put(R.id.peel_ed3, 60);
        sViewsWithIds.put(R.id.peel_layout, 61);
        sViewsWithIds.put(R.id.peel_tv, 62);
        sViewsWithIds.put(R.id.peel_tv2, 63);
        sViewsWithIds.put(R.id.peel_unit_weight, 64);
        sViewsWithIds.put(R.id.peel_weight_et, 65);
        sViewsWithIds.put(R.id.peel_weight_unit_et, 66);
    }
    /**
     * Root LinearLayout taken from slot 0; the parent class declares no field for it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks root once, filling a 68-element array from view tags and ids and inflating
     * the includes, then the private constructor consumes that array.
     */
    public FragmentProductSaleBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    private FragmentProductSaleBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching onFieldChange cases 0 to 2. Each cast
        // must agree with the parent's field type; a view of another class at that slot throws
        // ClassCastException here.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[45]
            , (android.view.View) bindings[46]
            , (android.widget.EditText) bindings[47]
            , (android.widget.EditText) bindings[48]
            , (com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding) bindings[1]
            , (android.widget.EditText) bindings[49]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[50]
            , (android.view.View) bindings[51]
            , (android.widget.EditText) bindings[52]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (com.albefen.lcyg.czb.databinding.ItemPeelLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[24]
            , (android.widget.ImageView) bindings[53]
            , (com.albefen.lcyg.czb.databinding.ItemPeelLayout2Binding) bindings[3]
            , (android.view.View) bindings[54]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.ImageView) bindings[55]
            , (android.view.View) bindings[56]
            , (android.widget.EditText) bindings[57]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[58]
            , (android.widget.EditText) bindings[59]
            , (android.widget.EditText) bindings[60]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.view.View) bindings[64]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[65]
            , (android.widget.EditText) bindings[66]
            , (android.widget.TextView) bindings[29]
            , (android.widget.EditText) bindings[30]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.EditText) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.EditText) bindings[41]
            , (android.widget.EditText) bindings[42]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            );
        // Links each included binding to this one so its rebinding is driven from here; this has
        // to follow super, which is where basketLayout and the other two are assigned.
        setContainedBinding(this.basketLayout);
        setContainedBinding(this.layoutPeel);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared before setRootTag ties
        // root to this binding.
        this.mboundView0.setTag(null);
        setContainedBinding(this.peel2Group);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings; this replaces the
        // all-ones starting value of mDirtyFlags with bit 3 alone.
        invalidateAll();
    }

    /**
     * Sets only bit 3, dropping any pending child bits because each child is invalidated directly
     * on the next lines; requestRebind then schedules a single pass. Example: flags 0x5 become
     * 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        basketLayout.invalidateAll();
        layoutPeel.invalidateAll();
        peel2Group.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's mask is nonzero or any included binding has pending work, checking
     * basket, peel, then peel2 and stopping at the first hit; the lock is released before the
     * children are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (basketLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutPeel.hasPendingBindings()) {
            return true;
        }
        if (peel2Group.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId, so callers are told that any variable
     * was accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwards the owner to the three included bindings so they observe with the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        basketLayout.setLifecycleOwner(lifecycleOwner);
        layoutPeel.setLifecycleOwner(lifecycleOwner);
        peel2Group.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change notification by local field id: 0 is basketLayout, 1 layoutPeel, 2
     * peel2Group; any other id returns false so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBasketLayout((com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutPeel((com.albefen.lcyg.czb.databinding.ItemPeelLayoutBinding) object, fieldId);
            case 2 :
                return onChangePeel2Group((com.albefen.lcyg.czb.databinding.ItemPeelLayout2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Handles only fieldId 0, the library's id for a change to the whole object (BR._all), by
     * setting bit 0x1 and returning true so the base class requests a rebind; other field ids
     * return false.
     */
    private boolean onChangeBasketLayout(ItemBasketLayoutBinding BasketLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for layoutPeel, using bit 0x2; with basketLayout already marked, flags 0x1 become
     * 0x3.
     */
    private boolean onChangeLayoutPeel(ItemPeelLayoutBinding LayoutPeel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for peel2Group, using bit 0x4.
     */
    private boolean onChangePeel2Group(ItemPeelLayout2Binding Peel2Group, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the mask before flushing the children, so a change that arrives during the child
     * passes sets a bit again and causes another pass instead of being wiped. This binding has no
     * expressions of its own; its work is executeBindingsOn for basketLayout, layoutPeel and
     * peel2Group in that order.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(basketLayout);
        executeBindingsOn(layoutPeel);
        executeBindingsOn(peel2Group);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): basketLayout
        flag 1 (0x2L): layoutPeel
        flag 2 (0x4L): peel2Group
        flag 3 (0x8L): null
    flag mapping end*/
}
