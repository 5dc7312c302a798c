/*
 * Shows a form that adds a new store to a Vip and sends it to VipStorePresenter. newInstance
 * stores the Vip in the arguments under "DATA", and readArguments reads it back. initData then
 * either shows a data-error dialog that closes the fragment or creates the presenter. Ok and
 * cancel clicks enter onViewClicked, pass through NoFastClickAspect inside a
 * VipStoreAddClickClosure, and end in handleViewClick. Ok runs submitForm, which calls addVip; the
 * presenter's onItemChanged callback then notifies the dismiss listener and closes the dialog.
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
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.czb.databinding.DialogVipStoreInfoBinding;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipStore;
import com.albefen.lcyg.czb.vip.presenter.VipStorePresenter;
import com.albefen.lcyg.fbj.R;

import views.VipStoreView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VipStoreAddDialogFragment extends BaseDialogFragment<DialogVipStoreInfoBinding> implements VipStoreView {

    /**
     * Describes the execution of onViewClicked(View). The static initializer builds it once, and
     * each click combines it with this and the clicked view.
     */
    private static JoinPoint.StaticPart onViewClickedPart = null;

    private VipStorePresenter presenter;

    /**
     * Within this class it is read only in onItemChanged, so it fires when the presenter reports a
     * change, not on cancel. It may stay null.
     */
    public DialogInterface.OnDismissListener dismissListener;

    private Vip vip;

    static {
        initStaticParts();
    }

    public static VipStoreAddDialogFragment newInstance(Vip vip) {
        Bundle arguments = new Bundle();
        // The "DATA" key must match the one readArguments reads.
        arguments.putSerializable("DATA", vip);

        VipStoreAddDialogFragment fragment = new VipStoreAddDialogFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("VipStoreAddDialogFragment.java", VipStoreAddDialogFragment.class);
        onViewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.vip.fragment.VipStoreAddDialogFragment",
                        "android.view.View", "view", "", "void"), 73);
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // With no Vip argument the presenter is never created, and the error dialog's button
        // closes the fragment.
        if (vip == null) {
            CommonUtils.showDataErrorDialogWithCallback(activity, (dlg, which) -> dismissAllowingStateLoss());
            return;
        }

        this.presenter = new VipStorePresenter(this, activity);
    }

    @Override
    protected void initView() {
        binding.fourthLabel.setText("新增分店");
    }

    @Override
    protected void readArguments(@Nullable Bundle arguments, Bundle savedInstanceState) {
        if (arguments != null) {
            this.vip = (Vip) arguments.getSerializable("DATA");
        }
    }

    @Override
    public void onVipLoaded(VipStore vipStore) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_store_info;
    }

    @Override
    protected int getDialogWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    public VipStoreAddDialogFragment setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Checks stop at the first failing field, which gets focus and an error message. For example,
     * a name of "  " trims to empty and fails the first check. An empty phone skips phone
     * validation and is stored as an empty string.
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

        VipStore vipStore = new VipStore();
        vipStore.setVipId(vip.getId());
        vipStore.setVipStoreName(vipStoreName);
        vipStore.setVipStorePhone(vipStorePhone);
        // The address is neither trimmed nor validated.
        vipStore.setAddress(binding.firstEditText.getText().toString());

        // Success returns through onItemChanged; a validation failure above leaves the dialog
        // open.
        presenter.addVip(vipStore);
    }

    @Override
    public void onItemChanged(VipStore vipStore, ChangeType changeType) {
        if (dismissListener != null) {
            // The listener gets getDialog() directly, before dismissAllowingStateLoss runs.
            dismissListener.onDismiss(getDialog());
        }
        dismissAllowingStateLoss();
    }

    @OnClick({R.id.dialog_ok_btn, R.id.dialog_cancel_btn})
    public void onViewClicked(View view) {
        try {
            // Each click builds a fresh join point from the static part, this and the view.
            JoinPoint point = Factory.makeJP(onViewClickedPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // The order fragment, view, join point must match the casts in
            // VipStoreAddClickClosure.run.
            Object[] state = {this, view, point};
            aspect.aroundJoinPoint(new VipStoreAddClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything the advice or the click handler throws, checked or not, leaves through
            // rethrow unchanged.
            throw rethrow(thrown);
        }
    }

    // Click handling that runs once NoFastClickAspect lets the click through
    static final void handleViewClick(VipStoreAddDialogFragment fragment, View view, JoinPoint point) {
        // Ids other than ok and cancel fall to default and are ignored.
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                fragment.dismissAllowingStateLoss();
                break;
            case R.id.dialog_ok_btn:
                fragment.submitForm();
                break;
            default:
                break;
        }
    }

    /**
     * The unchecked cast to the inferred type T lets a checked Throwable be thrown without being
     * declared. The RuntimeException return type exists only so callers can write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
