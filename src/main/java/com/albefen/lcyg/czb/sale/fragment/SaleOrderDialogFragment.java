/*
 * Shows one order's details in a dialog that takes 90% of the screen width and 70% of its height,
 * on a white rounded background. The order travels in the fragment arguments under "DATA" and is
 * read back into a field. initData then fills the code, delivery mode, address and an optional
 * description. If no order arrives, it shows a data error dialog whose callback closes this one.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.databinding.DialogSaleOrderBinding;
import com.albefen.lcyg.czb.order.bean.OrderInfo;
import com.albefen.lcyg.fbj.R;

public class SaleOrderDialogFragment extends BaseDialogFragment<DialogSaleOrderBinding> {

    private OrderInfo order;

    /**
     * Creating the dialog through this factory puts the order into the arguments, so it is still
     * there when the system recreates the fragment.
     */
    public static SaleOrderDialogFragment newInstance(OrderInfo order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", order);
        SaleOrderDialogFragment fragment = new SaleOrderDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle argument, Bundle savedInstanceState) {
        if (argument != null) {
            order = (OrderInfo) argument.getSerializable("DATA");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (order == null) {
            // dismissAllowingStateLoss lets the dialog close even if the callback fires after the
            // host's state has been saved, when a plain dismiss would throw.
            CommonUtils.showDataErrorDialogWithCallback(activity, (d, w) -> dismissAllowingStateLoss());
        } else {
            binding.orderCodeTv.setText(order.getOrderCode());
            binding.deliveryModeTv.setText(order.getDeliveryModeText());
            binding.addressTv.setText(order.getAddress());
            // The description row is made visible only for a non-empty description; otherwise it
            // keeps the visibility from the layout file.
            if (!TextUtils.isEmpty(order.getDescription())) {
                binding.descriptionLayout.setVisibility(View.VISIBLE);
                binding.descriptionTv.setText(order.getDescription());
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_order;
    }

    @Override
    protected int getDialogWidth() {
        // For example, a 1080 px wide screen gives a width of (int) 972.0 = 972 px.
        return (int) (DisplayUtils.getScreenWidth(activity) * 0.9);
    }

    @Override
    protected void onWindowReady(Window window) {
        super.onWindowReady(window);
        window.setBackgroundDrawableResource(R.drawable.shape_white_r5);
    }

    @Override
    protected int getDialogHeight() {
        // For example, a 1920 px tall screen gives (int) 1344.0 = 1344 px.
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.7);
    }
}
