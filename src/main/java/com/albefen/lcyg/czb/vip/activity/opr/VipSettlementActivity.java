/*
 * Settles a customer's outstanding debt: it shows what is owed, takes the payment as one method or
 * as two in combined mode, applies an optional discount and can backdate the document. initData
 * reads the Vip and builds the presenters, and showVip calls resetPayState to derive debtAmount
 * from the customer's balance. Picking a past date asks for that day's balance, and showBalance
 * may switch into date mode. Pressing OK on the keyboard runs validatePay and then
 * submitSaleRecord, and the showSale callbacks print the result and return a result code.
 * selectedBoxes, combinedPay, dateSettleMode and debtAmount are shared by the watchers, the
 * selection methods and the submission code.
 */
package com.albefen.lcyg.czb.vip.activity.opr;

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
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SettlementTarget;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.fragment.DateOnceDialogFragment;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipSettlementBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.SaleRejectPresenter;
import com.albefen.lcyg.czb.vip.presenter.SaleSubmitPresenter;
import com.albefen.lcyg.czb.vip.presenter.VipBalancePresenter;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;
import app.presenter3.VipPresenter;

import org.aspectj.lang.JoinPoint;
import print.PrintManager;

import java.util.ArrayList;
import java.util.List;

import views.DebtView;
import views.SaleRejectView;

import app.view.VipView;
import view.BalanceView;

/**
 * 客户结算
 */
public class VipSettlementActivity
        extends BaseActivity<ActivityVipSettlementBinding>
        implements DebtView, VipView, SaleRejectView, BalanceView {

    /**
     * Filled in init with the four method boxes, keyed by PayType ordinal. SparseArray keeps its
     * keys sorted, so valueAt loops visit the boxes in ordinal order.
     */
    private final SparseArray<CheckBox> payBoxes = new SparseArray<>(4);
    /**
     * Ordered selection. Index 0 is written to binding.payMoneyTv1 and becomes the first PayRecord; index 1
     * is written to binding.payMoneyTv2 and is used only in combined mode. Never more than two entries.
     */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();

    /**
     * Taken from the second argument of showSale(record, s) and passed to the printer along with
     * the reloaded record.
     */
    private String rejectReason;
    /**
     * Edited through the comment dialog and set to null when that dialog is cancelled. It becomes
     * the sale's description.
     */
    private String remark;

    /**
     * Read from the "VIP" intent extra and replaced by showVip. A negative account balance means
     * money is owed; zero or more disables settlement.
     */
    private Vip vip;

    /**
     * Read from "SKIP_MODE" and defaults to the INFO_TO_SETTLEMENT ordinal. After a successful
     * settlement it decides between returning result 112 with the customer id and finishing with
     * 113.
     */
    private int skipMode;

    // 仅用于销售单单据日期的判定
    private String docDate;

    // 仅用于日期选择框最小日期的判定
    private String lastClearDate;

    /**
     * Enables two-method payment split across binding.payMoneyEt1 and binding.payMoneyEt2.
     */
    private boolean combinedPay = false;

    /**
     * Created in init. Every selection path calls it, so those paths must not run before init.
     */
    private ActivityKeyboardHelper keyboardHelper;

    /**
     * All three presenters are created in initData and are only assigned when a Vip arrived in the
     * intent.
     */
    private SaleSubmitPresenter submitPresenter;
    private SaleRejectPresenter rejectPresenter;
    private VipBalancePresenter balancePresenter;

    /**
     * First TenantInfo row. It supplies the payment code image URLs, and when it is null
     * onCbxClicked skips the code dialog entirely.
     */
    private TenantInfo tenantInfo;

    // 当前需要结算的金额
    private double debtAmount;
    /**
     * Only resetPayState sets this back to false, so choosing today or tapping the title is what
     * ends date mode.
     */
    private boolean dateSettleMode;
    /**
     * Set when OK is pressed so repeated presses cannot submit twice. It is cleared when
     * validation fails, when loading is cancelled, and in onMessage and onItemRemoved.
     */
    private boolean submitting = false;

    /**
     * Runs from onCbxClicked's finally block, after the click has already toggled cb. A newly
     * checked box is appended. When two boxes are already held, the new one replaces slot 1 and
     * the old slot-1 box is unchecked. Example: [XJ, WX] and a click on Ali gives [XJ, Ali] with
     * WX cleared.
     */
    private void selectCombinedPayBox(CheckBox cb, int id) {

        if (cb.isChecked()) {

            if (selectedBoxes.size() == 0) {
                selectedBoxes.add(0, cb);
            } else if (selectedBoxes.size() == 1) {
                selectedBoxes.add(1, cb);
            } else if (selectedBoxes.size() == 2) {
                selectedBoxes.get(1).setChecked(false);
                selectedBoxes.set(1, cb);
            }

        } else {
            // Clicking a selected box unchecks it, so it is checked again here. A chosen method
            // cannot be dropped by clicking it; a third click replaces slot 1 instead.
            for (int i = 0; i < selectedBoxes.size(); i++) {
                if (selectedBoxes.get(i).getId() == id) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }

        // Needs selectedBoxes to hold at least one box. onCheckChanged seeds it before combined
        // mode is used.
        binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
        binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());

        // With two methods, both amount rows are editable and the keyboard goes to the second
        // amount.
        if (selectedBoxes.size() > 1) {
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payMoneyTv2.setText(selectedBoxes.get(1).getText());
            binding.payMoneyTv2.setHint(selectedBoxes.get(1).getHint());
            binding.payMoneyEt1.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);
            keyboardHelper.showFor(binding.payMoneyEt2, true);
        } else {
            binding.payMoneyLayout.setVisibility(View.GONE);
            // With one method, date mode keeps the amount fixed at that day's debt.
            if (!dateSettleMode) {
                binding.payMoneyEt1.setEnabled(true);
                keyboardHelper.showFor(binding.payMoneyEt1, true);
            } else {
                binding.payMoneyEt1.setEnabled(false);
                keyboardHelper.hide();
            }
        }

        // The tip that onCheckChanged shows when combined mode starts is hidden once a method is
        // picked.
        binding.payTipTv.setVisibility(View.GONE);
    }

    /**
     * Radio-style selection. If no box matches id, selectedBoxes and binding.payMoneyTv1 stay as they were.
     */
    private void selectSinglePayBox(int id) {
        // Stays null if no box has this id, and the selection then keeps its previous state.
        CheckBox box = null;
        // Checks only the box with a matching id and unchecks the rest, so the boxes act as radio
        // buttons.
        for (int key = 0; key < payBoxes.size(); key++) {
            CheckBox cb = payBoxes.valueAt(key);
            if (cb.getId() == id) {
                cb.setChecked(true);
                box = cb;
            } else {
                cb.setChecked(false);
            }
        }

        // The second amount row is never shown in single mode.
        binding.payMoneyLayout.setVisibility(View.GONE);
        if (box != null) {
            selectedBoxes.clear();
            selectedBoxes.add(box);
            binding.payMoneyTv1.setText(box.getText().toString());
            binding.payMoneyTv1.setHint(box.getHint());
        }

        if (!dateSettleMode) {
            binding.payMoneyEt1.setEnabled(true);
            keyboardHelper.showFor(binding.payMoneyEt1, true);
        } else {
            binding.payMoneyEt1.setEnabled(false);
            keyboardHelper.hide();
        }
    }

    /**
     * Removes focus from all three amount fields and hides the keyboard, so a following click or
     * dialog does not keep typing into a field.
     */
    private void clearInputFocus() {
        binding.mlMoneyEt.clearFocus();
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
        keyboardHelper.hide();
    }

    /**
     * Makes WZF the starting method. It needs payBoxes to already hold that box, and payBoxes is
     * filled in init.
     */
    private void initDefaultPay() {
        payBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(payBoxes.get(PayType.WZF.ordinal()));
        binding.payMoneyTv1.setText(payBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payMoneyTv1.setHint(payBoxes.get(PayType.WZF.ordinal()).getHint());
    }

    /**
     * Leaves date mode and recomputes debtAmount from the current vip balance. A balance of zero
     * or more clears the debt, disables all three fields and hides the keyboard. A negative
     * balance is converted through MoneyUtils.toDebtAmount, which also prefills the first amount.
     */
    private void resetPayState() {
        dateSettleMode = false;

        // If combined mode was on, unchecking the box fires onCheckChanged(false), which brings
        // back single selection.
        binding.payCbxZh.setChecked(false);
        binding.payMoneyEt1.setEnabled(true);

        binding.payMoneyEt2.setEnabled(true);

        binding.mlMoneyEt.setEnabled(true);

        if (vip.getAccountBalance() >= 0) {
            debtAmount = 0.0;
            binding.balanceTv.setText("暂无应收欠款");
            binding.payMoneyEt1.setEnabled(false);

            binding.payMoneyEt2.setEnabled(false);
            binding.mlMoneyEt.setEnabled(false);

            keyboardHelper.hide();
        } else {
            debtAmount = MoneyUtils.toDebtAmount(vip.getAccountBalance());
            binding.balanceTv.setText(MoneyUtils.formatMoney(debtAmount));
            // This write runs payMoney1Watcher, which caps the amount at the maximum payable.
            binding.payMoneyEt1.setText(MoneyUtils.formatMoney(debtAmount));
            keyboardHelper.showFor(binding.payMoneyEt1, true);
        }

        // Runs after the enabling above, so without the SALE_ML permission the discount field
        // stays disabled in every branch.
        if (!PermissionChecker.checkPermission(false, PermissionType.SALE_ML)) {
            binding.mlMoneyEt.setEnabled(false);
        }

    }

    /**
     * Opens a date picker with docDate preselected and lastClearDate as the earliest allowed day.
     * Picking today cancels backdating. Any other day becomes docDate, is shown as the subtitle,
     * and that day's end-of-day balance is requested; the answer arrives in showBalance.
     */
    private void showInsertDocDialog() {

        DateOnceDialogFragment fragment = DateOnceDialogFragment.newInstanceWithMinDate(docDate, lastClearDate);

        fragment.setOnDateSetListener((year, month, day, date) -> {

            // The picked date is compared as a string with today in ONLY_DAY format, so both must
            // use that format.
            String today = DateUtils.getToday(DateUtils.DateFormatType.ONLY_DAY);
            // 选择今天时取消补单日期
            if (date.equals(today)) {
                docDate = null;
                resetPayState();
                binding.toolbar.setTitleSubTextVisibility(false);
                return;
            }

            docDate = date;
            binding.toolbar.setTitleSubText(date);
            binding.toolbar.setTitleSubTextVisibility(true);
            // 查询所选日期的欠款
            this.balancePresenter.loadVipBalance(this.vip.getId(), DateUtils.toMillis(date + " 23:59:59", true));
        });

        SafeDialogUtils.showActivityDialog(this, fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_settlement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a Vip an error dialog is shown and setup stops here, so no presenters are
        // created.
        vip = ((Vip) getIntent().getSerializableExtra("VIP"));

        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        skipMode = getIntent().getIntExtra("SKIP_MODE", SettlementTarget.INFO_TO_SETTLEMENT.ordinal());

        // The backdating image stays hidden only when didBalanceClear is true; null counts as
        // false.
        if (!NullSafe.booleanOrDefault(vip.getDidBalanceClear(), false)) {
            binding.toolbar.setTitleImageVisibility(true);
        }

        SaleSubmitPresenter submitPresenter = new SaleSubmitPresenter(this, this);
        VipBalancePresenter balancePresenter = new VipBalancePresenter(this, this);
        SaleRejectPresenter rejectPresenter = new SaleRejectPresenter(this, this);

        this.submitPresenter = submitPresenter;
        this.balancePresenter = balancePresenter;
        this.rejectPresenter = rejectPresenter;
        this.tenantInfo = TenantInfoDao.create().findFirst();

        // The loaded customer arrives in showVip, which resets the payment state from the fresh
        // balance.
        new VipPresenter<>(this, this).loadVips(vip.getId());

        initDefaultPay();
    }

    @Override
    protected void init() {
        // Backdating requires the BD permission; without it a toast is shown and no dialog opens.
        binding.toolbar.setTitleImageClick(v -> {
            // 检查补单权限
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.BD)) {
                return;
            }
            showInsertDocDialog();
        });

        // Tapping the title or the subtitle (below) cancels backdating and recomputes the debt.
        binding.toolbar.setTitleClick(v -> {
            docDate = null;
            if (binding.toolbar.getTitleSubTv().getVisibility() == View.VISIBLE) {
                binding.toolbar.setTitleSubTextVisibility(false);
            }
            resetPayState();
        });

        binding.toolbar.setTitleSubColor(getResources().getColor(R.color.colorRed));

        binding.toolbar.setTitleSubClick(v -> {
            docDate = null;
            binding.toolbar.setTitleSubTextVisibility(false);
            resetPayState();
        });

        // Maps each method to its box. The same ordinals are later used as keys in initDefaultPay.
        payBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        payBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        payBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        payBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);

        // The helper's OK key is the only submission path in this file.
        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.attach();
        keyboardHelper.hide();
        keyboardHelper.setOnOkClick(() -> {
            // Blocks a second submission while one is still in flight.
            if (submitting) {
                return;
            }
            submitting = true;
            if (validatePay()) {
                submitSaleRecord();
            } else {
                submitting = false;
            }
        });

        // The watchers are fields so each one can detach the other while it writes to the other
        // field.
        binding.payMoneyEt1.addTextChangedListener(payMoney1Watcher);
        binding.payMoneyEt2.addTextChangedListener(payMoney2Watcher);

        // Click listeners fire only on user clicks, not on programmatic setChecked, so the many
        // setChecked calls here never re-enter onCbxClicked.
        binding.payCbxXj.setOnClickListener(this::onCbxClicked);
        binding.payCbxWx.setOnClickListener(this::onCbxClicked);
        binding.payCbxUni.setOnClickListener(this::onCbxClicked);
        binding.payCbxAli.setOnClickListener(this::onCbxClicked);
    }

    /**
     * Lets the user press OK again after the request is abandoned.
     */
    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        submitting = false;
    }

    /**
     * Also clears the submission guard so OK works again.
     */
    @Override
    public void onItemRemoved(ApiResponse response) {
        super.onItemRemoved(response);
        submitting = false;
    }

    /**
     * An error message means the request has ended, so submission is allowed again.
     */
    @Override
    public void onMessage(String errorMessage) {
        super.onMessage(errorMessage);
        submitting = false;
    }

    /**
     * Keeps the first amount within the maximum payable and, in combined mode, fills the second
     * amount with the rest.
     */
    private final TextWatcher payMoney1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Decimals are trimmed before parsing, so the comparison sees the filtered value.
            DecimalInputHelper.filterTwoDecimals(editable);

            double ml = StringUtils.parseDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0);
            // The ceiling comes from MoneyUtils.calcMaxPayable using debtAmount and the discount.
            // An empty or unparsable discount counts as 0.
            double maxPay = MoneyUtils.calcMaxPayable(debtAmount, ml);

            double pay1 = StringUtils.parseDoubleOrDefault(editable.toString(), 0.0);
            // replace() inside afterTextChanged runs this watcher again. On that second pass the
            // value no longer exceeds maxPay, so the recursion stops.
            if (pay1 > maxPay) {
                editable.replace(0, editable.length(), MoneyUtils.formatMoney(maxPay));
                binding.payMoneyEt1.setSelection(editable.length());
                pay1 = maxPay;
            }

            // binding.payMoneyEt2 is rewritten only with two boxes in combined mode. The other watcher is
            // removed for the setText, or the two watchers would keep rewriting each other.
            if (combinedPay && selectedBoxes.size() > 1) {
                binding.payMoneyEt2.removeTextChangedListener(payMoney2Watcher);
                binding.payMoneyEt2.setText(MoneyUtils.remainingAmount(maxPay, pay1));
                binding.payMoneyEt2.addTextChangedListener(payMoney2Watcher);
            }
        }
    };

    /**
     * Mirror of the first watcher for the second amount field.
     */
    private final TextWatcher payMoney2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            DecimalInputHelper.filterTwoDecimals(editable);

            double ml = StringUtils.parseDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0);
            double maxPay = MoneyUtils.calcMaxPayable(debtAmount, ml);

            double pay2 = StringUtils.parseDoubleOrDefault(editable.toString(), 0.0);
            // Caps the second amount the same way, and the re-entrant pass stops once the value
            // fits.
            if (pay2 > maxPay) {
                editable.replace(0, editable.length(), MoneyUtils.formatMoney(maxPay));
                binding.payMoneyEt2.setSelection(editable.length());
                pay2 = maxPay;
            }

            // Unlike the first watcher, this always rewrites binding.payMoneyEt1. The first watcher is
            // detached so the write does not come back into binding.payMoneyEt2.
            binding.payMoneyEt1.removeTextChangedListener(payMoney1Watcher);
            // Unchecking combined mode sets this field to "", so this line also runs then and
            // resets the first amount to remainingAmount(maxPay, 0).
            binding.payMoneyEt1.setText(MoneyUtils.remainingAmount(maxPay, pay2));
            binding.payMoneyEt1.addTextChangedListener(payMoney1Watcher);
        }
    };

    @Override
    public void showVip(Vip vip) {
        // Replaces the customer, recomputes the debt, and then records the last clear date as the
        // picker's minimum.
        this.vip = vip;

        this.resetPayState();

        lastClearDate = NullSafe.dateToString(this.vip.getLastBalanceClearTime());
    }

    /**
     * Handles a click on a method box. The click has already toggled the box. A box that becomes
     * checked is a new choice and skips the code dialog. A box that becomes unchecked was already
     * selected, so clicking it shows its payment code with the entered amount. The finally block
     * then updates the selection either way.
     */
    public void onCbxClicked(View v) {
        // Focus is cleared first, so the keyboard does not stay on a field behind the code dialog.
        clearInputFocus();
        CheckBox box = (CheckBox) v;

        try {

            // Every early return here still passes through the finally block, so the selection is
            // updated in every case.
            if (this.tenantInfo == null || box.isChecked()) {
                return;
            }

            String dateStr = "";
            if (!combinedPay) {
                dateStr = binding.payMoneyEt1.getText().toString();
            } else {
                // With two methods, the hint picks which amount field belongs to the clicked box.
                // If neither hint matches, dateStr stays "" and the null check below shows a
                // toast.
                if (selectedBoxes.size() > 1) {
                    CheckBox sourceBox = selectedBoxes.get(0);
                    if (box.getHint().equals(sourceBox.getHint())) {
                        dateStr = binding.payMoneyEt1.getText().toString();
                    }

                    CheckBox targetBox = selectedBoxes.get(1);
                    if (box.getHint().equals(targetBox.getHint())) {
                        dateStr = binding.payMoneyEt2.getText().toString();
                    }
                } else {
                    dateStr = binding.payMoneyEt1.getText().toString();
                }
            }

            // An empty or unparsable amount asks the user to fill it in before the code is shown.
            Double money = StringUtils.parseDoubleOrNull(dateStr, null);
            if (money == null) {
                showToast("请填写" + box.getText() + "金额");
                return;
            }

            if (money == 0.0) {
                showToast("金额不能为0");
                return;
            }

            String url = "";

            // XJ has no case, so dateStr stays empty for it and no dialog opens.
            switch (v.getId()) {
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
            }

            // The flag prevents stacking dialogs, and the dismiss listener clears it.
            if (!TextUtils.isEmpty(url) && !codeDialogShowing) {
                codeDialogShowing = true;
                MaterialDialog dialog = new MaterialDialog.Builder(this).
                        customView(R.layout.dialog_pay_code, false)
                        .dismissListener(dialog1 -> codeDialogShowing = false)
                        .build();

                if (dialog.getCustomView() != null) {
                    View customLayout = dialog.getCustomView();
                    TextView tvMsg = customLayout.findViewById(butterknife.R.id.text);
                    tvMsg.setText(box.getText().toString() + "收款: " + dateStr);
                    ImageView imageView = customLayout.findViewById(R.id.image_view);
                    // The image is at least half the screen height so the code stays large enough
                    // to scan.
                    imageView.setMinimumHeight(DisplayUtils.getScreenHeight(this) / 2);
                    GlideUtils.loadUrl(this, url, imageView);

                    dialog.show();
                }

            }
        } finally {
            // Combined mode uses slot logic, and single mode uses radio logic.
            if (combinedPay) {
                selectCombinedPayBox(box, v.getId());
            } else {
                selectSinglePayBox(v.getId());
            }
        }

    }

    /**
     * Opens a remark dialog limited to 30 characters. alwaysCallInputCallback writes each edit to
     * remark, Cancel sets it back to null, and the dismiss listener restyles comment_tv from the
     * final value.
     */
    @OnClick(R.id.comment_tv)
    public void onClick(View view) {
        new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> remark = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", remark, (dialog, input) -> remark = input.toString())
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(this, remark, this.binding.commentTv))
                .build()
                .show();
    }

    static final void onClick_aroundBody0(VipSettlementActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    /**
     * Entering combined mode seeds selectedBoxes with the first checked box in ordinal order. It
     * locks both amount fields and shows the tip until a second method is chosen. Leaving the mode
     * keeps only slot 0 checked, empties selectedBoxes, and restores single-mode editing.
     */
    @OnCheckedChanged(value = R.id.pay_cbx_zh)
    public void onCheckChanged(boolean isChecked) {
        binding.payMoneyTv2.setText("");
        binding.payMoneyTv2.setHint("");
        clearInputFocus();
        if (isChecked) {
            combinedPay = true;
            selectedBoxes.clear();
            for (int key = 0; key < payBoxes.size(); key++) {
                CheckBox cb = payBoxes.valueAt(key);
                if (cb.isChecked()) {
                    selectedBoxes.add(cb);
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
            combinedPay = false;
            binding.payMoneyEt2.setText("");
            binding.payMoneyLayout.setVisibility(View.GONE);
            binding.payTipTv.setVisibility(View.GONE);

            // 还原选中的付款方式
            for (int key = 0; key < payBoxes.size(); key++) {
                CheckBox cb = payBoxes.valueAt(key);
                // Needs selectedBoxes to be non-empty; combined mode always starts with one box.
                if (cb.getId() == selectedBoxes.get(0).getId()) {
                    cb.setChecked(true);
                    binding.payMoneyTv1.setText(cb.getText());
                    binding.payMoneyTv1.setHint(cb.getHint());
                } else {
                    cb.setChecked(false);
                }
            }

            // The list stays empty in single mode until selectSinglePayBox fills it again.
            selectedBoxes.clear();

            if (!dateSettleMode) {
                binding.payMoneyEt1.setEnabled(true);
                binding.payMoneyEt2.setEnabled(false);
                keyboardHelper.showFor(binding.payMoneyEt1, true);
            } else {
                binding.payMoneyEt1.setEnabled(false);
                binding.payMoneyEt2.setEnabled(false);
                keyboardHelper.hide();
            }
        }
    }

    @OnFocusChange({
            R.id.pay_money_et1,
            R.id.pay_money_et2,
            R.id.ml_money_et
    })
    public void onFocusChanged(View view, boolean hasFocus) {
        // Whichever amount field gains focus gets the custom keyboard.
        if (hasFocus) {
            keyboardHelper.showFor((EditText) view, true);
        }
    }

    @OnTextChanged(value = R.id.ml_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable editable) {
        // Caps the discount at debtAmount. The first amount is then refilled with what remains,
        // and that write runs payMoney1Watcher, which also updates the second amount when two
        // methods are combined.
        DecimalInputHelper.filterTwoDecimals(editable);

        double ml = StringUtils.parseDoubleOrDefault(editable.toString(), 0.0);
        if (ml > this.debtAmount) {
            showError("优惠金额不能大于欠款");
            ml = this.debtAmount;
            editable.replace(0, editable.length(), MoneyUtils.formatMoney(ml));
            binding.mlMoneyEt.setSelection(editable.length());
        }

        // 自动填充实际金额
        binding.payMoneyEt1.setText(MoneyUtils.remainingAmount(debtAmount, ml));
    }

    @Override
    public void showBalance(double balance) {
        clearInputFocus();
        this.binding.balanceTv.setText("");
        this.binding.payCbxZh.setChecked(false);
        this.binding.payMoneyEt1.setEnabled(true);
        this.binding.payMoneyEt2.setEnabled(true);

        // Settlement is refused when the day had no debt or owed more than now. Example: current
        // balance -100 and that day's balance -150 gives the refusal dialog. A balance of -80
        // enters date mode with the debt derived from -80.
        if (balance >= 0.0 || balance < this.vip.getAccountBalance()) {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("所选日期无需结算")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        // 重置
                        docDate = null;
                        binding.toolbar.setTitleSubTextVisibility(false);
                        resetPayState();
                    })
                    .cancelable(false)
                    .build()
                    .show();
        } else {
            // Date mode locks binding.payMoneyEt1 to that day's debt. The later reset, toggle and
            // box-selection paths check dateSettleMode to keep binding.payMoneyEt1 disabled.
            dateSettleMode = true;

            // debtAmount is now that day's debt, so the watchers and the discount cap use it until
            // resetPayState runs.
            debtAmount = MoneyUtils.toDebtAmount(balance);
            binding.balanceTv.setText(MoneyUtils.formatMoney(debtAmount));
            binding.payMoneyEt1.setText(MoneyUtils.formatMoney(debtAmount));

            binding.payMoneyEt1.setEnabled(false);
            keyboardHelper.hide();
        }
    }

    @Override
    public void showRejectResult(SaleRecord record, String s) {

    }

    @Override
    public void showSale(SaleRecord record, String s) {
        this.rejectReason = s;
        this.rejectPresenter.loadSale(record.getId());
    }

    @Override
    public void showSale(SaleRecord record) {
        // 打印销售记录
        PrintManager.getInstance().printDocument(record, this.rejectReason, DocumentMode.NORMAL);

        if (TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ACTION_AFTER_JS.name(), "1").equals("1")) {
            // 显示销售成功对话框
            SaleCompleteDialogFragment fragment =
                    SaleCompleteDialogFragment.newInstance(record)
                            .setOnDismissListener(dialog -> {
                                if (skipMode == SettlementTarget.INFO_TO_SETTLEMENT.ordinal()) {
                                    ActivityNavigator.setResultWithExtras(
                                            this,
                                            112,
                                            new String[]{"ID"},
                                            new Object[]{this.vip.getId()}
                                    );
                                } else {
                                    ActivityNavigator.finishWithResult(this, 113);
                                }
                            });

            SafeDialogUtils.showActivityDialog(this, fragment);
        } else {
            showToast("客户结算成功！");
            if (skipMode == SettlementTarget.INFO_TO_SETTLEMENT.ordinal()) {
                ActivityNavigator.setResultWithExtras(
                        this,
                        112,
                        new String[]{"ID"},
                        new Object[]{this.vip.getId()}
                );
            } else {
                ActivityNavigator.finishWithResult(this, 113);
            }
        }

    }

    /**
     * Builds an HYJS record for the customer with the remark and payment list, and hands it to the
     * submit presenter. The guard stays set until a callback clears it.
     */
    private void submitSaleRecord() {
        SaleRecord sale = new SaleRecord();
        sale.setVipId(this.vip.getId());
        sale.setDocumentType(BillType.HYJS.name());
        sale.setDescription(this.remark);

        // Backdates only when docDate is set and is not today, marking the record with bd=1.
        if (!TextUtils.isEmpty(docDate)
                && !docDate.equals(DateUtils.getToday(DateUtils.DateFormatType.ONLY_DAY))) {
            sale.setCreatedTime(DateUtils.parseDate(docDate, DateUtils.DateFormatType.ONLY_DAY));
            sale.setBd(1);
        }

        double ml = StringUtils.parseDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0);

        List<PayRecord> recordList = new ArrayList<>();

        // A nonzero discount becomes its own YH payment record, placed before the actual payments.
        if (ml != 0.0) {
            PayRecord pr = new PayRecord();
            pr.setPayMode(PayType.YH.name());
            pr.setMoney(ml);
            recordList.add(pr);
        }

        PayRecord pr = new PayRecord();
        // The checkbox hint that was copied into binding.payMoneyTv1 is used as the pay-mode key.
        pr.setPayMode(binding.payMoneyTv1.getHint().toString());
        // The first amount is always added; validatePay has already rejected an empty or zero
        // value.
        pr.setMoney(StringUtils.parseDoubleOrDefault(binding.payMoneyEt1.getText().toString(), 0.0));
        recordList.add(pr);

        // The second payment is added only in combined mode, and only when its amount is nonzero.
        if (combinedPay) {
            double money = StringUtils.parseDoubleOrDefault(binding.payMoneyEt2.getText().toString(), 0.0);
            if (money != 0.0) {
                pr = new PayRecord();
                pr.setPayMode(binding.payMoneyTv2.getHint().toString());
                pr.setMoney(money);
                recordList.add(pr);
            }
        }

        sale.setPayList(recordList);
        sale.setState(OrderStatus.NORMAL.code());

        this.submitPresenter.submitSale(sale);
    }

    /**
     * Checks in order: there is debt, the first amount is present and nonzero, and in combined
     * mode there are exactly two methods and the second amount is present and nonzero. The first
     * failure shows a toast and returns false.
     */
    private boolean validatePay() {
        // Uses the customer's current balance, not the date-mode debt.
        if (this.vip.getAccountBalance() >= 0) {
            showToast("暂无应收欠款！");
            return false;
        }
        String method = CommonUtils.getPayModeText(binding.payMoneyTv1.getHint().toString());

        Double payMoney1 = StringUtils.parseDoubleOrNull(binding.payMoneyEt1.getText().toString(), null);
        if (payMoney1 == null) {
            showToast(method + "金额不能为空");
            return false;
        }

        if (payMoney1 == 0) {
            showToast(method + "金额不能为0");
            return false;
        }

        // Parsed in every mode but only checked when combined mode is on.
        Double payMoney2 = StringUtils.parseDoubleOrNull(binding.payMoneyEt2.getText().toString(), null);

        if (combinedPay) {
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }

            method = CommonUtils.getPayModeText(binding.payMoneyTv2.getHint().toString());

            if (payMoney2 == null) {
                showToast(method + "金额不能为空");
                return false;
            }

            if (payMoney2 == 0) {
                showToast(method + "金额不能为0");
                return false;
            }
        }

        return true;
    }

    /**
     * Set while a payment code dialog is open and cleared by that dialog's dismiss listener.
     */
    protected boolean codeDialogShowing = false;

}
