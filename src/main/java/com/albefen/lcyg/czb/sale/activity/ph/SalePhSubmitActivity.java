/*
 * Runs the checkout step of a sale. The sale record and its totals arrive through the intent, the
 * vip's sz and basket items are loaded, and the user then picks one or two pay modes, applies an
 * ml rounding or amount, and submits. Loading ends in onSzAndBasketLoaded, which computes
 * saleTotal, applies the round type and picks a default pay mode; later sz or basket changes come
 * back through onEventMessage or the total dialog and repeat that refresh. The text watchers on
 * the ml and pay fields keep amounts within saleTotal and share saleTotal, mlMoney and
 * selectedCheckBoxes. Submitting runs keyboard OK, validateData, submitSale, onSaleSubmitted,
 * loadSale and showSaleDetail, which prints and navigates; failures return through onItemRemoved
 * or onMessage, which clear the submitting flag.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.PhDocTarget;
import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.databinding.ActivitySaleSubmitBinding;
import com.albefen.lcyg.czb.sale.activity.out.SaleSzActivity;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleListItem;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleMlDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleOtherDataDialogFragment;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleEditPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;
import org.aspectj.lang.JoinPoint;
import print.PrintManager;
import app.vip.VipManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.DetailView;
import com.albefen.lcyg.czb.sale.view.SaleEditView;

/**
 * Implements both view interfaces so the two presenters built in initData can call back into it:
 * the submit path ends in onSaleSubmitted and the print path in showSaleDetail.
 */
public class SalePhSubmitActivity extends BaseActivity<ActivitySaleSubmitBinding> implements SaleEditView, DetailView {

    private ActivityKeyboardHelper keyboardHelper;

    /**
     * Keyed by PayType ordinal in init. SparseArray keeps its keys sorted, so valueAt walks the
     * boxes in ordinal order, and that order decides which checked box onCheckChanged takes as
     * first.
     */
    private final SparseArray<CheckBox> payCheckBoxes = new SparseArray<>(5);
    /**
     * Pay modes in use, in order. Index 0 drives payModeTv and payMoneyEt, index 1 drives
     * payModeTv2 and payMoneyEt2. selectCheckBox keeps at most two entries in combo mode, while
     * selectWzfPay and selectPayMode append without a size check.
     */
    private final List<CheckBox> selectedCheckBoxes = new ArrayList<>();
    private boolean comboPayEnabled = false;
    private SaleEditPresenter salePresenter;
    private SaleDetailPresenter printPresenter;
    /**
     * Set by the ml text handler when the remaining amount is exactly zero; validateData then
     * accepts a zero first pay amount.
     */
    private boolean allowZeroMoney = false;

    private boolean allowBasket;
    private boolean allowHyzc;

    private TenantInfo tenantInfo;
    private Vip vip;

    private SaleRecord saleData;
    private String validatePrimePriceFlag;
    /**
     * Goods total from the intent. saleTotal differs from it because it also includes basket,
     * extra and sz amounts, and it may be replaced from the total dialog or the sz event.
     */
    private double originalTotal;
    private double saleTotal;
    /**
     * saleTotal minus the ml amount, as last computed by onMlMoneyEtChanged; it is read aloud in
     * onSzAndBasketLoaded.
     */
    private double remainMoney;
    private double totalBasketMoney;
    private double totalExtraMoney;
    private String comment;
    private final List<SaleSzItem> szMoneyList = new ArrayList<>();
    private final List<BasketItem> basketMoneyList = new ArrayList<>();
    /**
     * Balance text from onSaleSubmitted, kept until showSaleDetail prints it.
     */
    private String accountBalanceText;

    private RoundType mlType;
    /**
     * Current write-off amount, set by setMlType, the free-mode button and the ml text handler,
     * and sent as the record's ml money in submitSale. The rounding-up types make it negative.
     */
    private double mlMoney = 0.0d;
    /**
     * Attached to payMoneyEt in init. It caps the first pay amount at saleTotal minus the ml
     * field's value, and in combo mode it also writes the paired second amount.
     */
    private final TextWatcher mlMoneyWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A bare minus sign becomes empty text; replace runs this watcher again, and that
            // second pass sees the emptied text.
            if (s.toString().equals("-")) {
                s.replace(0, s.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(s);
            double otherTotal = StringUtils.toDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0d);
            // Example: saleTotal 100 and ml field 5 give a cap of 95, so typing 120 is replaced
            // with 95. For a negative sale total such as -50 with no ml, the cap is -50.
            double canWriteOffTotal = MoneyUtils.subtract(saleTotal, otherTotal);
            double mlMoney = StringUtils.toDoubleOrDefault(s.toString(), 0.0d);
            if (canWriteOffTotal >= 0) {
                if (mlMoney > canWriteOffTotal) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(canWriteOffTotal));
                    binding.payMoneyEt.setSelection(s.length());
                    mlMoney = canWriteOffTotal;
                }
            } else {
                // With a negative cap every amount is treated as negative. Typing 30 becomes -30
                // here, and an entry below the cap, such as -80 against a cap of -50, is raised to
                // -50.
                mlMoney = -Math.abs(mlMoney);
                if (mlMoney < canWriteOffTotal) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(canWriteOffTotal));
                    binding.payMoneyEt.setSelection(s.length());
                    mlMoney = canWriteOffTotal;
                } else if (mlMoney < 0) {
                    // Removing the watcher before setText keeps the rewrite from calling this
                    // method again. The text gets exactly one leading minus, and the cursor then
                    // moves to its end.
                    binding.payMoneyEt.removeTextChangedListener(this);
                    binding.payMoneyEt.setText("-" + s.toString().replaceAll("-", ""));
                    binding.payMoneyEt.addTextChangedListener(this);
                    binding.payMoneyEt.setSelection(binding.payMoneyEt.getText().length());
                }
            }
            // This branch only runs when two modes are selected. It rewrites the second field from
            // the cap and the local mlMoney of this block, not the field. comboMoneyWatcher is
            // detached during the write so the two watchers do not keep triggering each other.
            if (comboPayEnabled && selectedCheckBoxes.size() > 1) {
                binding.payMoneyEt2.removeTextChangedListener(comboMoneyWatcher);
                binding.payMoneyEt2.setText(MoneyUtils.formatMoneyPair(canWriteOffTotal, mlMoney));
                binding.payMoneyEt2.addTextChangedListener(comboMoneyWatcher);
            }
        }
    };
    /**
     * Does for payMoneyEt2 what mlMoneyWatcher does for the first field: the same cap and sign
     * rules apply to the second amount, and afterwards payMoneyEt is rewritten from the cap and
     * this amount.
     */
    private final TextWatcher comboMoneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().equals("-")) {
                s.replace(0, s.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(s);
            double otherTotal = StringUtils.toDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0d);
            double canWriteOffTotal = MoneyUtils.subtract(saleTotal, otherTotal);
            double mlMoney = StringUtils.toDoubleOrDefault(s.toString(), 0.0d);
            if (canWriteOffTotal >= 0) {
                if (mlMoney > canWriteOffTotal) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(canWriteOffTotal));
                    binding.payMoneyEt2.setSelection(s.length());
                    mlMoney = canWriteOffTotal;
                }
            } else {
                mlMoney = -Math.abs(mlMoney);
                if (mlMoney < canWriteOffTotal) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(canWriteOffTotal));
                    binding.payMoneyEt2.setSelection(s.length());
                    mlMoney = canWriteOffTotal;
                } else if (mlMoney < 0) {
                    binding.payMoneyEt2.removeTextChangedListener(this);
                    binding.payMoneyEt2.setText("-" + s.toString().replaceAll("-", ""));
                    binding.payMoneyEt2.addTextChangedListener(this);
                    binding.payMoneyEt2.setSelection(binding.payMoneyEt2.getText().length());
                }
            }
            // Unlike the first watcher, this write back happens on every change, not only when two
            // modes are selected; mlMoneyWatcher is detached while it runs.
            binding.payMoneyEt.removeTextChangedListener(mlMoneyWatcher);
            binding.payMoneyEt.setText(MoneyUtils.formatMoneyPair(canWriteOffTotal, mlMoney));
            binding.payMoneyEt.addTextChangedListener(mlMoneyWatcher);
        }
    };

    /**
     * Updates the two-slot selection in combo mode after a box was clicked and its checked state
     * already toggled. A newly checked box fills slot 0, then slot 1, and a third one replaces
     * slot 1 and unchecks the previous second box. An unchecked box that is still in the list is
     * checked again, so tapping a selected mode never removes it. Example: checking XJ, then ZFB,
     * then YLK leaves [XJ, YLK] with ZFB unchecked.
     */
    private void selectCheckBox(CheckBox cbx, int resId) {
        if (cbx.isChecked()) {
            if (selectedCheckBoxes.size() == 0) {
                selectedCheckBoxes.add(0, cbx);
            } else if (selectedCheckBoxes.size() == 1) {
                selectedCheckBoxes.add(1, cbx);
            } else if (selectedCheckBoxes.size() == 2) {
                selectedCheckBoxes.get(1).setChecked(false);
                selectedCheckBoxes.set(1, cbx);
            }
        } else {
            for (int i = 0; i < selectedCheckBoxes.size(); i++) {
                if (selectedCheckBoxes.get(i).getId() == resId) {
                    selectedCheckBoxes.get(i).setChecked(true);
                }
            }
        }
        // Slot 0 must exist here. The hint copied from the box is what submitSale sends as the pay
        // mode and what validateData compares with PayType names.
        binding.payModeTv.setText(selectedCheckBoxes.get(0).getText());
        binding.payModeTv.setHint(selectedCheckBoxes.get(0).getHint());
        // Both amount fields become editable only once two modes are chosen. With one mode the
        // first amount is read-only and the keyboard is detached.
        if (selectedCheckBoxes.size() > 1) {
            binding.secondPayLayout.setVisibility(View.VISIBLE);
            binding.payModeTv2.setText(selectedCheckBoxes.get(1).getText());
            binding.payModeTv2.setHint(selectedCheckBoxes.get(1).getHint());
            binding.payMoneyEt.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);
            keyboardHelper.attachEditTextWithFocus(binding.payMoneyEt2, true);
        } else {
            binding.payMoneyEt.setEnabled(false);
            keyboardHelper.detach();
            binding.secondPayLayout.setVisibility(View.GONE);
        }
        binding.comboPayTipTv.setVisibility(View.GONE);
    }

    /**
     * Single-mode selection: checks only the box with resId, unchecks the rest and resets the
     * selection list to that one box. If no box matches, the list and labels are left as they
     * were.
     */
    private void selectSinglePay(int resId) {
        CheckBox single = null;
        for (int i = 0; i < payCheckBoxes.size(); i++) {
            CheckBox _cbx = payCheckBoxes.valueAt(i);
            if (_cbx.getId() == resId) {
                _cbx.setChecked(true);
                single = _cbx;
            } else {
                _cbx.setChecked(false);
            }
        }
        binding.secondPayLayout.setVisibility(View.GONE);
        if (single != null) {
            selectedCheckBoxes.clear();
            selectedCheckBoxes.add(single);
            binding.payModeTv.setText(single.getText().toString());
            binding.payModeTv.setHint(single.getHint());
        }
        binding.payMoneyEt.setEnabled(false);
        keyboardHelper.detach();
    }

    private void clearAllFocus() {
        binding.mlMoneyEt.clearFocus();
        binding.payMoneyEt.clearFocus();
        binding.payMoneyEt2.clearFocus();
    }

    /**
     * Picks the first pay mode after loading. If the vip code is not "0000", the vip allows credit
     * and the VIP_SQ permission check passes, the user is asked about credit; every other case
     * falls to WZF.
     */
    private void checkCredit() {
        if (!"0000".equals(vip.getVipCode())) {
            if (vip.getAllowCredit() && PermissionChecker.checkPermission(false, PermissionType.VIP_SQ)) {
                showCreditDialog();
            } else {
                selectWzfPay();
            }
        } else {
            selectWzfPay();
        }
    }

    /**
     * Disables the SZ box, checks WZF and appends it to the selection list, so WZF becomes slot 0
     * only when the list was empty. The first amount stays read-only.
     */
    private void selectWzfPay() {
        payCheckBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payCheckBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedCheckBoxes.add(payCheckBoxes.get(PayType.WZF.ordinal()));
        binding.payModeTv.setText(payCheckBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payModeTv.setHint(payCheckBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.payMoneyEt.setEnabled(false);
        keyboardHelper.detach();
    }

    /**
     * Stores the round type, recomputes mlMoney from saleTotal and writes it to mlMoneyEt. The
     * round-up types CYJF, CJF and CF set hasFerry and give a negative ml, shown as a label
     * instead of the edit field; the others round down and give a positive ml. BML matches no
     * case, so rounded stays saleTotal and ml is zero.
     */
    private void setMlType(RoundType roundType) {
        this.mlType = roundType;
        refreshMlTypeLabel();
        // rounded target total; the write-off amount is the difference to the current total
        double rounded = saleTotal;
        boolean hasFerry = false;
        double ml;
        switch (roundType) {
            // Example with saleTotal 123.45: floor(133.45 / 10) * 10 = 130, so ml is -6.55. An
            // exact multiple of 10 is left unchanged.
            case CYJF:
                if (MoneyUtils.remainder(saleTotal, 10.0) != 0) {
                    rounded = Math.floor((saleTotal + 10) / 10) * 10;
                    hasFerry = true;
                }
                break;
            // With 123.45: floor(124.45) = 124, so ml is -0.55.
            case CJF:
                if (MoneyUtils.remainder(saleTotal, 1.0) != 0) {
                    rounded = Math.floor(saleTotal + 1);
                    hasFerry = true;
                }
                break;
            // With 123.45: 123.55 cut to one decimal is 123.5, so ml is -0.05. Passing the value
            // through String.valueOf makes BigDecimal work on the decimal text rather than the
            // binary double.
            case CF:
                if (MoneyUtils.remainder(saleTotal, 0.1) != 0) {
                    rounded = new BigDecimal(String.valueOf(saleTotal + 0.1)).setScale(1, RoundingMode.DOWN).doubleValue();
                    hasFerry = true;
                }
                break;
            // Cuts to one decimal: 123.45 gives 123.4, so ml is 0.05.
            case MF:
                rounded = new BigDecimal(String.valueOf(saleTotal)).setScale(1, RoundingMode.DOWN).doubleValue();
                break;
            // floor(123.45) = 123, so ml is 0.45.
            case MJF:
                rounded = Math.floor(saleTotal);
                break;
            // floor(12.345) * 10 = 120, so ml is 3.45.
            case MYJF:
                rounded = Math.floor(saleTotal / 10) * 10;
                break;
            // floor(24.69) * 5 = 120, so ml is also 3.45.
            case MWYJF:
                rounded = Math.floor(saleTotal / 5) * 5;
                break;
            // floor(1.2345) * 100 = 100, so ml is 23.45.
            case MSYJF:
                rounded = Math.floor(saleTotal / 100) * 100;
                break;
        }
        // ml is capped at the smaller of originalTotal and saleTotal, or at the larger one when
        // that minimum is negative. Example: originalTotal 20 with saleTotal 123.45 under MSYJF
        // gives 23.45, capped to 20. When the bound is zero or more, a negative round-up amount
        // passes unchanged.
        ml = MoneyUtils.subtract(this.saleTotal, rounded);
        double total = Math.min(originalTotal, saleTotal);
        if (total < 0) {
            total = Math.max(originalTotal, saleTotal);
        }
        if (ml > total) {
            ml = total;
        }
        this.mlMoney = ml;
        // setText runs the text listeners on mlMoneyEt, and they read back this formatted amount.
        binding.mlMoneyEt.setText(MoneyUtils.formatMoney(mlMoney));
        showMlAmount(hasFerry);
    }

    /**
     * A round-up amount is shown as read-only text prefixed with "凑" in place of the editable ml
     * field; otherwise the field is shown and the label cleared.
     */
    private void showMlAmount(boolean ferried) {
        if (ferried) {
            binding.mlMoneyEt.setVisibility(View.GONE);
            binding.roundUpMoneyTv.setVisibility(View.VISIBLE);
            binding.roundUpMoneyTv.setText("凑" + MoneyUtils.formatMoneyFull(mlMoney, true));
        } else {
            binding.mlMoneyEt.setVisibility(View.VISIBLE);
            binding.roundUpMoneyTv.setVisibility(View.GONE);
            binding.roundUpMoneyTv.setText(null);
        }
    }

    /**
     * BML shows a fixed prompt on the button; every other type shows its own description.
     */
    private void refreshMlTypeLabel() {
        if (this.mlType == RoundType.BML) {
            binding.eraseBtn.setText("抹凑方式");
        } else {
            binding.eraseBtn.setText(this.mlType.getDesc());
        }
    }

    /**
     * The dialog's listener passes the chosen type to setMlType; its text argument is not used.
     */
    private void showMlDialog() {
        SaleMlDialogFragment dialogFragment = SaleMlDialogFragment.newInstance();
        dialogFragment.setListener((text, type) -> setMlType(type));
        SafeDialogUtils.showActivityDialog(this, dialogFragment);
    }

    /**
     * Edits comment in an input of 0 to 30 characters. Every keystroke updates comment, Cancel
     * sets it to null, and on dismiss the comment view is restyled from the final value.
     */
    private void showCommentDialog() {
        new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> comment = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", comment, (d, s) -> comment = s.toString())
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(this, comment, binding.commentTv))
                .build().show();
    }

    /**
     * Rebuilt by buildReturnList and passed to the total dialog.
     */
    private final List<SaleListItem> returnList = new ArrayList<>();

    /**
     * Collects sz items that have money, and basket items that have both count and unit price, as
     * typed SaleListItem entries. These are the same filters submitSale applies.
     */
    private void buildReturnList() {
        returnList.clear();
        if (szMoneyList != null && !szMoneyList.isEmpty()) {
            for (SaleSzItem szItem : szMoneyList) {
                if (szItem.getSzMoney() != null) {
                    returnList.add(new SaleListItem(SaleListItem.SZ_TYPE, szItem));
                }
            }
        }
        if (basketMoneyList != null && !basketMoneyList.isEmpty()) {
            for (BasketItem basketItem : basketMoneyList) {
                if (basketItem.getBasketCount() != null && basketItem.getUnitBasketPrice() != null) {
                    returnList.add(new SaleListItem(SaleListItem.BASKET_RETURN_TYPE, basketItem));
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so one of its two buttons always picks the pay mode: SZ for
     * credit, WZF otherwise.
     */
    private void showCreditDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this).title("系统提示")
                .content("是否赊账？")
                .positiveText("赊账").onPositive((dg, which) -> selectPayMode(PayType.SZ))
                .negativeText("否").onNegative((dg, which) -> selectPayMode(PayType.WZF))
                .cancelable(false)
                .build();
        CommonUtils.setDialogButtonsStyle(dialog);
        dialog.show();
    }

    /**
     * Builds a new SaleRecord from saleData and the screen state, copying ids, the getters ending
     * in 2 and the pay data. Packed lines send count, weight (only in WEIGHT mode) and sale mode;
     * unpacked lines send unpack count, weight and mode with the flag set.
     */
    private void submitSale() {
        List<SaleDetail> detailList = new ArrayList<>();
        for (SaleDetail detail : saleData.getProductList()) {
            SaleDetail newDetail = new SaleDetail();
            newDetail.setId(detail.getId());
            newDetail.setProductId(detail.getProductId());
            newDetail.setPackageWeight(detail.getPackageWeight());
            // A null unpack flag counts as packed, and missing counts and weights are sent as 0.
            if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                if (ShipType.of(detail.getSaleMode()) == ShipType.WEIGHT) {
                    newDetail.setProductWeight(NullSafe.doubleOrDefault(detail.getProductWeight2(), 0d));
                }
                newDetail.setProductCount(NullSafe.doubleOrDefault(detail.getProductCount2(), 0d));
                newDetail.setSaleMode(detail.getSaleMode());
            } else {
                newDetail.setUnpackCount(NullSafe.doubleOrDefault(detail.getUnpackCount2(), 0d));
                newDetail.setUnpackWeight(NullSafe.doubleOrDefault(detail.getUnpackWeight2(), 0d));
                newDetail.setUnpackFlag(true);
                newDetail.setUnpackMode(detail.getUnpackMode());
            }
            newDetail.setProductPrice(detail.getProductPrice2());
            newDetail.setSaleMoney(detail.getSaleMoney2());
            detailList.add(newDetail);
        }
        SaleRecord record = new SaleRecord();
        record.setDocumentType(BillType.XS.name());
        record.setPhId(saleData.getId());
        record.setVipId(vip.getId());
        record.setMlMoney(mlMoney);
        List<PayRecord> payList = new ArrayList<>();
        PayRecord firstPay = new PayRecord();
        // The pay mode sent is the hint copied from the chosen box, not its visible label.
        firstPay.setPayMode(binding.payModeTv.getHint().toString());
        firstPay.setMoney(StringUtils.toDoubleOrDefault(binding.payMoneyEt.getText().toString(), 0d));
        payList.add(firstPay);
        // A second pay record is added only in combo mode and only for a nonzero amount.
        if (comboPayEnabled) {
            double money = StringUtils.toDoubleOrDefault(binding.payMoneyEt2.getText().toString(), 0d);
            if (money != 0) {
                PayRecord secondPay = new PayRecord();
                secondPay.setPayMode(binding.payModeTv2.getHint().toString());
                secondPay.setMoney(money);
                payList.add(secondPay);
            }
        }
        record.setPayList(payList);
        record.setProductList(detailList);

        // Sz items without money are dropped; the rest are copied with only type id and money.
        List<SaleSzItem> saleSzList = new ArrayList<>();
        for (SaleSzItem szItem : szMoneyList) {
            if (szItem.getSzMoney() != null) {
                SaleSzItem newSzItem = new SaleSzItem();
                newSzItem.setSzTypeId(szItem.getSzTypeId());
                newSzItem.setSzMoney(szItem.getSzMoney());
                saleSzList.add(newSzItem);
            }
        }
        record.setSzList(saleSzList);

        List<BasketItem> saleBasketList = new ArrayList<>();
        for (BasketItem basketItem : basketMoneyList) {
            if (basketItem.getBasketCount() == null || basketItem.getUnitBasketPrice() == null) {
                continue;
            }
            BasketItem item = new BasketItem();
            item.setBasketTypeId(basketItem.getBasketTypeId());
            // Count and money are negated, so returned baskets are sent as negative amounts.
            // Example: 3 baskets worth 30 become -3 and -30.
            item.setBasketCount(-basketItem.getBasketCount());
            item.setUnitBasketPrice(basketItem.getUnitBasketPrice());
            item.setBasketMoney(-basketItem.getBasketMoney());
            saleBasketList.add(item);
        }
        record.setBasketItemList(saleBasketList);
        record.setDescription(comment);
        record.setState(OrderStatus.NORMAL.code());
        // The result arrives through onSaleSubmitted or one of the error callbacks, which reset
        // submitting.
        salePresenter.submitSale(record, validatePrimePriceFlag);
    }

    /**
     * Called from the credit dialog. It checks the chosen box, shows it as the first mode and
     * appends it to the selection list.
     */
    private void selectPayMode(PayType payType) {
        payCheckBoxes.get(payType.ordinal()).setChecked(true);
        binding.payModeTv.setText(payCheckBoxes.get(payType.ordinal()).getText());
        binding.payModeTv.setHint(payCheckBoxes.get(payType.ordinal()).getHint());
        selectedCheckBoxes.add(payCheckBoxes.get(payType.ordinal()));
        binding.payMoneyEt.setEnabled(false);
        keyboardHelper.detach();
    }

    /**
     * Checks the amounts before submitting. The first amount must parse and may be zero only when
     * allowZeroMoney is set. In combo mode exactly two modes and a nonzero second amount are
     * required.
     */
    private boolean validateData() {
        String payMode = CommonUtils.getPayModeText(binding.payModeTv.getHint().toString());
        Double money = StringUtils.toDoubleOrNull(binding.payMoneyEt.getText().toString(), null);
        if (money == null) {
            showToast(payMode + "金额不能为空");
            return false;
        } else if (money == 0 && !allowZeroMoney) {
            showToast(payMode + "金额不能为0");
            return false;
        }
        Double money2 = StringUtils.toDoubleOrNull(binding.payMoneyEt2.getText().toString(), null);
        if (comboPayEnabled) {
            if (selectedCheckBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String payMode2 = CommonUtils.getPayModeText(binding.payModeTv2.getHint().toString());
            if (money2 == null) {
                showToast(payMode2 + "金额不能为空");
                return false;
            }
            if (money2 == 0) {
                showToast(payMode2 + "金额不能为0");
                return false;
            }
        }
        // Finds where SZ sits in the selection by comparing each box's hint with the SZ name; the
        // credit amount then comes from the matching field.
        int index = -1;
        for (int i = 0; i < selectedCheckBoxes.size(); i++) {
            CheckBox cbx = selectedCheckBoxes.get(i);
            if (PayType.SZ.name().equals(cbx.getHint().toString())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            Double creditMoney = 0.0;
            if (index == 0) {
                creditMoney = money;
            } else if (index == 1) {
                creditMoney = money2;
            }
            // A max credit of zero or null turns the limit check off. The new debt is the negated
            // balance plus this credit: a balance of -300 and credit of 250 give 550, which is
            // over a limit of 500.
            if (NullSafe.doubleOrDefault(vip.getMaxCredit(), 0d) != 0) {
                double account = MoneyUtils.add(-vip.getAccountBalance(), creditMoney);
                if (account > vip.getMaxCredit()) {
                    // validateData returns false at once, so the OK handler clears submitting
                    // while this dialog is open. Confirming sets the flag again and calls
                    // submitSale directly, without running validateData again.
                    new MaterialDialog.Builder(this).title("系统提示")
                            .content("当前客户赊账已超过设置上限 是否继续？")
                            .positiveText("确定").onPositive((dg, which) -> {
                                submitting = true;
                                submitSale();
                            })
                            .negativeText("取消").onNegative((dg, which) -> submitting = false)
                            .cancelable(false)
                            .build().show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Drops repeat OK presses while a submit is in flight. It is set before validation and cleared
     * on failed validation, cancelled loading, messages and server errors.
     */
    private boolean submitting;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each tenant switch is on only when stored as "1"; a missing key counts as off.
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        binding.basketTv.setVisibility(allowBasket ? View.VISIBLE : View.GONE);
        allowHyzc = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_HYZC.name(), "0").equals("1");
        binding.hyzcLayout.setVisibility(allowHyzc ? View.VISIBLE : View.GONE);
        boolean allowShip = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SHIP.name(), "0").equals("1");
        binding.shipLayout.setVisibility(allowShip ? View.VISIBLE : View.GONE);

        // Registered here and unregistered in onDestroy, so onEventMessage receives events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        // DATA must hold the sale record. Its vip id selects the vip used by the credit checks,
        // the sz screen and submission.
        saleData = (SaleRecord) getIntent().getSerializableExtra("DATA");
        vip = VipManager.getInstance().getVip(saleData.getVipId());
        validatePrimePriceFlag = getIntent().getStringExtra("IS_VALIDATE_PRIME_PRICE");
        originalTotal = getIntent().getDoubleExtra("TOTAL_MONEY", 0d);
        totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0d);
        totalExtraMoney = getIntent().getDoubleExtra("TOTAL_EXTRA_MONEY", 0d);
        // Screen to return to after success or rejection; it defaults to DOC_TO_DETAIL.
        skipMode = (PhDocTarget) getIntent().getSerializableExtra("SKIP_MODE");
        if (skipMode == null) {
            skipMode = PhDocTarget.DOC_TO_DETAIL;
        }
        tenantInfo = TenantInfoDao.create().findFirst();
        salePresenter = new SaleEditPresenter(this, this);
        printPresenter = new SaleDetailPresenter(this, this);
        // The reply arrives in onSzAndBasketLoaded, which finishes setting up the screen.
        salePresenter.loadSzAndBasketItems(vip.getId(), allowHyzc, allowBasket);
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // Cancelling the loading indicator also releases the submit guard so the user can try
        // again.
        submitting = false;
    }

    private boolean hasPromotion;

    private PhDocTarget skipMode;

    /**
     * Replaces the sz and basket lists with the loaded data, computes saleTotal, sets the ml
     * state, shows the breakdown label, rebuilds returnList and picks the default pay mode.
     */
    @Override
    public void onSzAndBasketLoaded(List<SaleSzItem> saleSzItems, double szTotal, List<BasketItem> basketItems, double basketTotal) {
        szMoneyList.clear();
        szMoneyList.addAll(saleSzItems);
        basketMoneyList.clear();
        basketMoneyList.addAll(basketItems);

        boolean hasBasketData = false;
        for (BasketItem basketItem : basketMoneyList) {
            if (basketItem.getBasketCount() != null && basketItem.getUnitBasketPrice() != null) {
                hasBasketData = true;
                break;
            }
        }
        // saleTotal is recomputed here from the goods, basket and extra totals plus the loaded sz
        // total, less the loaded returned baskets' total.
        this.saleTotal = MoneyUtils.calcSaleTotal(originalTotal, totalBasketMoney, totalExtraMoney, szTotal, basketTotal);
        binding.totalSaleMoneyTv.setText(MoneyUtils.formatMoney(this.saleTotal));
        // Without the SALE_ML permission the type is forced to BML and the ml field locked. With
        // it, a total of zero or less also forces BML and disables both ml buttons; otherwise the
        // tenant's ML_TYPE setting applies.
        if (!PermissionChecker.checkPermission(false, PermissionType.SALE_ML)) {
            setMlType(RoundType.BML);
            binding.mlMoneyEt.setEnabled(false);
        } else {
            if (saleTotal <= 0) {
                setMlType(RoundType.BML);
                binding.eraseBtn.setEnabled(false);
                binding.freeModeTv.setEnabled(false);
                binding.mlMoneyEt.setEnabled(false);
                keyboardHelper.detach();
            } else {
                // The stored ML_TYPE value must be a RoundType name; a missing setting falls back
                // to BML.
                RoundType roundType = RoundType.valueOf(TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ML_TYPE.name(), RoundType.BML.name()));
                setMlType(roundType);
            }
        }
        VoiceSpeaker.getInstance().speak("金额:" + MoneyUtils.formatAmount(remainMoney) + "元");
        // The goods breakdown is shown whenever any extra amount exists, and the free button is
        // then disabled. Example: original 100 and saleTotal 112.5 append a plus sign and 12.5
        // after the goods total; a diff of -3 carries its own minus sign, and a diff of zero adds
        // nothing.
        if (hasPromotion || totalExtraMoney != 0 || !szMoneyList.isEmpty() || hasBasketData) {
            binding.freeModeTv.setEnabled(false);
            String additionStr = "";
            double diff = MoneyUtils.subtract(saleTotal, originalTotal);
            if (diff > 0) {
                additionStr = "+" + MoneyUtils.formatMoney(diff);
            } else if (diff < 0) {
                additionStr = MoneyUtils.formatMoney(diff);
            }
            binding.moneyDetailTv.setText("货款" + MoneyUtils.formatMoney(originalTotal) + additionStr);
            binding.moneyDetailTv.setVisibility(View.VISIBLE);
        } else {
            binding.moneyDetailTv.setText("");
            binding.moneyDetailTv.setVisibility(View.GONE);
        }
        buildReturnList();
        // Runs after saleTotal and the ml amount are set. Each path inside it appends the chosen
        // mode to selectedCheckBoxes.
        checkCredit();
    }

    @Override
    public void onItemRemoved(ApiResponse res) {
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(res.getCode());
        if (errorCode == ErrorCode.SYNC_OUT_ERROR || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR
                || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> data = res.getOthers();
            if (data == null || data.isEmpty() || data.get("state") == null) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> finish())
                        .cancelable(false)
                        .build().show();
                return;
            }
            // The state entry must be an Integer for this cast to succeed.
            int state = (Integer) data.get("state");
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content(res.getMessage()).positiveText("确定")
                    .onPositive((dialog, which) -> {
                        if (state == OrderStatus.MODIFIED.code()) {
                            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, state));
                            finish();
                        } else if (state == OrderStatus.REJECTED.code()) {
                            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC));
                            ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
                        }
                    })
                    .cancelable(false)
                    .build().show();
        } else if (errorCode == ErrorCode.SHIPPER_NOT_EXIST_ERROR || errorCode == ErrorCode.SHIPPER_UNBIND_WX_ERROR) {
            // Shipper errors direct the user to the shipper view through its error state.
            showErrorDialog("分配送货工", false, dialog -> binding.shipperTv.showError());
        } else {
            showError(res.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        // Releases the submit guard after the base class handles the message.
        super.onMessage(message);
        submitting = false;
    }

    @Override
    public void showSaleDetail(SaleRecord saleRecord) {
        // accountBalanceText holds the balance string passed to onSaleSubmitted. A value that cannot be
        // parsed sets a null balance.
        saleRecord.setAccountBalance(StringUtils.toDoubleOrNull(accountBalanceText, null));
        // The printed record carries the parsed balance as well as the raw balance text.
        PrintManager.getInstance().printDocument(saleRecord, accountBalanceText, DocumentMode.NORMAL);
        TenantConfigDao tenantConfigDao = TenantConfigDao.create();
        // With ACTION_AFTER_XS set to "1", which is also the default, the completion dialog is
        // shown and navigation waits for it to close. Otherwise the doc event is posted and the
        // screen returns to skipMode at once.
        String value = tenantConfigDao.getValueOrDefault(TenantSettingKey.ACTION_AFTER_XS.name(), "1");
        if (value.equals("1")) {
            SafeDialogUtils.showActivityDialog(this,
                    SaleCompleteDialogFragment.newInstance(saleRecord)
                            .setOnDismissListener(dialog -> {
                                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC));
                                ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
                            }));
        } else {
            EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC));
            ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
        }
    }

    @Override
    protected void init() {
        // Maps each pay box by PayType ordinal, creates the keyboard helper with payMoneyEt
        // attached, and wires the focus listeners, both watchers and the click handlers.
        payCheckBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        payCheckBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        payCheckBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        payCheckBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);
        payCheckBoxes.put(PayType.SZ.ordinal(), binding.payCbxSz);
        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.attachEditText(binding.payMoneyEt);
        // OK on the custom keyboard starts the submit. The submitting flag drops repeat presses
        // while a submit is in flight.
        keyboardHelper.setOnOkClick(() -> {
            if (submitting) {
                return;
            }
            submitting = true;
            if (validateData()) {
                submitSale();
            } else {
                submitting = false;
            }
        });
        // The first amount gets the keyboard only in combo mode with two modes chosen; otherwise
        // it stays read-only as the paired value.
        binding.payMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!comboPayEnabled) {
                    keyboardHelper.detach();
                } else if (selectedCheckBoxes.size() == 1) {
                    keyboardHelper.detach();
                } else {
                    keyboardHelper.attachEditTextWithFocus(binding.payMoneyEt, true);
                }
            }
        });
        binding.payMoneyEt.addTextChangedListener(mlMoneyWatcher);
        binding.payMoneyEt2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardHelper.attachEditTextWithFocus(binding.payMoneyEt2, true);
            }
        });
        binding.payMoneyEt2.addTextChangedListener(comboMoneyWatcher);
        binding.mlMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardHelper.attachEditTextWithFocus(binding.mlMoneyEt, true);
            }
        });
        // All five boxes go to onViewClicked, which selects the mode and may also show its pay
        // code.
        binding.payCbxXj.setOnClickListener(this::onViewClicked);
        binding.payCbxWx.setOnClickListener(this::onViewClicked);
        binding.payCbxUni.setOnClickListener(this::onViewClicked);
        binding.payCbxSz.setOnClickListener(this::onViewClicked);
        binding.payCbxAli.setOnClickListener(this::onViewClicked);
    }

    /**
     * Turns combo pay on or off. Turning it on keeps only the first checked box in ordinal order
     * as slot 0, locks both amounts and shows the tip until selectCheckBox adds a second mode.
     */
    @OnCheckedChanged(2131297214)
    public void onCheckChanged(boolean b) {
        binding.payModeTv2.setText("");
        binding.payModeTv2.setHint("");
        clearAllFocus();
        if (b) {
            comboPayEnabled = true;
            selectedCheckBoxes.clear();
            for (int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox cbx = payCheckBoxes.valueAt(i);
                if (cbx.isChecked()) {
                    selectedCheckBoxes.add(cbx);
                    break;
                }
            }
            binding.payModeTv.setText(selectedCheckBoxes.get(0).getText());
            binding.payModeTv.setHint(selectedCheckBoxes.get(0).getHint());
            keyboardHelper.detach();
            binding.payMoneyEt.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            binding.secondPayLayout.setVisibility(View.VISIBLE);
            binding.comboPayTipTv.setVisibility(View.VISIBLE);
        } else {
            // Disabling combo keeps only the first mode checked and clears the second amount. The
            // selection list then keeps only that mode.
            comboPayEnabled = false;
            binding.payMoneyEt2.setText("");
            binding.secondPayLayout.setVisibility(View.GONE);
            binding.comboPayTipTv.setVisibility(View.GONE);
            for (int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox cbx = payCheckBoxes.valueAt(i);
                if (cbx.getId() == selectedCheckBoxes.get(0).getId()) {
                    cbx.setChecked(true);
                    binding.payModeTv.setText(cbx.getText());
                    binding.payModeTv.setHint(cbx.getHint());
                } else {
                    cbx.setChecked(false);
                }
            }
            // Drops every entry after the first; on a list of one this clears an empty range.
            selectedCheckBoxes.subList(1, selectedCheckBoxes.size()).clear();
            binding.payMoneyEt.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            keyboardHelper.detach();
        }
    }

    @OnClick({R.id.total_sale_money_tv, R.id.comment_tv, R.id.sz_tv, R.id.erase_btn,
            R.id.title_text_tv, R.id.basket_tv, R.id.title_back_btn, R.id.free_mode_tv,
            2131297483})
    public void onClicked(View v) {
        // Handles the title, ml, sz, basket, total and comment actions.
        switch (v.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.title_text_tv:
                TipAttachPopup.show(this, "单击收款码名称是选中、双击收款码名称弹窗显示收款码、前提需要设置内绑定收款码", v);
                break;
            case R.id.erase_btn: // 抹零
                // Both ml buttons check SALE_ML with a toast and return early when the check
                // fails.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE_ML)) {
                    return;
                }
                clearAllFocus();
                showMlDialog();
                break;
            case R.id.sz_tv: // 加收
            case R.id.basket_tv: // 加篓
                // Sz and basket open the same screen. Keys and values are parallel arrays, and
                // IS_FROM_ZC is true only for the sz view. The results come back through
                // onEventMessage.
                ActivityNavigator.startActivityWithExtras(this, SaleSzActivity.class,
                        new String[]{"VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY",
                                "TOTAL_EXTRA_MONEY", "SALE_SZ_DATA",
                                "SALE_BASKET_DATA", "IS_HAS_BASKET",
                                "IS_ALLOW_BASKET", "IS_ALLOW_ZC",
                                "IS_FROM_ZC"},
                        new Object[]{vip, originalTotal, totalBasketMoney,
                                totalExtraMoney, szMoneyList, basketMoneyList,
                                hasPromotion, allowBasket,
                                allowHyzc, v.getId() == R.id.sz_tv}, false);
                break;
            case R.id.free_mode_tv:
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE_ML)) {
                    return;
                }
                clearAllFocus();
                // Free mode writes off the whole goods total under BML; the ml text handler then
                // caps it at min(originalTotal, saleTotal).
                mlType = RoundType.BML;
                refreshMlTypeLabel();
                mlMoney = originalTotal;
                binding.mlMoneyEt.setText(MoneyUtils.formatMoney(this.mlMoney));
                showMlAmount(false);
                break;
            case R.id.total_sale_money_tv:
                // The dialog reports a new total when dismissed. The callback re-enables the ml
                // controls, applies the current round type to the new total and refreshes the
                // breakdown, the same steps onEventMessage runs.
                SafeDialogUtils.showActivityDialog(this,
                        SaleOtherDataDialogFragment.newInstance(originalTotal, returnList, szMoneyList, basketMoneyList, saleTotal)
                                .setDismissListener(totalMoney -> {
                                    saleTotal = totalMoney;
                                    binding.totalSaleMoneyTv.setText(MoneyUtils.formatMoney(this.saleTotal));
                                    binding.eraseBtn.setEnabled(true);
                                    binding.freeModeTv.setEnabled(true);
                                    binding.mlMoneyEt.setEnabled(PermissionChecker.checkPermission(false, PermissionType.SALE_ML));
                                    if (saleTotal <= 0) {
                                        setMlType(RoundType.BML);
                                        binding.eraseBtn.setEnabled(false);
                                        binding.freeModeTv.setEnabled(false);
                                        binding.mlMoneyEt.setEnabled(false);
                                        keyboardHelper.detach();
                                    } else {
                                        setMlType(mlType);
                                    }
                                    String additionStr = "";
                                    boolean hasBasketData = false;
                                    for (BasketItem basketItem : basketMoneyList) {
                                        if (basketItem.getBasketCount() != null && basketItem.getUnitBasketPrice() != null) {
                                            hasBasketData = true;
                                            break;
                                        }
                                    }
                                    if (hasPromotion || totalExtraMoney != 0 || !szMoneyList.isEmpty() || hasBasketData) {
                                        binding.freeModeTv.setEnabled(false);
                                        double diff = MoneyUtils.subtract(saleTotal, originalTotal);
                                        if (diff > 0) {
                                            additionStr = "+" + MoneyUtils.formatMoney(diff);
                                        } else if (diff < 0) {
                                            additionStr = MoneyUtils.formatMoney(diff);
                                        }
                                        binding.moneyDetailTv.setText("货款" + MoneyUtils.formatMoney(originalTotal) + additionStr);
                                        binding.moneyDetailTv.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.moneyDetailTv.setText("");
                                        binding.moneyDetailTv.setVisibility(View.GONE);
                                    }
                                    // With two modes chosen, the keyboard goes back to the second
                                    // amount.
                                    if (comboPayEnabled && selectedCheckBoxes.size() > 1) {
                                        keyboardHelper.attachEditTextWithFocus(binding.payMoneyEt2, true);
                                    }
                                }));
                break;
            case R.id.comment_tv: // 备注
                showCommentDialog();
                break;
        }
    }

    /**
     * Static helper that calls onClicked with the given activity and view; the join point is not
     * read.
     */
    static final void onClicked_aroundBody0(SalePhSubmitActivity activity, View view, JoinPoint point) {
        activity.onClicked(view);
    }

    /**
     * Runs after the box has toggled. A box that just became checked returns at once, and the
     * finally block selects it. Tapping an already selected box unchecks it and leads to the pay
     * code popup, and the finally block then checks it again. So one tap selects a mode and a
     * second tap on it shows its code.
     */
    public void onViewClicked(View view) {
        clearAllFocus();
        CheckBox cbx = (CheckBox) view;
        String payMoney;
        try {
            // Without tenant info there are no code links; the finally block still updates the
            // selection.
            if (tenantInfo == null) {
                return;
            }
            if (cbx.isChecked()) {
                return;
            }
            if (!comboPayEnabled) {
                payMoney = binding.payMoneyEt.getText().toString();
            } else {
                // With two modes chosen, the amount comes from the field whose slot matches the
                // box's hint. A box in neither slot gives empty text and the fill-in toast.
                if (selectedCheckBoxes.size() > 1) {
                    payMoney = "";
                    CheckBox fCbx = selectedCheckBoxes.get(0);
                    if (cbx.getHint().equals(fCbx.getHint())) {
                        payMoney = binding.payMoneyEt.getText().toString();
                    }
                    CheckBox lCbx = selectedCheckBoxes.get(1);
                    if (cbx.getHint().equals(lCbx.getHint())) {
                        payMoney = binding.payMoneyEt2.getText().toString();
                    }
                } else {
                    payMoney = binding.payMoneyEt.getText().toString();
                }
            }
            Double money = StringUtils.toDoubleOrNull(payMoney, null);
            if (money == null) {
                showToast("请填写" + cbx.getText() + "金额");
                return;
            }
            if (money != 0) {
                String url = "";
                // Only the WX, ALI and UNI boxes have code links. XJ, SZ and blank links end
                // without a popup.
                switch (view.getId()) {
                    case R.id.pay_cbx_ali:
                        url = TextUtils.isEmpty(tenantInfo.getPersonalAlipayCodeLinkUrl()) ? "" : tenantInfo.getPersonalAlipayCodeLinkUrl();
                        break;
                    case R.id.pay_cbx_wx:
                        url = TextUtils.isEmpty(tenantInfo.getPersonalWechatCodeLinkUrl()) ? "" : tenantInfo.getPersonalWechatCodeLinkUrl();
                        break;
                    case R.id.pay_cbx_uni:
                        url = TextUtils.isEmpty(tenantInfo.getPersonalYlkCodeLinkUrl()) ? "" : tenantInfo.getPersonalYlkCodeLinkUrl();
                        break;
                    default:
                        break;
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // popupShown blocks a second popup until the first one is dismissed.
                if (popupShown) {
                    return;
                }
                popupShown = true;
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_pay_code, false)
                        .dismissListener(d -> popupShown = false)
                        .build();
                if (dialog.getCustomView() != null) {
                    View contentView = dialog.getCustomView();
                    ((TextView) contentView.findViewById(butterknife.R.id.text)).setText(cbx.getText() + "收款: " + payMoney);
                    ImageView imageView = contentView.findViewById(R.id.image_view);
                    // The image gets at least half the screen height before Glide loads the code
                    // into it.
                    imageView.setMinimumHeight(DisplayUtils.getScreenHeight(this) / 2);
                    GlideUtils.loadUrl(this, url, imageView);
                    dialog.show();
                }
            } else {
                showToast("金额不能为0");
            }
        } finally {
            // Runs on every exit, including the early returns, so each click updates the
            // selection.
            if (comboPayEnabled) {
                selectCheckBox(cbx, view.getId());
            } else {
                selectSinglePay(view.getId());
            }
        }
    }

    @Override
    public void onSaleSubmitted(SaleRecord saleRecord, String accountBalance) {
        accountBalanceText = accountBalance;
        salePresenter.saveSzAndBasketItems(saleRecord, allowHyzc, szMoneyList, allowBasket, basketMoneyList);
        printPresenter.loadSale(saleRecord.getId());
    }

    protected boolean popupShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_submit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        if (message.status == EventType.EVENT_HANDLE_SALE_SZ) {
            Object[] args = message.args;
            // An event with null or empty args is ignored.
            boolean needHandle = args != null && args.length != 0;
            if (!needHandle) {
                return;
            }
            clearAllFocus();
            this.saleTotal = (Double) args[0];
            binding.totalSaleMoneyTv.setText(MoneyUtils.formatMoney(this.saleTotal));
            this.szMoneyList.clear();
            this.szMoneyList.addAll((List<SaleSzItem>) args[2]);
            this.basketMoneyList.clear();
            this.basketMoneyList.addAll((List<BasketItem>) args[4]);
            boolean hasBasketData = false;
            for (BasketItem basketItem : this.basketMoneyList) {
                if (basketItem.getBasketCount() != null && basketItem.getUnitBasketPrice() != null) {
                    hasBasketData = true;
                    break;
                }
            }
            binding.eraseBtn.setEnabled(true);
            binding.freeModeTv.setEnabled(true);
            binding.mlMoneyEt.setEnabled(PermissionChecker.checkPermission(false, PermissionType.SALE_ML));
            if (saleTotal <= 0) {
                setMlType(RoundType.BML);
                binding.eraseBtn.setEnabled(false);
                binding.freeModeTv.setEnabled(false);
                binding.mlMoneyEt.setEnabled(false);
                keyboardHelper.detach();
            } else {
                // Applies the current round type again so mlMoney follows the new total.
                setMlType(mlType);
            }
            String additionStr = "";
            if (hasPromotion || totalExtraMoney != 0 || !szMoneyList.isEmpty() || hasBasketData) {
                binding.freeModeTv.setEnabled(false);
                double diff = MoneyUtils.subtract(saleTotal, originalTotal);
                if (diff > 0) {
                    additionStr = "+" + MoneyUtils.formatMoney(diff);
                } else if (diff < 0) {
                    additionStr = MoneyUtils.formatMoney(diff);
                }
                binding.moneyDetailTv.setText("货款" + MoneyUtils.formatMoney(originalTotal) + additionStr);
                binding.moneyDetailTv.setVisibility(View.VISIBLE);
            } else {
                binding.moneyDetailTv.setText("");
                binding.moneyDetailTv.setVisibility(View.GONE);
            }
            buildReturnList();
            if (comboPayEnabled && selectedCheckBoxes.size() > 1) {
                keyboardHelper.attachEditTextWithFocus(binding.payMoneyEt2, true);
            }
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = 2131297041)
    public void onMlMoneyEtChanged(Editable text) {
        if (text.toString().equals("-")) {
            text.replace(0, text.length(), "");
        }
        DecimalInputHelper.filterTwoDecimals(text);
        double m = StringUtils.toDoubleOrDefault(text.toString(), 0d);
        // The cap is min(originalTotal, saleTotal), or the max of the two when that minimum is
        // negative. Example: original 100 and saleTotal 120 cap an entry of 150 at 100. With
        // original -20 and saleTotal -30 the cap is -20, so an entry of 0 is replaced with -20.
        double total = Math.min(originalTotal, saleTotal);
        if (total < 0) {
            total = Math.max(originalTotal, saleTotal);
        }
        if (m > total) {
            text.replace(0, text.length(), MoneyUtils.formatMoney(total));
            binding.mlMoneyEt.setSelection(text.length());
            m = total;
        }
        // Writing payMoneyEt here also runs mlMoneyWatcher on it.
        binding.payMoneyEt.setText(MoneyUtils.formatMoneyPair(saleTotal, m));
        // A value that differs from the stored mlMoney, or empty text, switches the type to BML. A
        // value equal to mlMoney, such as the one setMlType writes, keeps the current type.
        if (text.length() == 0 || this.mlMoney != m) {
            if (this.mlType != RoundType.BML) {
                this.mlType = RoundType.BML;
                refreshMlTypeLabel();
            }
        }
        this.mlMoney = m;
        this.remainMoney = MoneyUtils.subtract(saleTotal, m);
        // Example: saleTotal 50 with ml 50 leaves 0 remaining, so a zero first amount passes
        // validateData.
        this.allowZeroMoney = this.remainMoney == 0;
    }
}
