/*
 * Shows a dialog that refunds a supplier's whole account balance through a chosen payment mode and
 * prints the saved order. The supplier id comes from the arguments, set by newInstance or
 * setSupplierId, and readArguments resolves it through SupplierCache. Without a supplier only an
 * error dialog is built. Confirming sends a SupplyOrder to SupplySavePresenter, which initData
 * creates. The PaymentView callbacks then toggle loading or close the dialog; on success they show
 * a toast, dismiss and print.
 */
package com.albefen.lcyg.czb.supplier.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.SupplySavePresenter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import app.supplier.SupplierCache;
import print.PrintManager;
import view.PaymentView;

import java.util.ArrayList;
import java.util.List;

public class SupplierRefundDialogFragment extends BaseDialogFragment implements PaymentView {

    private View contentView;
    private TextView moneyText;
    private Spinner payModeSpinner;
    private EditText commentEdit;
    private Supplier supplier;
    /**
     * Default payment mode, used until the spinner reports a selection.
     */
    private PayType payMode = PayType.WZF;

    public static SupplierRefundDialogFragment newInstance(String supplierId) {
        SupplierRefundDialogFragment fragment = new SupplierRefundDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", supplierId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in initData; submitRefund needs it, so initData must have run before the user confirms.
     */
    private SupplySavePresenter presenter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        if(arguments != null) {
            String id = arguments.getString("ID");
            // An empty or missing id clears supplier, which makes createDialog show the error
            // dialog.
            if(TextUtils.isEmpty(id)) {
                supplier = null;
                return;
            }
            // A cache miss also leaves supplier null and leads to the same error dialog.
            supplier = SupplierCache.getInstance().getById(id);
        }
    }

    @Override
    public void initView() {

    }

    public void setSupplierId(String supplierId) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", supplierId);
        // Replaces any existing arguments, so an id given to newInstance is discarded.
        setArguments(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new SupplySavePresenter(this, activity);
    }

    private void submitRefund() {
        SupplyOrder order = new SupplyOrder();
        // Marks the order as a GSTK document, built from the supplier's current cached fields.
        order.setDocumentType(BillType.GSTK.name());
        order.setSupplierId(supplier.getId());
        order.setDescription(StringUtils.clean(commentEdit.getText().toString().trim()));

        List<PayRecord> list = new ArrayList<>();
        PayRecord item = new PayRecord();
        item.setPayMode(payMode.name());
        // One pay record carries the full balance: a balance of 150.00 yields one record of 150.00
        // under the chosen mode, matching actualPaidMoney below.
        item.setMoney(supplier.getAccountBalance());
        list.add(item);
        order.setPayList(list);
        order.setState(OrderStatus.NORMAL.code());
        order.setSupplierName(supplier.getSupplierName());
        order.setActualPaidMoney(supplier.getAccountBalance());
        order.setPayModes(payMode.name());

        // The result arrives later through the PaymentView callbacks rather than as a return
        // value.
        presenter.saveSupply(order);
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // This dialog's only button dismisses, so submitRefund can't be reached without a
        // supplier.
        if(supplier == null) {
            return new MaterialDialog.Builder(activity)
                    .title("系统提示")
                    .content("供商数据异常 请重试")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        dismissAllowingStateLoss();
                    })
                    .cancelable(false)
                    .build();
        }

        // Inflated once and reused, so later calls keep the same views and the same spinner
        // listener.
        if(contentView == null) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_refund, null);
            moneyText = contentView.findViewById(R.id.money_tv);
            payModeSpinner = contentView.findViewById(R.id.spinner);
            commentEdit = contentView.findViewById(R.id.comment_et);
            payModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Positions map to WZF, ZFB, XJ and YLK; any other position leaves payMode as
                    // it was.
                    switch (position) {
                        case 0:
                            payMode = PayType.WZF;
                            break;
                        case 1:
                            payMode = PayType.ZFB;
                            break;
                        case 2:
                            payMode = PayType.XJ;
                            break;
                        case 3:
                            payMode = PayType.YLK;
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // Refreshed on every build so the amount shown matches the balance that submitRefund will
        // send.
        moneyText.setText("退还金额: " + MoneyUtils.format(supplier.getAccountBalance()));
        // Resets the form; position 0 corresponds to WZF, the default mode.
        payModeSpinner.setSelection(0);
        commentEdit.setText("");
        return new MaterialDialog.Builder(activity)
                .customView(contentView, false)
                .positiveText("确定")
                .onPositive((dialog, which) -> submitRefund())
                .negativeText("取消")
                .onNegative((dialog, which) -> dismissAllowingStateLoss())
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();
    }

    @Override
    public void onClear() {
        // onClear shows the loading indicator and onRefresh hides it; the presenter decides when
        // each is called.
        showLoading();
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // A removal response closes the dialog with no further handling, and so does any message.
        dismissAllowingStateLoss();
    }

    @Override
    public void onMessage(String message) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onRefresh() {
        dismissLoadingDialog();
    }

    @Override
    public void showPaymentResult(SupplyOrder order, String newSupplierBalance) {
        activity.showToast("余额退还成功!");
        dismissAllowingStateLoss();
        // Prints after dismissing, using the order and the new balance string the presenter passed
        // back.
        PrintManager.getInstance().printSupplyOrder(order, newSupplierBalance, DocumentMode.NORMAL);
    }
}
