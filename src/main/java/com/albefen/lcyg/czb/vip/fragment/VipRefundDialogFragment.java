/*
 * Refunds a Vip's balance through a dialog. readArguments looks up the Vip by the key in the
 * arguments through VipManager. createDialog then builds either an error notice, when no Vip is
 * found, or a form with the refund amount, a payment-mode spinner and a comment box. Confirming
 * the form builds a SaleRecord and passes it to SaleSubmitPresenter. The presenter's DebtView
 * callbacks manage the rest: onClear shows loading and onRefresh hides it, showSale closes the
 * dialog and prints, and onMessage or onItemRemoved close it.
 */
package com.albefen.lcyg.czb.vip.fragment;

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
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.SaleSubmitPresenter;
import com.albefen.lcyg.fbj.R;

import app.vip.VipManager;
import print.PrintManager;

import java.util.ArrayList;
import java.util.List;

public class VipRefundDialogFragment extends BaseDialogFragment implements views.DebtView {

    private View contentView;
    private Spinner payModeSpinner;//支付方式
    private TextView moneyTextView;//退款金额
    private EditText commentEditText;

    /**
     * WZF matches spinner position 0, which createDialog selects each time the form is built.
     */
    private PayType payMode = PayType.WZF;
    private SaleSubmitPresenter presenter;
    private Vip vip;

    /**
     * Only the key is stored in the arguments. The Vip itself is fetched from VipManager when
     * readArguments runs, so the balance reflects that moment.
     */
    public static VipRefundDialogFragment newInstance(String vipKey) {
        VipRefundDialogFragment fragment = new VipRefundDialogFragment();

        Bundle args = new Bundle();
        args.putString("ID", vipKey);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onRefresh() {
        dismissLoadingDialog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new SaleSubmitPresenter(this, activity);
    }

    @Override
    protected void readArguments(Bundle args, Bundle savedInstanceArgs) {
        if (args != null) {
            String key = args.getString("ID");
            // A null or empty key leaves vip null, and createDialog turns that into the error
            // notice.
            if (TextUtils.isEmpty(key)) {
                vip = null;
            } else {
                // A null result from the lookup takes the same error-notice path in createDialog.
                vip = VipManager.getInstance().findById(key);
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void showSale(SaleRecord sale, String saleKey) {
        // On success the dialog shows a toast, closes, and then prints the returned record under
        // its saleKey in normal mode.
        activity.showToast("退款成功!");
        dismissAllowingStateLoss();
        PrintManager.getInstance().printSale(sale, saleKey, DocumentMode.NORMAL);
    }

    @Override
    public void onClear() {
        showLoading();
    }

    /**
     * This replaces all arguments with just the key. It takes effect only when readArguments runs
     * next.
     */
    public void setVipId(String vipId) {
        Bundle args = new Bundle();
        args.putString("ID", vipId);
        setArguments(args);
    }

    @Override
    public void onItemRemoved(ApiResponse ret) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onMessage(String msg) {
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // The notice cannot be cancelled, and its only button closes the fragment.
        if (vip == null) {
            return new MaterialDialog.Builder(activity).title("系统提示").content("客户数据异常 请重试")
                    .positiveText("确定").onPositive((dialog, which) -> dismissAllowingStateLoss()).cancelable(false).build();
        }
        // The form is inflated once and reused if createDialog runs again. The amount, selection
        // and comment are reset below on every call.
        if (contentView == null) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_refund, null);
            moneyTextView = contentView.findViewById(R.id.money_tv);
            payModeSpinner = contentView.findViewById(R.id.spinner);
            commentEditText = contentView.findViewById(R.id.comment_et);
            //支付方式选择监听
            payModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Positions 0 to 3 map to four pay types. Any other position leaves payMode
                    // unchanged.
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
        // The amount shown is the negated balance, so a balance of -150.0 is displayed as
        // MoneyUtils.format(150.0). Negation unboxes the Double, so the balance must not be null.
        moneyTextView.setText("退款金额: " + MoneyUtils.format(Double.valueOf(-vip.getAccountBalance())));
        payModeSpinner.setSelection(0);
        commentEditText.setText("");
        // autoDismiss(false) keeps the form open after confirm, so it stays visible until a
        // presenter callback dismisses it. cancelable(false) blocks back-press and outside taps.
        return new MaterialDialog.Builder(activity).customView(contentView, false)
                .positiveText("确定").onPositive((dialog, which) -> submitRefund())
                .negativeText("取消").onNegative((dialog, which) -> dismissAllowingStateLoss())
                .autoDismiss(false).cancelable(false).build();
    }

    /**
     * 提交退款
     */
    private void submitRefund() {
        SaleRecord sale = new SaleRecord();
        sale.setDocumentType(BillType.HYTK.name());
        sale.setVipId(vip.getId());
        // The comment is trimmed before it is normalised, so a comment of only whitespace is
        // normalised as an empty string.
        sale.setDescription(StringUtils.normalize(commentEditText.getText().toString().trim()));
        List<PayRecord> pays = new ArrayList<>();
        PayRecord pay = new PayRecord();
        pay.setPayMode(payMode.name());
        // The pay line carries the negated balance, while receivedMoney below carries the balance
        // unchanged. With a balance of -150, the pay money is 150 and receivedMoney is -150.
        pay.setMoney(-vip.getAccountBalance());
        pays.add(pay);
        sale.setPayList(pays);
        sale.setState(OrderStatus.NORMAL.code());
        sale.setVipName(vip.getVipName());
        sale.setReceivedMoney(vip.getAccountBalance());
        // The single pay mode used in the pay line is repeated here as the record's pay-mode
        // summary.
        sale.setPayModes(payMode.name());
        // The result comes back asynchronously through the DebtView callbacks above, not as a
        // return value.
        presenter.submitSale(sale);
    }

    @Override
    protected int getLayoutId() {
        // No layout id is supplied. The dialog's content comes from the view that createDialog
        // inflates.
        return 0;
    }
}
