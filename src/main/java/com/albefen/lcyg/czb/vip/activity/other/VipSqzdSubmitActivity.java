/*
 * Collects payment of a member's outstanding amount. The debt amount, the member and an optional
 * time or id range come from the launching intent, and a sticky event supplies the linked sales
 * list. The user picks one payment method, or two in combined mode, and the two amount fields are
 * kept linked through payWatcher and combinedWatcher. The custom keyboard's OK key validates the
 * input and submits a SaleRecord carrying the pay records through settlementPresenter. The
 * two-argument showSale stores the returned id and has documentPresenter load the record; the
 * one-argument showSale prints it and closes the screen.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipSqzdSubmitBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.SaleRejectPresenter;
import com.albefen.lcyg.czb.vip.presenter.SaleSubmitPresenter;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;

import org.aspectj.lang.JoinPoint;
import views.DebtView;
import views.SaleRejectView;

import print.PrintManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DebtView and SaleRejectView so the two presenters can report back through showSale,
 * onItemRemoved and onMessage.
 */
public class VipSqzdSubmitActivity extends BaseActivity<ActivityVipSqzdSubmitBinding> implements
        DebtView, SaleRejectView {

    /**
     * Keyed by PayType ordinal and filled with only the XJ, WZF, ZFB and YLK boxes, so every loop
     * over it visits just these four.
     */
    private final SparseArray<CheckBox> checkBoxes = new SparseArray<>(4);
    /**
     * Chosen payment boxes in order: index 0 feeds the first amount row and index 1 the second;
     * combined mode keeps at most two entries.
     */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();
    private ActivityKeyboardHelper keyboardHelper;
    /**
     * Mirrors the combined checkbox and decides whether a click goes to updateCombinedPay or to
     * selectSinglePay.
     */
    private boolean combinedPay = false;
    /**
     * Amount owed from the "DATA" extra; it is the upper limit for the discount and for both
     * payment amounts.
     */
    private double debtMoney = 0D;
    private Vip vip;
    private String remark;
    private TenantInfo tenantInfo;
    /**
     * Read from IS_TRY; when true, submitSettlement sends only the time range and no linked sales
     * list.
     */
    private boolean isTry = false;
    /**
     * Guards against double submission: set on OK, and cleared on failed validation, cancelled
     * loading, onMessage and onItemRemoved.
     */
    private boolean submitting = false;
    private String startTime;
    private String endTime;
    private String startId;
    private String endId;
    /**
     * Replaced by onEventMessage and can become null if a null list is posted.
     */
    private List<SaleRecord> saleList = new ArrayList<>();
    private SaleSubmitPresenter settlementPresenter;
    private SaleRejectPresenter documentPresenter;
    /**
     * Id received by the two-argument showSale and later handed to the printer.
     */
    private String settlementId;

    @Override
    protected void init() {
        // 初始化多选框
        checkBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        checkBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        checkBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        checkBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);

        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.init();
        keyboardHelper.hide();
        // The OK key is the only path to submitSettlement. The flag is set before validating so
        // repeated taps are ignored, and it stays true after a submit until a callback or a cancel
        // resets it.
        keyboardHelper.setOnOkClick(() -> {
            if (submitting) {
                return;
            }
            submitting = true;
            if (validateInputs()) {
                submitSettlement();
                return;
            }
            submitting = false;
        });

        // Each watcher writes into the other field and detaches the other watcher while doing so,
        // which keeps the two from triggering each other endlessly.
        binding.payMoneyEt1.addTextChangedListener(payWatcher);
        binding.payMoneyEt2.addTextChangedListener(combinedWatcher);
        binding.payCbxXj.setOnClickListener(this::onCbxClicked);
        binding.payCbxWx.setOnClickListener(this::onCbxClicked);
        binding.payCbxUni.setOnClickListener(this::onCbxClicked);
        binding.payCbxAli.setOnClickListener(this::onCbxClicked);
        // Without SALE_ML permission the discount field cannot be typed into, so its value
        // normally stays empty and parses as 0.
        if (!PermissionChecker.checkPermission(false, PermissionType.SALE_ML)) {
            binding.mlMoneyEt.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_sqzd_submit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering first lets a sticky List<SaleRecord> posted earlier reach onEventMessage
        // right away.
        EventBus.getDefault().register(this);
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        // A missing member shows an error dialog and stops here, leaving both presenters unset.
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        debtMoney = getIntent().getDoubleExtra("DATA", 0D);
        binding.balanceTv.setText(MoneyUtils.format(debtMoney));
        // Prefilling the full debt fires payWatcher, which caps the value at the debt minus the
        // discount.
        binding.payMoneyEt1.setText(MoneyUtils.format(debtMoney));
        isTry = getIntent().getBooleanExtra("IS_TRY", false);
        startTime = getIntent().getStringExtra("START_TIME");
        endTime = getIntent().getStringExtra("END_TIME");
        startId = getIntent().getStringExtra("START_ID");
        endId = getIntent().getStringExtra("END_ID");
        tenantInfo = TenantInfoDao.create().findFirst();
        settlementPresenter = new SaleSubmitPresenter(this, this);
        documentPresenter = new SaleRejectPresenter(this, this);
        // WZF is the preselected method.
        selectDefaultPay();
    }

    @Override
    protected void onLoadingCancelled() {
        // Lets the OK key submit again after the user cancels the loading indicator.
        super.onLoadingCancelled();
        submitting = false;
    }

    @Override
    public void onItemRemoved(ApiResponse apiResponse) {
        submitting = false;
        // Shows the server message; closing the dialog posts EVENT_HANDLE_DOC and finishes the
        // screen.
        showErrorDialogWithListener(apiResponse.getMessage(), dialog -> {
            EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
            finish();
        });
    }

    @Override
    public void onMessage(String message) {
        submitting = false;
        super.onMessage(message);
    }

    @Override
    public void showSale(SaleRecord settlement) {
        // Prints with the id kept from the two-argument showSale.
        PrintManager.getInstance().printSale(settlement, settlementId, DocumentMode.NORMAL);
        // With the ACTION_AFTER_JS setting at "1" (also the default), a completion dialog is shown
        // and the screen finishes when it closes; any other value toasts and finishes at once.
        // Both paths post EVENT_HANDLE_SELECT_SETTLEMENT.
        if (TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ACTION_AFTER_JS.name(), "1")
                .equals("1")) {
            SafeDialogUtils.showActivityDialog(this, SaleCompleteDialogFragment
                    .newInstance(settlement)
                    .setOnDismissListener(dialog -> {
                        EventBus.getDefault().post(EventType.EVENT_HANDLE_SELECT_SETTLEMENT);
                        finish();
                    }));
        } else {
            showToast("结算成功！");
            EventBus.getDefault().post(EventType.EVENT_HANDLE_SELECT_SETTLEMENT);
            finish();
        }
    }

    @Override
    public void showSale(SaleRecord document, String documentId) {
        // Keeps documentId for printing, then asks documentPresenter to load the record by the
        // document's own id.
        settlementId = documentId;
        documentPresenter.loadSale(document.getId());
    }

    @Override
    public void showRejectResult(SaleRecord sale, String message) {

    }

    /**
     * 验证是否能提交结算单
     *
     * @return 能返回true，否则返回false
     */
    private boolean validateInputs() {
        // The hint of payMoneyTv1 holds the chosen box's hint, which is turned into display text
        // for the messages. For example, an empty field parses to null and is reported as empty,
        // while "0.00" is reported as zero.
        String methodName = CommonUtils.getPayModeText(binding.payMoneyTv1.getHint().toString());
        Double payMoney1 = StringUtils.parseBoxedDouble(binding.payMoneyEt1.getText().toString(), null);
        if (payMoney1 == null) {
            showToast(methodName + "金额不能为空");
            return false;
        }

        if (payMoney1.doubleValue() == 0D) {
            showToast(methodName + "金额不能为0");
            return false;
        }

        // The second amount is parsed in every mode but only checked in combined mode.
        Double payMoney2 = StringUtils.parseBoxedDouble(binding.payMoneyEt2.getText().toString(), null);
        if (combinedPay) {
            // Combined mode needs exactly two methods; with only one chosen, the second row is
            // hidden and submission is refused.
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String methodName2 =
                    CommonUtils.getPayModeText(binding.payMoneyTv2.getHint().toString());
            if (payMoney2 == null) {
                showToast(methodName2 + "金额不能为空");
                return false;
            }
            if (payMoney2.doubleValue() == 0D) {
                showToast(methodName2 + "金额不能为0");
                return false;
            }
        }
        return true;
    }

    // 收款码对话框是否正在显示
    protected boolean dialogShowing = false;

    /**
     * 提交结算
     */
    private void submitSettlement() {
        // Fills in the member, the HYXDJS document type, the remark and the NORMAL state.
        SaleRecord saleRecord = new SaleRecord();
        saleRecord.setVipId(vip.getId());
        saleRecord.setVipName(vip.getVipName());
        saleRecord.setDocumentType(BillType.HYXDJS.name());
        saleRecord.setDescription(remark);
        saleRecord.setState(OrderStatus.NORMAL.code());
        // In this mode both bounds are parsed unconditionally; the other branch attaches the
        // linked sales and only sets the bounds that are non-empty.
        if (isTry) {
            saleRecord.setSt(DateUtils.parseStartTime(startTime));
            saleRecord.setEt(DateUtils.parseEndTime(endTime, true));
        } else {
            saleRecord.setSaleList(saleList);
            if (!TextUtils.isEmpty(startTime)) {
                saleRecord.setSt(DateUtils.parseStartTime(startTime));
            }
            if (!TextUtils.isEmpty(endTime)) {
                saleRecord.setEt(DateUtils.parseEndTime(endTime, true));
            }
            if (!TextUtils.isEmpty(startId)) {
                saleRecord.setStId(startId);
            }
            if (!TextUtils.isEmpty(endId)) {
                saleRecord.setEtId(endId);
            }
        }

        // A non-zero discount becomes a YH pay record placed first, while an empty field parses to
        // 0 and adds nothing. For example, debt 100, discount 10, first amount 60 and second 30
        // give the records YH 10, first 60, second 30.
        double ml = StringUtils.parseDouble(binding.mlMoneyEt.getText().toString(), 0D);
        List<PayRecord> records = new ArrayList<>();
        if (ml != 0D) {
            PayRecord payRecord = new PayRecord();
            payRecord.setPayMode(PayType.YH.name());
            payRecord.setMoney(ml);
            records.add(payRecord);
        }
        // 主支付方式
        PayRecord firstPay = new PayRecord();
        // The pay mode is the box's hint string, not its visible text.
        firstPay.setPayMode(binding.payMoneyTv1.getHint().toString());
        firstPay.setMoney(StringUtils.parseDouble(binding.payMoneyEt1.getText().toString(), 0D));
        records.add(firstPay);

        // 组合支付方式
        if (combinedPay) {
            double p = StringUtils.parseDouble(binding.payMoneyEt2.getText().toString(), 0D);
            // validateInputs has already rejected an empty or zero second amount in combined mode,
            // so this check normally passes.
            if (p != 0D) {
                PayRecord secondPay = new PayRecord();
                secondPay.setPayMode(binding.payMoneyTv2.getHint().toString());
                secondPay.setMoney(p);
                records.add(secondPay);
            }
        }

        saleRecord.setPayList(records);
        settlementPresenter.submitSale(saleRecord);
    }

    /**
     * Android toggles a CheckBox before calling its click listener, so isChecked is the new state.
     * A tap on an unchecked box only selects it, while a tap on an already chosen box, now toggled
     * off, shows its pay code, and the finally block restores the selection.
     */
    public void onCbxClicked(final View view) {
        // 输入框失去焦点并隐藏
        clearFocusAndHide();
        final CheckBox cbx = (CheckBox) view;
        try {
            // 无商户信息或已选中时不显示收款码
            if (tenantInfo == null || cbx.isChecked()) {
                return;
            }
            // 取所选支付方式对应的金额
            String amount;
            if (!combinedPay) {
                amount = binding.payMoneyEt1.getText().toString();
            } else {
                // With two chosen, the amount comes from whichever row's hint matches the tapped
                // box; a box matching neither leaves the amount empty.
                if (selectedBoxes.size() > 1) {
                    amount = "";
                    final CheckBox firstBox = selectedBoxes.get(0);
                    if (cbx.getHint().equals(firstBox.getHint())) {
                        amount = binding.payMoneyEt1.getText().toString();
                    }
                    final CheckBox secondBox = selectedBoxes.get(1);
                    if (cbx.getHint().equals(secondBox.getHint())) {
                        amount = binding.payMoneyEt2.getText().toString();
                    }
                } else {
                    amount = binding.payMoneyEt1.getText().toString();
                }
            }
            Double v = StringUtils.parseBoxedDouble(amount, null);
            if (v == null) {
                showToast("请填写" + cbx.getText() + "金额");
                return;
            }
            // 检查金额是否为0
            if (v.doubleValue() == 0D) {
                showToast("金额不能为0");
            } else {
                String url = "";
                // Only the three boxes pay_cbx_wx, pay_cbx_ali and pay_cbx_uni have code links, so
                // the XJ box falls to default, keeps an empty url and shows no dialog.
                switch (view.getId()) {
                    case R.id.pay_cbx_wx:
                        if (!TextUtils.isEmpty(tenantInfo.getPersonalWechatCodeLinkUrl())) {
                            url = tenantInfo.getPersonalWechatCodeLinkUrl();
                        }
                        break;
                    case R.id.pay_cbx_ali:
                        if (!TextUtils.isEmpty(tenantInfo.getPersonalAlipayCodeLinkUrl())) {
                            url = tenantInfo.getPersonalAlipayCodeLinkUrl();
                        }
                        break;
                    case R.id.pay_cbx_uni:
                        if (!TextUtils.isEmpty(tenantInfo.getPersonalYlkCodeLinkUrl())) {
                            url = tenantInfo.getPersonalYlkCodeLinkUrl();
                        }
                        break;
                    default:
                        break;
                }
                // dialogShowing stops code dialogs from stacking; the dismiss listener clears it.
                if (!TextUtils.isEmpty(url) && !dialogShowing) {
                    dialogShowing = true;
                    MaterialDialog dialog =
                            new MaterialDialog.Builder(this).customView(R.layout.dialog_pay_code, false)
                                             .dismissListener(dialog1 -> dialogShowing = false)
                                             .build();
                    View customView = dialog.getCustomView();
                    if (customView != null) {
                        TextView text = customView.findViewById(R.id.text);
                        text.setText(cbx.getText() + "收款: " + amount);
                        ImageView imageView = customView.findViewById(R.id.image_view);
                        // Keeps the code image at least half the screen height.
                        imageView.setMinimumHeight(DisplayUtils.getScreenHeight(this) / 2);
                        GlideUtils.loadUrl(this, url, imageView);
                        dialog.show();
                    }
                }
            }
        } finally {
            // Runs after every early return as well, so each click still updates the selection.
            if (combinedPay) {
                updateCombinedPay(cbx, view.getId());
            } else {
                // 选中指定的checkbox
                selectSinglePay(view.getId());
            }
        }
    }

    /**
     * Toggling combined mode clears the second row's label.
     */
    @OnCheckedChanged(value = R.id.pay_cbx_zh)
    public void onCheckChanged(boolean checked) {
        binding.payMoneyTv2.setText("");
        binding.payMoneyTv2.setHint("");
        clearFocusAndHide();
        if (checked) {
            combinedPay = true;
            selectedBoxes.clear();
            // SparseArray.valueAt walks keys in ascending order, so only the first checked box in
            // ordinal order is kept as the first method. Both amount fields stay disabled until a
            // second method is picked.
            for (int i = 0; i < checkBoxes.size(); i++) {
                CheckBox cbx = checkBoxes.valueAt(i);
                if (cbx.isChecked()) {
                    selectedBoxes.add(cbx);
                    break;
                }
            }
            binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
            binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
            keyboardHelper.hide();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payTipTv.setVisibility(View.VISIBLE);
        } else {
            // Leaving combined mode first empties the second amount; combinedWatcher then resets
            // the first amount to the debt minus the discount.
            combinedPay = false;
            binding.payMoneyEt2.setText("");
            binding.payMoneyLayout.setVisibility(View.GONE);
            binding.payTipTv.setVisibility(View.GONE);
            // Keeps only the first chosen method checked; selectedBoxes is left empty until the
            // next box click.
            for (int i = 0; i < checkBoxes.size(); i++) {
                CheckBox cbx = checkBoxes.valueAt(i);
                if (cbx.getId() == selectedBoxes.get(0).getId()) {
                    cbx.setChecked(true);
                    binding.payMoneyTv1.setText(cbx.getText());
                    binding.payMoneyTv1.setHint(cbx.getHint());
                } else {
                    cbx.setChecked(false);
                }
            }
            selectedBoxes.clear();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            keyboardHelper.hide();
        }
    }

    @OnClick(R.id.comment_tv)
    public void onClick(View view) {
        // Cancel clears the remark, input is limited to 30 characters, and on dismiss the comment
        // label is restyled from the current remark.
        new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> remark = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", remark, (dialog, input) -> remark = input.toString())
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(this, remark, binding.commentTv))
                .build()
                .show();
    }

    /**
     * Forwards to onClick and ignores the JoinPoint argument.
     */
    static final void onClick_aroundBody0(VipSqzdSubmitActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @OnTextChanged(value = R.id.ml_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable editable) {
        // 过滤两位小数
        DecimalInputHelper.filterTwoDecimals(editable);
        double value = StringUtils.parseDouble(editable.toString(), 0D);
        // 判断是否超过欠款总额
        if (value > debtMoney) {
            showError("优惠金额不能大于欠款");
            editable.replace(0, editable.length(), MoneyUtils.format(value = debtMoney));
            // 光标始终保持在最后
            binding.mlMoneyEt.setSelection(editable.length());
        }
        // Writing here fires payWatcher, which in turn updates the second amount in combined mode.
        binding.payMoneyEt1.setText(MoneyUtils.subtractToString(debtMoney, value));
    }

    @OnFocusChange({R.id.pay_money_et1, R.id.pay_money_et2, R.id.ml_money_et})
    public void onFocusChanged(View view, boolean hasFocus) {
        // Focus on any of the three amount fields binds the custom keyboard to that field.
        if (hasFocus) {
            keyboardHelper.show((EditText) view, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 接收关联的销售单
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(List<SaleRecord> list) {
        // A null list is stored as-is, but the count label keeps its previous text.
        saleList = list;
        if (list != null) {
            binding.totalCountTv.setText("关联单据" + saleList.size() + "单");
        }
    }

    /**
     * A newly checked box fills slot 0, then slot 1, and a third pick unchecks the current second
     * and replaces it. For example, picking A, B, then C gives [A, C] with B unchecked. A chosen
     * box that was toggled off is checked again, so boxes can't be deselected here.
     */
    private void updateCombinedPay(CheckBox cbx, int id) {
        if (cbx.isChecked()) {
            if (selectedBoxes.size() == 0) {
                selectedBoxes.add(0, cbx);
            } else if (selectedBoxes.size() == 1) {
                selectedBoxes.add(1, cbx);
            } else if (selectedBoxes.size() == 2) {
                selectedBoxes.get(1).setChecked(false);
                selectedBoxes.set(1, cbx);
            }
        } else {
            for (int i = 0; i < selectedBoxes.size(); i++) {
                if (selectedBoxes.get(i).getId() == id) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }
        binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
        binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
        // With two methods, both amounts become editable and the keyboard moves to the second.
        if (selectedBoxes.size() > 1) {
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payMoneyTv2.setText(selectedBoxes.get(1).getText());
            binding.payMoneyTv2.setHint(selectedBoxes.get(1).getHint());
            binding.payMoneyEt1.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);
            keyboardHelper.show(binding.payMoneyEt2, true);
        } else {
            binding.payMoneyLayout.setVisibility(View.GONE);
            binding.payMoneyEt1.setEnabled(false);
            keyboardHelper.hide();
        }
        binding.payTipTv.setVisibility(View.GONE);
    }

    /**
     * Checks only the tapped box and unchecks the others. In single mode the amount field is
     * disabled, so its value follows the debt and the discount.
     */
    private void selectSinglePay(int id) {
        CheckBox cbxInstance = null;
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox cbx = checkBoxes.valueAt(i);
            if (cbx.getId() == id) {
                cbx.setChecked(true);
                cbxInstance = cbx;
            } else {
                cbx.setChecked(false);
            }
        }
        binding.payMoneyLayout.setVisibility(View.GONE);
        if (cbxInstance != null) {
            selectedBoxes.clear();
            selectedBoxes.add(cbxInstance);
            binding.payMoneyTv1.setText(cbxInstance.getText().toString());
            binding.payMoneyTv1.setHint(cbxInstance.getHint());
        }
        binding.payMoneyEt1.setEnabled(false);
        keyboardHelper.hide();
    }

    /**
     * Drops focus from all three fields so the custom keyboard is hidden and not left bound to a
     * field.
     */
    private void clearFocusAndHide() {
        binding.mlMoneyEt.clearFocus();
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
        keyboardHelper.hide();
    }

    /**
     * 选择默认支付方式
     */
    private void selectDefaultPay() {
        checkBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(checkBoxes.get(PayType.WZF.ordinal()));
        binding.payMoneyTv1.setText(checkBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payMoneyTv1.setHint(checkBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.payMoneyEt1.setEnabled(false);
        keyboardHelper.hide();
    }

    /**
     * Caps the first amount at the debt minus the discount, and with two methods sets the second
     * amount to the remainder. For example, debt 100 and discount 10: typing 70 gives 20 in the
     * second field, while typing 150 becomes 90 and the second field becomes 0.
     */
    private final TextWatcher payWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            DecimalInputHelper.filterTwoDecimals(s);
            String yhStr = binding.mlMoneyEt.getText().toString();
            double yh = StringUtils.parseDouble(yhStr, 0D);
            double maxMoney = MoneyUtils.subtract(debtMoney, yh);
            double v = StringUtils.parseDouble(s.toString(), 0D);
            if (v > maxMoney) {
                s.replace(0, s.length(), MoneyUtils.format(v = maxMoney));
                binding.payMoneyEt1.setSelection(s.length());
            }
            // 组合支付
            if (combinedPay && selectedBoxes.size() > 1) {
                binding.payMoneyEt2.removeTextChangedListener(combinedWatcher);
                binding.payMoneyEt2.setText(
                        MoneyUtils.subtractToString(maxMoney, v));
                binding.payMoneyEt2.addTextChangedListener(combinedWatcher);
            }
        }
    };

    /**
     * The mirror of payWatcher: caps the second amount and always rewrites the first as the debt
     * minus the discount minus the second amount.
     */
    private final TextWatcher combinedWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            DecimalInputHelper.filterTwoDecimals(s);
            String yhStr = binding.mlMoneyEt.getText().toString();
            double yh = StringUtils.parseDouble(yhStr, 0D);
            double maxMoney = MoneyUtils.subtract(debtMoney, yh);
            double v = StringUtils.parseDouble(s.toString(), 0D);
            if (v > maxMoney) {
                s.replace(0, s.length(), MoneyUtils.format(v = maxMoney));
                binding.payMoneyEt2.setSelection(s.length());
            }
            binding.payMoneyEt1.removeTextChangedListener(payWatcher);
            binding.payMoneyEt1.setText(MoneyUtils.subtractToString(maxMoney, v));
            binding.payMoneyEt1.addTextChangedListener(payWatcher);
        }
    };

}
