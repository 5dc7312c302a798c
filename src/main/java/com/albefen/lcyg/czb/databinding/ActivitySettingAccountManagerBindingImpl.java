/*
 * Creates the concrete binding for that layout. The public constructor asks mapBindings for a
 * twenty-one-slot array holding the root plus twenty id-tagged views. The private one casts those
 * slots into the parent's constructor, whose order differs from slot order, then keeps slot 0 as
 * the root and queues a binding pass. Having no variables or observed fields, each pass only
 * clears the dirty flag.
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

public class ActivitySettingAccountManagerBindingImpl extends ActivitySettingAccountManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 20 come from put order alone; the parent's parameters are in a different
        // order, so the private constructor maps between them by index.
        sViewsWithIds.put(R.id.alipay_code_view, 1);
        sViewsWithIds.put(R.id.phone_tv, 2);
        sViewsWithIds.put(R.id.unionpay_code_view, 3);
        sViewsWithIds.put(R.id.username_tv, 4);
        sViewsWithIds.put(R.id.wechatpay_code_view, 5);
        sViewsWithIds.put(R.id.wm_link_code_tv, 6);
        sViewsWithIds.put(R.id.account_alipay_layout, 7);
        sViewsWithIds.put(R.id.account_phone_layout, 8);
        sViewsWithIds.put(R.id.account_pwd_layout, 9);
        sViewsWithIds.put(R.id.account_unionpay_layout, 10);
        sViewsWithIds.put(R.id.account_wechatpay_layout, 11);
        sViewsWithIds.put(R.id.cancellation_account_layout, 12);
        sViewsWithIds.put(R.id.clear_data_layout, 13);
        sViewsWithIds.put(R.id.dialog_image_album_btn, 14);
        sViewsWithIds.put(R.id.dialog_image_camera_btn, 15);
        sViewsWithIds.put(R.id.dialog_show_qr_code_btn, 16);
        sViewsWithIds.put(R.id.order_close_layout, 17);
        sViewsWithIds.put(R.id.tv0, 18);
        sViewsWithIds.put(R.id.tv1, 19);
        sViewsWithIds.put(R.id.tv2, 20);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingAccountManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root slot plus the twenty ids above; a put with a slot at or past this size
        // has no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySettingAccountManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the parent's first parameter takes bindings[7], its sixth takes
        // bindings[1] and its thirteenth takes bindings[2]. Slots cast to android.view.View accept
        // any view, while the LinearLayout and TextView casts throw ClassCastException if the
        // layout's view has another type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, replacing the all-ones start value; requestRebind
                // then schedules executeBindings instead of running it now.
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
        // Reports every variable id as set while storing nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole binding pass; afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
