/*
 * Lets the user confirm the quantity (pieces or weight) and unit price of one product for a supply
 * or supply-return bill. The product arrives as a sticky EventBus event before initData reads it,
 * and initData fills the fields from the product's temp values. The text watchers keep the total
 * price current and, for returns, cap the count at book stock. Submitting validates the input and
 * may show up to three confirmation dialogs, each of which re-runs submit on confirm. It then
 * writes the temp values onto the product and posts it in a Result2 before finishing; Back posts
 * the product without these writes.
 */
package com.albefen.lcyg.czb.supply.activity.in;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import app.dao.TenantConfigDao;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.databinding.ActivitySupplyProductConfirmBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.support.util.InputLimitUtil;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.support.util.NumberParseUtil;
import com.albefen.lcyg.czb.support.util.NumberUtil;
import com.albefen.lcyg.czb.support.util.PageUtil;
import com.albefen.lcyg.czb.support.util.TextValueUtil;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyProductConfirmActivity extends BaseActivity<ActivitySupplyProductConfirmBinding> {

    /**
     * Set only by the sticky event handler, then changed in place and posted back to whoever
     * listens for EVENT_HANDLE_PRODUCT.
     */
    private Product product;
    /**
     * Derived in initData from the product; in WEIGHT mode the count field holds the weight,
     * otherwise it holds pieces.
     */
    private PackagingType supplyMode;
    /**
     * Ordinal of BillOperation read from the "SKIP_MODE" extra, defaulting to SUPPLY.
     */
    private int operationType;
    private ActivityKeyboardHelper inputHelper;
    /**
     * True only when the tenant setting reads exactly "1"; a missing setting falls back to "0", so
     * the return cap applies.
     */
    private boolean allowNegativeInventory;

    /**
     * Shared by a successful submit, the title-bar back and the system Back, so the receiver gets
     * the product in every case, with operationType as the code.
     */
    private void postResultAndFinish() {
        Result2 message = new Result2();
        message.status = EventType.EVENT_HANDLE_PRODUCT;
        message.data = product;
        message.code = operationType;
        EventBus.getDefault().post(message);
        finish();
    }

    /**
     * Count field watcher: at most one decimal place and six integer digits, then the return cap,
     * then the total.
     */
    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        InputLimitUtil.limitDecimal(s, 1);
        InputLimitUtil.limitIntegerLength(binding.countEt, 6);
        Double count = NumberParseUtil.parseDouble(s.toString(), null);
        // On a return with negative stock disallowed, the count may not exceed stock. Stock is
        // weight or pieces according to the product's mode. For example, with stock 12 and 15
        // typed, OK rewrites the text to "12". That rewrite fires this watcher again, but 12 is
        // not above 12, so no second dialog appears.
        if (!allowNegativeInventory && operationType == BillOperation.SUPPLY_RETURN.ordinal()) {
            double inventory = PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT ? product.getInventoryWeight() : product.getInventoryCount();
            if (count != null && count > inventory) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(SupplyProductConfirmActivity.this);
                builder.title("系统提示");
                builder.content("账面库存不足");
                builder.positiveText("确定");
                builder.onPositive((dialog, which) -> s.replace(0, s.length(), NumberUtil.format(inventory)));
                builder.cancelable(false);
                builder.build().show();
            }
        }
        Double price = NumberParseUtil.parseDouble(binding.priceEt.getText().toString(), null);
        // The total is shown only when both fields parse; clearing either one blanks it.
        if (count != null && price != null) {
            binding.totalPriceTv.setText(NumberUtil.multiplyText(count, price));
        } else {
            binding.totalPriceTv.setText(null);
        }

    }

    /**
     * Weight is only length-limited (one decimal place, five integer digits) and takes no part in
     * the total.
     */
    @OnTextChanged(value = R.id.weight_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable s) {
        InputLimitUtil.limitDecimal(s, 1);
        InputLimitUtil.limitIntegerLength(binding.weightEt, 5);
    }

    /**
     * Price field watcher, allowing four integer digits; it recomputes the total against the
     * current count field, like the count watcher does.
     */
    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable s) {
        InputLimitUtil.limitPrice(s);
        InputLimitUtil.limitIntegerLength(binding.priceEt, 4);
        Double count = NumberParseUtil.parseDouble(binding.countEt.getText().toString(), null);
        Double price = NumberParseUtil.parseDouble(s.toString(), null);
        if (count != null && price != null) {
            binding.totalPriceTv.setText(NumberUtil.multiplyText(count, price));
        } else {
            binding.totalPriceTv.setText(null);
        }
    }

    private void submit() {
        // Repeated taps are filtered by the click aspect; submit() passes no View to it
        View view = null;
        // The dialogs' confirm buttons call submit again, so every re-run repeats the whole
        // validation chain from the top.
        if (!NoFastClickAspect.aspectOf().isRepeatClick(view)) {
            doSubmit();
        }
    }

    /**
     * Checks run in a fixed order: count present and non-zero, price present, overstock warning,
     * price-change warning, zero-price warning, then commit. Each warning's confirm action clears
     * its own condition before re-submitting, so the next run moves past it to the following
     * check.
     */
    private void doSubmit() {
        Double count = NumberParseUtil.parseDouble(binding.countEt.getText().toString(), null);
        Double weight = NumberParseUtil.parseDouble(binding.weightEt.getText().toString(), null);

        double inventory;
        // The count field's meaning and the stock compared against it both follow supplyMode; only
        // the toast text differs between the branches.
        if (supplyMode == PackagingType.WEIGHT) {
            inventory = product.getInventoryWeight();
            if (count == null) {
                showToast("请填写重量");
                inputHelper.attachEditTextWithFocus(binding.countEt, true);
                return;
            }
            if(count == 0) {
                showToast("重量不能为0");
                inputHelper.attachEditTextWithFocus(binding.countEt, true);
                return;
            }
        } else {
            inventory = product.getInventoryCount();
            if (count == null) {
                showToast("请填写件数");
                inputHelper.attachEditTextWithFocus(binding.countEt, true);
                return;
            }
            if(count == 0) {
                showToast("件数不能为0");
                inputHelper.attachEditTextWithFocus(binding.countEt, true);
                return;
            }
        }

        Double price = NumberParseUtil.parseDouble(binding.priceEt.getText().toString(), null);
        if (price == null) {
            showToast("请填写单价");
            inputHelper.attachEditTextWithFocus(binding.priceEt, true);
            return;
        }

        // Supply only: warns when stock after this entry would exceed a positive upper limit. For
        // example, stock 80 plus 30 is 110, above a limit of 100, so the dialog shows. Confirming
        // turns the product's warning flag off, so the re-run skips this check.
        if (operationType == BillOperation.SUPPLY.ordinal() && product.getShowInventoryWarning() && product.getMaxInventoryCount() != null && product.getMaxInventoryCount() > 0 && NumberUtil.add(inventory, count) > product.getMaxInventoryCount()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("系统提示");
            builder.content("商品库存高于库存上限\n是否继续？");
            builder.positiveText("确定");
            builder.onPositive((dialog, which) -> {
                product.setShowInventoryWarning(false);
                submit();
            });
            builder.negativeText("取消");
            builder.onNegative((dialog, which) -> inputHelper.attachEditTextWithFocus(binding.countEt, true));
            builder.cancelable(false);
            builder.build().show();
            return;
        }

        // Supply only: asks when the price differs from the last supply price, compared with
        // Double.equals. Confirming records this price as tempConfirmSupplyPrice, so the re-run
        // passes. Editing the price to another value asks again.
        if (operationType == BillOperation.SUPPLY.ordinal() && product.getLastSupplyPrice() != null && !product.getLastSupplyPrice().equals(price) && !price.equals(product.getTempConfirmSupplyPrice())) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("系统提示");
            builder.content("商品进货价异常\n上次进价:" + NumberUtil.formatMoney(product.getLastSupplyPrice()) + ";本次进价:" + NumberUtil.formatMoney(price) + "\n是否继续？");
            builder.positiveText("确定");
            builder.onPositive((dialog, which) -> {
                product.setTempConfirmSupplyPrice(price);
                submit();
            });
            builder.negativeText("取消");
            builder.onNegative((dialog, which) -> inputHelper.attachEditTextWithFocus(binding.priceEt, true));
            builder.cancelable(false);
            builder.build().show();
            return;
        }

        // Applies to returns as well. The "不修改" button commits directly, repeating the final
        // block, instead of re-running submit.
        if (price == 0 && product.getShowZeroPriceWarning()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("系统提示");
            builder.content("商品单价为0\n是否需要修改？");
            builder.positiveText("不修改");
            builder.onPositive((dialog, which) -> {
                product.setShowZeroPriceWarning(false);
                product.setSel(true);
                if (supplyMode == PackagingType.WEIGHT) {
                    product.setTempSupplyWeight(count);
                } else {
                    product.setTempSupplyCount(count);
                    product.setTempSupplyWeight(weight);
                }
                product.setTempSupplyPrice(price);
                product.setTempTotalPrice(NumberUtil.multiply(count, price));
                product.setSupplyMode(supplyMode.getV());
                postResultAndFinish();
            });
            builder.negativeText("修改");
            builder.onNegative((dialog, which) -> inputHelper.attachEditTextWithFocus(binding.priceEt, true));
            builder.build().show();
            return;
        }

        // Commit: in WEIGHT mode the count goes to tempSupplyWeight; otherwise it goes to
        // tempSupplyCount, alongside the optional weight, which may be null. The total is count
        // times price.
        product.setSel(true);
        if (supplyMode == PackagingType.WEIGHT) {
            product.setTempSupplyWeight(count);
        } else {
            product.setTempSupplyCount(count);
            product.setTempSupplyWeight(weight);
        }
        product.setTempSupplyPrice(price);
        product.setTempTotalPrice(NumberUtil.multiply(count, price));
        product.setSupplyMode(supplyMode.getV());
        postResultAndFinish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_product_confirm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering delivers a pending sticky Product through onEventMessage, which is how
        // product gets set before the null check below.
        EventBus.getDefault().register(this);

        allowNegativeInventory = TenantConfigDao.getInstance().getValue(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        operationType = getIntent().getIntExtra("SKIP_MODE", BillOperation.SUPPLY.ordinal());

        binding.titleBar.setTitleText(BillOperation.of(operationType).getDesc());
        // With no product delivered, the screen exits through the error path.
        if (product == null) {
            PageUtil.finishWithError(this);
            return;
        }
        binding.productNameTv.setText(product.getProductName());

        // For supply, an empty temp price is prefilled from the last supply price. A later Back
        // still carries this value on the product.
        if (operationType == BillOperation.SUPPLY.ordinal()) {
            product.setTempSupplyPrice(product.getTempSupplyPrice() == null ? product.getLastSupplyPrice() : product.getTempSupplyPrice());
        }

        supplyMode = PackagingType.of(product.getSupplyMode());

        // The separate weight field is shown only in PACKAGE mode; in weight mode the count field
        // itself takes the weight.
        if (supplyMode == PackagingType.PACKAGE) {
            binding.weightLayout.setVisibility(View.VISIBLE);
            binding.weightEt.setTextColor(getResources().getColor(R.color.textColor_999));
        } else {
            binding.weightLayout.setVisibility(View.GONE);
            binding.weightEt.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        if (operationType == BillOperation.SUPPLY.ordinal()) {
            if (supplyMode == PackagingType.PACKAGE) {
                binding.supplyTypeTv.setText("按件进货");
            } else {
                binding.supplyTypeTv.setText("称重进货");
            }
        } else {
            if (supplyMode == PackagingType.PACKAGE) {
                binding.supplyTypeTv.setText("按件退货");
            } else {
                binding.supplyTypeTv.setText("称重退货");
            }
        }

        // Restores earlier temp values into the fields, so reopening the same product shows what
        // was entered before.
        if (supplyMode == PackagingType.PACKAGE) {
            binding.countLabelTv.setText("件数:");
            binding.countEt.setCustomHint("填写件数");
            binding.countEt.setText(TextValueUtil.textIfPresent(product.getTempSupplyCount(), NumberUtil.format(product.getTempSupplyCount())));
            binding.weightEt.setText(TextValueUtil.textIfPresent(product.getTempSupplyWeight(), NumberUtil.format(product.getTempSupplyWeight())));
        } else {
            binding.countLabelTv.setText("重量:");
            binding.countEt.setCustomHint("填写重量");
            binding.countEt.setText(TextValueUtil.textIfPresent(product.getTempSupplyWeight(), NumberUtil.format(product.getTempSupplyWeight())));
        }

        binding.priceEt.setText(TextValueUtil.toText(product.getTempSupplyPrice()));
        // Focus starts on the count field; inputHelper is created in init.
        inputHelper.attachEditTextWithFocus(binding.countEt, true);
    }

    @Override
    protected void init() {
        // The title-bar back posts the product just like the system Back.
        binding.titleBar.setBackClick(false, v -> postResultAndFinish());
        inputHelper = new ActivityKeyboardHelper(this, false);
        // The helper's OK key is the submit action.
        inputHelper.setOnOkClick(this::submit);
    }

    @Override
    public void onBackPressed() {
        // Closing happens through finish in postResultAndFinish rather than through the
        // superclass.
        postResultAndFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @OnFocusChange({R.id.count_et, R.id.weight_et, R.id.price_et})
    public void onFocusedChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            inputHelper.attachEditTextWithFocus((EditText) v, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(Product product) {
        this.product = product;
        // Removing the sticky event stops a later registration from receiving the same product
        // again.
        EventBus.getDefault().removeStickyEvent(product);
    }

}
