/*
 * Revises an existing purchase document (BillType.JH) and resubmits it, with rounding and one or
 * two payment modes. Products arrive by a sticky EventBus event, and the document by a sticky
 * Result2 event of type EVENT_SUPPLY_DOC_REVISE. initData then builds the payable total from the
 * intent's goods and basket money plus the document's own basket money, applies the tenant's
 * rounding mode and asks for or presets a payment mode. The custom keyboard's OK key validates the
 * amount fields and sends the order through SupplyUpdatePresenter. On success the saved document
 * is fetched again, broadcast, shown in the target screen and printed in REVISE mode. The two
 * amount watchers and the rounding field keep the pay amounts equal to the total minus the
 * rounding amount.
 */
package com.albefen.lcyg.czb.supply.activity.revise;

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
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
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
import com.albefen.lcyg.czb.databinding.ActivitySupplySubmitBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.activity.other.SupplySubmitOtherActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyMultiItem;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.czb.supply.fragment.SupplyMlDialogFragment;
import com.albefen.lcyg.czb.supply.fragment.SupplyOtherDataDialogFragment;
import com.albefen.lcyg.czb.supply.presenter.SupplyDetailPresenter;
import com.albefen.lcyg.czb.supply.presenter.SupplyUpdatePresenter;
import com.albefen.lcyg.fbj.R;

import app.supplier.SupplierCache;

import app.dao.TenantConfigDao;

import org.aspectj.lang.JoinPoint;
import print.PrintManager;

import ship.ShipInfo;

import com.albefen.lcyg.czb.supply.view.ReviseView;
import com.albefen.lcyg.czb.supply.view.SubmitView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyReviseSubmitActivity extends BaseActivity<ActivitySupplySubmitBinding> implements ReviseView, SubmitView {

    /**
     * Current rounding mode shown on eraseBtn. BML means no automatic rounding, and any manual
     * edit of the rounding amount switches the mode back to BML.
     */
    private RoundType mlType;
    /**
     * Payment checkboxes keyed by PayType ordinal. SparseArray.valueAt walks them in ascending
     * ordinal order, which decides which checked box becomes slot 0 in combined pay.
     */
    private final SparseArray<CheckBox> payModeBoxes = new SparseArray<>(5);
    /**
     * Chosen payment boxes: slot 0 maps to payMoneyEt1 and slot 1 to payMoneyEt2. It holds at most
     * two boxes, and it is emptied when combined pay is switched off until the next tap refills
     * it.
     */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();
    private boolean isCombinedPay = false;
    /**
     * True when the rounded payable is exactly 0, so validateInput accepts 0 in the first amount
     * field.
     */
    private boolean allowZeroMoney = false;
    private ShipInfo carInfo;
    private List<Product> products;
    private boolean hasBasket;
    private boolean basketAllowed;
    private final List<BasketItem> basketItems = new ArrayList<>();
    private final List<SupplyMultiItem> supplyItems = new ArrayList<>();
    private Supplier supplier;
    /**
     * Payable before rounding: goods money plus basket money. The basket and other-data dialogs
     * can replace it later.
     */
    private double totalAmount;
    private double totalMoney;
    private double totalBasketMoney;
    /**
     * Sum of the stored money of the loaded document's basket items that are not tied to a
     * product, filled in onEventMessage(Result2) before initData reads it.
     */
    private double basketMoney;
    /**
     * Amount removed by rounding, shown in mlMoneyEt and sent as the order's mlMoney.
     */
    private double mlAmount = 0d;
    private ActivityKeyboardHelper keyboardHelper;
    private String comment;
    private SupplyOrder supplyDoc;
    /**
     * Screen opened after a successful save or a rejected state, taken from the SKIP_MODE extra.
     */
    private DetailTarget skipMode;
    private SupplyDetailPresenter docPresenter;
    private SupplyUpdatePresenter presenter;
    /**
     * Order number from onUpdateSuccess, kept for printing once the saved document has been
     * fetched again.
     */
    private String docNo;
    // 防重复提交标志位
    private boolean submitting = false;
    // 抹零后的应付金额
    private double roundedTotal;

    /**
     * Combined-pay toggle for one box. A new box fills slot 0, then slot 1, and a third choice
     * unchecks and replaces slot 1, so slot 0 stays fixed. Example: tap XJ, then WX, then ZFB,
     * giving [XJ, ZFB] with WX unchecked. Unchecking a box that is already selected re-checks it,
     * so a chosen mode cannot be cleared by tapping. The method relies on selectedBoxes holding at
     * least one box.
     */
    private void selectCombinedPay(CheckBox checkBox, int resId) {
        if (checkBox.isChecked()) {
            if (selectedBoxes.size() == 0) {
                selectedBoxes.add(0, checkBox);
            } else if (selectedBoxes.size() == 1) {
                selectedBoxes.add(1, checkBox);
            } else if (selectedBoxes.size() == 2) {
                selectedBoxes.get(1).setChecked(false);
                selectedBoxes.set(1, checkBox);
            }
        } else {
            for (int i = 0; i < selectedBoxes.size(); i++) {
                if (selectedBoxes.get(i).getId() == resId)
                    selectedBoxes.get(i).setChecked(true);
            }
        }
        // Each label's hint carries the mode code that submitSupplyDoc and validateInput read. The
        // text is only the visible name.
        binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
        binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
        binding.payMoneyEt1.setText(StringUtils.defaultIfEmpty(binding.payMoneyEt1.getText().toString(), "0"));
        // Both amount fields become editable only once two modes are chosen, and the keyboard then
        // opens on the second amount.
        if (selectedBoxes.size() > 1) {
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payMoneyTv2.setText(selectedBoxes.get(1).getText());
            binding.payMoneyTv2.setHint(selectedBoxes.get(1).getHint());
            binding.payMoneyEt2.setText(StringUtils.defaultIfEmpty(binding.payMoneyEt2.getText().toString(), "0"));
            binding.payMoneyEt1.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);
            keyboardHelper.attachEditTextWithFocus(binding.payMoneyEt2, true);
        } else {
            binding.payMoneyEt1.setEnabled(false);
            keyboardHelper.hidePanel();
            binding.payMoneyLayout.setVisibility(View.GONE);
        }
        binding.payTipTv.setVisibility(View.GONE);
    }

    /**
     * Single-pay selection: only the tapped box stays checked, including when the user tapped an
     * already checked box, which the click toggled off. The first amount is reset to the unrounded
     * totalAmount and locked.
     */
    private void selectSinglePay(int resId) {
        CheckBox checkBox = null;
        for (int i = 0; i < payModeBoxes.size(); i++) {
            CheckBox box = payModeBoxes.valueAt(i);
            if (box.getId() == resId) {
                box.setChecked(true);
                checkBox = box;
            } else {
                box.setChecked(false);
            }
        }
        binding.payMoneyLayout.setVisibility(View.GONE);
        // checkBox stays null only if resId matches none of the five boxes. In that case
        // selectedBoxes and the label are left as they were.
        if (checkBox != null) {
            selectedBoxes.clear();
            selectedBoxes.add(checkBox);
            binding.payMoneyTv1.setText(checkBox.getText().toString());
            binding.payMoneyTv1.setHint(checkBox.getHint());
        }
        binding.payMoneyEt1.setText(MoneyUtils.format(Double.valueOf(totalAmount)));
        binding.payMoneyEt1.setEnabled(false);
        keyboardHelper.hidePanel();
    }

    /**
     * Clearing focus first keeps the focus listeners from reopening the keyboard right after
     * hidePanel.
     */
    private void clearFocusAndHideKeyboard() {
        binding.mlMoneyEt.clearFocus();
        binding.payMoneyEt1.clearFocus();
        binding.payMoneyEt2.clearFocus();
        keyboardHelper.hidePanel();
    }

    /**
     * Suppliers other than the one with code "0000" get the credit question, but only when the
     * user holds the SUPPLIER_SQ permission. Everyone else gets WZF with credit disabled.
     */
    private void initPayModes() {
        // 非0000供应商且有赊欠权限时询问是否赊账
        if (!"0000".equals(supplyDoc.getSupplierCode()) && PermissionChecker.checkPermission(false, PermissionType.SUPPLIER_SQ)) {
            showXJSZDialog();
        } else {
            selectDefaultPayMode();
        }
    }

    /**
     * Unlike selectPayMode, this path also disables the SZ box, so credit cannot be chosen later
     * by tapping.
     */
    private void selectDefaultPayMode() {
        // 禁用赊账，默认选中WZF
        payModeBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payModeBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(payModeBoxes.get(PayType.WZF.ordinal()));
        binding.payMoneyTv1.setText(payModeBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payMoneyTv1.setHint(payModeBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.payMoneyEt1.setText(MoneyUtils.format(Double.valueOf(totalAmount)));
        binding.payMoneyEt1.setEnabled(false);
        keyboardHelper.hidePanel();
    }

    /**
     * Rounds totalAmount down to the chosen step. Example with 123.45: MJF gives 123 (removes
     * 0.45), MYJF 120, MWYJF 120, MSYJF 100 (removes 23.45), MF 123.4 (removes 0.05), and BML
     * keeps 123.45 (removes 0).
     */
    private void applyRoundMode(RoundType roundType) {
        this.mlType = roundType;
        refreshRoundModeText();
        switch (this.mlType) {
            case MJF:
                roundedTotal = Math.floor(totalAmount);
                break;
            case MYJF:
                roundedTotal = Math.floor(totalAmount / 10) * 10;
                break;
            case MWYJF:
                roundedTotal = Math.floor(totalAmount / 5) * 5;
                break;
            case MSYJF:
                roundedTotal = Math.floor(totalAmount / 100) * 100;
                break;
            case MF:
                // The value goes through its decimal string so that truncating to one place works
                // on the printed digits and not on the binary value of the double.
                roundedTotal = new BigDecimal(String.valueOf(totalAmount)).setScale(1, RoundingMode.DOWN).doubleValue();
                break;
            case BML:
                roundedTotal = totalAmount;
                break;
            default:
        }
        mlAmount = MoneyUtils.sub(totalAmount, roundedTotal);
        // The rounding amount may not exceed the smaller of goods money and payable. Example: with
        // totalMoney 20, the MSYJF amount of 23.45 above is cut to 20.
        double zeroMl = Math.min(totalMoney, totalAmount);
        if (zeroMl < 0)
            zeroMl = Math.max(totalMoney, totalAmount);
        if (mlAmount > zeroMl)
            mlAmount = zeroMl;
        // mlAmount is set before this setText because the text change runs onMlMoneyEtChanged,
        // which keeps the chosen mode only when the field's value equals mlAmount. That handler
        // also recomputes payMoneyEt1 and roundedTotal from the capped amount, so the check below
        // sees those values.
        binding.mlMoneyEt.setText(MoneyUtils.format(Double.valueOf(mlAmount)));
        allowZeroMoney = roundedTotal == 0d;
    }

    /**
     * Used by the credit dialog for SZ or WZF. It appends to selectedBoxes and presets the first
     * amount to the unrounded total.
     */
    private void selectPayMode(PayType payType) {
        payModeBoxes.get(payType.ordinal()).setChecked(true);
        binding.payMoneyTv1.setText(payModeBoxes.get(payType.ordinal()).getText());
        binding.payMoneyTv1.setHint(payModeBoxes.get(payType.ordinal()).getHint());
        binding.payMoneyEt1.setText(MoneyUtils.format(Double.valueOf(totalAmount)));
        selectedBoxes.add(payModeBoxes.get(payType.ordinal()));
        binding.payMoneyEt1.setEnabled(false);
        keyboardHelper.hidePanel();
    }

    private void refreshRoundModeText() {
        binding.eraseBtn.setText(this.mlType.getDesc());
    }

    /**
     * After a mode is chosen, the keyboard opens on binding.mlMoneyEt for adjustment.
     */
    private void showChangeDialog() {
        SupplyMlDialogFragment dialogFragment = SupplyMlDialogFragment.newInstance();
        // Choosing a mode in the dialog recomputes the rounding and then opens the keyboard on the
        // rounding field for fine adjustment.
        dialogFragment.setOnMlTypeSelectListener((desc, roundType) -> {
            applyRoundMode(roundType);
            keyboardHelper.attachEditTextWithFocus(binding.mlMoneyEt, true);
        });
        SafeDialogUtils.showActivityDialog(this, dialogFragment);
    }

    /**
     * Because alwaysCallInputCallback updates comment on every keystroke, cancelling must set
     * comment to null. Cancel therefore clears any earlier comment, and the dismiss listener
     * redraws the comment arrow in every case.
     */
    private void showCommentDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("填写备注")
                .positiveText("确定")
                .negativeText("取消")
                .onNegative((dialog1, which) -> comment = null)
                .alwaysCallInputCallback()
                .inputRange(0, 30)
                .input("备注", comment, (materialDialog, input) -> comment = input.toString())
                .dismissListener(dialogInterface -> CommonUtils.applyArrowStyle(this, comment, binding.commentTv)).build();
        dialog.show();
    }

    @OnClick({R.id.total_sale_money_tv, R.id.basket_tv, R.id.erase_btn, R.id.comment_tv})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.basket_tv:
                // The product list is posted sticky before the basket screen starts, so that
                // screen can pick it up when it registers. IS_REVISE is passed as true.
                EventBus.getDefault().postSticky(new Result2(EventType.EVENT_POST_PRODUCT_DATA, products));
                ActivityNavigator.startActivityWithExtras(this, SupplySubmitOtherActivity.class,
                        new String[]{"SUPPLIER", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "SALE_BASKET_DATA", "IS_HAS_BASKET", "IS_ALLOW_BASKET", "IS_REVISE"},
                        new Object[]{this.supplier, this.totalMoney, this.totalBasketMoney, this.basketItems, this.hasBasket, this.basketAllowed, true}, false);
                break;
            case R.id.erase_btn:
                clearFocusAndHideKeyboard();
                showChangeDialog();
                break;
            case R.id.comment_tv:
                showCommentDialog();
                break;
            case R.id.total_sale_money_tv:
                // The dialog lists the items built by buildSupplyItems, and its callback returns a
                // new payable total.
                SupplyOtherDataDialogFragment fragment = SupplyOtherDataDialogFragment.newInstanceWithBasket(supplyItems, basketItems, totalAmount);
                fragment.setDismissCallback(addUpAmount -> {
                    // The stored total is replaced by the dialog's value. binding.payMoneyEt1 is set to the
                    // unrounded addUpAmount after rounding is reapplied.
                    totalAmount = addUpAmount;
                    binding.totalMoneyTv.setText(MoneyUtils.format(addUpAmount));
                    binding.eraseBtn.setEnabled(true);
                    binding.mlMoneyEt.setEnabled(true);
                    // A payable of zero or less cannot be rounded: BML is forced and the rounding
                    // controls are locked.
                    if (totalAmount <= 0d) {
                        applyRoundMode(RoundType.BML);
                        binding.eraseBtn.setEnabled(false);
                        binding.mlMoneyEt.setEnabled(false);
                        keyboardHelper.hidePanel();
                    } else if (mlType != RoundType.BML) {
                        applyRoundMode(mlType);
                    }
                    String hked = "";
                    // The goods-money label with the signed difference appears only when basket
                    // money is involved. See the same block in initData for a worked example.
                    if (hasBasket || !basketItems.isEmpty()) {
                        double finalDiffMoney = MoneyUtils.sub(addUpAmount, totalMoney);
                        if (finalDiffMoney > 0)
                            hked = "+" + MoneyUtils.format(finalDiffMoney);
                        else if (finalDiffMoney < 0)
                            hked = MoneyUtils.format(finalDiffMoney);
                        binding.totalSaleMoneyTv.setText("货款" + MoneyUtils.format(Double.valueOf(totalMoney)) + hked);
                        binding.totalSaleMoneyTv.setVisibility(View.VISIBLE);
                    } else {
                        binding.totalSaleMoneyTv.setText("");
                        binding.totalSaleMoneyTv.setVisibility(View.GONE);
                    }
                    binding.payMoneyEt1.setText(MoneyUtils.format(addUpAmount));
                    // 组合支付时弹出第二支付方式的键盘
                    if (isCombinedPay && selectedBoxes.size() > 1)
                        keyboardHelper.attachEditTextWithFocus(binding.payMoneyEt2, true);
                });
                SafeDialogUtils.showActivityDialog(this, fragment);
                break;
        }
    }

    /**
     * Static helper that calls onClicked on the given activity with the given view.
     */
    static final void onClicked_aroundBody0(SupplyReviseSubmitActivity activity, View view, JoinPoint joinPoint) {
        activity.onClicked(view);
    }

    // 构建供应多品
    private void buildSupplyItems() {
        supplyItems.clear();
        for (Product product : products) {
            if (product.isUnpackSale())
                continue;
            if (NullSafe.getBoolean(product.getEnableSupplyBasket(), false))
                supplyItems.add(new SupplyMultiItem(1, product));
        }
        if (basketItems != null && !basketItems.isEmpty()) {
            for (BasketItem basketItem : basketItems) {
                if (basketItem.getBasketCount() != null && basketItem.getUnitBasketPrice() != null)
                    supplyItems.add(new SupplyMultiItem(2, basketItem, basketAllowed));
            }
        }
    }

    private void showXJSZDialog() {
        // Not cancelable, so the user must pick credit (SZ) or WZF before continuing.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("是否赊账？")
                .positiveText("赊账")
                .onPositive((dialog1, which) -> selectPayMode(PayType.SZ))
                .negativeText("否")
                .onNegative((dialog12, which) -> selectPayMode(PayType.WZF))
                .cancelable(false)
                .build();
        CommonUtils.setDialogButtonsStyle(dialog);
        dialog.show();
    }

    // 提交供货单
    private void submitSupplyDoc() {
        SupplyOrder order = new SupplyOrder();
        order.setId(supplyDoc.getId());
        // 单据类型
        order.setDocumentType(BillType.JH.name());
        // 填入供应商信息
        order.setSupplierId(supplyDoc.getSupplierId());
        // 补充车辆信息
        order.setShipId(carInfo.getId());
        order.setCarNo(carInfo.getCarNo());
        // 司机电话
        order.setShipCarPhone(carInfo.getMobilePhone());
        // 填入备注
        order.setDescription(comment);
        // 商品列表
        List<SupplyProductItem> itemList = new ArrayList<>();
        for (Product product : products) {
            SupplyProductItem productItem = new SupplyProductItem();
            productItem.setProductId(product.getId());
            // *供货模式
            productItem.setSupplyMode(product.getSupplyMode());
            // 如果是包装供货，则需要填写包装量
            if (NullSafe.getInt(product.getSupplyMode(), 0) == PackagingType.PACKAGE.getV())
                productItem.setPackageWeight(product.getPackageWeight());
            // *供货数量 & 供货重量
            productItem.setProductCount(NullSafe.getDouble(product.getTempSupplyCount()));
            productItem.setSupplyWeight(NullSafe.getDouble(product.getTempSupplyWeight()));
            // *供货单价
            productItem.setSupplyPrice(NullSafe.getDouble(product.getTempSupplyPrice()));
            // Basket type, count and unit price go with a product only when that product has
            // baskets enabled.
            if (NullSafe.getBoolean(product.getEnableSupplyBasket(), false)) {
                // *框类编号
                productItem.setBasketTypeId(product.getSupplyBasketTypeId());
                // *框的数量
                productItem.setBasketCount(product.getBasketCount());
                // *框的单价
                productItem.setUnitBasketPrice(product.getUnitSupplyBasketPrice());
            }
            itemList.add(productItem);
        }
        // 抹零
        order.setMlMoney(mlAmount);
        // 单据状态
        order.setState(OrderStatus.NORMAL.code());
        // 商品明细
        order.setProductList(itemList);
        // *支付明细
        List<PayRecord> list = new ArrayList<>();
        PayRecord firstPay = new PayRecord();
        // The pay mode sent is the label's hint, which is the mode code. The amount field is
        // parsed, with 0 as the fallback for unreadable text.
        firstPay.setPayMode(binding.payMoneyTv1.getHint().toString());
        firstPay.setMoney(StringUtils.parseDouble(binding.payMoneyEt1.getText().toString(), 0d));
        list.add(firstPay);
        // In combined pay a second record is added only for a non-zero second amount.
        // validateInput has already rejected a zero.
        if (isCombinedPay) {
            double money = StringUtils.parseDouble(binding.payMoneyEt2.getText().toString(), 0d);
            if (money != 0.0) {
                PayRecord secondPay = new PayRecord();
                secondPay.setPayMode(binding.payMoneyTv2.getHint().toString());
                secondPay.setMoney(money);
                list.add(secondPay);
            }
        }
        order.setPayList(list);
        // *填入购物篮数据
        List<BasketItem> basketItemList = new ArrayList<>();
        // Only basket items with both a count and a unit price are sent, as new objects so
        // basketItems itself is not changed. Items loaded from the document were negated on load,
        // so negating here returns them to their stored sign: a stored count of -3 is shown as 3
        // and sent as -3.
        for (BasketItem basketItem : basketItems) {
            if (basketItem.getBasketCount() != null && basketItem.getUnitBasketPrice() != null) {
                BasketItem negatedItem = new BasketItem();
                negatedItem.setBasketTypeId(basketItem.getBasketTypeId());
                // 提交时数量取反
                negatedItem.setBasketCount(-basketItem.getBasketCount());
                negatedItem.setUnitBasketPrice(basketItem.getUnitBasketPrice());
                // 提交时金额取反
                negatedItem.setBasketMoney(-basketItem.getBasketMoney());
                basketItemList.add(negatedItem);
            }
        }
        order.setBasketItemList(basketItemList);
        presenter.updateSupply(order);
    }

    // 金额校验
    private boolean validateInput() {
        String mode = CommonUtils.getPayModeText(binding.payMoneyTv1.getHint().toString());
        Double money = StringUtils.parseNullableDouble(binding.payMoneyEt1.getText().toString(), null);
        if (money == null) {
            showToast(mode + "金额不能为空");
            return false;
        }
        if (money == 0d && !allowZeroMoney) {
            showToast(mode + "金额不能为0");
            return false;
        }
        money = StringUtils.parseNullableDouble(binding.payMoneyEt2.getText().toString(), null);
        if (isCombinedPay) {
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            mode = CommonUtils.getPayModeText(binding.payMoneyTv2.getHint().toString());
            if (money == null) {
                showToast(mode + "金额不能为空");
                return false;
            }
            if (money == 0d) {
                showToast(mode + "金额不能为0");
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_submit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 判断购物篮开关
        basketAllowed = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0").equals("1");
        binding.basketTv.setVisibility(basketAllowed ? View.VISIBLE : View.GONE);
        // Registering delivers the sticky product list and the sticky document event at once,
        // which fills products, supplyDoc and basketMoney. It must therefore precede the check
        // below and every read of supplyDoc. initData also uses payModeBoxes and keyboardHelper,
        // which init() creates.
        EventBus.getDefault().register(this);
        // With no products the error dialog is shown and setup stops. The subscription stays
        // registered and is removed in onDestroy.
        if (products == null || products.isEmpty()) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        // 加载是否拥有购物篮商品
        for (Product product : products) {
            if (NullSafe.getBoolean(product.getEnableSupplyBasket(), false)) {
                hasBasket = true;
                break;
            }
        }
        // An absent SKIP_MODE extra falls back to SUPPLY_DOC_TO_DETAIL.
        skipMode = DetailTarget.of(getIntent().getIntExtra("SKIP_MODE", DetailTarget.SUPPLY_DOC_TO_DETAIL.ordinal()));
        carInfo = (ShipInfo) getIntent().getSerializableExtra("INFO");
        totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0d);
        totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0d);
        // Example: goods 100, basket money from the intent 20 and the document's own basket items
        // 5 give a payable of 125.
        totalAmount = MoneyUtils.add(totalMoney, totalBasketMoney, basketMoney);
        binding.totalMoneyTv.setText(MoneyUtils.format(Double.valueOf(totalAmount)));
        // 读取单据备注
        comment = supplyDoc.getDescription();
        CommonUtils.applyArrowStyle(this, comment, binding.commentTv);
        // 应付金额不大于0时不抹零
        if (totalAmount <= 0d) {
            applyRoundMode(RoundType.BML);
            binding.eraseBtn.setEnabled(false);
            binding.mlMoneyEt.setEnabled(false);
            keyboardHelper.hidePanel();
        } else {
            // 加载抹零配置项
            applyRoundMode(RoundType.valueOf(TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SUPPLY_ML_TYPE.name(), RoundType.BML.name())));
        }
        // 显示货款及差额
        String hked = "";
        // Example: with totalMoney 100 and totalAmount 125 the label shows the goods money
        // followed by "+" and 25. A negative difference keeps its own minus sign, and no
        // difference adds nothing.
        if (hasBasket || !basketItems.isEmpty()) {
            double finalDiffMoney = MoneyUtils.sub(totalAmount, totalMoney);
            if (finalDiffMoney > 0)
                hked = "+" + MoneyUtils.format(finalDiffMoney);
            else if (finalDiffMoney < 0)
                hked = MoneyUtils.format(finalDiffMoney);
            binding.totalSaleMoneyTv.setText("货款" + MoneyUtils.format(Double.valueOf(totalMoney)) + hked);
            binding.totalSaleMoneyTv.setVisibility(View.VISIBLE);
        } else {
            binding.totalSaleMoneyTv.setText("");
            binding.totalSaleMoneyTv.setVisibility(View.GONE);
        }
        // 构建供应多品数据
        buildSupplyItems();
        // 支付方式初始化
        initPayModes();
        // The presenters are created last. They are used only after a submit, and not at all if
        // setup stopped on the data error.
        presenter = new SupplyUpdatePresenter(this, this);
        docPresenter = new SupplyDetailPresenter(this, this);
    }

    public void onSubmitResult(SupplyOrder order, String printId) {
    }

    /**
     * Cancelling the loading dialog clears the guard so that OK can submit again.
     */
    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        submitting = false;
    }

    /**
     * After the update succeeds, basket prices are saved and the document is fetched again. The
     * follow-up happens in showSupplyDetail.
     */
    @Override
    public void onUpdateSuccess(SupplyOrder order, String orderNo) {
        this.docNo = orderNo;
        presenter.saveBasketPrices(basketAllowed, basketItems);
        docPresenter.fetchSupply(order.getId());
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        // For the three sync error codes the server may send the document's current state in the
        // others map. Without it the user is sent to SupplyDocNetDetailActivity.
        if (errorCode == ErrorCode.SYNC_OUT_ERROR
                || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR
                || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> map = response.getOthers();
            if (map == null || map.isEmpty() || map.get("state") == null) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("操作失败 请重新操作")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> ActivityNavigator.startActivityClearTop(this, SupplyDocNetDetailActivity.class))
                        .cancelable(false)
                        .build().show();
            } else {
                // The cast needs "state" to hold an Integer. The state is written into supplyDoc
                // and broadcast before the dialog appears.
                int state = (int) map.get("state");
                supplyDoc.setState(state);
                EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, supplyDoc));
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content(response.getMessage())
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            // REJECTED returns to the skipMode screen and MODIFIED reopens the net
                            // detail screen. Any other state only closes the dialog.
                            if (state == OrderStatus.REJECTED.code())
                                ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
                            else if (state == OrderStatus.MODIFIED.code()) {
                                EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                                ActivityNavigator.startActivityClearTop(this, SupplyDocNetDetailActivity.class);
                            }
                        })
                        .cancelable(false)
                        .build().show();
            }
        } else {
            showError(response.getMessage());
        }
    }

    @Override
    public void showSupplyDetail(SupplyOrder item) {
        EventBus.getDefault().post(new Result2(EventType.EVENT_HANDLE_DOC, item));
        ActivityNavigator.startActivityClearTop(this, skipMode.getClazz());
        PrintManager.getInstance().printSupplyDoc(item, docNo, DocumentMode.REVISE);
    }

    /**
     * Any message ends the submit, so the guard is cleared.
     */
    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        submitting = false;
    }

    @Override
    protected void init() {
        // The keys are PayType ordinals, which is how selectDefaultPayMode, selectPayMode and
        // initPayModes reach the boxes.
        payModeBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        payModeBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        payModeBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        payModeBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);
        payModeBoxes.put(PayType.SZ.ordinal(), binding.payCbxSz);
        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.attachEditText(binding.payMoneyEt1);
        // submitting is set before validation so that repeated OK taps are ignored while a request
        // runs. It is cleared on a validation failure, an error, a message or a cancelled load.
        keyboardHelper.setOnOkClick(() -> {
            if (submitting)
                return;
            submitting = true;
            if (validateInput())
                submitSupplyDoc();
            else
                submitting = false;
        });
        // The keyboard opens for binding.payMoneyEt1 only in combined pay with two modes selected.
        binding.payMoneyEt1.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!isCombinedPay)
                    keyboardHelper.hidePanel();
                else {
                    if (selectedBoxes.size() == 1) {
                        keyboardHelper.hidePanel();
                    } else
                        keyboardHelper.attachEditTextWithFocus(binding.payMoneyEt1, true);
                }
            }
        });
        // The two watchers remove each other while writing, so a change in one field updates the
        // other without bouncing back.
        binding.payMoneyEt1.addTextChangedListener(primaryMoneyWatcher);
        binding.payMoneyEt2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                keyboardHelper.attachEditTextWithFocus(binding.payMoneyEt2, true);
        });
        binding.payMoneyEt2.addTextChangedListener(secondaryMoneyWatcher);
        binding.mlMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                keyboardHelper.attachEditTextWithFocus(binding.mlMoneyEt, true);
        });
        // The boxes react to clicks, not to checked changes, so programmatic setChecked calls
        // elsewhere do not re-enter onViewClicked.
        binding.payCbxXj.setOnClickListener(this::onViewClicked);
        binding.payCbxWx.setOnClickListener(this::onViewClicked);
        binding.payCbxUni.setOnClickListener(this::onViewClicked);
        binding.payCbxSz.setOnClickListener(this::onViewClicked);
        binding.payCbxAli.setOnClickListener(this::onViewClicked);
    }

    /**
     * Sticky product list, delivered on registration in initData. The list object is kept, not
     * copied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(List<Product> products) {
        this.products = products;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Amount watcher for binding.payMoneyEt1. Its bound is zeroMoney = totalAmount minus the number in
     * binding.mlMoneyEt. When the bound is 0 or more, larger input is cut to it: with total 100 and 0.5 in
     * binding.mlMoneyEt, typing 120 is replaced by the bound 99.5. Editing s inside afterTextChanged calls
     * this method again, and the second pass stops because the value now equals the bound.
     */
    private final TextWatcher primaryMoneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone minus sign is dropped so it does not parse as an amount.
            if (s.toString().equals("-"))
                s.replace(0, s.length(), "");
            DecimalInputHelper.filterTwoDecimals(s);
            double zeroMl = StringUtils.parseDouble(binding.mlMoneyEt.getText().toString(), 0d);
            double zeroMoney = MoneyUtils.sub(totalAmount, zeroMl);
            double ml = StringUtils.parseDouble(s.toString(), 0d);
            // When the payable after rounding is zero or more, input above it is cut to the bound.
            if (zeroMoney >= 0) {
                if (ml > zeroMoney) {
                    s.replace(0, s.length(), MoneyUtils.format(Double.valueOf(zeroMoney)));
                    binding.payMoneyEt1.setSelection(s.length());
                    ml = zeroMoney;
                }
            } else {
                ml = -Math.abs(ml);
                if (ml < zeroMoney) {
                    s.replace(0, s.length(), MoneyUtils.format(Double.valueOf(zeroMoney)));
                    binding.payMoneyEt1.setSelection(s.length());
                    ml = zeroMoney;
                } else if (ml < 0d) {
                    // The listener is detached so that setText does not run this watcher again on
                    // its own output.
                    binding.payMoneyEt1.removeTextChangedListener(this);
                    binding.payMoneyEt1.setText("-" + s.toString().replaceAll("-", ""));
                    binding.payMoneyEt1.addTextChangedListener(this);
                    binding.payMoneyEt1.setSelection(binding.payMoneyEt1.getText().length());
                }
            }
            // 组合支付时同步第二支付方式的金额
            if (isCombinedPay && selectedBoxes.size() > 1) {
                binding.payMoneyEt2.removeTextChangedListener(secondaryMoneyWatcher);
                binding.payMoneyEt2.setText(MoneyUtils.formatSub(Double.valueOf(zeroMoney), Double.valueOf(ml)));
                binding.payMoneyEt2.addTextChangedListener(secondaryMoneyWatcher);
            }
        }
    };

    @OnTextChanged(value = R.id.ml_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable s) {
        // Runs for every change to the rounding field, including the setText in applyRoundMode.
        DecimalInputHelper.filterTwoDecimals(s);
        double ml = StringUtils.parseDouble(s.toString(), 0d);
        // Manual rounding amount, capped by the same rule as applyRoundMode. binding.payMoneyEt1 becomes
        // totalAmount minus this amount.
        double zeroMl = Math.min(totalMoney, totalAmount);
        if (zeroMl < 0)
            zeroMl = Math.max(totalMoney, totalAmount);
        if (ml > zeroMl) {
            s.replace(0, s.length(), MoneyUtils.format(Double.valueOf(zeroMl)));
            binding.mlMoneyEt.setSelection(s.length());
            ml = zeroMl;
        }
        // This setText runs primaryMoneyWatcher. In combined pay with two modes that watcher sets
        // the second amount to 0, because the first amount now equals the bound.
        binding.payMoneyEt1.setText(MoneyUtils.formatSub(Double.valueOf(totalAmount), Double.valueOf(ml)));
        // Example: MJF on 123.45 set mlAmount to 0.45. Typing 1 differs from it, so the mode
        // becomes BML and the first amount becomes 122.45. An empty field also resets the mode.
        if (s.length() == 0 || mlAmount != ml) {
            if (mlType != RoundType.BML) {
                mlType = RoundType.BML;
                refreshRoundModeText();
            }
        }
        mlAmount = ml;
        roundedTotal = MoneyUtils.sub(Double.valueOf(totalAmount), Double.valueOf(ml));
        // A manual rounding amount that brings the payable to exactly 0 permits a zero first
        // amount.
        allowZeroMoney = roundedTotal == 0d;
    }

    @OnCheckedChanged(R.id.pay_cbx_zh)
    public void onCheckChanged(boolean isChecked) {
        binding.payMoneyTv2.setText("");
        binding.payMoneyTv2.setHint("");
        clearFocusAndHideKeyboard();
        // Entering combined pay: the first checked box in ordinal order becomes slot 0, so one box
        // must be checked. Both amount fields stay locked until a second mode is chosen in
        // selectCombinedPay.
        if (isChecked) {
            isCombinedPay = true;
            selectedBoxes.clear();
            for (int i = 0; i < payModeBoxes.size(); i++) {
                CheckBox box = payModeBoxes.valueAt(i);
                if (box.isChecked()) {
                    selectedBoxes.add(box);
                    break;
                }
            }
            binding.payMoneyTv1.setText(selectedBoxes.get(0).getText());
            binding.payMoneyTv1.setHint(selectedBoxes.get(0).getHint());
            // 组合支付初始化UI
            binding.payMoneyEt1.setText(StringUtils.defaultIfEmpty(binding.payMoneyEt1.getText().toString(), "0"));
            keyboardHelper.hidePanel();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            binding.payMoneyLayout.setVisibility(View.VISIBLE);
            binding.payTipTv.setVisibility(View.VISIBLE);
        } else {
            isCombinedPay = false;
            // Clearing the second field runs secondaryMoneyWatcher, which briefly sets the first
            // amount to the bound. The loop below then resets it to totalAmount.
            binding.payMoneyEt2.setText("");
            binding.payMoneyLayout.setVisibility(View.GONE);
            binding.payTipTv.setVisibility(View.GONE);
            // Leaving combined pay keeps slot 0 as the only checked box, resets binding.payMoneyEt1 to
            // totalAmount and empties selectedBoxes. Requires slot 0 to exist.
            for (int i = 0; i < payModeBoxes.size(); i++) {
                CheckBox box = payModeBoxes.valueAt(i);
                if (box.getId() == selectedBoxes.get(0).getId()) {
                    box.setChecked(true);
                    binding.payMoneyTv1.setText(box.getText());
                    binding.payMoneyTv1.setHint(box.getHint());
                    binding.payMoneyEt1.setText(MoneyUtils.format(Double.valueOf(totalAmount)));
                } else
                    box.setChecked(false);
            }
            selectedBoxes.clear();
            binding.payMoneyEt1.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            keyboardHelper.hidePanel();
        }
    }

    /**
     * Routes a payment-box tap to combined or single selection, after hiding the keyboard so no
     * stale field keeps focus.
     */
    public void onViewClicked(View view) {
        clearFocusAndHideKeyboard();
        if (isCombinedPay)
            selectCombinedPay((CheckBox) view, view.getId());
        else
            selectSinglePay(view.getId());
    }

    /**
     * Mirror of primaryMoneyWatcher for binding.payMoneyEt2, with the same bound and sign rules. Unlike the
     * primary watcher, it always rewrites binding.payMoneyEt1 as zeroMoney minus this amount, even outside
     * combined pay.
     */
    private final TextWatcher secondaryMoneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().equals("-"))
                s.replace(0, s.length(), "");
            DecimalInputHelper.filterTwoDecimals(s);
            double zeroMl = StringUtils.parseDouble(binding.mlMoneyEt.getText().toString(), 0d);
            double zeroMoney = MoneyUtils.sub(totalAmount, zeroMl);
            double otherMoney = StringUtils.parseDouble(s.toString(), 0d);
            // Same bound and sign handling as primaryMoneyWatcher, applied to the second amount.
            if (zeroMoney >= 0) {
                if (otherMoney > zeroMoney) {
                    s.replace(0, s.length(), MoneyUtils.format(Double.valueOf(zeroMoney)));
                    binding.payMoneyEt2.setSelection(s.length());
                    otherMoney = zeroMoney;
                }
            } else {
                otherMoney = -Math.abs(otherMoney);
                if (otherMoney < zeroMoney) {
                    s.replace(0, s.length(), MoneyUtils.format(Double.valueOf(zeroMoney)));
                    binding.payMoneyEt2.setSelection(s.length());
                    otherMoney = zeroMoney;
                } else if (otherMoney < 0d) {
                    binding.payMoneyEt2.removeTextChangedListener(this);
                    binding.payMoneyEt2.setText("-" + s.toString().replaceAll("-", ""));
                    binding.payMoneyEt2.addTextChangedListener(this);
                    binding.payMoneyEt2.setSelection(binding.payMoneyEt2.getText().length());
                }
            }
            // 同步第一支付方式的金额
            binding.payMoneyEt1.removeTextChangedListener(primaryMoneyWatcher);
            binding.payMoneyEt1.setText(MoneyUtils.formatSub(Double.valueOf(zeroMoney), Double.valueOf(otherMoney)));
            binding.payMoneyEt1.addTextChangedListener(primaryMoneyWatcher);
        }
    };

    /**
     * Sticky handler for two events: loading the document to revise, and results from the basket
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(Result2 data) {
        if (data.status == EventType.EVENT_SUPPLY_DOC_REVISE) {
            supplyDoc = (SupplyOrder) data.data;
            supplier = SupplierCache.getInstance().findById(supplyDoc.getSupplierId());
            basketMoney = 0d;
            // Basket items tied to a product are dropped, since they are sent with the product
            // lines. The rest are negated for display, and basketMoney sums their stored money.
            // Example: a stored money of -8 becomes 8 on the item, and basketMoney becomes 0 - 8 =
            // -8.
            if (supplyDoc.getBasketItemList() != null && !supplyDoc.getBasketItemList().isEmpty()) {
                // 移除关联商品的购物篮项，其余累计购物篮金额
                Iterator<BasketItem> it = supplyDoc.getBasketItemList().iterator();
                while (it.hasNext()) {
                    BasketItem item = it.next();
                    if (item.getProductId() != null)
                        it.remove();
                    else {
                        item.setBasketCount(MoneyUtils.negate(item.getBasketCount()));
                        item.setBasketMoney(MoneyUtils.negate(item.getBasketMoney()));
                        basketMoney = MoneyUtils.sub(basketMoney, item.getBasketMoney());
                    }
                }
                // The filtered list is appended to basketItems without clearing it first.
                basketItems.addAll(supplyDoc.getBasketItemList());
            }
        } else if (data.status == EventType.EVENT_HANDLE_SUPPLY_BASKET) {
            // Expects args[0] as the new payable (a Double), args[1] as the basket money and
            // args[2] as the new basket list. Without arguments the event is ignored.
            if (data.args == null || data.args.length == 0)
                return;
            // 隐藏键盘
            clearFocusAndHideKeyboard();
            totalAmount = (double) data.args[0];
            binding.totalMoneyTv.setText(MoneyUtils.format(Double.valueOf(totalAmount)));
            basketMoney = (double) data.args[1];
            basketItems.clear();
            basketItems.addAll((List<BasketItem>) data.args[2]);
            // The rounding controls are re-enabled first and locked again only if the new payable
            // is zero or less. A non-BML mode is reapplied to the new total, while a BML manual
            // amount stays as typed.
            binding.eraseBtn.setEnabled(true);
            binding.mlMoneyEt.setEnabled(true);
            if (totalAmount <= 0d) {
                applyRoundMode(RoundType.BML);
                binding.eraseBtn.setEnabled(false);
                binding.mlMoneyEt.setEnabled(false);
                keyboardHelper.hidePanel();
            } else if (mlType != RoundType.BML) {
                applyRoundMode(mlType);
            }
            String hked = "";
            if (hasBasket || !basketItems.isEmpty()) {
                double finalDiffMoney = MoneyUtils.sub(totalAmount, totalMoney);
                if (finalDiffMoney > 0)
                    hked = "+" + MoneyUtils.format(finalDiffMoney);
                else if (finalDiffMoney < 0)
                    hked = MoneyUtils.format(finalDiffMoney);
                binding.totalSaleMoneyTv.setText("货款" + MoneyUtils.format(Double.valueOf(totalMoney)) + hked);
                binding.totalSaleMoneyTv.setVisibility(View.VISIBLE);
            } else {
                binding.totalSaleMoneyTv.setText("");
                binding.totalSaleMoneyTv.setVisibility(View.GONE);
            }
            // 构建供应多品数据
            buildSupplyItems();
            // binding.payMoneyEt1 is set to the full totalAmount after the rounding step.
            binding.payMoneyEt1.setText(MoneyUtils.format(Double.valueOf(totalAmount)));
            // In combined pay with two modes the keyboard opens on the second amount so the user
            // can split the new total.
            if (isCombinedPay && selectedBoxes.size() > 1)
                keyboardHelper.attachEditTextWithFocus(binding.payMoneyEt2, true);
        }
    }
}
