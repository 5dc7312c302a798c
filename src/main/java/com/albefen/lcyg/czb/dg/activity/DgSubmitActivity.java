/*
 * Runs the checkout screen for a saved order (SaleRecord) that arrives in the intent, and turns it
 * into a submitted sale with its payments, rounding and optional delivery. The screen shows the
 * total, applies the tenant's rounding rule, and takes one payment method or a combination of two.
 * Selection lives in payBoxes and selectedBoxes, and two watchers keep the two amount fields
 * summing to the amount due. The keyboard OK key drives validateInput, then submitOrder, then
 * SaleEditPresenter. A success callback saves the default shipper, loads the stored sale, prints
 * it and closes, while failure callbacks clear the submitting flag so the user can retry.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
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
import com.albefen.lcyg.czb.databinding.ActivityDgSubmitBinding;
import com.albefen.lcyg.czb.sale.activity.other.SaleShipperSelectedActivity;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleShipInDB;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.bean.ShipInfo;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleMlDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleShipContentDialogFragment;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleEditPresenter;
import com.albefen.lcyg.czb.sale.presenter.ShipperDefaultPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;
import print.PrintManager;
import app.vip.VipManager;
import app.dao.ShipDbHelper;
import com.albefen.lcyg.czb.sale.view.DetailView;
import com.albefen.lcyg.czb.sale.view.SaleEditView;
import com.albefen.lcyg.czb.sale.view.ShipperView;
import org.aspectj.lang.JoinPoint;

public class DgSubmitActivity extends BaseActivity<ActivityDgSubmitBinding> implements SaleEditView, DetailView, ShipperView {

    private SaleEditPresenter salePresenter;
    /**
     * Order passed in under the "DATA" extra; its product lines are copied in submitOrder, and its
     * id goes in as the sale's dg order id.
     */
    private SaleRecord dgOrder;
    private ActivityKeyboardHelper keyboard;
    private Vip vip;
    /**
     * 抹零金额
     */
    private double mlMoney;
    /**
     * 应付金额
     */
    private double diffMoney;
    /**
     * Order total from the "TOTAL_MONEY" extra, defaulting to 0. Every rounding and remainder
     * calculation starts from it.
     */
    private double totalMoney;
    /**
     * Current rounding type. Typing a different rounding amount resets it to BML, and the erase
     * button label follows it through refreshMlTypeText.
     */
    private RoundType mlType;
    /**
     * Pay-method boxes keyed by PayType ordinal, so index order in this SparseArray follows the
     * enum's declaration order.
     */
    private final SparseArray<CheckBox> payBoxes = new SparseArray<>(5);
    private TenantInfo tenantInfo;
    /** 已选择的支付方式 */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();
    /**
     * True while the combine-pay checkbox is on. It switches box clicks from selectPayMode to
     * refreshPayBoxes and lets submitOrder add a second pay record.
     */
    private boolean isCombinePay = false;
    /**
     * Set only by onMlMoneyEtChanged when the amount due is exactly 0. It lets validateInput
     * accept a first payment of 0.
     */
    private boolean zeroAllowed = false;
    /**
     * Payment number from onSaleSubmitted. showSaleDetail passes it to the printer and stores it,
     * parsed as a number, as the printed account balance.
     */
    private String paymentNo;
    /**
     * Remark text from showCommentDialog. It is null after Cancel and goes into the sale
     * description.
     */
    private String comment;
    /** 送货信息 */
    private ShipInfo saleShipInfo;
    /**
     * Loads the saved sale after submission. Its DetailView callbacks are showSaleDetail and
     * onSzAndBasketLoaded.
     */
    private SaleDetailPresenter shipPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dg_submit;
    }

    @Override
    protected void init() {
        // Registers each pay checkbox under its PayType ordinal. selectUnpaidMode, selectPayBox
        // and the combine-pay logic look boxes up or walk them in this order.
        payBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        payBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        payBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        payBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);
        payBoxes.put(PayType.SZ.ordinal(), binding.payCbxSz);
        keyboard = new ActivityKeyboardHelper(this, false);
        keyboard.attachEditText(binding.payMoneyEt1);
        // The submitting flag stops a second OK press from starting another submission. It stays
        // true only when validateInput passes; the failure callbacks and the credit-limit dialog
        // reset it.
        keyboard.setOnOkClick(() -> {
            if (!submitting) {
                submitting = true;
                if (validateInput()) {
                    submitOrder();
                } else {
                    submitting = false;
                }
            }
        });
        // The custom keyboard stays hidden for the first amount unless combined pay has two
        // methods. Only then is that field editable.
        binding.payMoneyEt1.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!isCombinePay) {
                    keyboard.hidePanel();
                } else {
                    if (selectedBoxes.size() == 1) {
                        keyboard.hidePanel();
                    } else {
                        keyboard.attachEditTextWithFocus(binding.payMoneyEt1, true);
                    }
                }
            }
        });

        // Each amount field has its own watcher. Either watcher writes the other field only after
        // detaching that field's watcher, so the two never trigger each other endlessly.
        binding.payMoneyEt1.addTextChangedListener(firstMoneyWatcher);
        binding.payMoneyEt2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
            }
        });
        binding.payMoneyEt2.addTextChangedListener(secondMoneyWatcher);
        binding.mlMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.attachEditTextWithFocus(binding.mlMoneyEt, true);
            }
        });

        // Plain click listeners run after CheckBox has already toggled its checked state.
        // onViewClicked relies on that.
        binding.payCbxXj.setOnClickListener(this::onViewClicked);
        binding.payCbxWx.setOnClickListener(this::onViewClicked);
        binding.payCbxUni.setOnClickListener(this::onViewClicked);
        binding.payCbxSz.setOnClickListener(this::onViewClicked);
        binding.payCbxAli.setOnClickListener(this::onViewClicked);

    }

    @Override
    protected void initData(Bundle bundle) {
        // Delivery is offered only when the ALLOW_SHIP tenant setting is "1". Otherwise the ship
        // section is hidden and no default shipper is loaded.
        boolean allowShip = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SHIP.name(), "0").equals("1");
        binding.shipLayout.setVisibility(allowShip ? View.VISIBLE : View.GONE);
        // A missing order or a vip id the cache can't find shows the data error dialog and stops
        // setup. None of the later steps run in that case.
        dgOrder = (SaleRecord) getIntent().getSerializableExtra("DATA");
        if (dgOrder == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        binding.toolbar.setTitleEndTvText(dgOrder.getDgCode() + " " + dgOrder.getDgName());
        vip = VipManager.getInstance().findById(dgOrder.getVipId());
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        // totalMoney has to be set before setMlType, which derives the rounding amount from it.
        totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0d);
        binding.totalMoneyTv.setText(MoneyUtils.formatMoney(totalMoney));
        // Without the SALE_ML permission, rounding is forced to BML and the rounding field is
        // disabled. Otherwise the tenant's ML_TYPE setting is used, defaulting to BML.
        if (PermissionChecker.checkPermission(false, PermissionType.SALE_ML)) {
            setMlType(RoundType.valueOf(TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ML_TYPE.name(), RoundType.BML.name())));
        } else {
            setMlType(RoundType.BML);
            binding.mlMoneyEt.setEnabled(false);
        }
        // tenantInfo supplies the pay-code links. While it is null, onViewClicked skips the amount
        // check and pay-code dialog.
        tenantInfo = TenantInfoDao.create().findFirst();
        // diffMoney is only updated in onMlMoneyEtChanged, so the spoken amount depends on the
        // text change that setMlType just made.
        VoiceSpeaker.getInstance().speak("金额:" + MoneyUtils.formatPlain(diffMoney) + "元");
        // Runs after setMlType, so the default payment box is chosen once the amount fields are
        // filled. It needs the keyboard created in init.
        applyDefaultPay();
        salePresenter = new SaleEditPresenter(this, this);
        shipPresenter = new SaleDetailPresenter(this, this);
        if (allowShip) {
            // The shipper saved locally for this vip after its last sale, if any, is handed to the
            // default-shipper load. Its result arrives in showShipInfo.
            SaleShipInDB salePrevShip = ShipDbHelper.getInstance().findByVipId(vip.getId());
            ShipperDefaultPresenter shipperDefaultPresenter = new ShipperDefaultPresenter(this, this);
            shipperDefaultPresenter.loadShipperDefault(vip.getId(), salePrevShip != null ? salePrevShip.getShipperId() : null);
        }
    }

    /**
     * Chooses the starting payment box. Only a vip whose code is not "0000", allows credit and has
     * the VIP_SQ permission gets the credit prompt; every other case goes straight to the WZF box.
     */
    private void applyDefaultPay() {
        //0000默认选中未支付，否则再判断默认支付赊账还是未付
        if (!"0000".equals(vip.getVipCode())) {
            //有赊账权限时弹出框询问，否则默认未支付
            if (vip.getAllowCredit() && PermissionChecker.checkPermission(false, PermissionType.VIP_SQ)) {
                showCreditDialog();
            } else {
                selectUnpaidMode();
            }
        } else {
            selectUnpaidMode();
        }
    }


    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // Cancelling the loading dialog ends the pending submission, so the OK key works again.
        submitting = false;
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // Any error message from the presenters also unlocks submission.
        submitting = false;
    }


    /**
     * Handles rounding, remark, free mode, delivery tips, shipper selection and the ship checkbox.
     */
    @OnClick({R.id.erase_btn, R.id.comment_tv, R.id.free_mode_tv, R.id.ship_cbx_tip_iv, R.id.ship_select_tip_iv, R.id.ship_cbx, R.id.ship_tv})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.erase_btn:
                if (PermissionChecker.checkPermissionWithToast(PermissionType.SALE_ML)) {
                    clearInputFocus();
                    showMlDialog();
                }
                break;
            case R.id.comment_tv:
                showCommentDialog();
                break;
            case R.id.ship_tv:
                // Opens shipper selection with the vip and current delivery info. The result comes
                // back through onActivityResult.
                ActivityNavigator.startActivityForResultWithExtras(this, SaleShipperSelectedActivity.class,
                        new String[]{"VIP", "SHIPPER"},
                        new Object[]{vip, saleShipInfo}, false, 117);
                break;
            case R.id.free_mode_tv:
                if (PermissionChecker.checkPermissionWithToast(PermissionType.SALE_ML)) {
                    clearInputFocus();
                    // Free mode sets the rounding amount to the whole total. The type is set to
                    // BML and mlMoney is updated before setText, so the text callback sees no
                    // change and keeps the type. For a total of 50.00, the amount due becomes 0
                    // and zeroAllowed turns on, so a 0 payment passes validation.
                    mlType = RoundType.BML;
                    refreshMlTypeText();
                    mlMoney = totalMoney;
                    binding.mlMoneyEt.setText(MoneyUtils.formatMoney(mlMoney));
                    updateMlView(false);
                }
                break;
            case R.id.ship_cbx_tip_iv:
                TipAttachPopup.show(this, "送货数据传到送货工小程序、执行客户送货", v);
                break;
            case R.id.ship_select_tip_iv:
                // The image getter ignores the source value and always returns the ship vector
                // icon, sized to 15dp and tinted white. It returns null if the icon can't be
                // created.
                TipAttachPopup.show(this, Html.fromHtml("添加或更换送货工、客户车号、客户地址、前提首页<br/>打开<img src='2131231011'>先预设", source -> {
                    VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_ship, null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.size_dp_15), getResources().getDimensionPixelSize(R.dimen.size_dp_15));
                        drawable.setTint(Color.WHITE);
                    }
                    return drawable;
                }, null), v);
                break;
            case R.id.ship_cbx:
                CompoundButton shipCbx = (CompoundButton) v;
                // Delivery can't be switched on until a shipper is assigned. The box is unchecked
                // again and an error is shown.
                if (saleShipInfo == null || saleShipInfo.getShipper() == null) {
                    shipCbx.setChecked(false);
                    showError("分配送货工");
                    return;
                }
                break;
        }
    }

    /**
     * Static forwarder to onClicked; the JoinPoint argument is not read.
     */
    static final void onClicked_aroundBody0(DgSubmitActivity activity, View view, JoinPoint joinPoint) {
        activity.onClicked(view);
    }

    /**
     * Clears the second field's label, and toggles between single and combined payment.
     */
    @OnCheckedChanged(R.id.combine_pay_cbx)
    public void onCheckChanged(boolean isChecked) {
        binding.payMoneyTv2.setText("");
        binding.payMoneyTv2.setHint("");
        clearInputFocus();
        if (isChecked) {
            isCombinePay = true;
            // Entering combined mode keeps only the first checked box in payBoxes order.
            // selectedBoxes.get(0) below expects at least one box to be checked.
            selectedBoxes.clear();
            for (int i = 0; i < payBoxes.size(); i++) {
                CheckBox cb = payBoxes.valueAt(i);
                if (cb.isChecked()) {
                    selectedBoxes.add(cb);
                    break;
                }
            }
            // Both amount fields stay disabled until a second method is picked in refreshPayBoxes.
            binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
            binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
            keyboard.hidePanel();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payTipTv.setVisibility(View.VISIBLE);
        } else {
            isCombinePay = false;
            binding.payMoneyEt2.setText("");
            binding.payMoneyLayout.setVisibility(View.GONE);
            binding.payTipTv.setVisibility(View.GONE);
            // Leaving combined mode re-checks only the index 0 box. The list is then trimmed
            // to that box, and the next box click refills it through selectPayMode.
            for (int i = 0; i < payBoxes.size(); i++) {
                CheckBox cb = payBoxes.valueAt(i);
                if (cb.getId() == selectedBoxes.get(0).getId()) {
                    cb.setChecked(true);
                    binding.payMoneyTv1.setText(cb.getText());
                    binding.payMoneyTv1.setHint(cb.getHint());
                } else {
                    cb.setChecked(false);
                }
            }
            selectedBoxes.subList(1, selectedBoxes.size()).clear();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            keyboard.hidePanel();
        }

    }

    /**
     * Single-pay selection: checks only the box with the given view id and unchecks the rest. It
     * makes that box the sole selected entry and labels the first amount field with its text and
     * hint. An unknown id unchecks everything and leaves selectedBoxes unchanged.
     */
    private void selectPayMode(int resId) {
        CheckBox selectedCb = null;
        for (int i = 0; i < payBoxes.size(); i++) {
            CheckBox cb = payBoxes.valueAt(i);
            if (cb.getId() == resId) {
                cb.setChecked(true);
                selectedCb = cb;
            } else {
                cb.setChecked(false);
            }
        }
        binding.payMoneyLayout.setVisibility(View.GONE);
        if (selectedCb != null) {
            selectedBoxes.clear();
            selectedBoxes.add(selectedCb);
            binding.payMoneyTv1.setText(selectedCb.getText().toString());
            binding.payMoneyTv1.setHint(selectedCb.getHint());
        }
        binding.payMoneyEt1.setEnabled(false);
        keyboard.hidePanel();
    }

    /**
     * Click handler for all five pay boxes. Because the box toggles before this runs, isChecked()
     * is true when an unselected box was clicked. That case skips to the finally block, which only
     * selects it. Clicking a box that was already selected unchecks it; the body then reads that
     * method's amount and may show a pay-code dialog, and the finally block checks the box again.
     */
    public void onViewClicked(View v) {
        clearInputFocus();
        CheckBox cb = (CheckBox) v;
        try {
            if (tenantInfo == null || cb.isChecked()) {
                return;
            }
            String moneyStr = "";
            if (!isCombinePay) {
                moneyStr = binding.payMoneyEt1.getText().toString();
            } else {
                // With two methods, the amount comes from the field whose box has the same hint.
                // That is the first field for index 0 and the second for index 1.
                if (selectedBoxes.size() > 1) {
                    CheckBox first = selectedBoxes.get(0);
                    if (cb.getHint().equals(first.getHint())) {
                        moneyStr = binding.payMoneyEt1.getText().toString();
                    }
                    CheckBox second = selectedBoxes.get(1);
                    if (cb.getHint().equals(second.getHint())) {
                        moneyStr = binding.payMoneyEt2.getText().toString();
                    }
                } else {
                    moneyStr = binding.payMoneyEt1.getText().toString();
                }
            }
            // An empty or non-numeric amount, or 0, shows a toast and skips the dialog. The
            // finally block still restores the selection.
            Double money = StringUtils.parseDoubleOrNull(moneyStr, null);
            if (money == null) {
                showToast("请填写" + cb.getText() + "金额");
                return;
            }
            if (money == 0) {
                showToast("金额不能为0");
                return;
            }
            String payCodeUrl = "";
            switch (v.getId()) {
                case R.id.pay_cbx_ali:
                    payCodeUrl = TextUtils.isEmpty(tenantInfo.getPersonalAlipayCodeLinkUrl()) ? "" : tenantInfo.getPersonalAlipayCodeLinkUrl();
                    break;
                case R.id.pay_cbx_uni:
                    payCodeUrl = TextUtils.isEmpty(tenantInfo.getPersonalYlkCodeLinkUrl()) ? "" : tenantInfo.getPersonalYlkCodeLinkUrl();
                    break;
                case R.id.pay_cbx_wx:
                    payCodeUrl = TextUtils.isEmpty(tenantInfo.getPersonalWechatCodeLinkUrl()) ? "" : tenantInfo.getPersonalWechatCodeLinkUrl();
                    break;
            }
            // Only the Alipay, UnionPay and WeChat boxes have pay-code links. codeDialogShowing
            // keeps repeated taps from stacking dialogs and is cleared when the dialog is
            // dismissed.
            if (!TextUtils.isEmpty(payCodeUrl) && !codeDialogShowing) {
                codeDialogShowing = true;
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_pay_code, false)
                        .dismissListener(dialog1 -> codeDialogShowing = false)
                        .build();
                if (dialog.getCustomView() != null) {
                    View view = dialog.getCustomView();
                    TextView titleTv = view.findViewById(R.id.text);
                    titleTv.setText(cb.getText() + "收款: " + moneyStr);
                    ImageView imageView = view.findViewById(R.id.image_view);
                    imageView.setMinimumHeight(DisplayUtils.getScreenHeight(this) / 2);
                    GlideUtils.loadUrl(this, payCodeUrl, imageView);
                    dialog.show();
                }
            }
        } finally {
            // Runs on every path, including the early returns, so each click ends with the
            // selection redrawn.
            if (isCombinePay) {
                refreshPayBoxes(cb, v.getId());
            } else {
                selectPayMode(v.getId());
            }
        }
    }

    /**
     * Guards against submitting twice. It is set on OK or in the credit-limit dialog and cleared
     * by each failure or cancel path.
     */
    private boolean submitting = false;

    /**
     * Keeps the first amount within the amount due, total minus rounding. In combined mode it also
     * fills the second field with what remains.
     */
    private final TextWatcher firstMoneyWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable edt) {
            // A lone "-" is erased, and the text is trimmed to two decimals before it is parsed.
            if (edt.toString().equals("-")) {
                edt.replace(0, edt.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(edt);
            // Reads the rounding amount from its field, not from mlMoney, so it uses exactly what
            // is on screen.
            double mlMoney = StringUtils.parseDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0d);
            double moneyRemainder = MoneyUtils.subtract(totalMoney, mlMoney);

            double money = StringUtils.parseDoubleOrDefault(edt.toString(), 0d);
            // When the amount due is positive, the amount is capped at it. For a total of 100.00
            // with 0.50 rounding, typing 120 becomes 99.50.
            if (moneyRemainder >= 0) {
                if (money > moneyRemainder) {
                    edt.replace(0, edt.length(), MoneyUtils.formatMoney(moneyRemainder));
                    binding.payMoneyEt1.setSelection(edt.length());
                    money = moneyRemainder;
                }
            } else {
                // When the amount due is negative, the entry is treated as negative whatever sign
                // was typed, and may not go below the amount due. With -30.00 due, typing 40
                // becomes -30.00, while typing 10 is shown as -10.
                money = -Math.abs(money);
                if (money < moneyRemainder) {
                    edt.replace(0, edt.length(), MoneyUtils.formatMoney(moneyRemainder));
                    binding.payMoneyEt1.setSelection(edt.length());
                    money = moneyRemainder;
                } else if (money < 0) {
                    // The rewrite with a leading "-" detaches this watcher first, so it doesn't
                    // trigger itself again.
                    binding.payMoneyEt1.removeTextChangedListener(this);
                    binding.payMoneyEt1.setText("-" + edt.toString().replaceAll("-", ""));
                    binding.payMoneyEt1.addTextChangedListener(this);
                    binding.payMoneyEt1.setSelection(binding.payMoneyEt1.getText().length());
                }
            }
            // The second field is only auto-filled once a second method is chosen. It gets
            // formatRemainder of the amount due and this amount, with its own watcher detached.
            if (isCombinePay) {
                if (selectedBoxes.size() > 1) {
                    binding.payMoneyEt2.removeTextChangedListener(secondMoneyWatcher);
                    binding.payMoneyEt2.setText(MoneyUtils.formatRemainder(moneyRemainder, money));
                    binding.payMoneyEt2.addTextChangedListener(secondMoneyWatcher);
                }
            }
        }

    };

    /**
     * Mirror of firstMoneyWatcher for the second amount, with the same sign and cap rules.
     */
    private final TextWatcher secondMoneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edt) {
            if (edt.toString().equals("-")) {
                edt.replace(0, edt.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(edt);
            double mlMoney = StringUtils.parseDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0d);
            double moneyRemainder = MoneyUtils.subtract(totalMoney, mlMoney);

            double money = StringUtils.parseDoubleOrDefault(edt.toString(), 0d);
            if (moneyRemainder >= 0) {
                if (money > moneyRemainder) {
                    edt.replace(0, edt.length(), MoneyUtils.formatMoney(moneyRemainder));
                    binding.payMoneyEt2.setSelection(edt.length());
                    money = moneyRemainder;
                }
            } else {
                money = -Math.abs(money);
                if (money < moneyRemainder) {
                    edt.replace(0, edt.length(), MoneyUtils.formatMoney(moneyRemainder));
                    binding.payMoneyEt2.setSelection(edt.length());
                    money = moneyRemainder;
                } else if (money < 0) {
                    binding.payMoneyEt2.removeTextChangedListener(this);
                    binding.payMoneyEt2.setText("-" + edt.toString().replaceAll("-", ""));
                    binding.payMoneyEt2.addTextChangedListener(this);
                    binding.payMoneyEt2.setSelection(binding.payMoneyEt2.getText().length());
                }
            }

            // Unlike the first watcher, this one always writes the first field back as the
            // remainder, whether or not combined pay is on.
            binding.payMoneyEt1.removeTextChangedListener(firstMoneyWatcher);
            binding.payMoneyEt1.setText(MoneyUtils.formatRemainder(moneyRemainder, money));
            binding.payMoneyEt1.addTextChangedListener(firstMoneyWatcher);
        }
    };


    /**
     * Combined-pay selection. At most two methods are kept, and the first one stays fixed.
     */
    private void refreshPayBoxes(CheckBox cb, int cbxId) {
        // A newly checked box fills slot 0, then slot 1. A third choice unchecks the current
        // second box and takes its place. For example, with cash and WeChat selected, tapping
        // Alipay replaces WeChat.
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
            // A click that unchecked an already selected box is undone here, so a selected method
            // can't be dropped by clicking it again.
            for (int i = 0; i < selectedBoxes.size(); i++) {
                if (selectedBoxes.get(i).getId() == cbxId) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }

        binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
        binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
        if (selectedBoxes.size() > 1) {
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payMoneyTv2.setText(selectedBoxes.get(1).getText());
            binding.payMoneyTv2.setHint(selectedBoxes.get(1).getHint());
            binding.payMoneyEt1.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);
            keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
        } else {
            binding.payMoneyEt1.setEnabled(false);
            keyboard.hidePanel();
            binding.payMoneyLayout.setVisibility(View.GONE);
        }
        binding.payTipTv.setVisibility(View.GONE);
    }

    /**
     * Runs when the rounding field changes, whether the user typed it or setMlType and free mode
     * set it. Rounding may not exceed the total: with a total of 80.00, typing 95 becomes 80.00.
     */
    @OnTextChanged(value = R.id.ml_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable s) {
        if (s.toString().equals("-")) {
            s.replace(0, s.length(), "");
        }
        DecimalInputHelper.filterTwoDecimals(s);
        double mlMoney = StringUtils.parseDoubleOrDefault(s.toString(), 0d);
        if (mlMoney > totalMoney) {
            s.replace(0, s.length(), MoneyUtils.formatMoney(totalMoney));
            binding.mlMoneyEt.setSelection(s.length());
            mlMoney = totalMoney;
        }
        // Setting the first amount to the remainder also runs firstMoneyWatcher on the new text.
        binding.payMoneyEt1.setText(MoneyUtils.formatRemainder(totalMoney, mlMoney));
        // A typed value that differs from the stored mlMoney, or a cleared field, means manual
        // rounding, so the type drops back to BML. setMlType stores mlMoney before setting the
        // text so this check sees no change.
        if (s.length() == 0 || this.mlMoney != mlMoney) {
            if (mlType != RoundType.BML) {
                mlType = RoundType.BML;
                refreshMlTypeText();
            }
        }
        this.mlMoney = mlMoney;
        diffMoney = MoneyUtils.subtract(totalMoney, mlMoney);
        // Only an amount due of exactly 0 allows a 0 first payment in validateInput.
        zeroAllowed = diffMoney == 0;
    }

    /**
     * The SZ box is disabled, so credit can't be chosen here. WZF becomes the single selected
     * method with its amount field locked.
     */
    private void selectUnpaidMode() {
        payBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(payBoxes.get(PayType.WZF.ordinal()));
        binding.payMoneyTv1.setText(payBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payMoneyTv1.setHint(payBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.payMoneyEt1.setEnabled(false);
        keyboard.hidePanel();
    }


    /**
     * Computes the rounded amount for the chosen type. mlMoney is the total minus that amount, so
     * rounding down gives a positive amount and rounding up gives a negative one, which
     * updateMlView shows as read-only.
     */
    private void setMlType(RoundType roundType) {
        mlType = roundType;
        refreshMlTypeText();
        double roundedMoney;
        boolean combine;
        switch (roundType) {
            case BML:
                roundedMoney = totalMoney;
                combine = false;
                break;
            case CF:
                // CF rounds up to the next 0.1 unless the total is already a multiple of 0.1. For
                // 12.34: "12.44" cut to one decimal gives 12.4, so mlMoney is -0.06.
                roundedMoney = MoneyUtils.mod(totalMoney, 0.1d) == 0 ? totalMoney : new BigDecimal(String.valueOf(totalMoney + 0.1)).setScale(1, RoundingMode.DOWN).doubleValue();
                combine = MoneyUtils.mod(totalMoney, 0.1d) != 0;
                break;
            case CJF:
                // CJF rounds up to the next whole unit. 12.34 becomes floor(13.34) = 13, so
                // mlMoney is -0.66.
                roundedMoney = MoneyUtils.mod(totalMoney, 1d) == 0 ? totalMoney : Math.floor(totalMoney + 1);
                combine = MoneyUtils.mod(totalMoney, 1d) != 0;
                break;
            case MWYJF:
                // The next cases round down to a multiple of 5, 10 and 100, then to a whole unit.
                // For 12.34 they give 10, 10, 0 and 12, so mlMoney is 2.34, 2.34, 12.34 and 0.34.
                roundedMoney = Math.floor(totalMoney / 5) * 5;
                combine = false;
                break;
            case MYJF:
                roundedMoney = Math.floor(totalMoney / 10) * 10;
                combine = false;
                break;
            case MSYJF:
                roundedMoney = Math.floor(totalMoney / 100) * 100;
                combine = false;
                break;
            case MJF:
                roundedMoney = Math.floor(totalMoney);
                combine = false;
                break;
            case CYJF:
                // CYJF rounds up to the next multiple of 10. 12.34 becomes floor(22.34 / 10) * 10
                // = 20, so mlMoney is -7.66.
                roundedMoney = MoneyUtils.mod(totalMoney, 10d) == 0 ? totalMoney : Math.floor((totalMoney + 10) / 10) * 10;
                combine = MoneyUtils.mod(totalMoney, 10d) != 0;
                break;
            case MF:
                // MF cuts to one decimal, going through a String-built BigDecimal so the digits
                // aren't distorted by binary doubles. 12.34 becomes 12.3, so mlMoney is 0.04.
                roundedMoney = new BigDecimal(String.valueOf(totalMoney)).setScale(1, RoundingMode.DOWN).doubleValue();
                combine = false;
                break;
            default:
                roundedMoney = totalMoney;
                combine = false;
                break;
        }
        // mlMoney is assigned before the text is set, so onMlMoneyEtChanged, which this setText
        // triggers, finds an unchanged amount and keeps the chosen type.
        mlMoney = MoneyUtils.subtract(totalMoney, roundedMoney);
        binding.mlMoneyEt.setText(MoneyUtils.formatMoney(mlMoney));
        updateMlView(combine);
    }

    /**
     * When combine is true, the editable rounding field is hidden and a read-only label shows the
     * round-up amount instead.
     */
    private void updateMlView(boolean combine) {
        if (combine) {
            binding.mlMoneyEt.setVisibility(View.GONE);
            binding.czMoneyTv.setVisibility(View.VISIBLE);
            binding.czMoneyTv.setText("凑" + MoneyUtils.formatAmount(mlMoney, true));
        } else {
            binding.mlMoneyEt.setVisibility(View.VISIBLE);
            binding.czMoneyTv.setVisibility(View.GONE);
            binding.czMoneyTv.setText(null);
        }
    }

    /**
     * BML shows the generic label on the erase button. Any other type shows its own description.
     */
    private void refreshMlTypeText() {
        if (mlType == RoundType.BML) {
            binding.eraseBtn.setText("抹凑方式");
        } else {
            binding.eraseBtn.setText(mlType.getDesc());
        }
    }

    /**
     * The rounding dialog's choice goes straight into setMlType, which recomputes the rounding and
     * the first amount.
     */
    private void showMlDialog() {
        SaleMlDialogFragment dialog = SaleMlDialogFragment.newInstance();
        dialog.setListener((dialog1, roundType) -> setMlType(roundType));
        SafeDialogUtils.showActivityDialog(this, dialog);
    }

    /**
     * Remark dialog of up to 30 characters, prefilled with the current remark.
     * alwaysCallInputCallback stores each edit, Cancel sets it to null, and dismissal restyles the
     * remark row.
     */
    private void showCommentDialog() {
        new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog, which) -> comment = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", comment, (dialog, input) -> comment = input.toString())
                .dismissListener(dialog -> CommonUtils.applyArrowStyle(this, comment, binding.commentTv))
                .build()
                .show();
    }

    /**
     * Delivery stays off while the info has no shipper. Otherwise a content dialog opens, and only
     * its confirm checks the ship box, so the box is never checked without a shipper.
     */
    private void showShipContent() {
        if (saleShipInfo != null) {
            if (saleShipInfo.getShipper() == null) {
                binding.shipCbx.setChecked(false);
            } else {
                SaleShipContentDialogFragment f = SaleShipContentDialogFragment.newInstance(saleShipInfo).setConfirmListener(() -> {
                    if (saleShipInfo.getShipper() == null) {
                        return;
                    }
                    binding.shipCbx.setChecked(true);
                });
                SafeDialogUtils.showActivityDialog(this, f);
            }

        }
    }

    /**
     * 显示是否赊账框
     */
    private void showCreditDialog() {
        // The prompt can't be cancelled, so the user must pick SZ or WZF as the single starting
        // method.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("是否赊账？")
                .positiveText("赊账")
                .onPositive((dialog1, which) -> selectPayBox(PayType.SZ))
                .negativeText("否")
                .onNegative((dialog1, which) -> selectPayBox(PayType.WZF))
                .cancelable(false)
                .build();
        CommonUtils.setDialogButtonsStyle(dialog);
        dialog.show();
    }

    /**
     * True while a pay-code dialog is open. It is reset by that dialog's dismiss listener.
     */
    protected boolean codeDialogShowing = false;

    /**
     * Builds the sale sent to the server. It is a sales document for the vip, linked to the order
     * by id, with the rounding amount, one or two pay records, copied product lines, the remark
     * and optional delivery fields.
     */
    private void submitOrder() {
        List<SaleDetail> products = new ArrayList<>();
        for (SaleDetail pd : dgOrder.getProductList()) {
            SaleDetail d = new SaleDetail();
            d.setId(pd.getId());
            d.setProductId(pd.getProductId());
            // Product weight is copied only for WEIGHT sale mode, with null treated as 0. A null
            // count also becomes 0.
            if (ShipType.of(pd.getSaleMode()) == ShipType.WEIGHT) {
                d.setProductWeight(NullSafe.doubleOrDefault(pd.getProductWeight(), 0d));
            }
            d.setPackageWeight(pd.getPackageWeight());
            d.setProductCount(NullSafe.doubleOrDefault(pd.getProductCount(), 0d));
            d.setSaleMode(pd.getSaleMode());
            d.setProductPrice(pd.getProductPrice());
            d.setSaleMoney(pd.getSaleMoney());
            products.add(d);
        }
        SaleRecord record = new SaleRecord();
        record.setDocumentType(BillType.XS.name());
        record.setVipId(vip.getId());
        record.setDgOrderId(dgOrder.getId());
        record.setMlMoney(mlMoney);
        List<PayRecord> payRecords = new ArrayList<>();
        PayRecord payRecord1 = new PayRecord();
        // The pay mode comes from the label's hint, which holds the selected box's hint, so it is
        // the same key validateInput compares with PayType names.
        payRecord1.setPayMode(binding.payMoneyTv1.getHint().toString());
        payRecord1.setMoney(StringUtils.parseDoubleOrDefault(binding.payMoneyEt1.getText().toString(), 0d));
        payRecords.add(payRecord1);
        if (isCombinePay) {
            double payMoney2 = StringUtils.parseDoubleOrDefault(binding.payMoneyEt2.getText().toString(), 0);
            // A second record is added only in combined mode and only for a nonzero second amount.
            if (payMoney2 != 0) {
                PayRecord payRecord2 = new PayRecord();
                payRecord2.setPayMode(binding.payMoneyTv2.getHint().toString());
                payRecord2.setMoney(payMoney2);
                payRecords.add(payRecord2);
            }
        }
        record.setPayList(payRecords);
        record.setProductList(products);
        record.setDescription(comment);
        // Delivery fields are sent only when the ship box is checked. That box can only be checked
        // through showShipContent with a shipper present.
        if (binding.shipCbx.isChecked()) {
            record.setEnableShip(true);
            // Address and car number are sent only when not empty, and their selected flags
            // default to true when unset.
            if (!TextUtils.isEmpty(saleShipInfo.getAddress())) {
                record.setReceiveAddress(saleShipInfo.getAddress());
                record.setAddressSelected(NullSafe.booleanOrDefault(saleShipInfo.getAddressSelected(), true));
            }
            if (!TextUtils.isEmpty(saleShipInfo.getCarNo())) {
                record.setReceiveCarNo(saleShipInfo.getCarNo());
                record.setCarNoSelected(NullSafe.booleanOrDefault(saleShipInfo.getCarNoSelected(), true));
            }
            if (saleShipInfo.getShipper() != null) {
                record.setShipperId(saleShipInfo.getShipper().getId());
            }
        }
        record.setState(OrderStatus.NORMAL.code());
        salePresenter.submitSale(record, null);
    }

    /**
     * Checks one box and makes it the first pay method after the credit prompt. It appends to
     * selectedBoxes without clearing it.
     */
    private void selectPayBox(PayType payType) {
        payBoxes.get(payType.ordinal()).setChecked(true);
        binding.payMoneyTv1.setText(payBoxes.get(payType.ordinal()).getText());
        binding.payMoneyTv1.setHint(payBoxes.get(payType.ordinal()).getHint());
        selectedBoxes.add(payBoxes.get(payType.ordinal()));
        binding.payMoneyEt1.setEnabled(false);
        keyboard.hidePanel();
    }

    /**
     * 校验输入
     *
     * @return 是否校验通过
     */
    private boolean validateInput() {
        // The first amount must parse and be nonzero, unless the amount due is 0.
        String payModeStr1 = CommonUtils.getPayModeText(binding.payMoneyTv1.getHint().toString());
        Double payMoney1 = StringUtils.parseDoubleOrNull(binding.payMoneyEt1.getText().toString(), null);
        if (payMoney1 == null) {
            showToast(payModeStr1 + "金额不能为空");
            return false;
        }
        if (payMoney1 == 0 && !zeroAllowed) {
            showToast(payModeStr1 + "金额不能为0");
            return false;
        }
        // In combined mode, exactly two methods must be chosen and the second amount must also be
        // present and nonzero.
        Double payMoney2 = StringUtils.parseDoubleOrNull(binding.payMoneyEt2.getText().toString(), null);
        if (isCombinePay) {
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String payModeStr2 = CommonUtils.getPayModeText(binding.payMoneyTv2.getHint().toString());
            if (payMoney2 == null) {
                showToast(payModeStr2 + "金额不能为空");
                return false;
            }
            if (payMoney2 == 0) {
                showToast(payModeStr2 + "金额不能为0");
                return false;
            }
        }

        // Finds which slot, if either, uses credit (SZ), so the credit amount is read from the
        // matching field.
        int index = -1;
        for (int i = 0; i < selectedBoxes.size(); i++) {
            CheckBox cb = selectedBoxes.get(i);
            if (PayType.SZ.name().equals(cb.getHint().toString())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            //使用了赊账
            double payMoney = 0;
            switch (index) {
                case 0:
                    payMoney = payMoney1;
                    break;
                case 1:
                    payMoney = payMoney2;
                    break;
            }
            // The limit is checked only when the vip has a nonzero max credit. The test is the
            // negated account balance plus this credit amount. With a balance of -800, 300 on
            // credit and a max of 1000, 1100 is over the limit, so the user is asked to confirm.
            if (NullSafe.doubleOrDefault(vip.getMaxCredit(), 0d) != 0) {
                if (MoneyUtils.add(-vip.getAccountBalance(), payMoney) > vip.getMaxCredit()) {
                    //超额
                    new MaterialDialog.Builder(this)
                            .title("系统提示")
                            .content("当前客户赊账已超过设置上限 是否继续？")
                            .positiveText("确定")
                            .onPositive((dialog, which) -> {
                                submitting = true;
                                submitOrder();
                            })
                            .negativeText("取消")
                            .onNegative((dialog, which) -> submitting = false)
                            .cancelable(false)
                            .build()
                            .show();
                    // The dialog's confirm path sets submitting again and calls submitOrder itself,
                    // so false here stops the caller from submitting too.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Final step after a successful submit: the loaded sale is printed, then the screen closes. If
     * the ACTION_AFTER_XS setting is "1" (the default), the close waits until the completion
     * dialog is dismissed. Either way EVENT_HANDLE_DOC is posted so other screens can react.
     */
    @Override
    public void showSaleDetail(SaleRecord result) {
        // The payment number is stored as the account balance when it parses as a number;
        // otherwise the balance is null.
        result.setAccountBalance(StringUtils.parseDoubleOrNull(paymentNo, null));
        PrintManager.getInstance().printSale(result, paymentNo, binding.shipCbx.isChecked(), DocumentMode.NORMAL);
        if (TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ACTION_AFTER_XS.name(), "1").equals("1")) {
            SaleCompleteDialogFragment f = SaleCompleteDialogFragment.newInstance(result).setOnDismissListener(dialog -> {
                EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                finish();
            });
            SafeDialogUtils.showActivityDialog(this, f);
        } else {
            EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 117 with a SHIPPER extra replaces the delivery info and reopens the
        // delivery content dialog.
        if (resultCode == 117 && data != null) {
            ShipInfo shipInfo = (ShipInfo) data.getSerializableExtra("SHIPPER");
            if (shipInfo == null) {
                return;
            }
            saleShipInfo = shipInfo;
            showShipContent();
        }
    }

    /**
     * After a successful submit, the vip's saved shipper is replaced. It is removed first and
     * saved again only if this sale had a shipper, so the next sale for this vip starts with it.
     * The full sale is then reloaded for printing.
     */
    @Override
    public void onSaleSubmitted(SaleRecord sale, String paymentNo) {
        ShipDbHelper.getInstance().delete(vip.getId());
        if (saleShipInfo != null) {
            if (saleShipInfo.getShipper() != null) {
                SaleShipInDB db = new SaleShipInDB();
                db.setVipId(vip.getId());
                db.setShipperId(saleShipInfo.getShipper().getId());
                ShipDbHelper.getInstance().save(db);
            }
        }
        this.paymentNo = paymentNo;
        shipPresenter.loadSale(sale.getId());
    }

    /**
     * Result of the default-shipper load. Null becomes an empty ShipInfo so later code can call
     * getShipper safely; showShipContent then leaves delivery off.
     */
    @Override
    public void showShipInfo(ShipInfo shipInfo) {
        this.saleShipInfo = shipInfo;
        if (this.saleShipInfo == null) {
            this.saleShipInfo = new ShipInfo();
        }
        showShipContent();
    }

    /**
     * Failure callback for the submit. It always unlocks submission. Sync errors close the screen
     * after a forced confirmation, and shipper errors clear the shipper and switch delivery off.
     */
    @Override
    public void onItemRemoved(ApiResponse result) {
        submitting = false;
        ErrorCode code = ErrorCode.of(result.getCode());
        if (code == ErrorCode.SYNC_OUT_ERROR || code == ErrorCode.SYNC_OUT_STATE_ERROR || code == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("操作失败 请重新操作")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                        finish();
                    })
                    .cancelable(false)
                    .build()
                    .show();
        } else if (code == ErrorCode.SHIPPER_NOT_EXIST_ERROR || code == ErrorCode.SHIPPER_UNBIND_WX_ERROR) {
            showErrorDialog("分配送货工", false, dialog -> {
                saleShipInfo.setShipper(null);
                binding.shipCbx.setChecked(false);
                showShipContent();
            });
        } else {
            showError(result.getMessage());
        }


    }

    /**
     * Clears focus from all three amount fields before selection or rounding changes, so no field
     * is left focused while its value is rewritten.
     */
    private void clearInputFocus() {
        binding.mlMoneyEt.clearFocus();
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
    }

    /**
     * Required by DetailView; this screen doesn't use this data.
     */
    @Override
    public void onSzAndBasketLoaded(List<SaleSzItem> saleSz, double szTotal, List<BasketItem> basket, double basketTotal) {
        //not implement
    }

}
