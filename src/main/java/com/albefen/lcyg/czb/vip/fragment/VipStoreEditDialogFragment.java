/*
 * Edits or deletes an existing VipStore through VipStorePresenter. newInstance stores the store in
 * the arguments under "DATA", readArguments reads it back, and initData either shows a data-error
 * dialog that closes the fragment or creates the presenter and requests the store by id.
 * onVipLoaded swaps in the loaded store and fills the form. Ok, cancel and delete clicks pass
 * through NoFastClickAspect inside a VipStoreEditClickClosure to handleViewClick. Ok validates and
 * calls updateVip, delete calls deleteVip, and onItemChanged notifies the dismiss listener and
 * closes the dialog.
 */
package com.albefen.lcyg.czb.vip.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.DialogVipStoreInfoBinding;
import com.albefen.lcyg.czb.vip.bean.VipStore;
import com.albefen.lcyg.czb.vip.presenter.VipStorePresenter;
import com.albefen.lcyg.fbj.R;

import views.VipStoreView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 编辑或者删除分店信息
 */
public class VipStoreEditDialogFragment extends BaseDialogFragment<DialogVipStoreInfoBinding> implements VipStoreView {

    /**
     * Static join point for onViewClicked(View), built once in the static initializer.
     */
    private static JoinPoint.StaticPart onViewClickedPart = null;

    private VipStorePresenter presenter;

    /**
     * Within this class it is read only in onItemChanged, so cancel does not trigger it.
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Holds the argument copy until onVipLoaded replaces it with the loaded store.
     */
    private VipStore store;

    static {
        initStaticParts();
    }

    public static VipStoreEditDialogFragment newInstance(VipStore vipStore) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable("DATA", vipStore);

        VipStoreEditDialogFragment fragment = new VipStoreEditDialogFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("VipStoreEditDialogFragment.java", VipStoreEditDialogFragment.class);
        onViewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.vip.fragment.VipStoreEditDialogFragment",
                        "android.view.View", "view", "", "void"), 74);
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (store == null) {
            // Without a store argument, neither the presenter nor the load request is created.
            CommonUtils.showDataErrorDialogWithCallback(activity, (dlg, which) -> dismissAllowingStateLoss());
            return;
        }
        this.presenter = new VipStorePresenter(this, activity);
        // The form stays empty until the presenter answers through onVipLoaded.
        presenter.loadVip(store.getId());
    }

    @Override
    protected void initView() {
        binding.fourthLabel.setText("编辑分店");
    }

    @Override
    protected void readArguments(@Nullable Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            this.store = (VipStore) arguments.getSerializable("DATA");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_store_info;
    }

    @Override
    protected int getDialogWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onVipLoaded(VipStore vipStore) {
        // Replacing the argument copy means later updates and deletes act on the loaded object.
        this.store = vipStore;
        binding.secondEditText.setText(vipStore.getVipStoreName());
        binding.thirdEditText.setText(vipStore.getVipStorePhone());
        binding.firstEditText.setText(vipStore.getAddress());

        // A null enableDel counts as false, because false is passed as the fallback, so
        // secondLabel stays in its layout state.
        if (NullSafe.booleanOrDefault(vipStore.getEnableDel(), false)) {
            binding.secondLabel.setVisibility(View.VISIBLE);
        }
    }

    public VipStoreEditDialogFragment setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Uses the same rules as the add dialog: the trimmed name must be non-empty and pass
     * isValidName, and the phone is checked only when non-empty, so "  " becomes "" and is
     * accepted.
     */
    private void submitForm() {
        String vipStoreName = binding.secondEditText.getText().toString().trim();
        if (TextUtils.isEmpty(vipStoreName)) {
            binding.secondEditText.requestFocus();
            onError2("分店名称不能为空！");
            return;
        }

        if (!PhoneUtils.isValidName(vipStoreName)) {
            binding.secondEditText.requestFocus();
            onError2("分店名称不能包含特殊字符");
            return;
        }

        String vipStorePhone = binding.thirdEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(vipStorePhone)) {
            if (!PhoneUtils.isValidPhone(vipStorePhone)) {
                binding.thirdEditText.requestFocus();
                onError2("请输入正确手机号！");
                return;
            }
        }

        // The edits are written into the held store object itself before the presenter is called,
        // so they remain on it whatever the result.
        store.setVipStoreName(vipStoreName);
        store.setVipStorePhone(vipStorePhone);
        store.setAddress(binding.firstEditText.getText().toString());

        presenter.updateVip(store);
    }

    @Override
    public void onItemChanged(VipStore vipStore, ChangeType changeType) {
        if (dismissListener != null) {
            // The listener is called directly with getDialog(), before dismissAllowingStateLoss.
            dismissListener.onDismiss(getDialog());
        }
        dismissAllowingStateLoss();
    }

    @OnClick({R.id.dialog_ok_btn, R.id.dialog_cancel_btn, R.id.dialog_delete_btn})
    public void onViewClicked(View view) {
        try {
            JoinPoint point = Factory.makeJP(onViewClickedPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // This order must match the casts in VipStoreEditClickClosure.run.
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new VipStoreEditClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the advice pass through rethrow unwrapped.
            throw rethrow(thrown);
        }
    }

    // Click handling that runs once NoFastClickAspect lets the click through
    static final void handleViewClick(VipStoreEditDialogFragment fragment, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                fragment.dismissAllowingStateLoss();
                break;
            case R.id.dialog_ok_btn:
                fragment.submitForm();
                break;
            case R.id.dialog_delete_btn:
                // Delete skips form validation and sends the held store as it is, including any
                // edits that submitForm already wrote into it.
                fragment.presenter.deleteVip(fragment.store);
                break;
            default:
                break;
        }
    }

    /**
     * Sneaky throw: the cast to the inferred T hides a checked Throwable from the compiler, and
     * the RuntimeException return type only permits throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
