/*
 * Revises a sale-return document. It shows the refund due and lets the user pick a rounding mode,
 * one or two payment methods and a comment, then submits the revision. The product list and the
 * document arrive as sticky EventBus events when initData registers. initData then derives the
 * totals, the basket rows and the default payment method. The discount field fills the first
 * payment amount, and in mixed mode the two amount fields keep each other summing to the amount
 * due. Submission sends a negated SaleRecord; on success the saved record is reloaded, broadcast,
 * shown and printed.
 */
package com.albefen.lcyg.czb.sale.activity.revise;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.databinding.ActivitySaleReturnSubmitBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleListItem;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.fragment.SaleDescDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleMlDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleOtherDataDialogFragment;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleSubmitPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.DetailView;
import com.albefen.lcyg.czb.sale.view.SaleSubmitView;
import print.PrintManager;
import app.vip.VipManager;

/**
 * Serves as both the submit view, which receives success or failure of the revision, and the
 * detail view, which receives the reloaded document.
 */
public class SaleReturnReviseSubmitActivity extends BaseActivity<ActivitySaleReturnSubmitBinding> implements SaleSubmitView, DetailView {

    /**
     * Sends the revised document. Created in initData.
     */
    private SaleSubmitPresenter reviseSubmitPresenter;
    /**
     * Reloads the saved document after a successful submit so it can be shown and printed.
     */
    private SaleDetailPresenter docDetailPresenter;

    /**
     * Numeric keyboard shared by the cash, second-payment and discount fields. Its OK key starts
     * submission.
     */
    private ActivityKeyboardHelper numKeyboard;

    /**
     * Payment check boxes keyed by PayType ordinal and filled in init. selectPayMode and
     * selectDefaultPayMode look boxes up by the same key.
     */
    private final SparseArray<CheckBox> payCheckBoxes = new SparseArray<>(5);
    /**
     * Chosen payment boxes in order. Index 0 is the first payment method and index 1, used only in
     * mixed mode, is the second; mixed mode keeps at most two.
     */
    private final List<CheckBox> selectedPayBoxes = new ArrayList<>();

    /**
     * Document being revised, set from the sticky EVENT_SALE_DOC_REVISE event. Its id, member id
     * and description seed the submission.
     */
    private SaleRecord saleDoc;

    /**
     * Member of the document. Its credit flag and adjusted balance choose the default payment
     * method.
     */
    private Vip vip;

    /**
     * Products from the sticky event. initData stops with a data error dialog when this is null or
     * empty.
     */
    private List<Product> products;

    /**
     * True when any product, packed or unpacked, has baskets enabled. It shows the
     * goods-plus-basket split label.
     */
    private boolean hasBasketProduct;

    /**
     * Basket rows passed to the other-data dialog. Only packed products with baskets enabled are
     * added.
     */
    private final List<SaleListItem> basketDetails = new ArrayList<>();

    /**
     * Comment sent with the document. It starts as the document description and is replaced from
     * the comment dialog.
     */
    private String comment;

    private boolean mixedPayEnabled = false;

    /**
     * Set by the discount watcher when nothing remains to pay. It lets validateInput accept a zero
     * first payment.
     */
    private boolean zeroAmountAllowed = false;

    /**
     * payableTotal is goods money plus basket money, and remainingAmount is payableTotal minus the
     * current discount. discountAmount is the last discount applied: positive when rounding down,
     * negative when rounding up.
     */
    private double payableTotal, totalMoney, totalBasketMoney, remainingAmount, discountAmount = 0d;

    /**
     * Guards against a second submit while one is in flight. Every failure or cancel path resets
     * it.
     */
    private boolean submitting = false;

    /**
     * Current rounding mode. It falls back to BML when the discount is edited by hand.
     */
    private RoundType discountMode;

    /**
     * Screen opened after a successful revision or a rejected state. Defaults to
     * SALE_DOC_TO_DETAIL.
     */
    private DocDetailTarget skipMode;

    /**
     * Document number from showSaleSubmitted, used later when printing.
     */
    private String docNumber;

    /**
     * 多付款方式选中事件
     *
     * @param isChecked 是否选中
     */
    @OnCheckedChanged(R.id.mixed_pay_check)
    public void onCheckChanged(boolean isChecked) {
        // Clears the second-method label and input focus before either branch relabels the panels.
        binding.rePayModeTv.setText("");
        binding.rePayModeTv.setHint("");
        clearInputFocus();
        if (isChecked) {
            mixedPayEnabled = true;
            selectedPayBoxes.clear();
            // Keeps only the first checked box, the current single method, as the first payment.
            // The second method is chosen afterwards through toggleSecondPayBox.
            for (int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox box = payCheckBoxes.valueAt(i);
                if (box.isChecked()) {
                    selectedPayBoxes.add(box);
                    break;
                }
            }
            binding.payModeTv.setText(selectedPayBoxes.get(0).getText());
            binding.payModeTv.setHint(selectedPayBoxes.get(0).getHint());
            // Both amount fields stay disabled until a second method is picked. The second-payment
            // panels appear so that choice can be shown.
            numKeyboard.detach();
            binding.cashRpMoneyEt.setEnabled(false);
            binding.rePayMoneyEt.setEnabled(false);
            binding.rePayPanel.setVisibility(View.VISIBLE);
            binding.rePayMoneyPanel.setVisibility(View.VISIBLE);
        } else {
            mixedPayEnabled = false;
            binding.rePayMoneyEt.setText("");
            binding.rePayPanel.setVisibility(View.GONE);
            binding.rePayMoneyPanel.setVisibility(View.GONE);
            // Restores single mode. The first chosen method stays checked, and every other box,
            // including a former second method, is unchecked.
            for (int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox box = payCheckBoxes.valueAt(i);
                if (box.getId() == selectedPayBoxes.get(0).getId()) {
                    box.setChecked(true);
                    binding.payModeTv.setText(box.getText());
                    binding.payModeTv.setHint(box.getHint());
                } else {
                    box.setChecked(false);
                }
            }
            selectedPayBoxes.clear();
            binding.cashRpMoneyEt.setEnabled(false);
            binding.rePayMoneyEt.setEnabled(false);
            numKeyboard.detach();
        }
    }

    /**
     * 点击事件
     *
     * @param view 点击元素
     */
    @NoFastClick
    @OnClick({R.id.total_sale_money_tv, R.id.erase_btn, R.id.title_back_btn, R.id.comment_tv})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.erase_btn:
                clearInputFocus();
                // Opens the rounding-mode dialog. The mode chosen there is applied through
                // applyDiscountMode.
                showChangeDialog();
                break;
            case R.id.total_sale_money_tv:
                SafeDialogUtils.showActivityDialog(this, SaleOtherDataDialogFragment.newInstanceForXs(totalMoney, basketDetails, false));
                break;
            case R.id.comment_tv:
                showCommentDialog();
                break;
            default:
                break;
        }
    }

    static final void onClicked_aroundBody0(SaleReturnReviseSubmitActivity activity, View view, JoinPoint point) {
        activity.onClicked(view);
    }

    /**
     * 支付方式选中切换
     *
     * @param view 选中按钮
     */
    public void onViewClicked(View view) {
        // Routes payment box taps. Mixed mode edits the second method, while single mode makes the
        // tapped box the only selection.
        clearInputFocus();
        if (mixedPayEnabled) {
            toggleSecondPayBox((CheckBox) view, view.getId());
        } else {
            selectSinglePayBox(view.getId());
        }
    }

    /**
     * 第二支付方式选择
     *
     * @param cb 被选中的控件
     * @param id 当前选中控件的ID
     */
    private void toggleSecondPayBox(CheckBox cb, int id) {
        // A box that became checked is appended; when two are already chosen, the old second is
        // unchecked and replaced. Example: with [XJ, WZF] chosen, a tap on ZFB gives [XJ, ZFB] and
        // unchecks WZF.
        if (cb.isChecked()) {
            if (selectedPayBoxes.size() == 0) {
                selectedPayBoxes.add(0, cb);
            } else if (selectedPayBoxes.size() == 1) {
                selectedPayBoxes.add(1, cb);
            } else if (selectedPayBoxes.size() == 2) {
                //第一和第二支付方式有且只能有2个
                selectedPayBoxes.get(1).setChecked(false);
                selectedPayBoxes.set(1, cb);
            }
        } else {
            // A tap that unchecks a chosen box checks it again, so a chosen method cannot be
            // dropped by tapping it. The list is left unchanged.
            for (int i = 0; i < selectedPayBoxes.size(); i++) {
                if (selectedPayBoxes.get(i).getId() == id) {
                    selectedPayBoxes.get(i).setChecked(true);
                }
            }
        }
        //更新付款方式
        binding.payModeTv.setText(selectedPayBoxes.get(0).getText());
        binding.payModeTv.setHint(selectedPayBoxes.get(0).getHint());
        // Only with two methods are the amount fields editable. With one method, the cash field is
        // disabled and the keyboard hidden.
        if (selectedPayBoxes.size() > 1) {
            binding.rePayPanel.setVisibility(View.VISIBLE);
            binding.rePayModeTv.setText(selectedPayBoxes.get(1).getText());
            binding.rePayModeTv.setHint(selectedPayBoxes.get(1).getHint());
            binding.cashRpMoneyEt.setEnabled(true);
            binding.rePayMoneyEt.setEnabled(true);
        } else {
            binding.cashRpMoneyEt.setEnabled(false);
            numKeyboard.detach();
            binding.rePayPanel.setVisibility(View.GONE);
        }
        binding.rePayMoneyPanel.setVisibility(selectedPayBoxes.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 选择付款方式
     *
     * @param viewId 当前点击控件id
     */
    private void selectSinglePayBox(int viewId) {
        // Checks the tapped box and unchecks all others, so exactly one method is shown as chosen.
        CheckBox selected = null;
        for (int i = 0; i < payCheckBoxes.size(); i++) {
            CheckBox iBox = payCheckBoxes.valueAt(i);
            if (iBox.getId() == viewId) {
                iBox.setChecked(true);
                selected = iBox;
            } else {
                iBox.setChecked(false);
            }
        }
        binding.rePayPanel.setVisibility(View.GONE);
        // The selection list is replaced only when the tapped id matches a registered box.
        if (selected != null) {
            selectedPayBoxes.clear();
            selectedPayBoxes.add(selected);
            binding.payModeTv.setText(selected.getText().toString());
            binding.payModeTv.setHint(selected.getHint());
        }
        // In single mode the cash amount is not typed. The discount watcher fills it as
        // payableTotal minus the discount.
        binding.cashRpMoneyEt.setEnabled(false);
        numKeyboard.detach();
    }

    /**
     * 清除输入框焦点
     */
    private void clearInputFocus() {
        binding.saleDiscountMoneyEt.clearFocus();
        binding.cashRpMoneyEt.clearFocus();
        binding.rePayMoneyEt.clearFocus();
    }

    /**
     * 根据会员信息选择付款方式
     */
    private void choosePayModeByVip() {
        // A member whose code is "0000" always gets the default mode.
        if ("0000".equals(vip.getVipCode())) {
            selectDefaultPayMode();
        } else {
            // If credit is not allowed for the member, or the VIP_SQ permission check fails, the
            // default mode is used, which also disables SZ.
            if (!vip.getAllowCredit() || !PermissionChecker.checkPermission(false, PermissionType.VIP_SQ)) {
                selectDefaultPayMode();
                return;
            }
            // Otherwise the balance decides, as already adjusted in onEventMessage by the
            // document's own SZ and YE payments. Zero or more selects WZF; a negative balance
            // selects SZ.
            if (vip.getAccountBalance() >= 0d) {
                selectPayMode(PayType.WZF);
            } else {
                selectPayMode(PayType.SZ);
            }
        }
    }

    /**
     * 选择支付方式
     *
     * @param payType 支付方式
     */
    private void selectPayMode(PayType payType) {
        // The box is looked up by PayType ordinal, checked, used for the first-method label and
        // appended as the first payment.
        payCheckBoxes.get(payType.ordinal()).setChecked(true);
        binding.payModeTv.setText(payCheckBoxes.get(payType.ordinal()).getText());
        binding.payModeTv.setHint(payCheckBoxes.get(payType.ordinal()).getHint());
        selectedPayBoxes.add(payCheckBoxes.get(payType.ordinal()));
        binding.cashRpMoneyEt.setEnabled(false);
        numKeyboard.detach();
    }

    /**
     * 默认选择
     */
    private void selectDefaultPayMode() {
        // Disables the SZ box so it cannot be picked, then selects WZF as the first payment.
        payCheckBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payCheckBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedPayBoxes.add(payCheckBoxes.get(PayType.WZF.ordinal()));
        binding.payModeTv.setText(payCheckBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payModeTv.setHint(payCheckBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.cashRpMoneyEt.setEnabled(false);
        numKeyboard.detach();
    }

    /**
     * 设置抹零方式
     *
     * @param discountMode 抹零方式
     */
    private void applyDiscountMode(RoundType discountMode) {
        // Stores the mode and refreshes the label first. It then derives a target amount from
        // payableTotal; discountAmount is payableTotal minus that target.
        this.discountMode = discountMode;
        refreshDiscountLabel();
        double discount = payableTotal;
        boolean needShow = true;
        switch (discountMode) {
            // Drops digits past one decimal. 12.34 becomes 12.3, so 0.04 is taken off.
            case MF:
                needShow = false;
                discount = new BigDecimal(String.valueOf(payableTotal)).setScale(1, RoundingMode.DOWN).doubleValue();
                break;
            // Rounds up to one decimal unless the total is already a multiple of 0.1. 12.34 + 0.1
            // = 12.44, truncated to 12.4, giving a discount of -0.06 that is shown as a top-up.
            case CF:
                if (MoneyUtils.remainder(payableTotal, 0.1d) == 0d) {
                    needShow = false;
                } else {
                    discount = new BigDecimal(String.valueOf(payableTotal + 0.1d)).setScale(1, RoundingMode.DOWN).doubleValue();
                }
                break;
            // Rounds up to a whole unit. floor(12.34 + 1) = 13, so the discount is -0.66.
            case CJF:
                if (MoneyUtils.remainder(payableTotal, 1d) == 0d) {
                    needShow = false;
                } else {
                    discount = Math.floor(payableTotal + 1);
                }
                break;
            // Rounds up to a multiple of 10. For 12.34, floor(22.34 / 10) * 10 = 20, so the
            // discount is -7.66.
            case CYJF:
                if (MoneyUtils.remainder(payableTotal, 10d) == 0d) {
                    needShow = false;
                } else {
                    discount = Math.floor((payableTotal + 10) / 10) * 10;
                }
                break;
            // Rounds down to a whole unit. 12.34 becomes 12, so the discount is 0.34.
            case MJF:
                needShow = false;
                discount = Math.floor(payableTotal);
                break;
            // Rounds down to a multiple of 10. 12.34 becomes 10, so the discount is 2.34.
            case MYJF:
                needShow = false;
                discount = Math.floor(payableTotal / 10) * 10;
                break;
            // Rounds down to a multiple of 5. floor(12.34 / 5) * 5 = 10, so the discount is 2.34.
            case MWYJF:
                needShow = false;
                discount = Math.floor(payableTotal / 5) * 5;
                break;
            // Rounds down to a multiple of 100. 12.34 becomes 0, so the whole 12.34 is the
            // discount before the cap below applies.
            case MSYJF:
                needShow = false;
                discount = Math.floor(payableTotal / 100) * 100;
                break;
            // The target stays payableTotal, so the discount is zero.
            case BML:
                needShow = false;
                break;
            default:
                needShow = false;
                break;
        }
        discountAmount = MoneyUtils.subtract(payableTotal, discount);
        //抹零金额不能超过货款和应付金额中的较小者
        double salePrice = Math.min(totalMoney, payableTotal);
        // When the smaller value is negative, the larger one is used as the cap. Goods of -5 and
        // an amount due of -2 give a cap of -2.
        if (salePrice < 0) {
            salePrice = Math.max(totalMoney, payableTotal);
        }
        if (discountAmount > salePrice) {
            discountAmount = salePrice;
        }
        // Setting this text triggers onMlMoneyEtChanged, which fills the cash amount and
        // remainingAmount from it.
        binding.saleDiscountMoneyEt.setText(MoneyUtils.format(discountAmount));
        showDiscountAmount(needShow);
    }

    /**
     * 是否显示抹零金额
     *
     * @param needShow 是否需要显示
     */
    private void showDiscountAmount(boolean needShow) {
        // True only for a round-up mode whose total was not already round. Then the editable field
        // is hidden and the amount is shown as read-only text prefixed with 凑.
        if (needShow) {
            binding.saleDiscountMoneyEt.setVisibility(View.GONE);
            binding.discountMoneyTv.setVisibility(View.VISIBLE);
            binding.discountMoneyTv.setText("凑" + MoneyUtils.formatAmount(discountAmount, true));
        } else {
            binding.saleDiscountMoneyEt.setVisibility(View.VISIBLE);
            binding.discountMoneyTv.setVisibility(View.GONE);
            binding.discountMoneyTv.setText(null);
        }
    }

    /**
     * 刷新抹零方式显示
     */
    private void refreshDiscountLabel() {
        // BML shows a fixed prompt label instead of its own description.
        if (discountMode == RoundType.BML) {
            binding.discountModeTv.setText("抹凑方式");
        } else {
            binding.discountModeTv.setText(discountMode.getDesc());
        }
    }

    /**
     * 显示抹零设置对话框
     */
    private void showChangeDialog() {
        SaleMlDialogFragment dialogFragment = SaleMlDialogFragment.newInstance();
        // The mode picked in the dialog is applied directly; its text description is not read
        // here.
        dialogFragment.setListener((desc, discountMode) -> applyDiscountMode(discountMode));
        SafeDialogUtils.showActivityDialog(this, dialogFragment);
    }

    /**
     * 显示备注设置对话框
     */
    private void showCommentDialog() {
        // The dialog receives the member id and the current comment. Its callback stores the new
        // text and restyles the comment row.
        SafeDialogUtils.showActivityDialog(this, SaleDescDialogFragment.newInstance(saleDoc.getVipId(), comment).setDescCallback(desc -> {
            comment = desc;
            CommonUtils.applyArrowStyle(this, desc, binding.commentTv);
        }));
    }

    /**
     * 输入数据校验
     *
     * @return 是否校验成功
     */
    private boolean validateInput() {
        // The first-method label's hint holds the chosen box's hint. It is turned into readable
        // text for the messages below.
        String mode = CommonUtils.getPayModeText(binding.payModeTv.getHint().toString());
        Double cashMoney = StringUtils.toNullableDouble(binding.cashRpMoneyEt.getText().toString(), null);
        // The first amount must be present and non-zero, except when the discount leaves nothing
        // to pay (zeroAmountAllowed).
        if (cashMoney == null) {
            showToast(mode + "金额不能为空");
            return false;
        } else if (cashMoney == 0d && !zeroAmountAllowed) {
            showToast(mode + "金额不能为0");
            return false;
        }
        Double exMoney = StringUtils.toNullableDouble(binding.rePayMoneyEt.getText().toString(), null);
        // Mixed mode needs exactly two methods and a second amount that is present and non-zero.
        // Zero is never accepted for the second amount.
        if (mixedPayEnabled) {
            if (selectedPayBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            } else {
                mode = CommonUtils.getPayModeText(binding.rePayModeTv.getHint().toString());
                if (exMoney == null) {
                    showToast(mode + "金额不能为空");
                    return false;
                } else if (exMoney == 0d) {
                    showToast(mode + "金额不能为0");
                    return false;
                }
            }
        }
        // The combined refund must cover at least the basket money. With 30 in baskets, 20 + 5
        // fails while 20 + 10 passes.
        double totalRePayMoney = MoneyUtils.addNullable(cashMoney, exMoney);
        if (totalRePayMoney < totalBasketMoney) {
            showToast("退款金额不能小于退筐金额");
            return false;
        }
        return true;
    }

    /**
     * 提交修改单据
     */
    private void submitRevise() {
        // Each product becomes one SaleDetail. Counts, weights, peel values and basket counts are
        // negated for the return.
        List<SaleDetail> saleDetails = new ArrayList<>();
        for (Product product : products) {
            SaleDetail saleDetail = new SaleDetail();
            // Ids containing a dash are cut at the first dash, so "12-3" sends product id "12".
            if (product.getId().contains("-")) {
                saleDetail.setProductId(product.getId().split("-")[0]);
            } else {
                saleDetail.setProductId(product.getId());
            }
            saleDetail.setPackageWeight(product.getPackageWeight());
            // Packed products send count, sale mode, basket data and, in weight mode, net weight.
            // Unpacked products send unpack count, weight and mode instead.
            if (!product.isUnpackSale()) {
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    double weight;
                    // With either peel enabled, net weight is sale weight minus both peel weights.
                    // For example, 10 - 0.5 - 0.2 = 9.3, which is sent as -9.3.
                    if (NullSafe.booleanOrDefault(product.getEnablePeel(), false) || NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                        if (NullSafe.booleanOrDefault(product.getEnablePeel(), false)) {
                            saleDetail.setPeelFlag(true);
                            saleDetail.setUnitPeelWeight(product.getUnitPeelWeight());
                            saleDetail.setPeelCount(-product.getPeelCount());
                        }
                        if (NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                            saleDetail.setPeelFlag2(true);
                            saleDetail.setPeelWeight2(-product.getPeelWeight2());
                        }
                        weight = MoneyUtils.subtractAll(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2());
                    } else {
                        weight = NullSafe.doubleOrDefault(product.getTempSaleWeight(), 0d);
                    }
                    saleDetail.setProductWeight(-weight);
                }
                saleDetail.setProductCount(-NullSafe.doubleOrDefault(product.getTempSaleCount(), 0d));
                saleDetail.setSaleMode(product.getSaleMode());
                if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                    saleDetail.setBasketFlag(true);
                    saleDetail.setBasketTypeId(product.getBasketTypeId());
                    saleDetail.setBasketTypeName(product.getBasketTypeName());
                    saleDetail.setBasketCount(-product.getBasketCount());
                    saleDetail.setUnitBasketPrice(product.getUnitBasketPrice());
                }
            } else {
                saleDetail.setUnpackCount(-NullSafe.doubleOrDefault(product.getTempUnpackCount(), 0d));
                saleDetail.setUnpackWeight(-NullSafe.doubleOrDefault(product.getTempUnpackWeight(), 0d));
                saleDetail.setUnpackFlag(true);
                saleDetail.setUnpackMode(product.getUnpackMode());
            }
            // Unit price stays positive; the line money is passed as stored on the product.
            saleDetail.setProductPrice(product.getTempSalePrice());
            saleDetail.setSaleMoney(product.getTempTotalPrice());
            saleDetails.add(saleDetail);
        }
        // A fresh record carries the id of the revised document plus the member, rounding,
        // payments, lines, comment and NORMAL state.
        SaleRecord saleDoc = new SaleRecord();
        saleDoc.setId(this.saleDoc.getId());
        saleDoc.setVipId(vip.getId());
        // Rounding is negated like the other amounts, so a 0.34 discount is sent as -0.34.
        saleDoc.setMlMoney(-discountAmount);
        List<PayRecord> payRecords = new ArrayList<>();
        PayRecord payRecord = new PayRecord();
        // The pay mode is taken from the first-method label's hint, which was copied from the
        // chosen box.
        payRecord.setPayMode(binding.payModeTv.getHint().toString());
        payRecord.setMoney(-StringUtils.toDouble(binding.cashRpMoneyEt.getText().toString(), 0d));
        payRecords.add(payRecord);
        // A second payment record is added only in mixed mode and only when its amount is
        // non-zero.
        if (mixedPayEnabled) {
            double rePayMoney = StringUtils.toDouble(binding.rePayMoneyEt.getText().toString(), 0d);
            if (rePayMoney != 0d) {
                PayRecord rePayRecord = new PayRecord();
                rePayRecord.setPayMode(binding.rePayModeTv.getHint().toString());
                rePayRecord.setMoney(-rePayMoney);
                payRecords.add(rePayRecord);
            }
        }
        saleDoc.setPayList(payRecords);
        saleDoc.setProductList(saleDetails);
        saleDoc.setDescription(comment);
        saleDoc.setState(OrderStatus.NORMAL.code());
        // The outcome arrives through showSaleSubmitted on success, or through onItemRemoved or
        // onMessage, which reset submitting.
        reviseSubmitPresenter.submitSale(saleDoc);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering first delivers the sticky product list and document to the subscribers
        // below, so products and saleDoc are set before they are read here.
        EventBus.getDefault().register(this);
        if (products == null || products.isEmpty()) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        for (Product product : products) {
            if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                this.hasBasketProduct = true;
                break;
            }
        }
        reviseSubmitPresenter = new SaleSubmitPresenter(this, this);
        docDetailPresenter = new SaleDetailPresenter(this, this);
        // The target screen comes from the intent as an ordinal and defaults to
        // SALE_DOC_TO_DETAIL.
        skipMode = DocDetailTarget.of(getIntent().getIntExtra("SKIP_MODE", DocDetailTarget.SALE_DOC_TO_DETAIL.ordinal()));
        totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0d);
        totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0d);
        // The amount due is goods plus baskets; 100 + 12 gives 112.
        payableTotal = MoneyUtils.add(totalMoney, totalBasketMoney);
        //初始化金额
        binding.mlMoneyTv.setText(MoneyUtils.format(payableTotal));
        //默认备注
        comment = saleDoc.getDescription();
        CommonUtils.applyArrowStyle(this, comment, binding.commentTv);
        // Starts with no rounding. remainingAmount, spoken below, is set by onMlMoneyEtChanged
        // when the discount text changes.
        applyDiscountMode(RoundType.BML);
        // The mode label and discount field are disabled here. Rounding is changed through
        // erase_btn instead.
        binding.discountModeTv.setEnabled(false);
        binding.saleDiscountMoneyEt.setEnabled(false);
        VoiceSpeaker.getInstance().speak("金额:" + MoneyUtils.formatForSpeech(remainingAmount) + "元");
        if (hasBasketProduct) {
            binding.basketMoneyTv.setText("货款" + MoneyUtils.format(totalMoney) + "+" + MoneyUtils.format(totalBasketMoney));
            binding.basketMoneyTv.setVisibility(View.VISIBLE);
        } else {
            binding.basketMoneyTv.setText("");
            binding.basketMoneyTv.setVisibility(View.GONE);
        }
        basketDetails.clear();
        // Only packed products with baskets are listed, while hasBasketProduct above also counts
        // unpacked ones.
        for (Product product : products) {
            //传入退筐明细数据
            if (!product.isUnpackSale() && NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                basketDetails.add(new SaleListItem(SaleListItem.BASKET_TYPE, product));
            }
        }
        // Runs last because it reads vip, which was set from the sticky document event.
        choosePayModeByVip();
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // A cancelled request allows another submit.
        submitting = false;
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        // Any response here ends the in-flight submit.
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        // Sync-out errors carry the document's server state in others. Any other error only shows
        // its message.
        if (errorCode == ErrorCode.SYNC_OUT_ERROR || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> others = response.getOthers();
            // Without a state there is nothing to update, so the user is sent back to the net
            // detail screen.
            if (others == null || others.isEmpty() || others.get("state") == null) {
                new MaterialDialog.Builder(SaleReturnReviseSubmitActivity.this).title("系统提示").content("操作失败 请重新操作").positiveText("确定").onPositive((dialog, which) -> ActivityNavigator.startActivityClearTop(SaleReturnReviseSubmitActivity.this, SaleDocNetDetailActivity.class)).cancelable(false).build().show();
                return;
            }
            // The state updates the local document and is broadcast before the dialog, so
            // listeners refresh even while the dialog is open.
            int state = (Integer) others.get("state");
            //更新单据状态
            saleDoc.setState(state);
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, saleDoc));
            new MaterialDialog.Builder(SaleReturnReviseSubmitActivity.this).title("系统提示").content(response.getMessage()).positiveText("确定").onPositive((dialog, which) -> {
                // REJECTED returns to the skipMode target, and MODIFIED posts a bare refresh event
                // and opens the net detail screen. Any other state just closes the dialog.
                if (state == OrderStatus.REJECTED.code()) {
                    ActivityNavigator.startActivityClearTop(SaleReturnReviseSubmitActivity.this, skipMode.getClazz());
                } else if (state == OrderStatus.MODIFIED.code()) {
                    //已修改返回详情
                    EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                    ActivityNavigator.startActivityClearTop(SaleReturnReviseSubmitActivity.this, SaleDocNetDetailActivity.class);
                }
            }).cancelable(false).build().show();
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // A message from the presenter ends the in-flight submit.
        submitting = false;
    }

    @Override
    public void showSaleDetail(SaleRecord data) {
        // The reloaded record is broadcast and the skipMode screen is brought to the top. The
        // record is then printed as a revision with the number stored earlier.
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, data));
        ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
        // The print uses docNumber from showSaleSubmitted.
        PrintManager.getInstance().printSaleDoc(data, docNumber, DocumentMode.REVISE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_return_submit;
    }

    @Override
    protected void init() {
        // Keys use PayType ordinals, matching the lookups in selectPayMode and
        // selectDefaultPayMode.
        payCheckBoxes.put(PayType.XJ.ordinal(), binding.payTypeXjCb);
        payCheckBoxes.put(PayType.WZF.ordinal(), binding.payTypeWzfCb);
        payCheckBoxes.put(PayType.ZFB.ordinal(), binding.payTypeZfbCb);
        payCheckBoxes.put(PayType.YLK.ordinal(), binding.payTypeYlkCb);
        payCheckBoxes.put(PayType.SZ.ordinal(), binding.payTypeSzCb);
        // The pay-mode helpers called from initData use numKeyboard and payCheckBoxes, so both
        // must exist before then.
        numKeyboard = new ActivityKeyboardHelper(this, false);
        numKeyboard.bindEditText(binding.cashRpMoneyEt);
        // submitting is set before validation, so a second OK during the request is ignored. It is
        // cleared right away if validation fails.
        numKeyboard.setOnOkClick(() -> {
            if (submitting) {
                return;
            }
            submitting = true;
            if (validateInput()) {
                submitRevise();
            } else {
                submitting = false;
            }
        });

        // The keyboard shows for the cash field only in mixed mode with two methods. Otherwise the
        // field is filled automatically and the keyboard is detached.
        binding.cashRpMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!mixedPayEnabled) {
                    numKeyboard.detach();
                } else {
                    if (selectedPayBoxes.size() == 1) {
                        numKeyboard.detach();
                    } else {
                        numKeyboard.showFor(binding.cashRpMoneyEt, true);
                    }
                }
            }
        });
        binding.cashRpMoneyEt.addTextChangedListener(cashWatcher);

        binding.rePayMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                numKeyboard.showFor(binding.rePayMoneyEt, true);
            }
        });
        binding.rePayMoneyEt.addTextChangedListener(secondPayWatcher);

        binding.saleDiscountMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                numKeyboard.showFor(binding.saleDiscountMoneyEt, true);
            }
        });

        // Every pay box routes through onViewClicked, which chooses single or mixed handling.
        binding.payTypeXjCb.setOnClickListener(this::onViewClicked);
        binding.payTypeWzfCb.setOnClickListener(this::onViewClicked);
        binding.payTypeYlkCb.setOnClickListener(this::onViewClicked);
        binding.payTypeSzCb.setOnClickListener(this::onViewClicked);
        binding.payTypeZfbCb.setOnClickListener(this::onViewClicked);
    }

    /**
     * 首次支付金额输入监听器
     */
    private final TextWatcher cashWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Limits input to two decimals, then caps it at the amount due after the discount.
            // With 100 due and 0.5 off, typing 120 becomes 99.5.
            DecimalInputHelper.filterTwoDecimals(s);
            double discount = StringUtils.toDouble(binding.saleDiscountMoneyEt.getText().toString(), 0d);
            double payMoney = MoneyUtils.subtract(payableTotal, discount);
            double rpMoney = StringUtils.toDouble(s.toString(), 0d);
            if (rpMoney > payMoney) {
                s.replace(0, s.length(), MoneyUtils.format(payMoney));
                binding.cashRpMoneyEt.setSelection(s.length());
                rpMoney = payMoney;
            }
            // With two methods, the second amount becomes the remainder: 99.5 due and 30 here
            // gives 69.5. secondPayWatcher is detached during the write so the two watchers don't
            // trigger each other.
            if (mixedPayEnabled && selectedPayBoxes.size() > 1) {
                binding.rePayMoneyEt.removeTextChangedListener(secondPayWatcher);
                binding.rePayMoneyEt.setText(MoneyUtils.formatDifference(payMoney, rpMoney));
                binding.rePayMoneyEt.addTextChangedListener(secondPayWatcher);
            }
        }
    };

    /**
     * 第二支付金额输入监听器
     */
    private final TextWatcher secondPayWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same two-decimal filter and cap as the first amount, applied to the second one.
            DecimalInputHelper.filterTwoDecimals(s);
            double discount = StringUtils.toDouble(binding.saleDiscountMoneyEt.getText().toString(), 0d);
            double payMoney = MoneyUtils.subtract(payableTotal, discount);
            double rpMoney = StringUtils.toDouble(s.toString(), 0d);
            if (rpMoney > payMoney) {
                s.replace(0, s.length(), MoneyUtils.format(payMoney));
                binding.rePayMoneyEt.setSelection(s.length());
                rpMoney = payMoney;
            }
            // Always rewrites the first amount as the remainder, with cashWatcher detached so the
            // change does not bounce back.
            binding.cashRpMoneyEt.removeTextChangedListener(cashWatcher);
            binding.cashRpMoneyEt.setText(MoneyUtils.formatDifference(payMoney, rpMoney));
            binding.cashRpMoneyEt.addTextChangedListener(cashWatcher);
        }
    };

    /**
     * 抹零输入监听器
     *
     * @param s 编辑框
     */
    @OnTextChanged(value = R.id.sale_discount_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable s) {
        // A lone minus sign is cleared. Other text starting with a minus is kept, so round-up
        // discounts stay negative.
        if (s.toString().equals("-")) {
            s.replace(0, s.length(), "");
        }
        DecimalInputHelper.filterTwoDecimals(s);
        double discount = StringUtils.toDouble(s.toString(), 0d);
        // Same cap as in applyDiscountMode: the discount may not exceed the smaller of goods money
        // and the amount due.
        double salePrice = Math.min(totalMoney, payableTotal);
        if (salePrice < 0) {
            salePrice = Math.max(totalMoney, payableTotal);
        }
        if (discount > salePrice) {
            s.replace(0, s.length(), MoneyUtils.format(salePrice));
            binding.saleDiscountMoneyEt.setSelection(s.length());
            discount = salePrice;
        }
        // The cash amount is set while cashWatcher is attached, so in mixed mode the second amount
        // is recomputed as well.
        binding.cashRpMoneyEt.setText(MoneyUtils.formatDifference(payableTotal, discount));
        // A cleared field, or a value different from the last applied discount, counts as a manual
        // edit, so the mode falls back to BML.
        if (s.length() == 0 || discountAmount != discount) {
            if (discountMode != RoundType.BML) {
                discountMode = RoundType.BML;
                refreshDiscountLabel();
            }
        }
        discountAmount = discount;
        // The remaining amount follows the discount. 50 due with 50 off leaves 0, which allows a
        // zero first payment.
        remainingAmount = MoneyUtils.subtractNullable(payableTotal, discount);
        zeroAmountAllowed = (remainingAmount == 0);
    }

    @Override
    public void showSaleSubmitted(SaleRecord saleRecord, String docNumber) {
        // docNumber must be stored before loadSale, since showSaleDetail prints with it.
        this.docNumber = docNumber;
        docDetailPresenter.loadSale(saleRecord.getId());
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(List<Product> products) {
        // The sticky list is delivered on register and replaces the product list.
        this.products = products;
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(Result2 event) {
        // Only the revise event is taken. It sets the document and looks up its member.
        if (event.status == EventType.EVENT_SALE_DOC_REVISE) {
            saleDoc = (SaleRecord) event.data;
            vip = VipManager.getInstance().findById(saleDoc.getVipId());
            // For members whose code is not "0000", each SZ or YE payment on the document is
            // subtracted from the balance before choosePayModeByVip reads it. A balance of 50 and
            // a payment of 20 give 30.
            if (!"0000".equals(vip.getVipCode()) && saleDoc.getPayList() != null) {
                for (PayRecord record : saleDoc.getPayList()) {
                    PayType payType = PayType.valueOf(record.getPayMode());
                    if (payType == PayType.SZ || payType == PayType.YE) {
                        vip.setAccountBalance(MoneyUtils.subtract(vip.getAccountBalance(), record.getMoney()));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops sticky and normal event delivery once the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
