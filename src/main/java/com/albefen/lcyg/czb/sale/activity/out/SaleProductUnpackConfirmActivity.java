/*
 * Lets the user sell part of a packaged product by small pieces or by weight, then sends the
 * updated product back over EventBus and closes. The product arrives as a sticky EventBus event
 * when initData registers the activity, and the "VIP" and "SKIP_MODE" intent extras supply the
 * customer and the bill operation. Each count edit re-checks stock, updates the remaining-stock
 * text and recomputes the line total. The keypad's OK button calls submit, which validates the
 * input, may ask the user to confirm low or negative stock, writes the temporary sale fields onto
 * the product and posts it. All stock figures here are in small units: whole packages times the
 * unpack spec, plus the loose amount.
 */
package com.albefen.lcyg.czb.sale.activity.out;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import app.dao.TenantConfigDao;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.support.util.InputDecimalFormatter;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.MoneyParser;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.databinding.ActivitySaleProductUnpackConfirmBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleProductUnpackConfirmActivity extends BaseActivity<ActivitySaleProductUnpackConfirmBinding> {

    private boolean allowNegativeInventory;//允许负库存销售
    private boolean negativePrompt;//负库存开单提示
    private ActivityKeyboardHelper inputHelper;
    private Product product;
    /**
     * Set from the product's unpack mode; PACKAGE means counting small pieces and WEIGHT means
     * weighing, and the labels, hints and validation messages follow it.
     */
    private SaleUnitType unpackMode;
    private double unpackInventory;
    private double unpackSpec;
    /**
     * Sellable stock in small units, computed once in initData and used as the shortage threshold
     * in afterTextChanged and submit.
     */
    private double availableInventory;
    /**
     * Holds a BillOperation ordinal from the "SKIP_MODE" extra. It picks the stock formula and decides
     * whether the shortage checks run.
     */
    private int skipMode = BillOperation.SALE.ordinal();
    /**
     * True while the shortage dialog is open, so that further keystrokes do not stack more
     * dialogs.
     */
    private boolean warningShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_product_unpack_confirm;
    }

    @Override
    protected void init() {
        // initData later calls showFor on this helper, so it must exist before initData runs.
        inputHelper = new ActivityKeyboardHelper(this, false);
        inputHelper.setOnOkClick(this::submit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery hands over the Product posted before this page opened; removing it
     * afterwards stops a later page from picking up the same product.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(Product product) {
        this.product = product;
        EventBus.getDefault().removeStickyEvent(product);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering delivers any pending sticky Product to onEventMessage, which is why the
        // product null check comes after this line.
        EventBus.getDefault().register(this);
        skipMode = getIntent().getIntExtra("SKIP_MODE", BillOperation.SALE.ordinal());
        binding.titleBar.setTitleText(BillOperation.of(skipMode).getDesc());

        // Negative-stock selling is off unless the setting is "1", while the negative-stock prompt
        // is on unless set to something other than "1".
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        negativePrompt = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");

        Vip vip = (Vip) getIntent().getSerializableExtra("VIP");
        // Without both a customer and a product the page closes at once, and none of the fields
        // below are filled.
        if (vip == null || product == null) {
            UnitHelper.closePage(this);
            return;
        }

        unpackInventory = NumberUtils.valueOrDefault(product.getUnpackInventory(), 0D); //未转换的库存
        unpackSpec = NumberUtils.valueOrDefault(product.getUnpackSpec(), 0D); //转换的规格

        // Whole packages not yet taken by this bill, converted to small units, plus the loose
        // small units; for example stock 5, temp sale 2, spec 10 and 4 loose give 3 * 10 + 4 = 34.
        availableInventory = MoneyFormatter.add(
                MoneyFormatter.mul(
                        MoneyFormatter.sub(product.getInventoryCount(), product.getTempSaleCount()),
                        unpackSpec), unpackInventory);//可用库存
        updateInventoryText();

        binding.vipNameTv.setText(vip.getVipName());
        binding.productNameTv.setText(product.getProductName());

        unpackMode = SaleUnitType.of(product.getUnpackMode());
        // Any other mode keeps the layout's default label, spec text and hint.
        if (unpackMode == SaleUnitType.PACKAGE) {
            binding.productNameTv.setText(binding.productNameTv.getText() + " -- 拆分件数");
            binding.countLabelTv.setText("小件:");
            binding.specTv.setText("每大件含: " + MoneyFormatter.format(unpackSpec) + "小件");
            binding.countEt.setCustomHint("填写小件");
        } else if (unpackMode == SaleUnitType.WEIGHT) {
            binding.productNameTv.setText(binding.productNameTv.getText() + " -- 拆分重量");
            binding.countLabelTv.setText("重量:");
            binding.specTv.setText("每大件含: " + MoneyFormatter.format(unpackSpec) + UnitHelper.getWeightUnit());
            binding.countEt.setCustomHint("填写重量");
        }
        binding.countEt.setText(NumberUtils.textOrDefault(product.getTempUnpackCount(), MoneyFormatter.format(product.getTempUnpackCount())));
        binding.priceEt.setText(NumberUtils.toText(product.getTempSalePrice()));

        inputHelper.showFor(binding.countEt, true);
    }

    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Normalises the typed text before it is parsed, so the checks below read the cleaned
        // value.
        InputDecimalFormatter.formatInput(editable, 1);
        InputDecimalFormatter.formatField(binding.countEt, 5);

        if (!allowNegativeInventory) {
            Double count = MoneyParser.parse(editable.toString(), null);
            // The shortage check runs only on a plain sale with a positive count; returns and
            // edits are never blocked here.
            if (count != null && skipMode == BillOperation.SALE.ordinal() && count > 0) {
                if (count > availableInventory && !warningShown) {
                    warningShown = true;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.title("系统提示");
                    builder.content("账面库存不足");
                    builder.positiveText("确定");
                    builder.dismissListener((DialogInterface.OnDismissListener) (dialog) -> {
                        // The flag is cleared before the text is replaced, and the replacement
                        // re-enters this method; the new value is at most availableInventory, or 0
                        // when stock is empty or negative, so it does not open another dialog.
                        warningShown = false;
                        if (availableInventory > 0) {
                            editable.replace(0, editable.length(), MoneyFormatter.format(availableInventory));
                        } else {
                            editable.replace(0, editable.length(), MoneyFormatter.format((double) 0));
                        }
                    });
                    // With cancelling off, only the OK button closes the dialog and triggers the
                    // correction above.
                    builder.cancelable(false);
                    builder.build().show();
                }
            }
        }

        updateTotalPrice();
        updateInventoryText();
    }


    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable editable) {
        InputDecimalFormatter.formatInput(editable);
        InputDecimalFormatter.formatField(binding.priceEt, 4);
        updateTotalPrice();
    }

    @OnFocusChange({R.id.count_et, R.id.price_et})
    public void onFocusedChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            inputHelper.showFor((EditText) v, true);
        }
    }

    /**
     * Shows whole packages left and loose small units left after the typed count, e.g. count 17,
     * loose 4, spec 10: 13 more units need ceil(13/10) = 2 packages opened, 13 % 10 = 3 of the
     * last one are used, so 10 - 3 = 7 units stay loose.
     */
    private void updateInventoryText() {
        double inventoryCount = 0d;
        double inventoryRemaining = 0d;//库存零散数量
        double wholeCount = 0d;

        if (skipMode == BillOperation.SALE.ordinal() ||
                skipMode == BillOperation.SALE_PUT.ordinal() ||
                skipMode == BillOperation.SALE_REVISE.ordinal()) {
            inventoryCount = MoneyFormatter.sub(product.getInventoryCount(), product.getTempSaleCount());
            double count = MoneyParser.parse(binding.countEt.getText().toString(), 0D);
            // A count that fits in the loose stock opens no package; count 3 with 4 loose leaves 1
            // loose and 0 packages opened.
            if (count > unpackInventory) {
                wholeCount = Math.ceil(MoneyFormatter.sub(count, unpackInventory) / unpackSpec);
                inventoryRemaining = MoneyFormatter.sub(count, unpackInventory) % unpackSpec;
                if (inventoryRemaining != 0) {
                    inventoryRemaining = MoneyFormatter.sub(unpackSpec, inventoryRemaining);
                } else {
                    inventoryRemaining = 0.00;
                }
            } else {
                inventoryRemaining = MoneyFormatter.sub(unpackInventory, count);
            }
        } else if (skipMode == BillOperation.SALE_RETURN.ordinal()) {
            // A return adds the temp sale count back to the packages and adds the typed amount to
            // the loose units; no package is opened.
            inventoryCount = MoneyFormatter.add(product.getInventoryCount(), product.getTempSaleCount());
            double count = MoneyParser.parse(binding.countEt.getText().toString(), 0D);
            inventoryRemaining = MoneyFormatter.add(count, unpackInventory);
        }

        // Only package-supplied products show a breakdown; other supply modes show a placeholder.
        if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
            String desc = "";
            if (SaleUnitType.of(product.getUnpackMode()) == SaleUnitType.PACKAGE) {
                desc = "小件";
            } else if (SaleUnitType.of(product.getUnpackMode()) == SaleUnitType.WEIGHT) {
                desc = UnitHelper.getWeightUnit();
            }
            binding.inventoryTv.setText("库存: " + MoneyFormatter.format(MoneyFormatter.sub(inventoryCount, wholeCount))
                    + "件(" + MoneyFormatter.format(inventoryRemaining) + desc + ")");
        } else {
            binding.inventoryTv.setText("库存: ---");
        }
    }

    /**
     * The total is shown only when both fields parse; if either is blank or unparseable, the total
     * is cleared.
     */
    private void updateTotalPrice() {
        Double price = MoneyParser.parse(binding.priceEt.getText().toString(), null);
        Double count = MoneyParser.parse(binding.countEt.getText().toString(), null);
        if (price != null && count != null) {
            binding.totalPriceTv.setText(MoneyFormatter.mulToText(count, price));
        } else {
            binding.totalPriceTv.setText(null);
        }
    }

    private void sendProductAndFinish() {
        Result2 eventMessage = new Result2();
        eventMessage.status = EventType.EVENT_HANDLE_PRODUCT;
        eventMessage.data = product;
        // The bill operation is sent as the event code, so the receiver can tell sale, put, revise
        // and return apart.
        eventMessage.code = skipMode;
        EventBus.getDefault().post(eventMessage);
        finish();
    }

    private void submit() {
        // ignore repeated clicks
        if (NoFastClickAspect.aspectOf().isFastClick((View) null)) {
            return;
        }
        Double count = MoneyParser.parse(binding.countEt.getText().toString(), null);
        Double price = MoneyParser.parse(binding.priceEt.getText().toString(), null);

        // For PACKAGE and WEIGHT both a missing count and zero are rejected; for any other mode
        // only a missing count is rejected.
        if (unpackMode == SaleUnitType.PACKAGE) {
            if (count == null) {
                showToast("请填写小件");
                inputHelper.showFor(binding.countEt, true);
                return;
            }
            if (count == 0) {
                showToast("小件不能为0");
                inputHelper.showFor(binding.countEt, true);
                return;
            }
        } else if (unpackMode == SaleUnitType.WEIGHT) {
            if (count == null) {
                showToast("请填写重量");
                inputHelper.showFor(binding.countEt, true);
                return;
            }
            if (count == 0) {
                showToast("重量不能为0");
                inputHelper.showFor(binding.countEt, true);
                return;
            }
        } else if (count == null) {
            showToast("请填写数量");
            inputHelper.showFor(binding.countEt, true);
            return;
        }

        if (price == null) {
            showToast("请填写单价");
            inputHelper.showFor(binding.priceEt, true);
            return;
        }

        if (price == 0) {
            showToast("单价不能为0");
            inputHelper.showFor(binding.priceEt, true);
            return;
        }

        if (skipMode == BillOperation.SALE.ordinal()) {
            // These confirmations run only when negative stock is allowed and the prompt is on;
            // when negative stock is not allowed, afterTextChanged has already capped the count.
            if (allowNegativeInventory && negativePrompt) {
                double realInventory = MoneyFormatter.sub(availableInventory, count);
                // The lower limit is stored in whole packages, so it is converted to small units;
                // a limit of 2 with spec 10 warns once stock would drop below 20.
                if (product.getShowInventoryFloatWarning() && product.getMinInventoryCount() != null &&
                        product.getMinInventoryCount().intValue() > 0 &&
                        realInventory < MoneyFormatter.mul((double) product.getMinInventoryCount().intValue(), unpackSpec)) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.title("系统提示");
                    builder.content("商品库存低于库存下限\n是否继续？");
                    builder.positiveText("确定");
                    builder.onPositive((dialog, which) -> {
                        // Clearing the flag on the product before re-running submit skips this
                        // check on the second pass, so each warning appears at most once per
                        // product object.
                        product.setShowInventoryFloatWarning(false);
                        submit();
                    });
                    builder.negativeText("取消");
                    builder.build().show();
                    return;
                }
                // This is checked after the lower-limit warning, so a sale that triggers both
                // shows them one after another.
                if (realInventory < 0 && product.getShowInventoryWarning()) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.title("系统提示");
                    builder.content("账面库存不足 是否继续");
                    builder.positiveText("确定");
                    builder.onPositive((dialog, which) -> {
                        product.setShowInventoryWarning(false);
                        submit();
                    });
                    builder.negativeText("取消");
                    builder.build().show();
                    return;
                }
            }
        }

        // Uses the same ceiling rule as updateInventoryText, so the number of opened packages
        // stored here matches what was shown on screen.
        double unpackWholeCount = 0d;
        if (count > unpackInventory) {
            unpackWholeCount = Math.ceil(MoneyFormatter.sub(count, unpackInventory) / unpackSpec);
        }

        product.setSel(true);
        product.setUnpackSale(true);
        product.setTempUnpackCount(count);
        product.setTempUnpackWholeCount(unpackWholeCount);
        product.setTempSalePrice(price);
        product.setTempTotalPrice(MoneyFormatter.mul(count, price));
        // The product is posted and the page finished before the spoken summary, which needs only
        // the local count and the product name.
        sendProductAndFinish();
        StringBuilder tips = new StringBuilder();
        tips.append(product.getProductName()).append(" ");
        if (unpackMode == SaleUnitType.PACKAGE) {
            tips.append(MoneyFormatter.format(count));
            tips.append("小件");
        } else if (unpackMode == SaleUnitType.WEIGHT) {
            tips.append(MoneyFormatter.format(count));
            tips.append(UnitHelper.getWeightUnit());
        }
        VoiceSpeaker.getInstance().speak(tips.toString());
    }
}
