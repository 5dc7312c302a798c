/*
 * Wires the about-us screen's layout to typed view references. The root and 21 id-bearing views
 * are located in one pass and handed to the parent constructor, and then one rebind is requested.
 * There are no variables or observable fields here, so binding only switches a single dirty flag
 * between pending and done.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.fbj.R;

public class ActivitySettingAboutUsBindingImpl extends ActivitySettingAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slots run 1 to 21 with no gaps,
        // which is why mapBindings is asked for 22 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.app_qr_iv, 2);
        sViewsWithIds.put(R.id.save_app_qr_tv, 3);
        sViewsWithIds.put(R.id.share_app_qr_tv, 4);
        sViewsWithIds.put(R.id.version_layout, 5);
        sViewsWithIds.put(R.id.tv00, 6);
        sViewsWithIds.put(R.id.version_tv, 7);
        sViewsWithIds.put(R.id.version_tip_tv, 8);
        sViewsWithIds.put(R.id.service_qr_iv, 9);
        sViewsWithIds.put(R.id.save_wechat_service_qr_tv, 10);
        sViewsWithIds.put(R.id.share_wechat_service_qr_tv, 11);
        sViewsWithIds.put(R.id.wechat_qr_iv, 12);
        sViewsWithIds.put(R.id.save_wechat_qr_tv, 13);
        sViewsWithIds.put(R.id.share_wechat_qr_tv, 14);
        sViewsWithIds.put(R.id.phone_layout, 15);
        sViewsWithIds.put(R.id.tv03, 16);
        sViewsWithIds.put(R.id.phone_tv, 17);
        sViewsWithIds.put(R.id.user_agreement_tv, 18);
        sViewsWithIds.put(R.id.privacy_agreement_tv, 19);
        sViewsWithIds.put(R.id.use_sdk_tv, 20);
        sViewsWithIds.put(R.id.tv04, 21);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySettingAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a 22-slot array before the private constructor casts them.
        // Giving a new id a higher slot here means raising this size as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivitySettingAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's parameter order, not slot order. For
        // example, slot 15 (phone_layout) goes second and slot 17 (phone_tv) goes third.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (ImageView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (ByToolbar) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[16]
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (TextView) bindings[18]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (ImageView) bindings[12]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view now that it has been bound; setRootTag then records this
        // binding on that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks a full refresh as pending; hasPendingBindings reports true until
            // executeBindings resets the flag to 0.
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
        // Reports every variable id as handled but stores nothing, because the class declares no
        // bound variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply to the views, so a rebind pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = -1;

}
