/*
 * Shows a non-cancelable dialog where the user picks one of two radio options and saves it through
 * WeightUnitPresenter. A radio click copies that button's hint text into weightCalcMode. OK saves
 * only when a choice exists and it equals "1" or "2". The presenter answers through onSaveResult,
 * which closes the dialog and notifies the listener. Cancel closes at once and calls the
 * listener's onCancel.
 */
package com.albefen.lcyg.czb.product.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogProductWeightBinding;
import com.albefen.lcyg.fbj.R;

import app.presenter.WeightUnitPresenter;

import app.view.ProductWeightView;
import org.aspectj.lang.JoinPoint;

public class ProductWeightDialogFragment extends BaseDialogFragment<DialogProductWeightBinding> implements ProductWeightView {

    /**
     * Optional caller callback. Every use is null-checked, so leaving it unset only skips the
     * notifications.
     */
    private OnProductWeightStateChangedListener stateListener;
    private WeightUnitPresenter presenter;

    /**
     * Null until a radio button is clicked; after that it holds that button's hint text, not a
     * view id.
     */
    private String weightCalcMode;

    public static ProductWeightDialogFragment newInstance() {
        return new ProductWeightDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_product_weight;
    }

    @Override
    public void initView() {}

    @Override
    public void initData(Bundle args) {
        presenter = new WeightUnitPresenter(this, activity);
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceState) {
        // Turns off back-press and outside-touch dismissal, so the dialog closes only through
        // Cancel or a successful save.
        setCancelable(false);
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 90% of the screen width; for example a 1080 px screen gives 972 px, with
            // the cast dropping any fraction.
            params.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.9);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @OnClick({R.id.product_rbtn_01, R.id.product_rbtn_02, R.id.dialog_ok_btn, R.id.dialog_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_rbtn_01:
                weightCalcMode = binding.productRbtn01.getHint().toString();
                break;
            case R.id.product_rbtn_02:
                weightCalcMode = binding.productRbtn02.getHint().toString();
                break;
            case R.id.dialog_ok_btn:
                // Stops OK from going on before any radio button is chosen, since equals below
                // would otherwise run on null.
                if(null == weightCalcMode) {
                    showToast("请选择货值计算方式");
                    return;
                }
                // Any other hint value leaves the dialog open with nothing saved and no message
                // shown.
                if(weightCalcMode.equals("1") || weightCalcMode.equals("2")) {
                    presenter.saveWeightUnit(weightCalcMode);
                }
                break;
            case R.id.dialog_cancel_btn:
                dismissAllowingStateLoss();
                if(null != stateListener) stateListener.onCancel();
                break;
            default:
                break;
        }
    }

    /**
     * Static form of the click entry that takes the fragment explicitly and forwards to its
     * onViewClicked.
     */
    static final void onViewClicked_aroundBody0(ProductWeightDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    public void onResponse(ApiResponse response) {
        onItemRemoved(response);
    }

    @Override
    public void onSaveResult(boolean success) {
        // A failed save keeps the dialog open so the user can retry or cancel.
        if(!success) return;
        dismissAllowingStateLoss();
        if(null != stateListener) stateListener.onWeightConfirmed();
    }

    public void setOnProductWeightStateChangedListener(OnProductWeightStateChangedListener listener) {
        this.stateListener = listener;
    }

    public interface OnProductWeightStateChangedListener {
        void onWeightConfirmed();
        void onCancel();
    }
}
