/*
 * Lets the user submit changes to an existing sale document. The document, its customer and the
 * edited product lines arrive as sticky EventBus events. From them the code totals the payable
 * amount over goods, basket, extra, sz and basket-return money, applies an erase or round-up rule,
 * and collects one or two payment amounts through pay-type checkboxes and a custom keyboard.
 * EventBus registration in initData delivers that sticky data, so it has to come before the totals
 * are worked out. The keyboard's OK key validates the input and sends a SaleRecord to
 * SaleSubmitPresenter; showSaleSubmitted then stores the print data and reloads the record, and
 * showSaleDetail prints it and navigates.
 */
package com.albefen.lcyg.czb.sale.activity.revise;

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
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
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
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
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
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleSzActivity;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleListItem;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.fragment.SaleDescDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleMlDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleOrderDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleOtherDataDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleShipperSelectDialogFragment;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleSubmitPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import com.albefen.lcyg.czb.sale.view.DetailView;
import com.albefen.lcyg.czb.sale.view.SaleSubmitView;
import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;
import org.aspectj.lang.JoinPoint;
import print.PrintManager;
import app.ship.Shipper;
import app.vip.VipManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单据修改页
 */
public class SaleReviseSubmitActivity extends BaseActivity<ActivitySaleSubmitBinding> implements SaleSubmitView, DetailView {

    // 是否有筐
    private boolean hasBasket;

    // 是否开启筐功能
    private boolean allowBasket;

    // 是否开启供冲功能
    private boolean allowZc;

    /**
     * Pay-type checkboxes keyed by PayType ordinal, filled in init for five types;
     * selectDefaultPay, selectPayType and the loops over valueAt reach the boxes only through this
     * map.
     */
    private final SparseArray<CheckBox> payBoxes = new SparseArray<>(5);
    /**
     * Chosen pay boxes in order: index 0 drives firstPayTypeTv and the first amount field, index 1
     * the second. Outside combined mode it holds one box, and updateCombinedSelection replaces
     * index 1 rather than grow the list past two.
     */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();
    // 是否组合支付
    private boolean combinedPay = false;
    // 是否允许填写零金额
    private boolean zeroAllowed = false;

    // 抹零方式
    private RoundType roundType;

    // 应付金额
    private double payableMoney;
    // 抹零金额
    private double mlMoney = 0.0;
    // 供冲金额
    private final List<SaleSzItem> szItems = new ArrayList<>();
    /**
     * Basket-return rows not tied to a product, kept with the signs as entered (positive count and
     * money); submitSale negates them again when posting.
     */
    private final List<BasketItem> basketItems = new ArrayList<>();
    /**
     * Summary rows passed to SaleOtherDataDialogFragment, rebuilt by showSaleListItems each time
     * the sz or basket data changes.
     */
    private final List<SaleListItem> saleListItems = new ArrayList<>();
    // 打印数据
    private String remark;
    // 零售单数据
    private SaleRecord sale;
    /**
     * Tenant record read in initData; its personal code link URLs decide whether tapping an
     * already selected pay box opens a payment code image.
     */
    private TenantInfo tenantInfo;
    // 配送人员
    private Shipper shipper;
    /**
     * Customer of the document, looked up from the sticky sale; its balance is raised by the
     * document's original SZ and YE payments before validateData checks the credit limit.
     */
    private Vip vip;
    /**
     * Sends the built SaleRecord; showSaleSubmitted is the success callback that moves the flow
     * on.
     */
    private SaleSubmitPresenter submitPresenter;
    /**
     * showSaleSubmitted calls loadSale on it with the saved id, and the reloaded record reaches
     * showSaleDetail.
     */
    private SaleDetailPresenter detailPresenter;
    /**
     * Screen to return to, read from the SKIP_MODE extra with SALE_DOC_TO_DETAIL as default; used
     * after a successful save and for a REJECTED state.
     */
    private DocDetailTarget docDetailTarget;
    /**
     * Custom numeric keyboard created in init; its OK key runs validation and submit, and attach
     * or detach decide which amount field it types into.
     */
    private ActivityKeyboardHelper keyboardHelper;
    /**
     * Edited product lines, set by the sticky List<Product> event; initData shows a data error
     * dialog and stops when this is null or empty.
     */
    private List<Product> productList;
    // 备注
    private String description;
    // 供冲+筐应收
    private double szMoneyTotal;
    /**
     * Sum of basket-return money with the entered signs, taken from the document or from the
     * EVENT_HANDLE_SALE_SZ result.
     */
    private double basketMoneyTotal;
    /**
     * Extra-charge total from the TOTAL_EXTRA_MONEY extra; any non-zero value shows the goods
     * breakdown line.
     */
    private double totalExtraMoney;
    // 剩余金额, 货款+供冲+筐应收-抹零金额
    private double remainMoney;
    /**
     * Goods total from the TOTAL_MONEY extra; together with payableMoney it caps the erase amount,
     * and free mode erases exactly this much.
     */
    private double totalMoney;
    /**
     * Basket total from the TOTAL_BASKET_MONEY extra, fed into calcPayable and passed on to
     * SaleSzActivity.
     */
    private double totalBasketMoney;

    // 是否正在提交数据
    private boolean submitting = false;

    /**
     * Dispatches taps on the header, summary and erase views; each case opens a dialog or screen,
     * or changes the erase state directly.
     */
    @NoFastClick
    @OnClick({R.id.basket_tv, R.id.ship_select_tv, R.id.order_tv, R.id.sz_tv, R.id.title_text_tv,
            R.id.erase_btn, R.id.comment_tv, R.id.title_back_btn, R.id.free_mode_tv, R.id.total_sale_money_tv})
    public void onClicked(final View view) {
        switch (view.getId()) {
            // Both views open SaleSzActivity with the same extras, and IS_FROM_ZC tells it which
            // one was tapped. The product list goes as a sticky Result2 instead of an extra. The
            // EVENT_HANDLE_SALE_SZ branch of onEventMessage reads back payable, sz and basket data
            // in the same shape.
            case R.id.basket_tv:
            case R.id.sz_tv:
                final Result2 data = new Result2(EventType.EVENT_POST_PRODUCT_DATA, productList);
                EventBus.getDefault().postSticky(data);
                ActivityNavigator.startActivityWithExtras(this, SaleSzActivity.class, new String[]{"VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "TOTAL_EXTRA_MONEY", "SALE_SZ_DATA",
                                "SALE_BASKET_DATA", "IS_HAS_BASKET", "IS_ALLOW_BASKET", "IS_ALLOW_ZC", "IS_FROM_ZC", "IS_REVISE"},
                        new Object[]{vip, totalMoney, totalBasketMoney, totalExtraMoney, szItems, basketItems, hasBasket, allowBasket,
                                allowZc, view.getId() == R.id.sz_tv, true}, false);
                break;
            case R.id.ship_select_tv:
                // The EVENT_SELECT_SHIPPER branch of onEventMessage stores a chosen shipper and
                // locks this button until the shipper view is cleared.
                SafeDialogUtils.showDialog(this, SaleShipperSelectDialogFragment.newInstance());
                break;
            case R.id.order_tv:
                SafeDialogUtils.showDialog(this, SaleOrderDialogFragment.newInstance(sale.getNoticeOrder()));
                break;
            case R.id.total_sale_money_tv:
                // The dialog gets the goods total, the summary rows and the current payable, and
                // reports an edited payable on dismiss. The listener then refreshes the screen the
                // same way the EVENT_HANDLE_SALE_SZ branch does.
                SafeDialogUtils.showDialog(this, SaleOtherDataDialogFragment.newInstance(totalMoney, saleListItems, szItems,
                                basketItems, payableMoney).setDismissListener(newPayable -> {
                            payableMoney = newPayable;
                            binding.totalSaleMoneyTv.setText(MoneyUtils.formatMoney(newPayable));
                            binding.eraseBtn.setEnabled(true);
                            binding.freeModeTv.setEnabled(true);
                            binding.mlMoneyEt.setEnabled(true);
                            // A payable of zero or less is not erased. BML leaves payable
                            // unrounded, and the erase button, free button, erase field and
                            // keyboard are turned off; a later positive payable turns them back on
                            // above.
                            if (newPayable <= 0) {
                                applyRoundType(RoundType.BML);
                                binding.eraseBtn.setEnabled(false);
                                binding.freeModeTv.setEnabled(false);
                                binding.mlMoneyEt.setEnabled(false);
                                keyboardHelper.detach();
                            } else {
                                // Re-applies the current type so the erase amount follows the new
                                // payable; for example, MJF on 57.80 now erases 0.80.
                                applyRoundType(roundType);
                            }
                            // The goods breakdown line shows when anything beyond goods enters
                            // payable. change is payable minus goods: goods 100 and payable 112.5
                            // append "+" and the formatted 12.5, while a negative change is
                            // appended as formatted, with no sign added. Free mode is disabled in
                            // this case because it erases only the goods total.
                            if (hasBasket || totalExtraMoney != 0 || !szItems.isEmpty() || !basketItems.isEmpty()) {
                                binding.freeModeTv.setEnabled(false);
                                double change = MoneyUtils.subtract(newPayable, totalMoney);
                                String changeStr = "";
                                if (change > 0) {
                                    changeStr += "+" + MoneyUtils.formatMoney(change);
                                } else if (change < 0) {
                                    changeStr += MoneyUtils.formatMoney(change);
                                }
                                binding.saleMoneyDetailTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + changeStr);
                                binding.saleMoneyDetailTv.setVisibility(View.VISIBLE);
                            } else {
                                binding.saleMoneyDetailTv.setText("");
                                binding.saleMoneyDetailTv.setVisibility(View.GONE);
                            }
                            // Returns the keyboard to the second field when two pay types are in
                            // use, since the dialog took focus away.
                            if (combinedPay && selectedBoxes.size() > 1) {
                                keyboardHelper.attachEditTextWithFocus(binding.secondPayMoneyEt, true);
                            }
                        }));
                break;
            case R.id.erase_btn:
                clearInputFocus();
                showChangeDialog();
                break;
            case R.id.free_mode_tv:
                clearInputFocus();
                // Free mode. BML is set before the text so the erase watcher, which switches to
                // BML on any manual change, finds nothing to switch. The erase amount becomes the
                // whole goods total, which onMlMoneyEtChanged then caps at the lower of goods and
                // payable.
                roundType = RoundType.BML;
                updateRoundTypeText();
                mlMoney = totalMoney;
                binding.mlMoneyEt.setText(MoneyUtils.formatMoney(mlMoney));
                // Shows the editable field rather than the round-up label, because this amount is
                // an erase.
                updateRoundLabel(false);
                break;
            case R.id.comment_tv:
                showCommentDialog();
                break;
            case R.id.title_text_tv:
                TipAttachPopup.show(this, "单击收款码名称是选中、双击收款码名称弹窗显示收款码、前提需要设置内绑定收款码", view);
                break;
            case R.id.title_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Static helper that calls onClicked on the given activity with the given view; the JoinPoint
     * argument travels with the call and is not read in this body.
     */
    static final void onClicked_aroundBody0(SaleReviseSubmitActivity activity, View view, JoinPoint point) {
        activity.onClicked(view);
    }

    /**
     * Switches combined pay. Turning it on starts from the first checked box in payBoxes order as
     * the only selection and keeps both amount fields locked until a second type is picked.
     * Turning it off keeps selection 0, rechecks it, unchecks every other box and cuts the list
     * down to that box.
     */
    @OnCheckedChanged(R.id.pay_sw)
    public void onCheckChanged(boolean isChecked) {
        // The second type label is blanked both ways; updateCombinedSelection fills it in again
        // once a second type is chosen.
        binding.secondPayTypeTv.setText("");
        binding.secondPayTypeTv.setHint("");
        clearInputFocus();
        if (isChecked) {
            combinedPay = true;
            selectedBoxes.clear();
            for (int i = 0; i < payBoxes.size(); i++) {
                final CheckBox cb = payBoxes.valueAt(i);
                if (cb.isChecked()) {
                    selectedBoxes.add(cb);
                    break;
                }
            }
            // Expects at least one checked box in payBoxes at this point, as get(0) reads the box
            // the loop just added.
            binding.firstPayTypeTv.setText(selectedBoxes.get(0).getText());
            binding.firstPayTypeTv.setHint(selectedBoxes.get(0).getHint());
            keyboardHelper.detach();
            binding.firstPayMoneyEt.setEnabled(false);
            binding.secondPayMoneyEt.setEnabled(false);
            binding.secondPayLayout.setVisibility(View.VISIBLE);
            binding.payTipTv.setVisibility(View.VISIBLE);
        } else {
            combinedPay = false;
            binding.secondPayMoneyEt.setText("");
            binding.secondPayLayout.setVisibility(View.GONE);
            binding.payTipTv.setVisibility(View.GONE);
            for (int i = 0; i < payBoxes.size(); i++) {
                final CheckBox cb = payBoxes.valueAt(i);
                if (cb.getId() == selectedBoxes.get(0).getId()) {
                    cb.setChecked(true);
                    binding.firstPayTypeTv.setText(cb.getText());
                    binding.firstPayTypeTv.setHint(cb.getHint());
                } else {
                    cb.setChecked(false);
                }
            }
            // subList(1, size).clear() removes everything after index 0 in place; with one element
            // it clears an empty range.
            selectedBoxes.subList(1, selectedBoxes.size()).clear();
            binding.firstPayMoneyEt.setEnabled(false);
            binding.secondPayMoneyEt.setEnabled(false);
            keyboardHelper.detach();
        }
    }

    /**
     * Handles taps on the pay boxes. The CheckBox has already toggled itself when this listener
     * runs, so !cb.isChecked() means the tap hit a box that was selected. That tap opens the
     * payment code for the amount bound to this type. The finally block then applies or restores
     * the selection on every path, including the early returns.
     */
    public void onViewClicked(View v) {
        clearInputFocus();
        CheckBox cb = ((CheckBox) v);
        String value = "";
        // 配置了二维码链接的支付方式需要显示二维码
        try {
            if (tenantInfo != null && !cb.isChecked()) {
                String amount = "";
                // Picks the field holding this type's amount: the first one in single mode or with
                // one combined type. With two types it is the field whose box hint matches,
                // compared by hint because hints hold the PayType name.
                if (!combinedPay) {
                    amount = binding.firstPayMoneyEt.getText().toString();
                } else {
                    if (selectedBoxes.size() > 1) {
                        CheckBox cbt1 = selectedBoxes.get(0);
                        if (cb.getHint().equals(cbt1.getHint())) {
                            amount = binding.firstPayMoneyEt.getText().toString();
                        }
                        CheckBox cbt2 = selectedBoxes.get(1);
                        if (cb.getHint().equals(cbt2.getHint())) {
                            amount = binding.secondPayMoneyEt.getText().toString();
                        }
                    } else {
                        amount = binding.firstPayMoneyEt.getText().toString();
                    }
                }
                // A blank or unparsable amount stops here with a prompt, and zero is refused too;
                // the selection update in finally still runs.
                Double amountDouble = StringUtils.parseDoubleOrNull(amount, null);
                if (amountDouble == null) {
                    showToast("请填写" + cb.getText() + "金额");
                    return;
                }
                if (amountDouble == 0) {
                    showToast("金额不能为0");
                    return;
                }
                // Only these three box ids have a code link; any other id leaves value empty, so
                // no dialog opens.
                switch (v.getId()) {
                    case R.id.pay_cbx_ali:
                        if (!TextUtils.isEmpty(tenantInfo.getPersonalAlipayCodeLinkUrl())) {
                            value = tenantInfo.getPersonalAlipayCodeLinkUrl();
                        }
                        break;
                    case R.id.pay_cbx_wx:
                        if (!TextUtils.isEmpty(tenantInfo.getPersonalWechatCodeLinkUrl())) {
                            value = tenantInfo.getPersonalWechatCodeLinkUrl();
                        }
                        break;
                    case R.id.pay_cbx_uni:
                        if (!TextUtils.isEmpty(tenantInfo.getPersonalYlkCodeLinkUrl())) {
                            value = tenantInfo.getPersonalYlkCodeLinkUrl();
                        }
                        break;
                    default:
                        break;
                }
                // The flag keeps a second code dialog from opening while one is on screen; the
                // dismiss listener clears it.
                if (!TextUtils.isEmpty(value) && !payCodeDialogShowing) {
                    payCodeDialogShowing = true;
                    MaterialDialog md = new MaterialDialog.Builder(this)
                            .customView(R.layout.dialog_pay_code, false)
                            .dismissListener(dialog -> {
                                payCodeDialogShowing = false;
                            })
                            .build();
                    if (md.getCustomView() != null) {
                        View view = md.getCustomView();
                        TextView tv = view.findViewById(butterknife.R.id.text);
                        tv.setText(cb.getText() + "收款: " + amount);
                        ImageView imageView = view.findViewById(R.id.image_view);
                        // The code image is given at least half the screen height.
                        imageView.setMinimumHeight(DisplayUtils.getScreenHeight(this) / 2);
                        GlideUtils.loadUrl(this, value, imageView);
                        md.show();
                    }
                }
            }
        } finally {
            // Combined mode may add or swap a type; single mode makes this box the only checked
            // one, which also re-checks a box the tap just cleared.
            if (combinedPay) {
                updateCombinedSelection(cb, v.getId());
            } else {
                updateSingleSelection(v.getId());
            }
        }
    }

    /**
     * 更新组合支付状态
     */
    private void updateCombinedSelection(CheckBox cb, int id) {
        // A newly checked box fills slot 0, then slot 1. With two already chosen it replaces slot
        // 1 and unchecks the box it pushes out: with [A, B] chosen, tapping C gives [A, C] and B
        // is cleared.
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
            // An unchecked box that is in the list is checked again, so a tap cannot clear a
            // chosen type in combined mode.
            for (int i = 0; i < selectedBoxes.size(); i++) {
                if (selectedBoxes.get(i).getId() == id) {
                    selectedBoxes.get(i).setChecked(true);
                }
            }
        }
        binding.firstPayTypeTv.setText(selectedBoxes.get(0).getText());
        binding.firstPayTypeTv.setHint(selectedBoxes.get(0).getHint());
        // Both amount fields become editable only when two types are chosen. The keyboard goes to
        // the second field, whose watcher rewrites the first through formatSplitMoney.
        if (selectedBoxes.size() > 1) {
            binding.secondPayLayout.setVisibility(View.VISIBLE);
            binding.secondPayTypeTv.setText(selectedBoxes.get(1).getText());
            binding.secondPayTypeTv.setHint(selectedBoxes.get(1).getHint());
            binding.firstPayMoneyEt.setEnabled(true);
            binding.secondPayMoneyEt.setEnabled(true);
            keyboardHelper.attachEditTextWithFocus(binding.secondPayMoneyEt, true);
        } else {
            binding.firstPayMoneyEt.setEnabled(false);
            binding.secondPayLayout.setVisibility(View.GONE);
            keyboardHelper.detach();
        }
        // The tip shown when combined mode was switched on is hidden after the first pick.
        binding.payTipTv.setVisibility(View.GONE);
    }

    /**
     * 更新非组合支付状态
     */
    private void updateSingleSelection(int id) {
        // Checks only the box whose id matches and unchecks the rest; selectedBoxes is replaced
        // only if such a box was found. The first amount stays locked in single mode because
        // onMlMoneyEtChanged sets it.
        CheckBox newSelected = null;
        for (int i = 0; i < payBoxes.size(); i++) {
            CheckBox cb = payBoxes.valueAt(i);
            if (cb.getId() == id) {
                cb.setChecked(true);
                newSelected = cb;
            } else {
                cb.setChecked(false);
            }
        }
        binding.secondPayLayout.setVisibility(View.GONE);
        if (newSelected != null) {
            selectedBoxes.clear();
            selectedBoxes.add(newSelected);
            binding.firstPayTypeTv.setText(newSelected.getText().toString());
            binding.firstPayTypeTv.setHint(newSelected.getHint());
        }
        binding.firstPayMoneyEt.setEnabled(false);
        keyboardHelper.detach();
    }

    /**
     * 清除输入框焦点
     */
    private void clearInputFocus() {
        binding.mlMoneyEt.clearFocus();
        binding.firstPayMoneyEt.clearFocus();
        binding.secondPayMoneyEt.clearFocus();
    }

    /**
     * 初始化支付方式
     */
    private void initPayType() {
        // For a customer whose code is not "0000", credit is offered in a dialog when the customer
        // allows credit and the VIP_SQ permission check passes. All other cases go straight to the
        // default type.
        if (!"0000".equals(vip.getVipCode())) {
            // 是否允许赊账
            if (vip.getAllowCredit() && PermissionChecker.checkPermission(false, PermissionType.VIP_SQ)) {
                showXJSZDialog();
            } else {
                selectDefaultPay();
            }
        } else {
            selectDefaultPay();
        }
    }

    /**
     * 选择默认支付方式
     */
    private void selectDefaultPay() {
        // Disables the SZ box so credit can't be picked and makes WZF the one selected type. It
        // adds to selectedBoxes without clearing it, so it expects the list to be empty, as it is
        // on first load.
        payBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(payBoxes.get(PayType.WZF.ordinal()));
        binding.firstPayTypeTv.setText(payBoxes.get(PayType.WZF.ordinal()).getText());
        binding.firstPayTypeTv.setHint(payBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.firstPayMoneyEt.setEnabled(false);
        keyboardHelper.detach();
    }

    /**
     * 更新抹零类型并计算抹零金额
     */
    private void applyRoundType(RoundType selectRoundType) {
        // Sets the type, works out a rounded payable and stores the difference payable minus
        // rounded as mlMoney. A positive mlMoney erases money, and a negative one rounds the
        // payable up.
        roundType = selectRoundType;
        updateRoundTypeText();
        double payableRounded = payableMoney;
        boolean needsRoundLabel = true;
        switch (roundType) {
            case CYJF:
                // CYJF rounds up to the next ten when payable is not already a multiple of ten:
                // 123.45 gives floor(133.45 / 10) * 10 = 130 and mlMoney -6.55. CF and CJF do the
                // same at 0.1 and 1, and these three cases are the only ones that can show the
                // round-up label.
                if (MoneyUtils.mod(payableMoney, 10.0) != 0) {
                    payableRounded = Math.floor((payableMoney + 10) / 10) * 10;
                } else {
                    needsRoundLabel = false;
                }
                break;
            case BML:
                payableRounded = payableMoney;
                needsRoundLabel = false;
                break;
            case CF:
                // Adding 0.1 and then cutting to one decimal rounds up: 123.45 gives 123.55, cut
                // to 123.5, so mlMoney is -0.05. The BigDecimal is built from the double's String
                // form, so the cut works on the printed digits.
                if (MoneyUtils.mod(payableMoney, 0.1) != 0) {
                    payableRounded = new BigDecimal(String.valueOf(payableMoney + 0.1)).setScale(1, RoundingMode.DOWN).doubleValue();
                } else {
                    needsRoundLabel = false;
                }
                break;
            case MYJF:
                // The round-down types: MYJF rounds to tens, MWYJF to fives, MF to one decimal,
                // MJF to whole units and MSYJF to hundreds. On 123.45 they give 120, 120, 123.4,
                // 123 and 100, erasing 3.45, 3.45, 0.05, 0.45 and 23.45.
                payableRounded = Math.floor(payableMoney / 10) * 10;
                needsRoundLabel = false;
                break;
            case CJF:
                if (MoneyUtils.mod(payableMoney, 1.0) != 0) {
                    payableRounded = Math.floor(payableMoney + 1);
                } else {
                    needsRoundLabel = false;
                }
                break;
            case MWYJF:
                payableRounded = Math.floor(payableMoney / 5) * 5;
                needsRoundLabel = false;
                break;
            case MF:
                payableRounded = new BigDecimal(String.valueOf(payableMoney)).setScale(1, RoundingMode.DOWN).doubleValue();
                needsRoundLabel = false;
                break;
            case MJF:
                payableRounded = Math.floor(payableMoney);
                needsRoundLabel = false;
                break;
            case MSYJF:
                payableRounded = Math.floor(payableMoney / 100) * 100;
                needsRoundLabel = false;
                break;
            default:
                needsRoundLabel = false;
                break;
        }
        mlMoney = MoneyUtils.subtract(payableMoney, payableRounded);
        // The erase amount is capped from above at the smaller of goods total and payable, or at
        // the larger one when the smaller is negative. Goods 15 and payable 130 with MSYJF erase
        // 30, capped to 15; goods 50 and payable -10 give a cap of 50. Round-up amounts are
        // negative, so the cap never changes them.
        double maxRoundLimit = Math.min(totalMoney, payableMoney);
        if (maxRoundLimit < 0) {
            maxRoundLimit = Math.max(totalMoney, payableMoney);
        }
        if (mlMoney > maxRoundLimit) {
            mlMoney = maxRoundLimit;
        }
        // mlMoney is stored before the text is set, so onMlMoneyEtChanged sees the same value and
        // keeps the type chosen here instead of switching to BML.
        binding.mlMoneyEt.setText(MoneyUtils.formatMoney(mlMoney));
        // needsRoundLabel stays true only for a round-up case that actually changed the payable.
        updateRoundLabel(needsRoundLabel);
    }

    /**
     * 更新舍位标签显示
     */
    private void updateRoundLabel(boolean shouldShowRounding) {
        // The erase field keeps holding mlMoney even while hidden, so the watchers still read the
        // amount from it when the round-up label is shown.
        if (shouldShowRounding) {
            binding.mlMoneyEt.setVisibility(View.GONE);
            binding.roundMoneyTv.setVisibility(View.VISIBLE);
            binding.roundMoneyTv.setText("凑" + MoneyUtils.formatRoundMoney(mlMoney, true));
        } else {
            binding.mlMoneyEt.setVisibility(View.VISIBLE);
            binding.roundMoneyTv.setVisibility(View.GONE);
            binding.roundMoneyTv.setText(null);
        }
    }

    /**
     * 更新抹零类型显示文本
     */
    private void updateRoundTypeText() {
        // BML gets a fixed caption on the erase button; every other type shows its getDesc text.
        if (roundType == RoundType.BML) {
            binding.eraseBtn.setText("抹凑方式");
        } else {
            binding.eraseBtn.setText(roundType.getDesc());
        }
    }

    /**
     * 显示抹凑弹窗
     */
    private void showChangeDialog() {
        SaleMlDialogFragment fragment = SaleMlDialogFragment.newInstance();
        // Only the type chosen in the dialog is used; the classification argument is ignored.
        fragment.setListener((classification, type) -> applyRoundType(type));
        SafeDialogUtils.showDialog(this, fragment);
    }

    /**
     * 显示备注弹窗
     */
    private void showCommentDialog() {
        // Opens with the document's customer id and the current description; the callback keeps
        // the new text for submitSale and restyles the comment view with it.
        SafeDialogUtils.showDialog(this, SaleDescDialogFragment
                .newInstance(sale.getVipId(), description)
                .setDescCallback(desc -> {
                    description = desc;
                    CommonUtils.applyArrowStyle(this, desc, binding.commentTv);
                }));
    }

    /**
     * Rebuilds the summary rows in a fixed order: extra rows, then basket rows for products with
     * the flag on that are not sold unpacked, then sz rows that have money, then basket-return
     * rows with both count and unit price. The sz and basket filters match the ones submitSale
     * applies to the same lists.
     */
    private void showSaleListItems() {
        saleListItems.clear();
        for (Product product : productList) {
            if (!product.isUnpackSale() && NullSafe.booleanOrDefault(product.getEnableExtra(), false)) {
                saleListItems.add(new SaleListItem(SaleListItem.EXTRA_TYPE, product));
            }
        }
        for (Product product : productList) {
            if (!product.isUnpackSale() && NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                saleListItems.add(new SaleListItem(SaleListItem.BASKET_TYPE, product));
            }
        }
        if (szItems != null && !szItems.isEmpty()) {
            for (SaleSzItem szItem : szItems) {
                if (szItem.getSzMoney() != null) {
                    saleListItems.add(new SaleListItem(SaleListItem.SZ_TYPE, szItem, allowZc));
                }
            }
        }
        if (basketItems != null && !basketItems.isEmpty()) {
            for (BasketItem basketItem : basketItems) {
                if (basketItem.getBasketCount() != null && basketItem.getUnitBasketPrice() != null) {
                    saleListItems.add(new SaleListItem(SaleListItem.BASKET_RETURN_TYPE, basketItem, allowBasket));
                }
            }
        }
    }

    /**
     * 显示设置赊账弹窗
     */
    private void showXJSZDialog() {
        // Asks whether the sale goes on credit. The dialog can't be cancelled, so the user has to
        // press a button, and either button sets the first pay type through selectPayType. Unlike
        // selectDefaultPay, this path leaves the SZ box enabled.
        MaterialDialog md = new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("是否赊账？")
                .positiveText("赊账")
                .onPositive((dialog, which) -> selectPayType(PayType.SZ))
                .negativeText("否")
                .onNegative(((dialog, which) -> selectPayType(PayType.WZF)))
                .cancelable(false)
                .build();
        CommonUtils.setDialogButtonsStyle(md);
        md.show();
    }

    /**
     * 提交零售单
     */
    private void submitSale() {
        // Builds a new SaleRecord holding the original id and the edited data, then hands it to
        // the presenter. It runs after validateData passes or after the over-limit dialog is
        // confirmed.
        List<SaleDetail> details = new ArrayList<>();
        for (Product product : productList) {
            SaleDetail detail = new SaleDetail();
            // A product id containing "-" is cut at the first dash, so "123-2" is sent as "123".
            if (product.getId().contains("-")) {
                detail.setProductId(product.getId().split("-")[0]);
            } else {
                detail.setProductId(product.getId());
            }
            detail.setPackageWeight(product.getPackageWeight());
            // Products sold whole send count, mode, weight for weight mode, and the basket and
            // extra data that their flags enable; products sold unpacked send only the unpack
            // count, weight, mode and flag.
            if (!product.isUnpackSale()) {
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    double weight;
                    // With either peel flag on, net weight comes from calcNetWeight on the sale
                    // weight and both peel weights, and the detail records only the peel data
                    // whose flag is on. Otherwise the raw sale weight is sent, with 0 for null.
                    if (NullSafe.booleanOrDefault(product.getEnablePeel(), false) || NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                        if (NullSafe.booleanOrDefault(product.getEnablePeel(), false)) {
                            detail.setPeelFlag(true);
                            detail.setUnitPeelWeight(product.getUnitPeelWeight());
                            detail.setPeelCount(product.getPeelCount());
                        }
                        if (NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                            detail.setPeelFlag2(true);
                            detail.setPeelWeight2(product.getPeelWeight2());
                        }
                        weight = MoneyUtils.calcNetWeight(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2());
                    } else {
                        weight = NullSafe.doubleOrDefault(product.getTempSaleWeight(), 0.0);
                    }
                    detail.setProductWeight(weight);
                }
                detail.setProductCount(NullSafe.doubleOrDefault(product.getTempSaleCount(), 0.0));
                detail.setSaleMode(product.getSaleMode());
                detail.setBasketFlag(NullSafe.booleanOrDefault(product.getEnableBasket(), false));
                if (detail.getBasketFlag()) {
                    detail.setBasketTypeId(product.getBasketTypeId());
                    detail.setBasketCount(product.getBasketCount());
                    detail.setUnitBasketPrice(product.getUnitBasketPrice());
                }
                detail.setExtraFlag(NullSafe.booleanOrDefault(product.getEnableExtra(), false));
                if (detail.getExtraFlag()) {
                    detail.setExtraCount(product.getExtraCount());
                    detail.setExtraPrice(product.getExtraPrice());
                }
            } else {
                detail.setUnpackCount(NullSafe.doubleOrDefault(product.getTempUnpackCount(), 0.0));
                detail.setUnpackWeight(NullSafe.doubleOrDefault(product.getTempUnpackWeight(), 0.0));
                detail.setUnpackFlag(true);
                detail.setUnpackMode(product.getUnpackMode());
            }
            detail.setProductPrice(product.getTempSalePrice());
            detail.setSaleMoney(product.getTempTotalPrice());
            details.add(detail);
        }
        SaleRecord record = new SaleRecord();
        record.setId(sale.getId());
        record.setMlMoney(mlMoney);
        // A shipper picked on this screen wins; otherwise the original document's shipper id is
        // kept. Clearing the shipper view nulls both, so no shipper is sent.
        if (shipper != null) {
            record.setShipperId(shipper.getId());
        } else if (!TextUtils.isEmpty(sale.getShipperId())) {
            record.setShipperId(sale.getShipperId());
        }
        List<PayRecord> pays = new ArrayList<>();
        PayRecord firstPay = new PayRecord();
        // The pay mode comes from the type label's hint, which holds the PayType name. The first
        // pay is always sent, even at 0 when zeroAllowed let that through; the second is sent only
        // in combined mode and only when it is non-zero.
        firstPay.setPayMode(binding.firstPayTypeTv.getHint().toString());
        firstPay.setMoney(StringUtils.parseDoubleOrDefault(binding.firstPayMoneyEt.getText().toString(), 0.0));
        pays.add(firstPay);
        if (combinedPay) {
            double money2 = StringUtils.parseDoubleOrDefault(binding.secondPayMoneyEt.getText().toString(), 0.0);
            if (money2 != 0.0) {
                PayRecord secondPay = new PayRecord();
                secondPay.setPayMode(binding.secondPayTypeTv.getHint().toString());
                secondPay.setMoney(money2);
                pays.add(secondPay);
            }
        }
        record.setPayList(pays);
        record.setProductList(details);
        List<SaleSzItem> putSzItems = new ArrayList<>();
        for (SaleSzItem szItem : szItems) {
            if (szItem.getSzMoney() != null) {
                SaleSzItem putSzItem = new SaleSzItem();
                putSzItem.setSzTypeId(szItem.getSzTypeId());
                putSzItem.setSzMoney(szItem.getSzMoney());
                putSzItems.add(putSzItem);
            }
        }
        record.setSzList(putSzItems);
        List<BasketItem> putBasketItems = new ArrayList<>();
        for (BasketItem basketItem : basketItems) {
            if (basketItem.getBasketCount() != null && basketItem.getUnitBasketPrice() != null) {
                BasketItem putBasketItem = new BasketItem();
                putBasketItem.setBasketTypeId(basketItem.getBasketTypeId());
                // Entered values are negated back to the stored form, so a count of 2 and money of
                // 10 are posted as -2 and -10.
                putBasketItem.setBasketCount(-basketItem.getBasketCount());
                putBasketItem.setUnitBasketPrice(basketItem.getUnitBasketPrice());
                putBasketItem.setBasketMoney(-basketItem.getBasketMoney());
                putBasketItems.add(putBasketItem);
            }
        }
        record.setBasketItemList(putBasketItems);
        record.setDescription(description);
        submitPresenter.submitSale(record);
    }

    /**
     * 执行非组合支付选择
     */
    private void selectPayType(PayType payType) {
        // Called only from the credit dialog. It adds the chosen box without clearing
        // selectedBoxes, which is still empty at that point on first load.
        payBoxes.get(payType.ordinal()).setChecked(true);
        binding.firstPayTypeTv.setText(payBoxes.get(payType.ordinal()).getText());
        binding.firstPayTypeTv.setHint(payBoxes.get(payType.ordinal()).getHint());
        selectedBoxes.add(payBoxes.get(payType.ordinal()));
        binding.firstPayMoneyEt.setEnabled(false);
        keyboardHelper.detach();
    }

    /**
     * Checks run in order and the method returns false with a toast at the first one that fails.
     * Zero in the first field passes only when zeroAllowed is set. In combined mode two types must
     * be chosen, and the second amount must be present and non-zero.
     */
    private boolean validateData() {
        String payText1 = CommonUtils.getPayModeText(binding.firstPayTypeTv.getHint().toString());
        Double money1 = StringUtils.parseDoubleOrNull(binding.firstPayMoneyEt.getText().toString(), null);
        if (money1 == null) {
            showToast(payText1 + "金额不能为空");
            return false;
        }
        if (money1 == 0.0 && !zeroAllowed) {
            showToast(payText1 + "金额不能为0");
            return false;
        }
        Double money2 = StringUtils.parseDoubleOrNull(binding.secondPayMoneyEt.getText().toString(), null);
        if (combinedPay) {
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String payText2 = CommonUtils.getPayModeText(binding.secondPayTypeTv.getHint().toString());
            if (money2 == null) {
                showToast(payText2 + "金额不能为空");
                return false;
            } else if (money2 == 0.0) {
                showToast(payText2 + "金额不能为0");
                return false;
            }
        }
        // Finds where SZ sits among the selected types by its hint; index 0 takes the first amount
        // and index 1 the second.
        int index = -1;
        for (int i = 0; i < selectedBoxes.size(); i++) {
            CheckBox cb = selectedBoxes.get(i);
            if (PayType.SZ.name().equals(cb.getHint().toString())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            double money = 0.0;
            switch (index) {
                case 0:
                    money = money1;
                    break;
                case 1:
                    money = money2;
                    break;
            }
            // A max credit of 0 or null means no limit. Otherwise the debt after this sale is
            // minus the balance plus the credit amount: a balance of -300 and credit of 250 give
            // 550, and against a limit of 500 that asks for confirmation.
            double maxCredit = NullSafe.doubleOrDefault(vip.getMaxCredit(), 0.0);
            // 设置了赊账上限
            if (maxCredit != 0) {
                double shouldPay = MoneyUtils.add(-vip.getAccountBalance(), money);
                if (shouldPay > vip.getMaxCredit()) {
                    MaterialDialog md = new MaterialDialog.Builder(this).title("系统提示")
                            .content("当前客户赊账已超过设置上限 是否继续？")
                            .positiveText("确定")
                            .onPositive(((dialog, which) -> {
                                submitting = true;
                                submitSale();
                            }))
                            .negativeText("取消")
                            .onNegative((dialog, which) -> submitting = false)
                            .cancelable(false)
                            .build();
                    md.show();
                    // Returning false makes the OK handler clear submitting. A confirm in this
                    // dialog sets it again and then submits directly.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the basket, sz and ship switches that control which views show, then registers with
     * EventBus. Registration delivers the sticky product list and document, so productList, sale,
     * vip, szItems, basketItems and their totals are read only after it.
     */
    @Override
    protected void initData(Bundle bundle) {
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        binding.basketTv.setVisibility(allowBasket ? View.VISIBLE : View.GONE);
        allowZc = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_HYZC.name(), "0").equals("1");
        binding.szTv.setVisibility(allowZc ? View.VISIBLE : View.GONE);
        boolean allowShip = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SHIP.name(), "0").equals("1");
        binding.shipLayout.setVisibility(allowShip ? View.VISIBLE : View.GONE);
        EventBus.getDefault().register(this);
        // hasBasket becomes true when any product has the basket flag. A missing or empty list
        // shows the data error dialog and skips the rest, so the presenters and pay types stay
        // unset.
        if (productList != null && !productList.isEmpty()) {
            for (Product product : productList) {
                if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                    hasBasket = true;
                    break;
                }
            }
        } else {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        tenantInfo = TenantInfoDao.create().findFirst();
        submitPresenter = new SaleSubmitPresenter(this, this);
        detailPresenter = new SaleDetailPresenter(this, this);
        docDetailTarget = DocDetailTarget.of(getIntent().getIntExtra("SKIP_MODE", DocDetailTarget.SALE_DOC_TO_DETAIL.ordinal()));
        totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0);
        totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0);
        totalExtraMoney = getIntent().getDoubleExtra("TOTAL_EXTRA_MONEY", 0);
        // calcPayable combines the goods, basket, extra, sz and basket-return totals; szMoneyTotal
        // and basketMoneyTotal come from the sticky document.
        payableMoney = MoneyUtils.calcPayable(totalMoney, totalBasketMoney, totalExtraMoney, szMoneyTotal, basketMoneyTotal);
        binding.totalSaleMoneyTv.setText(MoneyUtils.formatMoney(payableMoney));
        description = sale.getDescription();
        CommonUtils.applyArrowStyle(this, description, binding.commentTv);
        // Uses the same zero-payable handling as the payable dialog; otherwise the tenant's
        // ML_TYPE setting, with BML as the default, picks the starting type.
        if (payableMoney <= 0) {
            applyRoundType(RoundType.BML);
            binding.eraseBtn.setEnabled(false);
            binding.freeModeTv.setEnabled(false);
            binding.mlMoneyEt.setEnabled(false);
            keyboardHelper.detach();
        } else {
            applyRoundType(RoundType.valueOf(TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ML_TYPE.name(), RoundType.BML.name())));
        }
        // Speaks remainMoney, which only onMlMoneyEtChanged assigns.
        VoiceSpeaker.getInstance().speak("金额:" + MoneyUtils.formatNumber(remainMoney) + "元");
        if (hasBasket || totalExtraMoney != 0 || !szItems.isEmpty() || !basketItems.isEmpty()) {
            binding.freeModeTv.setEnabled(false);
            double change = MoneyUtils.subtract(payableMoney, totalMoney);
            String changeStr = "";
            if (change > 0) {
                changeStr += "+" + MoneyUtils.formatMoney(change);
            } else if (change < 0) {
                changeStr += MoneyUtils.formatMoney(change);
            }
            binding.saleMoneyDetailTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + changeStr);
            binding.saleMoneyDetailTv.setVisibility(View.VISIBLE);
        } else {
            binding.saleMoneyDetailTv.setText("");
            binding.saleMoneyDetailTv.setVisibility(View.GONE);
        }
        // Summary rows and pay type come last, once totals and vip are set; initPayType reads vip.
        showSaleListItems();
        initPayType();
    }

    @Override
    protected void onLoadingCancelled() {
        // Clears the submit flag so the OK key works again after a cancelled request.
        super.onLoadingCancelled();
        submitting = false;
    }

    /**
     * Handles a failed submit. Errors other than the three SYNC_OUT codes only show the message.
     * For those codes the others map decides: with no state key the user goes back to the net
     * document detail; "state" updates the document, posts it and after the dialog opens the
     * target screen for REJECTED or the net detail for MODIFIED; "shipState" updates the ship
     * state and shows the message.
     */
    @Override
    public void onItemRemoved(ApiResponse arg) {
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(arg.getCode());
        if (errorCode != ErrorCode.SYNC_OUT_ERROR && errorCode != ErrorCode.SYNC_OUT_STATE_ERROR
                && errorCode != ErrorCode.SYNC_OUT_RETRY_ERROR) {
            showError(arg.getMessage());
            return;
        }
        Map<String, Object> others = arg.getOthers();
        if (others == null || others.isEmpty() || (!others.containsKey("state") && !others.containsKey("shipState"))) {
            showErrorDialog("操作失败 请重新操作", false, dialog -> {
                EventBus.getDefault().postSticky(EventType.EVENT_HANDLE_DOC);
                ActivityNavigator.startActivityClearTop(this, SaleDocNetDetailActivity.class);
            });
            return;
        }
        if (others.containsKey("state")) {
            // The value is cast to Integer, so the response must carry the state as an integer.
            int state = (Integer) others.get("state");
            sale.setState(state);
            EventBus.getDefault().postSticky(new Result2(EventType.EVENT_HANDLE_DOC, sale));
            showErrorDialog(arg.getMessage(), false, dialog -> {
                if (state == OrderStatus.REJECTED.code()) {
                    ActivityNavigator.startActivityClearTop(this, docDetailTarget.getClazz());
                } else if (state == OrderStatus.MODIFIED.code()) {
                    EventBus.getDefault().postSticky(EventType.EVENT_HANDLE_DOC);
                    ActivityNavigator.startActivityClearTop(this, SaleDocNetDetailActivity.class);
                }
            });
        } else if (others.containsKey("shipState")) {
            int state = (Integer) others.get("shipState");
            sale.setShipState(state);
            EventBus.getDefault().postSticky(new Result2(EventType.EVENT_HANDLE_DOC, sale));
            showError(arg.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        // Clears the submit flag after the base class shows the message, so the user can try
        // again.
        super.onMessage(message);
        submitting = false;
    }

    /**
     * Prints the reloaded record in REVISE mode with the print data kept by showSaleSubmitted,
     * posts it sticky, and opens the target screen with startActivityClearTop.
     */
    @Override
    public void showSaleDetail(SaleRecord saleRecord) {
        // remark comes from the preceding showSaleSubmitted.
        PrintManager.getInstance().print(saleRecord, remark, DocumentMode.REVISE);
        EventBus.getDefault().postSticky(new Result2(EventType.EVENT_HANDLE_DOC, saleRecord));
        ActivityNavigator.startActivityClearTop(this, docDetailTarget.getClazz());
    }

    /**
     * The print data is kept here and used only when showSaleDetail prints, so this callback must
     * come first.
     */
    @Override
    public void showSaleSubmitted(SaleRecord saleRecord, String printData) {
        remark = printData;
        submitPresenter.updateBasketPrices(allowBasket, basketItems);
        detailPresenter.loadSale(saleRecord.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_submit;
    }

    @Override
    protected void init() {
        // Registers the five pay boxes under PayType ordinals so other methods can look them up by
        // type.
        payBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        payBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        payBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        payBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);
        payBoxes.put(PayType.SZ.ordinal(), binding.payCbxSz);
        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.attachEditText(binding.firstPayMoneyEt);
        // The submitting flag blocks a second submit while one is in flight. It is set before
        // validation so the over-limit dialog can keep it; a plain validation failure clears it,
        // and onMessage, onItemRemoved and onLoadingCancelled clear it when a request ends.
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
        // The keyboard types into the first field only in combined mode with two types; otherwise
        // focusing it detaches the keyboard, because onMlMoneyEtChanged supplies its value.
        binding.firstPayMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!combinedPay) {
                    keyboardHelper.detach();
                } else {
                    if (selectedBoxes.size() == 1) {
                        keyboardHelper.detach();
                    } else {
                        keyboardHelper.attachEditTextWithFocus(binding.firstPayMoneyEt, true);
                    }
                }
            }
        });
        binding.firstPayMoneyEt.addTextChangedListener(firstPayWatcher);
        binding.secondPayMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardHelper.attachEditTextWithFocus(binding.secondPayMoneyEt, true);
            }
        });
        binding.secondPayMoneyEt.addTextChangedListener(secondPayWatcher);
        binding.mlMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardHelper.attachEditTextWithFocus(binding.mlMoneyEt, true);
            }
        });
        // Clearing the shipper also nulls the document's shipper id, so submitSale sends none, and
        // the select button works again.
        binding.shipperTv.setOnClearBtnClickListener(view -> {
            shipper = null;
            binding.shipperTv.setVisibility(View.GONE);
            binding.shipSelectTv.setEnabled(true);
            sale.setShipperId(null);
        });
        binding.payCbxXj.setOnClickListener(this::onViewClicked);
        binding.payCbxWx.setOnClickListener(this::onViewClicked);
        binding.payCbxUni.setOnClickListener(this::onViewClicked);
        binding.payCbxSz.setOnClickListener(this::onViewClicked);
        binding.payCbxAli.setOnClickListener(this::onViewClicked);
    }

    /**
     * Keeps the first amount within what is left to pay and mirrors the rest into the second
     * field. The local totalMoney here is payable minus the erase field's value, not the
     * goods-total field.
     */
    private final TextWatcher firstPayWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().equals("-")) {
                editable.replace(0, editable.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(editable);
            double mlMoney = StringUtils.parseDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0);
            double totalMoney = MoneyUtils.subtract(payableMoney, mlMoney);
            double money = StringUtils.parseDoubleOrDefault(editable.toString(), 0.0);
            // A positive remainder caps input: with 80 left, typing 95 becomes 80. A negative
            // remainder forces the value negative: with -30 left, 40 becomes -40 and is replaced
            // by -30, while 20 is rewritten as "-20".
            if (totalMoney >= 0) {
                if (money > totalMoney) {
                    editable.replace(0, editable.length(), MoneyUtils.formatMoney(totalMoney));
                    binding.firstPayMoneyEt.setSelection(editable.length());
                    money = totalMoney;
                }
            } else {
                money = -Math.abs(money);
                if (money < totalMoney) {
                    editable.replace(0, editable.length(), MoneyUtils.formatMoney(totalMoney));
                    binding.firstPayMoneyEt.setSelection(editable.length());
                    money = totalMoney;
                } else if (money < 0.0) {
                    // The watcher is taken off around setText so the rewrite does not run this
                    // method again.
                    binding.firstPayMoneyEt.removeTextChangedListener(this);
                    binding.firstPayMoneyEt.setText("-" + editable.toString().replaceAll("-", ""));
                    binding.firstPayMoneyEt.addTextChangedListener(this);
                    binding.firstPayMoneyEt.setSelection(binding.firstPayMoneyEt.getText().length());
                }
            }
            // With two types, the second field gets formatSplitMoney(totalMoney, money) while its
            // own watcher is off, so the two watchers don't keep triggering each other.
            if (combinedPay && selectedBoxes.size() > 1) {
                binding.secondPayMoneyEt.removeTextChangedListener(secondPayWatcher);
                binding.secondPayMoneyEt.setText(MoneyUtils.formatSplitMoney(totalMoney, money));
                binding.secondPayMoneyEt.addTextChangedListener(secondPayWatcher);
            }
        }
    };

    /**
     * Applies the same rules as firstPayWatcher to the second field. It then always rewrites the
     * first field with formatSplitMoney(totalMoney, money), with the first watcher off.
     */
    private final TextWatcher secondPayWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().equals("-")) {
                editable.replace(0, editable.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(editable);
            double mlMoney = StringUtils.parseDoubleOrDefault(binding.mlMoneyEt.getText().toString(), 0.0);
            double totalMoney = MoneyUtils.subtract(payableMoney, mlMoney);
            double money = StringUtils.parseDoubleOrDefault(editable.toString(), 0.0);
            if (totalMoney >= 0.0) {
                if (money > totalMoney) {
                    editable.replace(0, editable.length(), MoneyUtils.formatMoney(totalMoney));
                    binding.secondPayMoneyEt.setSelection(editable.length());
                    money = totalMoney;
                }
            } else {
                money = -Math.abs(money);
                if (money < totalMoney) {
                    editable.replace(0, editable.length(), MoneyUtils.formatMoney(totalMoney));
                    binding.secondPayMoneyEt.setSelection(editable.length());
                    money = totalMoney;
                } else if (money < 0.0) {
                    binding.secondPayMoneyEt.removeTextChangedListener(this);
                    binding.secondPayMoneyEt.setText("-" + editable.toString().replaceAll("-", ""));
                    binding.secondPayMoneyEt.addTextChangedListener(this);
                    binding.secondPayMoneyEt.setSelection(binding.secondPayMoneyEt.getText().length());
                }
            }
            binding.firstPayMoneyEt.removeTextChangedListener(firstPayWatcher);
            binding.firstPayMoneyEt.setText(MoneyUtils.formatSplitMoney(totalMoney, money));
            binding.firstPayMoneyEt.addTextChangedListener(firstPayWatcher);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData; sticky events already posted stay in the bus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky product list from the previous screen; EventBus delivers it during registration and
     * again whenever a new list is posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(List<Product> products) {
        productList = products;
    }

    @SuppressWarnings("unchecked")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Document loaded for revision: shows its linked order and shipper, restores the
        // customer's balance, and seeds the sz and basket lists with their totals.
        if (result.status == EventType.EVENT_SALE_DOC_REVISE) {
            this.sale = (SaleRecord) result.data;
            this.vip = VipManager.getInstance().findById(sale.getVipId());
            if (sale != null) {
                if (sale.getNoticeOrder() != null) {
                    binding.orderTv.setVisibility(View.VISIBLE);
                    binding.orderTv.setText("订单: " + sale.getNoticeOrder().getOrderCode());
                }
                if (!TextUtils.isEmpty(sale.getShipperId())) {
                    binding.shipperTv.setText("指派: " + sale.getShipperName());
                    binding.shipperTv.setVisibility(View.VISIBLE);
                    binding.shipSelectTv.setEnabled(false);
                }
            }
            // Each original SZ or YE payment is added back to the balance; a balance of -400 with
            // an SZ payment of 100 becomes -300. validateData's limit check then works from that
            // balance.
            if (!"0000".equals(this.vip.getVipCode()) && sale.getPayList() != null) {
                // 还原原单中赊账和余额支付计入的客户余额
                for (PayRecord pr : sale.getPayList()) {
                    PayType payType = PayType.valueOf(pr.getPayMode());
                    if (payType == PayType.SZ || payType == PayType.YE) {
                        vip.setAccountBalance(MoneyUtils.add(vip.getAccountBalance(), pr.getMoney()));
                    }
                }
            }
            // The totals restart at 0 on each delivery; sz money is summed from the document's sz
            // list.
            szMoneyTotal = 0.0;
            if (sale.getSzList() != null && !sale.getSzList().isEmpty()) {
                for (SaleSzItem szItem : sale.getSzList()) {
                    szMoneyTotal = MoneyUtils.add(szItem.getSzMoney(), szMoneyTotal);
                }
                szItems.addAll(sale.getSzList());
            }
            basketMoneyTotal = 0.0;
            if (sale.getBasketItemList() != null && !sale.getBasketItemList().isEmpty()) {
                // Basket rows tied to a product are removed here because each product carries its
                // own basket data. The remaining rows are stored as posted, count and money
                // negated; copies of them are turned back to the entered signs (stored -2 and -10
                // are held as 2 and 10, as SaleSzActivity enters them), and basketMoneyTotal sums
                // them. The sticky document itself keeps the stored signs, as it is delivered again
                // when this screen is recreated or opened again from the revise screen.
                for (Iterator<BasketItem> it = sale.getBasketItemList().iterator(); it.hasNext(); ) {
                    BasketItem basketItem = it.next();
                    if (basketItem.getProductId() != null) {
                        it.remove();
                    } else {
                        BasketItem entered = BeanCopyUtils.copyFields(new BasketItem(), basketItem);
                        entered.setBasketCount(MoneyUtils.negate(basketItem.getBasketCount()));
                        entered.setBasketMoney(MoneyUtils.negate(basketItem.getBasketMoney()));
                        basketMoneyTotal = MoneyUtils.add(basketMoneyTotal, entered.getBasketMoney());
                        basketItems.add(entered);
                    }
                }
            }
        } else if (result.status == EventType.EVENT_HANDLE_SALE_SZ) {
            // Reads args in this order: payable, sz total, sz items, basket total, basket items.
            // Missing or empty args leave everything as it was.
            if (result.args == null || result.args.length == 0) {
                return;
            }
            clearInputFocus();
            payableMoney = (Double) result.args[0];
            binding.totalSaleMoneyTv.setText(MoneyUtils.formatMoney(payableMoney));
            szMoneyTotal = (Double) result.args[1];
            szItems.clear();
            szItems.addAll((List<SaleSzItem>) result.args[2]);
            basketMoneyTotal = (Double) result.args[3];
            basketItems.clear();
            basketItems.addAll((List<BasketItem>) result.args[4]);
            binding.eraseBtn.setEnabled(true);
            binding.freeModeTv.setEnabled(true);
            binding.mlMoneyEt.setEnabled(true);
            // Then the same payable refresh as after the summary dialog: the round type is
            // re-applied, the breakdown line is updated, the rows are rebuilt and the keyboard
            // goes to the second field.
            if (payableMoney <= 0) {
                applyRoundType(RoundType.BML);
                binding.eraseBtn.setEnabled(false);
                binding.freeModeTv.setEnabled(false);
                binding.mlMoneyEt.setEnabled(false);
                keyboardHelper.detach();
            } else {
                applyRoundType(roundType);
            }
            if (hasBasket || totalExtraMoney != 0.0 || !szItems.isEmpty() || !basketItems.isEmpty()) {
                binding.freeModeTv.setEnabled(false);
                double change = MoneyUtils.subtract(payableMoney, totalMoney);
                String changeStr = "";
                if (change > 0) {
                    changeStr += "+" + MoneyUtils.formatMoney(change);
                } else if (change < 0) {
                    changeStr += MoneyUtils.formatMoney(change);
                }
                binding.saleMoneyDetailTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + changeStr);
                binding.saleMoneyDetailTv.setVisibility(View.VISIBLE);
            } else {
                binding.saleMoneyDetailTv.setText("");
                binding.saleMoneyDetailTv.setVisibility(View.GONE);
            }
            showSaleListItems();
            if (combinedPay && selectedBoxes.size() > 1) {
                keyboardHelper.attachEditTextWithFocus(binding.secondPayMoneyEt, true);
            }
        } else if (result.status == EventType.EVENT_SELECT_SHIPPER) {
            // A null shipper is ignored; otherwise it is kept for submitSale and the select button
            // stays locked until the shipper view is cleared.
            Shipper shipper = (Shipper) result.data;
            if (shipper == null) {
                return;
            }
            this.shipper = shipper;
            binding.shipperTv.setText("指派: " + shipper.getShipperName());
            binding.shipperTv.setVisibility(View.VISIBLE);
            binding.shipSelectTv.setEnabled(false);
        }
    }

    /**
     * Runs after every change to the erase field, whether typed or set by applyRoundType or free
     * mode. It caps the amount the same way applyRoundType does, fills the first pay amount with
     * formatSplitMoney(payableMoney, mlMoney), and stores the remainder.
     */
    @OnTextChanged(value = R.id.ml_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable editable) {
        if (editable.toString().equals("-")) {
            editable.replace(0, editable.length(), "");
        }
        DecimalInputHelper.filterTwoDecimals(editable);
        double mlMoney = StringUtils.parseDoubleOrDefault(editable.toString(), 0.0);
        double maxRoundLimit = Math.min(totalMoney, payableMoney);
        if (maxRoundLimit < 0) {
            maxRoundLimit = Math.max(totalMoney, payableMoney);
        }
        if (mlMoney > maxRoundLimit) {
            editable.replace(0, editable.length(), MoneyUtils.formatMoney(maxRoundLimit));
            binding.mlMoneyEt.setSelection(editable.length());
            mlMoney = maxRoundLimit;
        }
        // Setting the first field runs firstPayWatcher, which in combined mode with two types also
        // rewrites the second field.
        binding.firstPayMoneyEt.setText(MoneyUtils.formatSplitMoney(payableMoney, mlMoney));
        // A cleared field, or a value different from the stored mlMoney, counts as manual entry
        // and switches roundType to BML.
        if (editable.length() == 0 || SaleReviseSubmitActivity.this.mlMoney != mlMoney) {
            if (roundType != RoundType.BML) {
                roundType = RoundType.BML;
                updateRoundTypeText();
            }
        }
        SaleReviseSubmitActivity.this.mlMoney = mlMoney;
        remainMoney = MoneyUtils.subtract(payableMoney, mlMoney);
        // Lets validateData accept a first amount of 0 when nothing remains to pay.
        zeroAllowed = (remainMoney == 0);
    }

    /**
     * Set while the payment code dialog is open; onViewClicked checks it so that only one such
     * dialog opens at a time.
     */
    protected boolean payCodeDialogShowing = false;
}
