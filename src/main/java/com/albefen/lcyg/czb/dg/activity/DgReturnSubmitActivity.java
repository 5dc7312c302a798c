/*
 * Runs the refund step for an order passed in the intent. It starts from a total and applies a
 * RoundType rule, which yields the erased amount mlMoney. The user picks one payment checkbox, or
 * two in combined mode. On the keyboard OK key it builds an XT SaleRecord whose payment and ml
 * amounts are negated, and submits it through SaleEditPresenter. payCheckBoxes maps PayType
 * ordinals to the five boxes, and selectedBoxes holds the chosen ones in pick order; two
 * TextWatchers keep the pay fields summing to the total minus the ml field. After submission the
 * sale is reloaded by id, printed, and a closing dialog posts EVENT_HANDLE_DOC and finishes the
 * activity.
 */
package com.albefen.lcyg.czb.dg.activity;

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
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivityDgReturnSubmitBinding;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleMlDialogFragment;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleEditPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.dao.TenantConfigDao;
import com.albefen.lcyg.czb.sale.view.DetailView;
import com.albefen.lcyg.czb.sale.view.SaleEditView;
import app.vip.VipManager;
import print.PrintManager;
import org.aspectj.lang.JoinPoint;

/**
 * 定购单退货结算 Activity
 */
public class DgReturnSubmitActivity extends BaseActivity<ActivityDgReturnSubmitBinding> implements SaleEditView, DetailView {

    /**
     * Combined-mode picking keeps selectedBoxes at one or two boxes in pick order. Picking A, then
     * B, then C unchecks B and leaves [A, C]. Tapping a box that is already in the list re-checks
     * it, so a chosen mode cannot be dropped this way.
     */
    private void selectMultiPay(CheckBox cb, int cbId) {
        if(cb.isChecked()) {
            if(selectedBoxes.size() == 0) {
                selectedBoxes.add(0, cb);
            } else if(selectedBoxes.size() == 1) {
                selectedBoxes.add(1, cb);
            } else if(selectedBoxes.size() == 2) {
                // setChecked does not fire the click listeners registered in init, so unchecking
                // the old second box here does not re-enter onViewClicked.
                selectedBoxes.get(1).setChecked(false);
                selectedBoxes.set(1, cb);
            }
        } else {
            // 已选中的支付方式不允许取消
            for(int i = 0; i < selectedBoxes.size(); i++) {
                if(selectedBoxes.get(i).getId() == cbId) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }
        // The first pay label always mirrors selectedBoxes[0]. Its hint is the pay mode string
        // that validatePayInput and submitReturn read back later.
        binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
        binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
        if(selectedBoxes.size() > 1) {
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payMoneyTv2.setText(selectedBoxes.get(1).getText());
            binding.payMoneyTv2.setHint(selectedBoxes.get(1).getHint());
            binding.payMoneyEt1.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);
        } else {
            // With a single box the first amount is not typed. It keeps the total minus ml written
            // by onMlMoneyEtChanged or by etOtherTextWatcher.
            binding.payMoneyEt1.setEnabled(false);
            keyboardHelper.hide();
            binding.payMoneyLayout.setVisibility(View.GONE);
        }
        binding.payTipTv.setVisibility(View.GONE);
    }

    /**
     * Single mode checks only the box whose id matches and unchecks every other one, then makes it
     * the sole entry of selectedBoxes. If no id matches, the boxes are all unchecked and
     * selectedBoxes is left as it was.
     */
    private void selectSinglePay(int cbId) {
        CheckBox target = null;
        for(int i = 0; i < payCheckBoxes.size(); i++) {
            CheckBox cb = payCheckBoxes.valueAt(i);
            if(cb.getId() == cbId) {
                cb.setChecked(true);
                target = cb;
            } else {
                cb.setChecked(false);
            }
        }
        binding.payMoneyLayout.setVisibility(View.GONE);
        if(target != null) {
            selectedBoxes.clear();
            selectedBoxes.add(target);
            binding.payMoneyTv1.setText(target.getText().toString());
            binding.payMoneyTv1.setHint(target.getHint());
        }
        binding.payMoneyEt1.setEnabled(false);
        keyboardHelper.hide();
    }

    private void clearAllFocus() {
        binding.mlMoneyEt.clearFocus();
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
    }

    /**
     * Picks the initial pay mode. Suppose the vip code is not "0000", credit is allowed and VIP_SQ
     * is granted: a balance of 0 or more selects WZF, while a balance of -5 selects SZ. In every
     * other case selectUnpaidDefault disables SZ and selects WZF.
     */
    private void initDefaultPay() {
        if(!"0000".equals(vip.getVipCode())) {
            if(vip.getAllowCredit() && PermissionChecker.checkPermission(false, PermissionType.VIP_SQ)) {
                // 开启挂账权限并且有授权
                if(vip.getAccountBalance() >= 0.0) {
                    selectPayMode(PayType.WZF);
                } else {
                    selectPayMode(PayType.SZ);
                }
            } else {
                selectUnpaidDefault();
            }
        } else {
            selectUnpaidDefault();
        }
    }

    /**
     * Appends rather than replaces. It relies on selectedBoxes being empty at start-up so that it
     * ends with exactly one entry.
     */
    private void selectUnpaidDefault() {
        payCheckBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payCheckBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(payCheckBoxes.get(PayType.WZF.ordinal()));
        binding.payMoneyTv1.setText(payCheckBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payMoneyTv1.setHint(payCheckBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.payMoneyEt1.setEnabled(false);
        keyboardHelper.hide();
    }

    /**
     * 设置抹零类型并更新视图
     */
    private void applyMlType(RoundType mlType) {
        // Sets mlMoney to totalMoney minus the rounded amount, so a negative value means the
        // amount to pay was rounded up. For a total of 123.45: CYJF gives 130 (ml -6.55), CJF
        // gives 124 (-0.55), CF gives 123.5 (-0.05), MF gives 123.4 (0.05), MJF gives 123 (0.45),
        // MYJF gives 120 (3.45), MWYJF gives 120 (3.45) and MSYJF gives 100 (23.45).
        this.mlType = mlType;
        refreshMlTypeLabel();
        double finalMoney = totalMoney;
        boolean showMl = true;
        switch(mlType) {
            case CYJF: {
                // 向上凑整到10元
                if(MoneyUtils.mod(totalMoney, 10d) != 0) {
                    // For 123.45: (123.45 + 10) / 10 = 13.345, floored to 13, times 10 gives 130.
                    // An exact multiple such as 120 skips this branch and keeps showMl false.
                    finalMoney = Math.floor((totalMoney + 10d) / 10d) * 10d;
                } else {
                    showMl = false;
                }
                break;
            }
            case CJF: {
                // 向上进1元
                if(MoneyUtils.mod(totalMoney, 1d) != 0) {
                    finalMoney = Math.floor(totalMoney + 1);
                } else {
                    showMl = false;
                }
                break;
            }
            case CF: {
                // 向上进1角
                if(MoneyUtils.mod(totalMoney, 0.1d) != 0) {
                    // Going through a String-built BigDecimal truncates the decimal text rather
                    // than the binary double. For example, 123.45 + 0.1 truncates to one decimal
                    // as 123.5.
                    finalMoney = new BigDecimal(String.valueOf(totalMoney + 0.1)).setScale(1, RoundingMode.DOWN).doubleValue();
                } else {
                    showMl = false;
                }
                break;
            }
            case MF: {
                // 抹分
                finalMoney = new BigDecimal(String.valueOf(totalMoney)).setScale(1, RoundingMode.DOWN).doubleValue();
                showMl = false;
                break;
            }
            case MJF: {
                // 抹角分
                finalMoney = Math.floor(totalMoney);
                showMl = false;
                break;
            }
            case MYJF: {
                // 抹圆角分
                finalMoney = Math.floor(totalMoney / 10d) * 10d;
                showMl = false;
                break;
            }
            case MWYJF: {
                // 抹五元角分
                finalMoney = Math.floor(totalMoney / 5d) * 5d;
                showMl = false;
                break;
            }
            case MSYJF: {
                // 抹十元角分
                finalMoney = Math.floor(totalMoney / 100d) * 100d;
                showMl = false;
                break;
            }
            case BML:
            default: {
                finalMoney = totalMoney;
                showMl = false;
                break;
            }
        }
        // mlMoney is assigned before the field text is set. When the resulting onMlMoneyEtChanged
        // compares the parsed text with mlMoney, it finds them equal and keeps the chosen mlType
        // instead of falling back to BML.
        mlMoney = MoneyUtils.subtract(totalMoney, finalMoney);
        // This text change reaches onMlMoneyEtChanged through its @OnTextChanged binding. That
        // handler rewrites the first pay field and sets remainder and zeroAllowed. With CYJF and a
        // total of 123.45, the pay field becomes 130.
        binding.mlMoneyEt.setText(MoneyUtils.format(mlMoney));
        showRoundedHint(showMl);
    }

    /** 显示/隐藏抹零凑整提示与输入框 */
    private void showRoundedHint(boolean show) {
        // When rounding up changed the amount, the editable ml field is hidden and czMoneyTv shows
        // mlMoney instead. The hidden field still holds the value, so the watchers' max stays
        // correct.
        if(show) {
            binding.mlMoneyEt.setVisibility(View.GONE);
            binding.czMoneyTv.setVisibility(View.VISIBLE);
            binding.czMoneyTv.setText("凑" + MoneyUtils.formatMoney(mlMoney, true));
        } else {
            binding.mlMoneyEt.setVisibility(View.VISIBLE);
            binding.czMoneyTv.setVisibility(View.GONE);
            binding.czMoneyTv.setText(null);
        }
    }

    /** 主支付框输入监听（含超额校验与联动副支付框） */
    private final TextWatcher etPayMoneyTextWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* ignore */ }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { /* ignore */ }
        @Override
        public void afterTextChanged(Editable s) {
            DecimalInputHelper.filterTwoDecimals(s);
            double ml = StringUtils.toDouble(binding.mlMoneyEt.getText().toString(), 0.0);
            double max = MoneyUtils.subtract(totalMoney, ml);
            double v = StringUtils.toDouble(s.toString(), 0.0);
            if(v > max) {
                // Replacing the Editable inside afterTextChanged calls this watcher again. On that
                // pass v equals max, so the replace does not repeat.
                s.replace(0, s.length(), MoneyUtils.format(max));
                binding.payMoneyEt1.setSelection(s.length());
                v = max;
            }
            // Only when combined with two boxes does the second field receive max minus v, so the
            // pair always adds up to max.
            if(combined && selectedBoxes.size() > 1) {
                // The other watcher is detached while writing. Otherwise it would rewrite
                // payMoneyEt1 and re-enter this watcher in a loop.
                binding.payMoneyEt2.removeTextChangedListener(etOtherTextWatcher);
                binding.payMoneyEt2.setText(MoneyUtils.subtractToText(max, v));
                binding.payMoneyEt2.addTextChangedListener(etOtherTextWatcher);
            }
        }
    };

    /** 副支付框输入监听（含超额校验与联动主支付框） */
    private final TextWatcher etOtherTextWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* ignore */ }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { /* ignore */ }
        @Override
        public void afterTextChanged(Editable s) {
            DecimalInputHelper.filterTwoDecimals(s);
            double ml = StringUtils.toDouble(binding.mlMoneyEt.getText().toString(), 0.0);
            double max = MoneyUtils.subtract(totalMoney, ml);
            double v = StringUtils.toDouble(s.toString(), 0.0);
            if(v > max) {
                s.replace(0, s.length(), MoneyUtils.format(max));
                binding.payMoneyEt2.setSelection(s.length());
                v = max;
            }
            binding.payMoneyEt1.removeTextChangedListener(etPayMoneyTextWatcher);
            binding.payMoneyEt1.setText(MoneyUtils.subtractToText(max, v));
            binding.payMoneyEt1.addTextChangedListener(etPayMoneyTextWatcher);
        }
    };

    /**
     * The first amount must parse, and it must be non-zero unless zeroAllowed is set, as when ml
     * equals the total. In combined mode exactly two boxes are required, and the second amount
     * must parse and be non-zero with no such exemption.
     */
    private boolean validatePayInput() {
        // The mode name in messages comes from the label's hint, which holds the checkbox hint
        // copied when the box was selected.
        String payModeText = CommonUtils.getPayModeText(binding.payMoneyTv1.getHint().toString());
        Double payMoney = StringUtils.toDoubleObject(binding.payMoneyEt1.getText().toString(), null);
        if(payMoney == null) {
            showToast(payModeText + "金额不能为空");
            return false;
        } else if (payMoney == 0 && !zeroAllowed) {
            showToast(payModeText + "金额不能为0");
            return false;
        }

        Double otherPayMoney = StringUtils.toDoubleObject(binding.payMoneyEt2.getText().toString(), null);
        if(combined) {
            if(selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            } else {
                String otherPayModeText = CommonUtils.getPayModeText(binding.payMoneyTv2.getHint().toString());
                if(otherPayMoney == null) {
                    showToast(otherPayModeText + "金额不能为空");
                    return false;
                }
                if(otherPayMoney == 0) {
                    showToast(otherPayModeText + "金额不能为0");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Used only by initDefaultPay. Like selectUnpaidDefault it appends to selectedBoxes and leaves
     * the first pay field disabled.
     */
    private void selectPayMode(PayType payType) {
        payCheckBoxes.get(payType.ordinal()).setChecked(true);
        binding.payMoneyTv1.setText(payCheckBoxes.get(payType.ordinal()).getText());
        binding.payMoneyTv1.setHint(payCheckBoxes.get(payType.ordinal()).getHint());
        selectedBoxes.add(payCheckBoxes.get(payType.ordinal()));
        binding.payMoneyEt1.setEnabled(false);
        keyboardHelper.hide();
    }

    // --------------- fields ----------------
    private RoundType mlType;

    /**
     * The order passed as the "DATA" extra. Its id and product list feed submitReturn.
     */
    private SaleRecord dgOrder;

    /**
     * Read from the "TOTAL_MONEY" extra, defaulting to 0.0, and rounded once in initData. Every
     * cap and subtraction starts from it.
     */
    private double totalMoney;

    /**
     * Equals totalMoney minus the amount to pay. It is negative after a round-up rule and is
     * negated again when submitted.
     */
    private double mlMoney = 0.0;

    private Vip vip;

    private ActivityKeyboardHelper keyboardHelper;

    /**
     * Filled in init and keyed by PayType.ordinal. SparseArray keeps its keys sorted, so valueAt
     * loops visit the boxes in PayType declaration order.
     */
    private final SparseArray<CheckBox> payCheckBoxes = new SparseArray<>(5);

    /**
     * Index 0 drives the first pay label and index 1 the second. submitReturn reads the labels
     * rather than this list.
     */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();

    /**
     * Tracks the cb_combined checkbox and decides whether a tap goes to selectMultiPay or
     * selectSinglePay.
     */
    private boolean combined = false;

    private SaleEditPresenter submitPresenter;

    private SaleDetailPresenter detailPresenter;

    /** 抹零后的应付金额 */
    private double remainder;

    /** 金额为0标记 */
    private boolean zeroAllowed = false;

    /**
     * Holds at most 30 characters from the comment dialog and becomes null when that dialog is
     * cancelled.
     */
    private String comment;

    /**
     * Passed from onSaleSubmitted to showSaleDetail, where it is parsed and printed.
     */
    private String accountBalanceText;

    /**
     * Guards against double submission from the OK key. Each path that lets the user try again
     * resets it.
     */
    private boolean submitting = false;

    // --------------- lifecycle ----------------

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg_return_submit;
    }

    @Override
    protected void init() {
        // Boxes are keyed by enum ordinal, so PayType.X.ordinal() lookups elsewhere find the
        // matching checkbox.
        payCheckBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        payCheckBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        payCheckBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        payCheckBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);
        payCheckBoxes.put(PayType.SZ.ordinal(), binding.payCbxSz);

        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.attach(binding.payMoneyEt1);
        // The flag is set before validation, so a second OK press during a pending submit is
        // ignored. A failed validation clears it right away.
        keyboardHelper.setOnOkClick(() -> {
            if (submitting) return; // 已在保存过程中，直接忽略
            submitting = true;
            if(validatePayInput()) {
                submitReturn();
            } else {
                // 校验未通过，解除锁定允许重试
                submitting = false;
            }
        });

        // The first field gets the keyboard only in combined mode with two boxes. In any other
        // case its amount is derived and the keyboard stays hidden.
        binding.payMoneyEt1.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                if(!combined) {
                    keyboardHelper.hide();
                } else {
                    if(selectedBoxes.size() == 1) {
                        keyboardHelper.hide();
                    } else {
                        keyboardHelper.show(binding.payMoneyEt1, true);
                    }
                }
            }
        });
        binding.payMoneyEt1.addTextChangedListener(etPayMoneyTextWatcher);

        binding.payMoneyEt2.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                keyboardHelper.show(binding.payMoneyEt2, true);
            }
        });
        binding.payMoneyEt2.addTextChangedListener(etOtherTextWatcher);

        binding.mlMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                keyboardHelper.show(binding.mlMoneyEt, true);
            }
        });

        // Click listeners are used rather than checked-change listeners, so the programmatic
        // setChecked calls in the selection helpers do not trigger onViewClicked.
        binding.payCbxSz.setOnClickListener(this::onViewClicked);
        binding.payCbxXj.setOnClickListener(this::onViewClicked);
        binding.payCbxWx.setOnClickListener(this::onViewClicked);
        binding.payCbxUni.setOnClickListener(this::onViewClicked);
        binding.payCbxAli.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the extra is missing or its vip is not found, an error dialog is shown and the
        // presenters are never created.
        dgOrder = (SaleRecord) getIntent().getSerializableExtra("DATA");
        if (dgOrder != null) {
            binding.toolbar.setTitleEndTvText(dgOrder.getDgCode() + " " + dgOrder.getDgName());
            vip = VipManager.getInstance().getById(dgOrder.getVipId());
            if (vip == null) {
                CommonUtils.showDataErrorDialog(this);
                return;
            }
            submitPresenter = new SaleEditPresenter(this, this);
            detailPresenter = new SaleDetailPresenter(this, this);

            totalMoney = MoneyUtils.round(getIntent().getDoubleExtra("TOTAL_MONEY", 0.0));
            binding.totalMoneyTv.setText(MoneyUtils.format(totalMoney));
            // Without SALE_ML the rule is forced to BML and the ml field is locked. Otherwise the
            // tenant ML_TYPE setting is used, with BML when it is unset.
            if (!PermissionChecker.checkPermission(false, PermissionType.SALE_ML)) {
                applyMlType(RoundType.BML);
                binding.mlMoneyEt.setEnabled(false);
            } else {
                applyMlType(RoundType.valueOf(TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ML_TYPE.name(), RoundType.BML.name())));
            }
            initDefaultPay();
            // By this point remainder has been set by the onMlMoneyEtChanged run that
            // applyMlType's setText caused.
            VoiceSpeaker.getInstance().speak("金额:" + MoneyUtils.formatSpeech(remainder) + "元");
        } else {
            CommonUtils.showDataErrorDialog(this);
        }
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // Releases the submit lock so OK can be pressed again after the loading is cancelled.
        submitting = false;  // 取消时释放锁
    }

    @Override
    public void onSzAndBasketLoaded(List<SaleSzItem> szItems, double szMoney, List<BasketItem> products, double totalMoney) {

    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        // For these three sync errors a non-cancelable dialog tells the user to retry from the
        // start, then refreshes documents and closes. Any other code only shows the message, and
        // since submitting is already cleared the user can resubmit.
        if (errorCode == ErrorCode.SYNC_OUT_ERROR
                || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR
                || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("操作失败 请重新操作")
                    .positiveText("确定")
                    .onPositive((dialog1, which) -> {
                        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                        finish();
                    }).cancelable(false).build();
            dialog.show();
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        submitting = false;
    }

    @Override
    public void onSaleSubmitted(SaleRecord createdSale, String accountBalance) {
        // The balance text is kept because the reloaded sale from SaleDetailPresenter arrives
        // later in showSaleDetail.
        accountBalanceText = accountBalance;
        detailPresenter.loadSale(createdSale.getId());
    }

    @Override
    public void showSaleDetail(SaleRecord sale) {
        // A balance text that does not parse as a number leaves the sale's balance null, while
        // printing still gets the raw text.
        sale.setAccountBalance(StringUtils.toDoubleObject(accountBalanceText, null));
        PrintManager.getInstance().printSale(sale, accountBalanceText, DocumentMode.NORMAL);

        // The default value "1" shows SaleCompleteDialogFragment, and any other value shows a
        // simple success dialog. Both post EVENT_HANDLE_DOC and finish on close, and submitting
        // stays true so no second submit can start.
        String value = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ACTION_AFTER_XS.name(), "1");
        if (value.equals("1")) {
            // 显示结算完成对话框
            SafeDialogUtils.showActivityDialog(this,
                    SaleCompleteDialogFragment.newInstance(sale)
                            .setOnDismissListener(dialog -> {
                                EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                                finish();
                            })
            );
        } else {
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("退货退款成功")
                    .positiveText("确定")
                    .onPositive((dialog1, which) -> {
                        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                        finish();
                    }).cancelable(false).build();
            dialog.show();
        }
    }

    @OnCheckedChanged(R.id.cb_combined)
    public void onCheckChanged(boolean checked) {
        binding.payMoneyTv2.setText("");
        binding.payMoneyTv2.setHint("");
        clearAllFocus();
        // Entering combined mode resets selectedBoxes to the first checked box in PayType order.
        // Both fields stay disabled until selectMultiPay adds a second box.
        if(checked) {
            combined = true;
            selectedBoxes.clear();
            for(int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox cb = payCheckBoxes.valueAt(i);
                if(cb.isChecked()) {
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
            combined = false;
            // Clearing the second field fires etOtherTextWatcher, which puts the full max back
            // into the first field.
            binding.payMoneyEt2.setText("");
            binding.payMoneyLayout.setVisibility(View.GONE);
            binding.payTipTv.setVisibility(View.GONE);
            // Only the box at selectedBoxes[0] stays checked, and it becomes the single mode
            // again. selectedBoxes is then emptied and refilled by the next selectSinglePay.
            for(int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox cb = payCheckBoxes.valueAt(i);
                if(cb.getId() == selectedBoxes.get(0).getId()) {
                    cb.setChecked(true);
                    binding.payMoneyTv1.setText(cb.getText());
                    binding.payMoneyTv1.setHint(cb.getHint());
                } else {
                    cb.setChecked(false);
                }
            }
            selectedBoxes.clear();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            keyboardHelper.hide();
        }
    }

    @OnClick({R.id.comment_tv, R.id.erase_btn})
    public void onClicked(View v) {
        switch(v.getId()) {
            case R.id.comment_tv: {
                showCommentDialog();
                break;
            }
            case R.id.erase_btn: {
                // Changing the rounding rule needs SALE_ML. Without it the dialog is not shown.
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE_ML)) {
                    return;
                }
                clearAllFocus();
                showChangeDialog();
                break;
            }
        }
    }

    /**
     * Static helper that calls onClicked on the given activity with the given view. joinPoint is
     * not read.
     */
    static final void onClicked_aroundBody0(DgReturnSubmitActivity activity, View view, JoinPoint joinPoint) {
        activity.onClicked(view);
    }


    /**
     * Handles every ml edit, whether typed or set by applyMlType. With a total of 100, typing 2.5
     * puts 97.5 in the first pay field with remainder 97.5. Typing 150 is capped to 100, giving 0,
     * remainder 0 and zeroAllowed true.
     */
    @OnTextChanged(value = R.id.et_ml_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable s) {
        // 输入只剩"-"时清空
        if (s.toString().equals("-")) {
            s.replace(0, s.length(), "");
        }
        DecimalInputHelper.filterTwoDecimals(s);
        double newMl = StringUtils.toDouble(s.toString(), 0.0);
        // 抹零不能超过总金额
        if(newMl > totalMoney) {
            s.replace(0, s.length(), MoneyUtils.format(totalMoney));
            binding.mlMoneyEt.setSelection(s.length());
            newMl = totalMoney;
        }
        // Writing the first field runs etPayMoneyTextWatcher. That watcher reads the ml field's
        // new text, so its cap already matches newMl.
        binding.payMoneyEt1.setText(MoneyUtils.subtractToText(totalMoney, newMl));
        // Only a typed value that differs from mlMoney, or an emptied field, drops the chosen rule
        // back to BML. A value written by applyMlType matches mlMoney and keeps the rule.
        if(s.length() == 0 || mlMoney != newMl) {
            if(mlType != RoundType.BML) {
                mlType = RoundType.BML;
                refreshMlTypeLabel();
            }
        }
        mlMoney = newMl;

        remainder = MoneyUtils.subtractValues(totalMoney, mlMoney);
        // 标记是否允许支付框金额为0
        zeroAllowed = remainder == 0;
    }

    private void refreshMlTypeLabel() {
        // BML shows the default button text, and any other rule shows its own description.
        if(mlType == RoundType.BML) {
            binding.eraseBtn.setText("抹凑方式");
        } else {
            binding.eraseBtn.setText(mlType.getDesc());
        }
    }

    /**
     * Clears focus first so a keyboard tied to a pay field does not keep editing while the
     * selection changes.
     */
    public void onViewClicked(View v) {
        clearAllFocus();
        if(combined) {
            selectMultiPay((CheckBox) v, v.getId());
        } else {
            selectSinglePay(v.getId());
        }
    }

    private void showChangeDialog() {
        SaleMlDialogFragment dialog = SaleMlDialogFragment.newInstance();
        // Each choice in the dialog re-runs applyMlType, which recomputes ml and the pay amount
        // from totalMoney.
        dialog.setListener((name, type) -> applyMlType(type));
        SafeDialogUtils.showActivityDialog(this, dialog);
    }

    private void showCommentDialog() {
        // alwaysCallInputCallback runs the input callback on every edit, so comment follows the
        // typed text even before confirming. Cancel resets it to null, and on dismiss the comment
        // view is restyled.
        new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> comment = null).alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", comment, (dialog, text) -> {
                    comment = text.toString();
                })
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(this, comment, binding.commentTv))
                .build().show();
    }

    /**
     * Copies each product line of the order into a fresh SaleDetail; a null count becomes 0. The
     * result is an XT record tied to the order by dgOrderId, with state NORMAL and the comment as
     * description.
     */
    private void submitReturn() {
        List<SaleDetail> productList = new ArrayList<>();
        for(SaleDetail snapshot : dgOrder.getProductList()) {
            SaleDetail detail = new SaleDetail();
            detail.setId(snapshot.getId());
            detail.setProductId(snapshot.getProductId());
            // Weight is copied only for lines whose sale mode maps to WEIGHT, with a null weight
            // becoming 0. Other lines leave it unset.
            if(ShipType.of(snapshot.getSaleMode()) == ShipType.WEIGHT) {
                detail.setProductWeight(NullSafe.doubleOrDefault(snapshot.getProductWeight(), 0.0));
            }
            detail.setPackageWeight(snapshot.getPackageWeight());
            detail.setProductCount(NullSafe.doubleOrDefault(snapshot.getProductCount(), 0.0));
            detail.setSaleMode(snapshot.getSaleMode());
            detail.setProductPrice(snapshot.getProductPrice());
            detail.setSaleMoney(snapshot.getSaleMoney());
            productList.add(detail);
        }

        SaleRecord sale = new SaleRecord();
        sale.setDocumentType(BillType.XT.name());
        sale.setVipId(vip.getId());
        sale.setDgOrderId(dgOrder.getId());
        // The ml and pay amounts are negated for the refund. For ml 0.45 and a pay of 123, the
        // record stores -0.45 and -123.
        sale.setMlMoney(-mlMoney);
        List<PayRecord> payList = new ArrayList<>();
        PayRecord payRecord = new PayRecord();
        // The pay mode sent is the hint copied from the selected checkbox, not its visible text.
        payRecord.setPayMode(binding.payMoneyTv1.getHint().toString());
        payRecord.setMoney(-StringUtils.toDouble(binding.payMoneyEt1.getText().toString(), 0.0));
        payList.add(payRecord);
        if(combined) {
            double otherPay = StringUtils.toDouble(binding.payMoneyEt2.getText().toString(), 0.0);
            // In combined mode a second pay record is added only for a non-zero second amount.
            if(otherPay != 0D) {
                PayRecord otherPayRecord = new PayRecord();
                otherPayRecord.setPayMode(binding.payMoneyTv2.getHint().toString());
                otherPayRecord.setMoney(-otherPay);
                payList.add(otherPayRecord);
            }
        }
        sale.setPayList(payList);
        sale.setProductList(productList);
        sale.setDescription(comment);
        sale.setState(OrderStatus.NORMAL.code());
        submitPresenter.submitSale(sale, null);
    }
}
