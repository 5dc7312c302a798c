/*
 * Lets the user enter a split quantity for one product, either small units or weight, plus a unit
 * price, and writes the result back onto that product. The product arrives as a sticky EventBus
 * event in onEventMessage. initData then derives the whole-unit stock, the loose stock and the
 * largest allowed quantity, and fills the inputs. Each quantity edit re-checks that limit and
 * refreshes the total and the stock text. The keyboard's OK key calls submit, which runs through
 * NoFastClickAspect into submit_aroundBody0; that method validates the input, may ask for
 * confirmation, stores temp fields on the product, posts a Result2 and finishes.
 */
package com.albefen.lcyg.czb.sale.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.databinding.ActivitySaleProductUnpackConfirmBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 销售拆分
 * 输入的数量如果大于总的拆分库存,则开箱
 */
public class SaleProductUnpackConfirmActivity extends BaseActivity<ActivitySaleProductUnpackConfirmBinding> {

    /**
     * Static join-point description of submit, built once by ajc$preClinit and wrapped into a
     * fresh JoinPoint on every submit call.
     */
    private static JoinPoint.StaticPart submitPoint;

    /**
     * BillOperation ordinal taken from the SKIP_MODE extra; it decides isSale and is sent back as
     * the result code.
     */
    private int skipMode = BillOperation.SALE.ordinal();
    private ActivityKeyboardHelper keyboard;
    private SaleUnitType unpackMode;
    /**
     * Whole units still available once this bill's earlier sales and opened packages are deducted
     * (sale) or its sales are added back (return).
     */
    private double inventory;
    /**
     * Loose small units or weight left over in an already opened package.
     */
    private double unpackInventory;
    /**
     * Small units or weight contained in one whole unit; 0 when the product gives none.
     */
    private double unpackSpec;
    /**
     * Upper bound for the count field while negative stock is refused, in small units or weight.
     */
    private double maxUnpackCount;
    private Product product;
    private boolean fromShopList;

    /**
     * Read from tenant config, defaulting to "0", so negative stock is refused unless the setting
     * is "1".
     */
    private boolean allowNegativeInventory;
    /**
     * Defaults to "1", so the confirmation dialogs in submit_aroundBody0 show unless turned off.
     */
    private boolean negativePrompt;
    /**
     * True for the five sale operations listed in initData and false for every other mode, which
     * are handled as returns.
     */
    private boolean isSale;
    private boolean warningShown = false;  // 标记提示框是否已显示，防止重复弹出

    static {
        ajc$preClinit();
    }

    /**
     * Builds the submit join-point description once, when the class is initialised.
     */
    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SaleProductUnpackConfirmActivity.java", SaleProductUnpackConfirmActivity.class);
        submitPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "submit", "com.albefen.lcyg.czb.sale.activity.SaleProductUnpackConfirmActivity", "", "", "", "void"), 242);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_product_unpack_confirm;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must come before the product check: registering delivers the sticky Product event to
        // onEventMessage, which sets product.
        EventBus.getDefault().register(this);

        skipMode = getIntent().getIntExtra("SKIP_MODE", BillOperation.SALE.ordinal());
        fromShopList = getIntent().getBooleanExtra("IS_FROM_SHOP_LIST", false);
        // Each setting is compared to "1" as a string, so any other stored value counts as off.
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        negativePrompt = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");
        isSale = skipMode == BillOperation.SALE.ordinal() || skipMode == BillOperation.SALE_GD_REVISE.ordinal() || skipMode == BillOperation.SALE_PH_KD_REVISE.ordinal() || skipMode == BillOperation.SALE_AGAIN.ordinal() || skipMode == BillOperation.SALE_REVISE.ordinal();
        Vip vip = (Vip) getIntent().getSerializableExtra("VIP");
        // Without a product or a customer, the error dialog is shown and none of the fields or the
        // keyboard are set up.
        if (product == null || vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        // A loose count stored on the product by an earlier confirm takes priority over the
        // product's own unpack inventory.
        if (product.getTempUnpackInventoryCount() == null) {
            unpackInventory = NullSafe.orZero(product.getUnpackInventory());
        } else {
            unpackInventory = NullSafe.orZero(product.getTempUnpackInventoryCount());
        }
        unpackSpec = NullSafe.orDefault(product.getUnpackSpec(), 0.0);
        // For a return, stock sold on this bill is added back, and the loose stock is adjusted by
        // the bill's total split amount minus this product's own earlier split.
        if (!isSale) {//是退货
            inventory = MoneyUtils.add(product.getInventoryCount(), product.getTempTotalSaleCount());
            unpackInventory = MoneyUtils.add(unpackInventory, product.getTempTotalUnpackCount());
            unpackInventory = MoneyUtils.subtract(unpackInventory, product.getTempUnpackCount());
        } else {
            // Whole units = stock − whole units already sold − packages already opened on this
            // bill.
            inventory = MoneyUtils.subtractAll(product.getInventoryCount(), product.getTempTotalSaleCount(), product.getTempTotalUnpackWholeCount());
            // When this product was split before, its earlier quantity is put back so it can be
            // entered again. For example, with a spec of 10, an earlier 13 and 4 loose gives used
            // 17, which returns 1 package to inventory and leaves 7 loose.
            Double previousUnpack = SaleUnitType.of(product.getUnpackMode()) == SaleUnitType.WEIGHT ? product.getTempUnpackWeight() : product.getTempUnpackCount();
            if (previousUnpack != null) {
                double used = MoneyUtils.add(previousUnpack, unpackInventory);
                double packet = (Math.floor((used / unpackSpec)));
                inventory = MoneyUtils.add(inventory, packet);
                unpackInventory = MoneyUtils.round(used % unpackSpec);
            }
        }

        // With no whole units left, only the loose stock can be sold. Otherwise every whole unit
        // counts as spec small units; for example, 3 × 10 + 7 = 37.
        if (inventory <= 0) {
            maxUnpackCount = unpackInventory;
        } else {
            maxUnpackCount = MoneyUtils.add(MoneyUtils.multiply(inventory, unpackSpec), unpackInventory);
        }

        binding.vipNameTv.setText("客户: " + vip.getVipName());
        String title;
        if (!isSale)
            title = "退货";
        else
            title = "销售";
        // Only PACKAGE and WEIGHT modes relabel the form and prefill the count; any other mode
        // leaves these views unchanged.
        unpackMode = SaleUnitType.of(product.getUnpackMode());
        if (unpackMode == SaleUnitType.PACKAGE) {
            binding.titleBar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName(), " 拆分" + title));
            binding.specTv.setText("1" + product.getProductUnitName() + "=" + MoneyUtils.format(unpackSpec) + "小" + product.getProductUnitName());
            binding.countLabelTv.setText("小" + product.getProductUnitName() + ":");
            binding.countEt.setCustomHint("填写小" + product.getProductUnitName());
            // Prefills the earlier split count; setting the text fires afterTextChanged, which
            // refreshes the total and the stock line.
            binding.countEt.setText(NullSafe.textIfNotNull(product.getTempUnpackCount(), MoneyUtils.format(product.getTempUnpackCount())));

        } else if (unpackMode == SaleUnitType.WEIGHT) {
            binding.titleBar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName(), " 拆分" + title));
            binding.specTv.setText("1" + product.getProductUnitName() + "=" + MoneyUtils.format(unpackSpec) + CommonUtils.getWeightUnit());
            binding.countLabelTv.setText("重量:");
            binding.countEt.setCustomHint("填写重量");
            binding.countEt.setText(NullSafe.textIfNotNull(product.getTempUnpackWeight(), MoneyUtils.format(product.getTempUnpackWeight())));
        }
        binding.priceEt.setText(NullSafe.format(product.getTempSalePrice(), 3));

        // Opens the custom keyboard on the count field at once.
        keyboard.attachEditTextWithFocus(binding.countEt, true);
    }


    @OnTextChanged(value = R.id.count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        if (unpackMode == SaleUnitType.PACKAGE) {
            // Small-unit counts keep one decimal place; weights follow the shared weight precision
            // rule.
            DecimalInputHelper.limitDecimalPlaces(editable, 1);
        } else if (unpackMode == SaleUnitType.WEIGHT) {
            DecimalInputHelper.limitWeightDecimalPlaces(editable);
        }
        // The count is capped at five integer digits.
        DecimalInputHelper.limitIntegerDigits(binding.countEt, 5);
        // The stock cap only applies to sales while negative stock is refused. warningShown keeps
        // a single dialog open while further edits arrive.
        if (!allowNegativeInventory && isSale) {//不允许负库存
            Double count = StringUtils.toDoubleObject(editable.toString(), null);
            if (count != null && count > 0 && count > maxUnpackCount && !warningShown) {
                warningShown = true;
                // When the dialog is dismissed, the text is replaced by the maximum, or by 0. The
                // replacement fires this method again, but that value no longer exceeds the
                // maximum.
                showErrorDialog("账面库存不足", false, dialog -> {
                    warningShown = false;
                    if (maxUnpackCount > 0) {
                        editable.replace(0, editable.length(), MoneyUtils.format(maxUnpackCount));
                    } else {
                        editable.replace(0, editable.length(), MoneyUtils.format(0d));
                    }
                });
            }
        }
        // Runs after every edit, including rejected ones, so the total and the stock text follow
        // the field.
        updatePriceTotal();
        updateInventoryText();
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable editable) {
        // Price keeps three decimals and at most four integer digits.
        DecimalInputHelper.limitDecimalPlaces(editable, 3);
        DecimalInputHelper.limitIntegerDigits(binding.priceEt, 4);
        updatePriceTotal();
    }

    @OnFocusChange({R.id.count_et, R.id.price_et})
    public void onFocusedChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Moves the custom keyboard to whichever input gains focus.
            keyboard.attachEditTextWithFocus((EditText) v, true);
        }
    }

    /**
     * 更新合计
     */
    private void updatePriceTotal() {
        // The total is blanked until both fields parse as numbers.
        Double price = StringUtils.toDoubleObject(binding.priceEt.getText().toString(), null);
        Double count = StringUtils.toDoubleObject(binding.countEt.getText().toString(), null);
        if (price != null && count != null) {
            binding.totalPriceTv.setText(MoneyUtils.multiplyAndFormat(count, price));
        } else {
            binding.totalPriceTv.setText(null);
        }
    }

    /**
     * 出库可用的
     */
    private void updateInventoryText() {
        // An empty or unreadable count counts as 0 here.
        double sale = StringUtils.toDouble(binding.countEt.getText().toString(), 0.0);
        double openCount = 0;
        double leftCount;
        if (isSale) {
            // When the sale exceeds the loose stock, enough whole packages are opened to cover the
            // excess. With 7 loose, a spec of 10 and a sale of 12, the excess is 5: one package is
            // opened and 10 − 5 = 5 stays loose. A sale of 17 opens one package and leaves 0.
            if (sale > unpackInventory) {
                openCount = Math.ceil(MoneyUtils.subtract(sale, this.unpackInventory) / this.unpackSpec);
                leftCount = MoneyUtils.subtract(sale, this.unpackInventory) % this.unpackSpec;
                if (leftCount == 0) {
                    leftCount = 0;
                } else {
                    leftCount = MoneyUtils.subtract(this.unpackSpec, leftCount);
                }
            } else {
                leftCount = MoneyUtils.subtract(this.unpackInventory, sale);
            }
        } else {
            // A return adds the entered amount to the loose stock and opens nothing.
            leftCount = MoneyUtils.add(sale, this.unpackInventory);
        }

        // Stock is only shown for products supplied by package; all others show dashes.
        if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
            String leftUnit = "";
            SaleUnitType unpackMode = SaleUnitType.of(product.getUnpackMode());
            if (unpackMode == SaleUnitType.PACKAGE) {
                leftUnit = "小" + product.getProductUnitName();
            } else if (unpackMode == SaleUnitType.WEIGHT) {
                leftUnit = CommonUtils.getWeightUnit();
            }
            // Whole units left after the packages this entry would open; it can go negative when
            // negative stock is allowed.
            double availOpenCount = MoneyUtils.subtract(inventory, openCount);
            // Shows whole and loose parts, drops whichever is zero, and shows 0 when both are
            // zero.
            if (availOpenCount != 0 && leftCount != 0) {
                binding.inventoryTv.setText("库存:" + MoneyUtils.format(availOpenCount) + "大" + product.getProductUnitName() + "+" + MoneyUtils.format(leftCount) + leftUnit);
            } else if (availOpenCount != 0) {//剩下了一些
                binding.inventoryTv.setText("库存:" + MoneyUtils.format(availOpenCount) + "大" + product.getProductUnitName());
            } else if (leftCount != 0) {//剩下了一些
                binding.inventoryTv.setText("库存:" + MoneyUtils.format(leftCount) + leftUnit);
            } else {
                binding.inventoryTv.setText("库存:" + 0);
            }
        } else {
            binding.inventoryTv.setText("库存:---");
        }
    }

    // 经NoFastClickAspect执行，防止重复点击
    @NoFastClick
    private void submit() {
        // Wraps the real body in a SubmitClosure and hands it to NoFastClickAspect, which decides
        // whether submit_aroundBody0 runs for this click.
        try {
            JoinPoint point = Factory.makeJP(submitPoint, this, this);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundJoinPoint(new SubmitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so a checked Throwable from the aspect leaves submit
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The body of submit. It validates count then price, may stop for confirmation, stores the
     * split on the product, returns the product to the caller and announces the sale by voice.
     */
    static final void submit_aroundBody0(SaleProductUnpackConfirmActivity activity, JoinPoint point) {
        Double count = StringUtils.toDoubleObject(activity.binding.countEt.getText().toString(), null);
        Double price = StringUtils.toDoubleObject(activity.binding.priceEt.getText().toString(), null);
        // Each failed check shows a toast, moves the keyboard back to the offending field and
        // returns without changing the product.
        if (activity.unpackMode == SaleUnitType.PACKAGE) {
            if (count == null) {
                activity.showToast("请填写小" + activity.product.getProductUnitName());
                activity.keyboard.attachEditTextWithFocus(activity.binding.countEt, true);
                return;
            }
            if (count == 0) {
                activity.showToast("小" + activity.product.getProductUnitName() + "不能为0");
                activity.keyboard.attachEditTextWithFocus(activity.binding.countEt, true);
                return;
            }
        } else if (activity.unpackMode == SaleUnitType.WEIGHT) {
            if (count == null) {
                activity.showToast("请填写重量");
                activity.keyboard.attachEditTextWithFocus(activity.binding.countEt, true);
                return;
            }
            if (count == 0) {
                activity.showToast("重量不能为0");
                activity.keyboard.attachEditTextWithFocus(activity.binding.countEt, true);
                return;
            }
        }

        if (price == null) {
            activity.showToast("请填写单价");
            activity.keyboard.attachEditTextWithFocus(activity.binding.priceEt, true);
            return;
        }
        if (price == 0) {
            activity.showToast("单价不能为0");
            activity.keyboard.attachEditTextWithFocus(activity.binding.priceEt, true);
            return;
        }
        // The confirmation dialogs only appear when a sale may go negative and prompting is on;
        // when negative stock is refused, the cap was already enforced while typing.
        if (activity.isSale && activity.allowNegativeInventory && activity.negativePrompt) {
            // Stock remaining after this entry, in small units; for example, 3 × 10 + 7 − 12 = 25.
            double finalInventory = MoneyUtils.add(MoneyUtils.multiply(activity.inventory, activity.unpackSpec), activity.unpackInventory);
            finalInventory = MoneyUtils.subtract(finalInventory, count);
            // The minimum stock is in whole units, so it is scaled by the spec before the
            // comparison.
            if (activity.product.getShowInventoryFloatWarning() && activity.product.getMinInventoryCount() != null && activity.product.getMinInventoryCount() > 0 && finalInventory < MoneyUtils.multiply((double) activity.product.getMinInventoryCount(), activity.unpackSpec)) {
                new MaterialDialog.Builder(activity).title("系统提示").content("商品库存低于库存下限\n是否继续？").positiveText("确定").onPositive((dialog, which) -> {
                    activity.product.setShowInventoryFloatWarning(false);
                    // Confirming clears this product's warning flag first, so the repeated submit
                    // passes this check and moves on to the next one.
                    activity.submit();
                }).negativeText("取消").build().show();
                return;
            }
            // Warns when whole stock exists but the result would go below zero, or when there is
            // no whole stock and the count exceeds the loose stock.
            if (activity.product.getShowInventoryWarning() && (((activity.inventory > 0) && finalInventory < 0) || (activity.inventory <= 0) && (count > activity.unpackInventory))) {
                new MaterialDialog.Builder(activity).title("系统提示").content("账面库存不足 是否继续").positiveText("确定").onPositive((dialog, which) -> {
                    activity.product.setShowInventoryWarning(false);
                    activity.submit();
                }).negativeText("取消").build().show();
                return;
            }
        }

        {
            double unpackCount = 0;
            double leftCount = 0;
            // Stores the same open-package split shown by updateInventoryText. initData reads the
            // loose count from the product the next time this screen opens for it. Returns store
            // neither field.
            if (activity.isSale) {
                if (count > activity.unpackInventory) {
                    unpackCount = Math.ceil(MoneyUtils.subtract(count, activity.unpackInventory) / activity.unpackSpec);
                    leftCount = MoneyUtils.subtract(count, activity.unpackInventory) % activity.unpackSpec;
                    if (leftCount == 0) {
                        leftCount = 0;
                    } else {
                        leftCount = MoneyUtils.subtract(activity.unpackSpec, leftCount);
                    }
                } else {
                    leftCount = MoneyUtils.subtract(activity.unpackInventory, count);
                }
                activity.product.setTempUnpackWholeCount(unpackCount);
                activity.product.setTempUnpackInventoryCount(leftCount);
            }
        }


        // Marks the product as sold by split for whoever handles the posted result.
        activity.product.setUnpackSale(true);
        if (activity.unpackMode == SaleUnitType.PACKAGE) {
            activity.product.setTempUnpackCount(count);
            // Weight is derived only when a package weight is set; for example, 5 of a spec of 10
            // with a package weight of 20 gives 10.
            if (NullSafe.orZero(activity.product.getPackageWeight()) != 0) {
                activity.product.setTempUnpackWeight(MoneyUtils.round(count / activity.unpackSpec * activity.product.getPackageWeight()));
            }
        } else if (activity.unpackMode == SaleUnitType.WEIGHT) {
            activity.product.setTempUnpackWeight(count);
        }
        activity.product.setTempSalePrice(price);
        // Line total = count × price, the same product updatePriceTotal displays.
        activity.product.setTempTotalPrice(MoneyUtils.multiply(count, price));

        // The result is posted and the screen finished before the voice prompt is built.
        activity.postResultAndFinish();

        StringBuilder voiceMsg = new StringBuilder();
        voiceMsg.append(activity.product.getProductName()).append(" ");
        if (activity.unpackMode == SaleUnitType.PACKAGE) {//小包装
            voiceMsg.append(MoneyUtils.format(count)).append("小").append(activity.product.getProductUnitName());
        } else if (activity.unpackMode == SaleUnitType.WEIGHT) {//重量
            voiceMsg.append(MoneyUtils.format(count)).append(CommonUtils.getWeightUnit());
        }
        VoiceSpeaker.getInstance().speak(voiceMsg.toString());
    }

    @Override
    protected void init() {
        // The keyboard is created here, before initData attaches it to the count field. Its OK key
        // routes through the guarded submit.
        keyboard = new ActivityKeyboardHelper(this, false);
        keyboard.setOnOkClick(() -> submit());
    }


    private void postResultAndFinish() {
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_PRODUCT;
        result.data = product;
        // Result2.success carries the fromShopList flag from the intent, not an outcome.
        result.code = skipMode;
        result.success = fromShopList;

        EventBus.getDefault().post(result);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the sticky-event subscription ends with the activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a Product posted before this activity registered is still delivered on
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Product product) {
        this.product = product;
    }

    /**
     * Because of generic erasure, the cast does not check the type, so any Throwable, checked ones
     * included, is rethrown as is; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
