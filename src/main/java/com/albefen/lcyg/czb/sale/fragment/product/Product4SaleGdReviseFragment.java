/*
 * Lets the user edit one product line of a customer's sale and saves the result back into the same
 * Product object. readArguments reads the customer, the product and the allow flags from the
 * arguments. prepareView creates the input helper and the checkbox listeners. initData needs both
 * of these to have run: it fills the form from the product's temporary sale values and uses the
 * helper to set focus. Every field edit runs the matching text watcher, which recomputes net
 * weight, line money, basket and extra amounts, and the grand total. These watchers share the
 * netWeight field and the inventoryWarningShown guard. submit validates the form, writes the
 * values into the product, may ask about low or negative stock, then posts the product on the
 * EventBus and closes the activity.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.activity.info.BasketTypeSelectActivity;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseFragment;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.ViewKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.databinding.FragmentProductSaleBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.basket.BasketTypeRepository;
import app.dao.TenantConfigDao;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

/**
 * 商品销售修改
 */
public class Product4SaleGdReviseFragment extends BaseFragment<FragmentProductSaleBinding> {
    /** 客户信息 */
    private Vip vip;
    /** 商品信息 */
    private Product product;
    /** 是否允许箩筐 */
    private boolean allowBasket;
    /** 是否允许去皮 */
    private boolean allowPeel;
    /**
     * Whether the extra-fee option may be offered, read from IS_ALLOW_EXTRA. When it is false,
     * initData hides the checkbox, and unchecks it unless the screen was opened from the shop
     * list.
     */
    private boolean allowExtra;
    /** 销售方式 */
    private ShipType saleMode;
    /** 输入工具 */
    private ViewKeyboardHelper inputHelper;
    /** 是否从店铺列表界面进入 */
    private boolean fromShopList;
    /**
     * The product's supply mode. PACKAGE makes the count required in submit and checks stock by
     * count while typing. WEIGHT shows the "选填" hint on the count and checks stock by weight
     * instead.
     */
    private PackagingType supplyMode;
    /** 是否允许负库存销售 */
    private boolean allowNegativeInventory;
    /**
     * Tenant setting that defaults to "1". Together with allowNegativeInventory it turns on the
     * low-stock and negative-stock confirmation dialogs in submit.
     */
    private boolean negativePrompt;
    /**
     * Set while a "账面库存不足" dialog is open, so that further keystrokes do not stack more dialogs.
     * It is shared by the count and weight watchers and cleared in the dialog's dismiss callback.
     */
    private boolean inventoryWarningShown = false;
    /**
     * The selected basket type. initData loads it from the product's id, the picker result
     * replaces it, and the clear button sets it to null. submit refuses to save a checked basket
     * while this is null.
     */
    private BasketType basketType;

    /**
     * Display name of the extra fee, taken from CommonUtils. It labels the extra checkbox and
     * section and is built into the extra-fee validation messages.
     */
    private String extraUnitName;
    /** 净重 */
    private double netWeight;

    /**
     * 初始化页面数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // 设置客户名称
        binding.vipNameTv.setText("客户: " + vip.getVipName());

        // Almost every branch below depends on whether this is WEIGHT or PACKAGE. Any other value
        // gets neither branch's layout changes.
        saleMode = ShipType.of(product.getSaleMode());
        // Free pricing is off unless the tenant setting is exactly "1"; a missing setting falls
        // back to "0".
        boolean allowFreePrice = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_FREE_PRICE.name(), "0")
                .equals("1");

        // Without free pricing, a nonzero fixed price for the current sale mode locks the price
        // field. A null price counts as 0 and leaves the field editable, so the user can still
        // type a price.
        if (!allowFreePrice) {
            if (saleMode == ShipType.PACKAGE) {
                if (NullSafe.doubleOrDefault(product.getPackagePrice(), 0d) != 0) {
                    binding.priceEt.setEnabled(false);
                }
            } else if (saleMode == ShipType.WEIGHT) {
                if (NullSafe.doubleOrDefault(product.getWeightPrice(), 0d) != 0) {
                    binding.priceEt.setEnabled(false);
                }
            }
        }

        // 称重销售需要显示重量输入框
        if (saleMode == ShipType.WEIGHT) {
            // Weight sales show the weight input; the money is later computed from net weight
            // times price.
            binding.weightLayout.setVisibility(View.VISIBLE);
        } else if (saleMode == ShipType.PACKAGE) {
            // Package sales hide the weight input and both peel options. They also clear the
            // product's own peel flags, so no peel state is kept for a package line.
            binding.weightLayout.setVisibility(View.GONE);
            binding.peelCbx.setVisibility(View.GONE);
            binding.peelCbx2.setVisibility(View.GONE);
            product.setEnablePeel(false);
            product.setEnablePeel2(false);
        }

        // 设置数量、重量与单价
        binding.countEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleCount()));
        binding.weightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getTempSaleWeight()));
        // The price is shown with three decimals, which matches the three-decimal filter the price
        // watcher applies.
        binding.priceEt.setText(NullSafe.doubleToFixedStringOrEmpty(product.getTempSalePrice(), 3));

        // Only PACKAGE supply or PACKAGE sale makes submit demand a count, so a weight-supplied
        // product marks the count as optional.
        supplyMode = PackagingType.of(product.getSupplyMode());
        if (supplyMode == PackagingType.WEIGHT) {
            binding.countEt.setCustomHint("选填");
        }
        if (saleMode == ShipType.WEIGHT) {
            // The ×2 shortcut is shown only for a non-kilogram weight unit and only when no weight
            // has been saved for this line yet. Focus starts on the field that mode treats as
            // primary.
            boolean isKgUnit = CommonUtils.isKilogramUnit();
            if (!isKgUnit && product.getTempSaleWeight() == null) {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            } else {
                binding.mul2Tv.setVisibility(View.GONE);
            }
            inputHelper.requestInputFocus(binding.weightEt, true);
        } else {
            inputHelper.requestInputFocus(binding.countEt, true);
        }

        // 设置箩筐信息
        binding.basketCbx.setChecked(NullSafe.booleanOrDefault(product.getEnableBasket(), false));
        // Basket count and unit price come from the product's saved values. The price is written
        // with three decimals.
        binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getBasketCount()));
        binding.basketLayoutBinding.basketUnitPriceEt.setText(NullSafe.doubleToFixedString(product.getUnitBasketPrice(), 3));
        // 通过箩筐类型id，获取箩筐类型名称
        if (!TextUtils.isEmpty(product.getBasketTypeId())) {
            // The product stores only the basket type id, so the name is looked up here. If no
            // type is found, basketType stays null and submit will ask for a type when baskets are
            // checked.
            basketType = BasketTypeRepository.getInstance()
                    .findById(product.getBasketTypeId());
            // 更新商品信息
            if (basketType != null) {
                // The looked-up name is copied onto the product so that it carries the current
                // name even if submit never reaches the basket branch.
                product.setBasketTypeName(basketType.getBasketTypeName());
                binding.basketLayoutBinding.basketTypeEt.setText(basketType.getBasketTypeName());
            }
        }

        // 重量销售模式
        if (saleMode == ShipType.WEIGHT) {
            // 是否去皮
            binding.peelCbx.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel(), false));
            // Peel count, unit peel weight and second peel weight are restored only in weight
            // mode. Package mode has already cleared and hidden these options.
            binding.peelLayoutBinding.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelCount()));
            binding.peelLayoutBinding.unitPeelWeightEt.setText(NullSafe.doubleToPlainOrEmpty(product.getUnitPeelWeight()));
            // 是否二皮
            binding.peelCbx2.setChecked(NullSafe.booleanOrDefault(product.getEnablePeel2(), false));
            binding.peelLayout2Binding.peelWeight2Et.setText(NullSafe.doubleToPlainOrEmpty(product.getPeelWeight2()));
        }

        // 额外费用
        binding.extraCbx.setChecked(NullSafe.booleanOrDefault(product.getEnableExtra(), false));
        // The extra-fee count and price are restored as saved. The price is shown with three
        // decimals, like the main price.
        binding.extraLayoutBinding.extraCountEt.setText(NullSafe.doubleToPlainOrEmpty(product.getExtraCount()));
        binding.extraLayoutBinding.extraUnitPriceEt.setText(NullSafe.doubleToFixedStringOrEmpty(product.getExtraPrice(), 3));

        // 如果未允许箩筐，隐藏箩筐信息
        if (!allowBasket) {
            // When baskets are not allowed, only the checkbox is hidden. A line opened from the
            // shop list keeps its saved checked state, so its basket section can still be shown
            // and counted.
            binding.basketCbx.setVisibility(View.GONE);
            if (!fromShopList) {
                binding.basketCbx.setChecked(false);
            }
        }
        // 如果未允许去皮，隐藏去皮与二皮选项
        if (!allowPeel) {
            // The same rule as baskets applies to both peel options. A shop-list line keeps its
            // saved peel choices even though the checkboxes are hidden.
            binding.peelCbx.setVisibility(View.GONE);
            binding.peelCbx2.setVisibility(View.GONE);
            if (!fromShopList) {
                binding.peelCbx.setChecked(false);
                binding.peelCbx2.setChecked(false);
            }
        }
        // 额外费用
        if (!allowExtra) {
            // The same rule applies to the extra fee: the box is hidden, and it is unchecked only
            // when the screen was not opened from the shop list.
            binding.extraCbx.setVisibility(View.GONE);
            if (!fromShopList) {
                binding.extraCbx.setChecked(false);
            }
        }
        // 更新箩筐/去皮显示
        this.updateSectionVisibility();
    }

    /**
     * Every sale-edit screen shares the fragment_product_sale layout, which backs the binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_sale;
    }

    /**
     * 构建新的实例
     *
     * @param vip     客户信息
     * @param product 商品信息
     * @return 销售fragment实例
     */
    public static Product4SaleGdReviseFragment newInstance(Vip vip,
                                                           Product product,
                                                           boolean allowBasket,
                                                           boolean allowPeel,
                                                           boolean allowExtra,
                                                           boolean fromShopList) {
        // These argument keys must match the ones readArguments reads. The customer and product
        // travel as Serializable values.
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIP", vip);
        bundle.putSerializable("DATA", product);
        bundle.putBoolean("IS_ALLOW_BASKET", allowBasket);
        bundle.putBoolean("IS_ALLOW_PEEL", allowPeel);
        bundle.putBoolean("IS_ALLOW_EXTRA", allowExtra);
        bundle.putBoolean("IS_FROM_SHOP_LIST", fromShopList);

        // The arguments are attached before the fragment is returned, so readArguments can find
        // them.
        Product4SaleGdReviseFragment fragment = new Product4SaleGdReviseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 显隐去皮信息和箩筐信息
     */
    private void updateSectionVisibility() {
        // All four optional sections are hidden first, and then only those whose checkbox is
        // checked are shown. This way a section never stays visible after its box is unchecked.
        binding.extraLayoutBinding.getRoot().setVisibility(View.GONE);
        binding.peelLayoutBinding.getRoot().setVisibility(View.GONE);
        binding.peelLayout2Binding.getRoot().setVisibility(View.GONE);
        binding.basketLayoutBinding.getRoot().setVisibility(View.GONE);

        if (binding.extraCbx.isChecked()) {
            binding.extraLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.peelCbx.isChecked()) {
            binding.peelLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.peelCbx2.isChecked()) {
            binding.peelLayout2Binding.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.basketCbx.isChecked()) {
            binding.basketLayoutBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送商品销售修改完成消息
     */
    private void postProductEvent() {
        // The event carries the edited product under EVENT_HANDLE_PRODUCT. The code field holds
        // the ordinal of SALE_GD_REVISE to mark which operation produced it. The success field
        // carries the fromShopList flag, so receivers can tell where the edit started.
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_PRODUCT;
        result.data = product;
        result.code = BillOperation.SALE_GD_REVISE.ordinal();
        result.success = fromShopList;
        EventBus.getDefault()
                .post(result);
        // The host activity is closed right after posting. submit still runs its own remaining
        // statements after this call returns.
        activity.finish();
    }

    /**
     * 点击事件处理
     *
     * @param view view
     */
    @NoFastClick
    @OnClick({R.id.mul_2_tv, R.id.peel_tv, R.id.peel_tv2, R.id.extra_clear_iv,
            R.id.basket_type_layout, R.id.basket_clear_iv, R.id.peel_clear_iv, R.id.peel2_clear_iv})
    public void onViewClicked(View view) {
        // One handler serves the tooltip labels, the ×2 shortcut, the basket type picker and the
        // four clear buttons.
        switch (view.getId()) {
            case R.id.peel_tv:
                // Shows a tooltip next to the label explaining that peel weight is subtracted from
                // gross weight to give net weight.
                TipAttachPopup.show(
                        activity,
                        "去皮——商品毛重减掉商品皮重=净重",
                        view);
                break;
            case R.id.peel_tv2:
                // Shows a tooltip explaining the second peel, which is subtracted from gross
                // weight after the normal peel.
                TipAttachPopup.show(
                        activity,
                        "二皮——商品毛重减掉商品皮重减掉二皮=净重(商品上车/车上磅秤/车为二皮)",
                        view);
                break;
            // 乘以2
            case R.id.mul_2_tv:
                // If the weight is empty or cannot be parsed, nothing happens. Otherwise the
                // weight is doubled: for example 12.5 becomes 25.
                Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
                if (weight == null) return;
                // setText runs the weight watcher, which shows the ×2 button again for
                // non-kilogram units. Hiding it on the following line, after setText, is what
                // leaves it hidden.
                binding.weightEt.setText(MoneyUtils.multiplyToString(weight, 2d));
                // The doubled value is selected so the next key typed replaces it.
                binding.weightEt.selectAll();
                binding.mul2Tv.setVisibility(View.GONE);
                break;
            case R.id.extra_clear_iv:
                // Unchecking alone does not fire the click listener. callOnClick runs the listener
                // set in prepareView, which hides the section and refreshes the totals.
                binding.extraCbx.setChecked(false);
                binding.extraCbx.callOnClick();
                break;
            case R.id.basket_type_layout:
                // The picker receives the document type SY and the customer. It is opened with
                // 115, and onActivityResult recognises the picker's answer by that same value.
                String[] keys = {"DOCUMENT_TYPE", "VIP"};
                Object[] values = {BillType.SY.name(), vip};
                ActivityNavigator.startFragmentForResultWithExtras(
                        this,
                        BasketTypeSelectActivity.class,
                        keys,
                        values,
                        false,
                        115);
                break;
            case R.id.basket_clear_iv:
                binding.basketCbx.setChecked(false);
                // Same pattern as the extra clear button: uncheck the basket box, then run its
                // listener so the section hides and the totals refresh.
                binding.basketCbx.callOnClick();
                break;
            case R.id.peel_clear_iv:
                binding.peelCbx.setChecked(false);
                // Unchecks the peel box and runs its listener so the peel section hides and net
                // weight is recomputed.
                binding.peelCbx.callOnClick();
                break;
            case R.id.peel2_clear_iv:
                binding.peelCbx2.setChecked(false);
                // Unchecks the second peel box and runs its listener so its section hides and net
                // weight is recomputed.
                binding.peelCbx2.callOnClick();
                break;
            default:
        }
    }

    /**
     * Static helper that calls onViewClicked on the given fragment with the given view. The
     * JoinPoint argument is not used.
     */
    static final void onViewClicked_aroundBody0(Product4SaleGdReviseFragment fragment, View view, JoinPoint point) {
        fragment.onViewClicked(view);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void prepareView() {
        // 初始化输入辅助工具类
        // 点击确认完成商品销售操作
        inputHelper = new ViewKeyboardHelper(getContext(), rootView, false);
        // The keyboard's OK key runs the same submit path as saving the line.
        inputHelper.setOnOkClick(this::submit);
        // 监听去皮改变事件,若去皮数量为null,则去皮数量赋值为件数
        binding.peelCbx.setOnClickListener(v -> {
            // Peel only makes sense for weight sales, so in package mode the box is unchecked
            // again with a toast. When checked, the peel count is prefilled: the product's saved
            // peel count is used if it is nonzero, otherwise the current item count.
            if (binding.peelCbx.isChecked()) {
                if (saleMode == ShipType.PACKAGE) {
                    binding.peelCbx.setChecked(false);
                    showToast("仅称重销售方式支持去皮功能");
                    return;
                } else if (NullSafe.doubleOrZero(product.getPeelCount()) == 0d) {
                    Double num = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.peelLayoutBinding.peelCountEt.setText(NullSafe.doubleToPlainOrEmpty(num));
                } else {
                    binding.peelLayoutBinding.peelCountEt.setText(MoneyUtils.formatNumber(product.getPeelCount()));
                }
            }
            // Showing the section and refreshing runs both on check and on uncheck, so net weight
            // and money always follow the box.
            this.updateSectionVisibility();
            refreshAllTotals();
        });
        // 监听二皮改变事件
        binding.peelCbx2.setOnClickListener(v -> {
            // A second peel is refused in package mode in the same way as the normal peel, and
            // nothing else changes.
            if (binding.peelCbx2.isChecked() && saleMode == ShipType.PACKAGE) {
                binding.peelCbx2.setChecked(false);
                this.showToast("仅称重销售方式支持去皮功能");
                return;
            }
            this.updateSectionVisibility();
            refreshAllTotals();
        });
        // 监听箩筐改变事件,若个数为null,则箩筐个数赋值为件数
        binding.basketCbx.setOnClickListener(v -> {
            // When checked, the basket count is prefilled from the product's saved basket count if
            // it is nonzero, otherwise from the current item count. For example, a count of 8 with
            // no saved basket count gives 8 baskets.
            if (binding.basketCbx.isChecked()) {
                if (NullSafe.doubleOrZero(product.getBasketCount()) == 0d) {
                    Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.basketLayoutBinding.basketCountEt.setText(NullSafe.doubleToPlainOrEmpty(count));
                } else {
                    binding.basketLayoutBinding.basketCountEt.setText(MoneyUtils.formatNumber(product.getBasketCount()));
                }
            }
            this.updateSectionVisibility();
            // The basket money field is rebuilt before the totals, because updateTotalMoney reads
            // that field's text.
            updateBasketTotal();
            refreshAllTotals();
        });
        // 监听额外费用输入栏改变事件,若个数为null,则额外费用个数赋值为件数
        binding.extraCbx.setOnClickListener(v -> {
            if (binding.extraCbx.isChecked()) {
                // Mirrors the basket rule: the extra count is taken from the saved extra count if
                // it is nonzero, otherwise from the item count.
                if (NullSafe.doubleOrZero(product.getExtraCount()) == 0d) {
                    Double num = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
                    binding.extraLayoutBinding.extraCountEt.setText(NullSafe.doubleToPlainOrEmpty(num));
                } else {
                    binding.extraLayoutBinding.extraCountEt.setText(MoneyUtils.formatNumber(product.getExtraCount()));
                }
            }
            this.updateSectionVisibility();
            // The extra money field must be up to date before the total reads it.
            updateExtraTotal();
            refreshAllTotals();
        });

        // Clearing the type text also drops the chosen type, so submit will demand a new selection
        // while baskets are checked.
        binding.basketLayoutBinding.basketTypeEt.setOnClearBtnClickListener(v -> {
            this.basketType = null;
        });

        // The fee name is read once and placed in the checkbox, the section title and the three
        // field hints. The hints become, for example, the name followed by "个数".
        this.extraUnitName = CommonUtils.getExtraFeeName();

        binding.extraCbx.setText(extraUnitName);
        binding.extraLayoutBinding.extraTv.setText(extraUnitName);
        binding.extraLayoutBinding.hintTv4.setText(extraUnitName + "个数");
        binding.extraLayoutBinding.hintTv5.setText(extraUnitName + "单价");
        binding.extraLayoutBinding.hintTv6.setText(extraUnitName + "金额");


    }

    /**
     * 初始化数据
     *
     * @param bundle     传递过来的数据
     * @param savedState 保存过来的数据
     */
    @Override
    protected void readArguments(Bundle bundle, Bundle savedState) {
        // A null bundle leaves vip and product null. initData dereferences both, so callers must
        // create the fragment through newInstance.
        if (bundle != null) {
            this.vip = (Vip) bundle.getSerializable("VIP");
            this.product = (Product) bundle.getSerializable("DATA");
            this.allowBasket = bundle.getBoolean("IS_ALLOW_BASKET");
            this.allowExtra = bundle.getBoolean("IS_ALLOW_EXTRA");
            this.allowPeel = bundle.getBoolean("IS_ALLOW_PEEL");
            this.fromShopList = bundle.getBoolean("IS_FROM_SHOP_LIST");
        }

        // Negative inventory is off unless the tenant setting is "1". The prompt is on unless it
        // is set to something other than "1". Both are read at the time the arguments are read.
        allowNegativeInventory = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0")
                .equals("1");
        negativePrompt = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1")
                .equals("1");
    }

    /**
     * 监听商品数量输入值变化
     *
     * @param editable 值
     */
    @OnTextChanged(value = 2131296610, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // The input is passed through DecimalInputHelper before it is parsed. Empty or unparsable
        // text gives a null count.
        DecimalInputHelper.filterDecimals(editable, 1);
        DecimalInputHelper.filterDecimalInput(binding.countEt, 5);
        // 销售数量
        Double count = StringUtils.parseDouble(editable.toString(), null);

        // 包装模式在不允许负库存时进行库存检查
        if (!allowNegativeInventory && supplyMode == PackagingType.PACKAGE) {
            // 计算可销售库存
            double availableInventory = MoneyUtils.minus(MoneyUtils.subtract(
                    product.getInventoryCount(),
                    product.getTempTotalUnpackWholeCount(),
                    product.getTempTotalSaleCount()
            ), product.getTempSaleCount());

            // 只有当输入有效值且超过库存时才显示警告
            if (count != null && count > 0.0 && count > availableInventory) {
                // 防止重复弹窗
                if (!inventoryWarningShown) {
                    // The guard is set before the dialog opens, so keystrokes typed while it is
                    // open skip the check.
                    inventoryWarningShown = true;
                    // On dismiss, the guard is cleared and the field is replaced with the
                    // available stock if any remains, otherwise with 0. The replacement runs this
                    // watcher again. That value is at most the available stock, or zero, so no new
                    // dialog opens.
                    showErrorWithDismiss("账面库存不足", false, dialog -> {
                        inventoryWarningShown = false;
                        if (availableInventory > 0) {
                            editable.replace(0, editable.length(),
                                    MoneyUtils.formatNumber(availableInventory));
                        } else {
                            editable.replace(0, editable.length(),
                                    MoneyUtils.formatNumber(0.0));
                        }
                    });
                }
            }
        }

        // 更新商品重量显示
        binding.packageWeightTv.setText("");
        // Only package sales with a nonzero package weight show this line. For example, a package
        // weight of 2.5 and a count of 4 show "商品重量:2.5  重量:10".
        if (saleMode == ShipType.PACKAGE &&
                NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
            binding.packageWeightTv.setText("商品重量:" + MoneyUtils.formatNumber(product.getPackageWeight()) +
                    (NullSafe.doubleOrZero(count) != 0
                            ? "  重量:" + MoneyUtils.multiplyToString(count, product.getPackageWeight()) : ""));
        }
        // The peel, basket and extra counts follow the whole part of the item count: 3.5 gives 3,
        // and an empty count clears them. Each setText runs that field's own watcher, so basket
        // and extra money are recomputed as well. Any value typed in those fields earlier is
        // overwritten.
        binding.peelLayoutBinding.peelCountEt.setText(count == null ? null : MoneyUtils.formatNumber(Math.floor(count)));
        binding.basketLayoutBinding.basketCountEt.setText(count == null ? null : MoneyUtils.formatNumber(Math.floor(count)));
        binding.extraLayoutBinding.extraCountEt.setText(count == null ? null : MoneyUtils.formatNumber(Math.floor(count)));

        // Refreshes net weight, sale money, total and average weight after the count change.
        refreshAllTotals();
    }

    /**
     * 监听重量输入框变化
     *
     * @param editable 重量值
     */
    @OnTextChanged(value = 2131297862, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged1(Editable editable) {
        // The weight is filtered only in weight sale mode.
        if (saleMode == ShipType.WEIGHT) {
            DecimalInputHelper.filterDecimals(editable, 1);
            DecimalInputHelper.filterDecimalInput(binding.weightEt, 5);
        }

        // 称重模式在不允许负库存时进行库存检查
        if (!allowNegativeInventory && supplyMode == PackagingType.WEIGHT) {
            // 计算可销售库存
            double availableWeight = MoneyUtils.minus(MoneyUtils.difference(
                    product.getInventoryWeight(),
                    product.getTempTotalSaleWeight()
            ), product.getTempSaleWeight());

            // 只有当输入有效值且超过库存时才显示警告
            Double weight = StringUtils.parseDouble(editable.toString(), null);
            // The stock check mirrors the count watcher but uses inventory weight, total sale
            // weight and this line's saved weight. The check only runs for weight-supplied
            // products while negative stock is not allowed.
            if (weight != null && weight > 0.0 && weight > availableWeight) {
                // 防止重复弹窗
                if (!inventoryWarningShown) {
                    // Shares the same guard as the count watcher, so at most one stock dialog is
                    // open at a time.
                    inventoryWarningShown = true;
                    showErrorWithDismiss("账面库存不足", false, dialog -> {
                        inventoryWarningShown = false;
                        if (availableWeight > 0) {
                            editable.replace(0, editable.length(),
                                    MoneyUtils.formatNumber(availableWeight));
                        } else {
                            editable.replace(0, editable.length(),
                                    MoneyUtils.formatNumber(0.0));
                        }
                    });
                }
            }
        }

        // Totals are refreshed before the ×2 button is toggled, because net weight, money and
        // average weight all depend on the new weight.
        refreshAllTotals();

        if (saleMode == ShipType.WEIGHT) {
            // Any weight edit in a non-kilogram unit shows the ×2 shortcut again. The ×2 handler
            // hides it after calling setText.
            if (CommonUtils.isKilogramUnit()) {
                binding.mul2Tv.setVisibility(View.GONE);
            } else {
                binding.mul2Tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 监听单价输入框
     *
     * @param editable 值
     */
    @OnTextChanged(value = 2131297267, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged2(Editable editable) {
        // The price is filtered and then every total is refreshed, since both weight and package
        // money depend on it.
        DecimalInputHelper.filterDecimals(editable, 3);
        DecimalInputHelper.filterDecimalInput(binding.priceEt, 4);
        refreshAllTotals();
    }

    /**
     * 监听去皮数量变化
     *
     * @param editable 值
     */
    @OnTextChanged(value = R.id.peel_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged3(Editable editable) {
        // Peel count changes alter net weight, so everything downstream is recomputed.
        DecimalInputHelper.filterDecimals(editable, 0);
        DecimalInputHelper.filterDecimalInput(binding.peelLayoutBinding.peelCountEt, 5);
        refreshAllTotals();
    }

    /**
     * 监听单个皮重变化
     *
     * @param editable 值
     */
    @OnTextChanged(value = R.id.peel_weight_tv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged4(Editable editable) {
        // A unit peel weight change alters the peel weight (count × unit) and therefore net weight
        // and money.
        DecimalInputHelper.filterTwoDecimals(editable);
        DecimalInputHelper.filterDecimalInput(binding.peelLayoutBinding.unitPeelWeightEt, 4);
        refreshAllTotals();
    }

    /**
     * 监听箩筐个数变化
     *
     * @param editable 箩筐个数
     */
    @OnTextChanged(value = R.id.basket_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged5(Editable editable) {
        // Basket count only affects the basket amount and the total. Net weight and sale money are
        // left alone, so only these two are rerun, in this order.
        DecimalInputHelper.filterDecimals(editable, 0);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketCountEt, 5);
        updateBasketTotal();
        updateTotalMoney();
    }

    /**
     * 监听箩筐单价变化
     *
     * @param editable 箩筐单价
     */
    @OnTextChanged(value = R.id.basket_price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged6(Editable editable) {
        // The basket price is treated like the basket count: the basket amount is rebuilt first,
        // then the total that reads it.
        DecimalInputHelper.filterDecimals(editable, 3);
        DecimalInputHelper.filterDecimalInput(binding.basketLayoutBinding.basketUnitPriceEt, 4);
        updateBasketTotal();
        updateTotalMoney();
    }

    /**
     * 监听额外费用个数变化
     *
     * @param editable 额外费用个数
     */
    @OnTextChanged(value = R.id.extra_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged7(Editable editable) {
        // The extra count affects only the extra amount and the total.
        DecimalInputHelper.filterDecimals(editable, 0);
        DecimalInputHelper.filterDecimalInput(binding.extraLayoutBinding.extraCountEt, 5);
        updateExtraTotal();
        updateTotalMoney();
    }

    /**
     * 监听额外费用单价变化
     *
     * @param editable 额外费用单价
     */
    @OnTextChanged(value = R.id.extra_price_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged8(Editable editable) {
        // The extra price affects only the extra amount and the total.
        DecimalInputHelper.filterDecimals(editable, 3);
        DecimalInputHelper.filterDecimalInput(binding.extraLayoutBinding.extraUnitPriceEt, 4);
        updateExtraTotal();
        updateTotalMoney();
    }

    /**
     * 监听二皮变化
     *
     * @param editable 二皮
     */
    @OnTextChanged(value = R.id.peel_weight_tv2, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged9(Editable editable) {
        // A second peel change alters net weight, so the full refresh runs.
        DecimalInputHelper.filterTwoDecimals(editable);
        DecimalInputHelper.filterDecimalInput(binding.peelLayout2Binding.peelWeight2Et, 5);
        refreshAllTotals();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of 115 is treated as a basket type choice. A missing BASKET_TYPE
        // extra leaves the current selection untouched.
        if (resultCode == 115) {
            BasketType result = (BasketType) data
                    .getSerializableExtra("BASKET_TYPE");
            if (result == null) return;
            this.basketType = result;
            // 显示箩筐类型
            binding.basketLayoutBinding.basketTypeEt.setText(result.getBasketTypeName());
        }
    }

    /**
     * 焦点变化监听
     *
     * @param v        焦点变化的控件
     * @param hasFocus 是否获取焦点
     */
    @OnFocusChange(value = {2131296610, 2131297862, 2131297267, R.id.peel_count_et, R.id.peel_weight_tv,
            R.id.peel_weight_tv2, R.id.basket_count_et, R.id.basket_price_et,
            R.id.extra_count_et, R.id.extra_price_et})
    public void onFocusedChanged(View v, boolean hasFocus) {
        // 输入框获取焦点时交给输入辅助工具处理
        if (hasFocus) {
            // When any listed field gains focus, the input helper takes over entry for it. Only
            // focus gain is handled.
            inputHelper.requestInputFocus((EditText) v, true);
        }
    }

    /**
     * 刷新所有金额
     */
    private void refreshAllTotals() {
        // The order matters. Net weight is computed first because sale money and average weight
        // read netWeight. Sale money is written before the total, which reads the money field.
        updateNetWeightText();
        updateSaleTotal();
        updateTotalMoney();

        updateWeightField();
    }

    /**
     * 更新净重展示
     */
    private void updateNetWeightText() {
        // 非称重销售方式则不做处理
        if (saleMode != ShipType.WEIGHT) return;

        // Gross weight comes from the weight field; it is null when the field is empty.
        Double grossWeight = StringUtils.parseDouble(
                binding.weightEt.getText().toString(), null);
        Double peelWeight = null, peelWeight2 = null;
        // 皮重合计
        if (binding.peelCbx.isChecked() || binding.peelCbx2.isChecked()) {
            // 去皮重量
            if (binding.peelCbx.isChecked()) {
                // Peel weight is peel count × unit peel weight, for example 5 × 0.8 = 4. The
                // second peel is entered as one weight.
                peelWeight = MoneyUtils.multiply(
                        StringUtils.parseDouble(binding.peelLayoutBinding.peelCountEt.getText().toString(), null),
                        StringUtils.parseDouble(binding.peelLayoutBinding.unitPeelWeightEt.getText().toString(), null));
            }
            // 二皮重量
            if (binding.peelCbx2.isChecked()) {
                peelWeight2 = StringUtils.parseDouble(
                        binding.peelLayout2Binding.peelWeight2Et.getText().toString(), null);
            }

            // 净重
            netWeight = MoneyUtils.subtract(grossWeight, peelWeight, peelWeight2);
            // 皮重信息
            StringBuilder peelTextBuilder = new StringBuilder();
            // Each part of the text appears only when its box is checked and its weight is
            // nonzero. The example above shows "皮重4  二皮2  净重44".
            if (binding.peelCbx.isChecked() && NullSafe.doubleOrZero(peelWeight) != 0) {
                peelTextBuilder.append("皮重")
                        .append(MoneyUtils.formatNumber(peelWeight));
            }

            if (binding.peelCbx2.isChecked() && NullSafe.doubleOrZero(peelWeight2) != 0) {
                peelTextBuilder.append("  二皮")
                        .append(MoneyUtils.formatNumber(peelWeight2));
            }

            // The net weight is shown only once a gross weight has been typed.
            if (grossWeight != null) {
                peelTextBuilder.append("  净重")
                        .append(MoneyUtils.formatNumber(netWeight));
            }

            // Trimming removes the leading spaces left when the first part is absent.
            binding.netWeightTv.setText(peelTextBuilder.toString().trim());
        } else {
            // With no peel, net weight equals gross weight, or 0 when the weight field is empty.
            netWeight = NullSafe.doubleOrZero(grossWeight);
            binding.netWeightTv.setText(null);
        }
    }

    /**
     * 更新销售金额
     */
    private void updateSaleTotal() {
        // Money is cleared whenever the price is empty. A sale mode that is neither weight nor
        // package leaves it as it is.
        Double price = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);
        Double packageCount = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double grossWeight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);

        // 单价为空,销售金额为空
        if (price == null) {
            binding.moneyEt.setText(null);
            return;
        }

        // 若为称重销售,根据单价和净重计算销售金额
        if (saleMode == ShipType.WEIGHT) {
            // Weight sales need a typed gross weight but are priced on net weight: net 44 at price
            // 3.5 gives 154.
            if (grossWeight == null) {
                binding.moneyEt.setText(null);
            } else {
                binding.moneyEt.setText(MoneyUtils.multiplyToText(netWeight, price));
            }
        } else if (saleMode == ShipType.PACKAGE) {
            // Package sales are priced as count × price, for example 4 × 12 = 48.
            if (packageCount == null) {
                binding.moneyEt.setText(null);
            } else {
                binding.moneyEt.setText(MoneyUtils.multiplyToText(packageCount, price));
            }
        }
    }

    /**
     * 更新箩筐金额
     */
    private void updateBasketTotal() {
        // The basket amount is count × unit price, for example 10 × 2.5 = 25. It is cleared if
        // either value is empty.
        Double basketCount = StringUtils.parseDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
        Double basketPrice = StringUtils.parseDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);
        // 箩筐个数或单价有为空都不进行合计箩筐金额
        if (basketCount == null || basketPrice == null) {
            binding.basketLayoutBinding.basketMoneyEt.setText(null);
        } else {
            binding.basketLayoutBinding.basketMoneyEt.setText(MoneyUtils.multiplyToText(basketCount, basketPrice));
        }
    }

    /**
     * 更新额外费用金额
     */
    private void updateExtraTotal() {
        // The extra amount is count × unit price. It is cleared if either value is empty.
        Double extraCount = StringUtils.parseDouble(binding.extraLayoutBinding.extraCountEt.getText().toString(), null);
        Double extraPrice = StringUtils.parseDouble(binding.extraLayoutBinding.extraUnitPriceEt.getText().toString(), null);
        // 额外费用个数或单价有为空都不进行合计额外费用金额
        if (extraCount == null || extraPrice == null) {
            binding.extraLayoutBinding.extraMoneyEt.setText(null);
        } else {
            binding.extraLayoutBinding.extraMoneyEt.setText(MoneyUtils.multiplyToText(extraCount, extraPrice));
        }
    }

    /**
     * 更新合计金额
     */
    private void updateTotalMoney() {
        // Only checked sections add to the total. An unchecked basket or extra fee contributes
        // nothing even if its money field still holds a value.
        Double basketTotal = null;
        if (binding.basketCbx.isChecked()) {
            Double basketMoney = StringUtils.parseDouble(binding.basketLayoutBinding.basketMoneyEt.getText().toString(), null);
            basketTotal = MoneyUtils.add(null, basketMoney);
        }
        // The extra sum starts from the basket sum, so it ends up as basket plus extra.
        Double extraTotal = basketTotal;
        if (binding.extraCbx.isChecked()) {
            Double extraMoney = StringUtils.parseDouble(binding.extraLayoutBinding.extraMoneyEt.getText().toString(), null);
            extraTotal = MoneyUtils.add(basketTotal, extraMoney);
        }
        // 销售金额
        Double totalSaleMoney = StringUtils.parseDouble(binding.moneyEt.getText().toString(), null);
        // 合计金额和销售金额相等时不显示
        Double total = MoneyUtils.add(extraTotal, totalSaleMoney);
        // The total is hidden when it equals the sale money, that is, when nothing was added. With
        // sale money 154 and a basket amount of 25, it shows 179 in signed format.
        binding.totalMoneyTv.setText(NullSafe.doubleOrZero(total) == NullSafe.doubleOrZero(totalSaleMoney) ? "" : MoneyUtils.formatSigned(total));
    }

    /**
     * 更新每件平均净重
     */
    private void updateWeightField() {
        // The average weight per item is net weight ÷ count, for example 44 ÷ 4 = 11. It only
        // applies to weight sales.
        if (saleMode != ShipType.WEIGHT) return;
        binding.avgWeightTv.setText(null);
        Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        Double weight = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        // An empty weight, an empty count or a zero count leaves the average blank, which avoids
        // dividing by zero.
        if (weight == null || count == null || count == 0) {
            return;
        }

        binding.avgWeightTv.setText(MoneyUtils.divide(netWeight, count));
    }

    /**
     * 提交商品销售修改
     */
    @NoFastClick
    private void submit() {
        // 商品数量
        Double count = StringUtils.parseDouble(binding.countEt.getText().toString(), null);
        // 商品毛重
        Double gross = StringUtils.parseDouble(binding.weightEt.getText().toString(), null);
        // 商品单价
        Double price = StringUtils.parseDouble(binding.priceEt.getText().toString(), null);

        // 校验商品数量和商品毛重
        if (supplyMode == PackagingType.PACKAGE || saleMode == ShipType.PACKAGE) {
            // A count is required when the supply mode or the sale mode is package. Otherwise it
            // is optional, which matches the "选填" hint.
            if (count == null) {
                // Every failed check shows a toast, moves focus to the offending field and
                // returns, leaving the event unposted.
                this.showToastMessage("请填写数量");
                inputHelper.requestInputFocus(binding.countEt, true);
                return;
            } else if (count == 0) {
                this.showToastMessage("数量不能为0");
                inputHelper.requestInputFocus(binding.countEt, true);
                return;
            }
        }
        // Weight sales always need a nonzero gross weight, whatever the supply mode is.
        if (saleMode == ShipType.WEIGHT) {
            if (gross == null) {
                this.showToastMessage("请填写重量");
                inputHelper.requestInputFocus(binding.weightEt, true);
                return;
            } else if (gross == 0) {
                this.showToastMessage("重量不能为0");
                inputHelper.requestInputFocus(binding.weightEt, true);
                return;
            } else if ((binding.peelCbx.isChecked() || binding.peelCbx2.isChecked()) && netWeight <= 0) {
                this.showToastMessage("重量不能小于皮重");
                inputHelper.requestInputFocus(binding.weightEt, true);
                return;
            }
        }
        // 校验商品单价
        if (price == null) {
            this.showToastMessage("请填写单价");
            inputHelper.requestInputFocus(binding.priceEt, true);
            return;
        }
        // A price of 0 is refused as well as an empty one.
        if (price == 0) {
            this.showToastMessage("单价不能为0");
            inputHelper.requestInputFocus(binding.priceEt, true);
            return;
        }
        // 校验箩筐费用
        if (binding.basketCbx.isChecked()) {
            // The basket type is checked before the counts and has no field to focus.
            if (basketType == null) {
                this.showToastMessage("请选择押筐名称");
                return;
            }
            // 箩筐个数
            Double basketCount = StringUtils.parseDouble(binding.basketLayoutBinding.basketCountEt.getText().toString(), null);
            // 箩筐单价
            Double basketPrice = StringUtils.parseDouble(binding.basketLayoutBinding.basketUnitPriceEt.getText().toString(), null);

            if (basketCount == null) {
                this.showToastMessage("请填写押筐个数");
                inputHelper.requestInputFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            } else if (basketCount == 0) {
                this.showToastMessage("押筐个数不能为0");
                inputHelper.requestInputFocus(binding.basketLayoutBinding.basketCountEt, true);
                return;
            }
            // Only an empty basket price is refused; a basket price of 0 passes.
            if (basketPrice == null) {
                this.showToastMessage("请填写押筐单价");
                inputHelper.requestInputFocus(binding.basketLayoutBinding.basketUnitPriceEt, true);
                return;
            }
            // Basket values are written to the product as soon as they pass. If a later check
            // fails, these writes stay on the product even though no event is posted.
            product.setBasketTypeId(basketType.getId());
            product.setBasketTypeName(basketType.getBasketTypeName());
            product.setBasketCount(basketCount);
            product.setUnitBasketPrice(basketPrice);
            product.setBasketMoney(MoneyUtils.multiply(basketCount, basketPrice));
        }
        // 箩筐是否启用
        product.setEnableBasket(binding.basketCbx.isChecked());
        // 额外费用
        if (binding.extraCbx.isChecked()) {
            Double extraCount = StringUtils.parseDouble(binding.extraLayoutBinding.extraCountEt.getText().toString(), null);
            Double extraPrice = StringUtils.parseDouble(binding.extraLayoutBinding.extraUnitPriceEt.getText().toString(), null);

            // The extra-fee messages are built from the configured fee name.
            if (extraCount == null) {
                this.showToastMessage("请填写" + extraUnitName + "个数");
                inputHelper.requestInputFocus(binding.extraLayoutBinding.extraCountEt, true);
                return;
            } else if (extraCount == 0) {
                this.showToastMessage(extraUnitName + "个数不能为0");
                inputHelper.requestInputFocus(binding.extraLayoutBinding.extraCountEt, true);
                return;
            }
            if (extraPrice == null) {
                this.showToastMessage("请填写" + extraUnitName + "单价");
                inputHelper.requestInputFocus(binding.extraLayoutBinding.extraUnitPriceEt, true);
                return;
            } else if (extraPrice == 0) {
                this.showToastMessage(extraUnitName + "单价不能为0");
                inputHelper.requestInputFocus(binding.extraLayoutBinding.extraUnitPriceEt, true);
                return;
            }
            // The extra money is stored as count × price, computed again here rather than read
            // from the display field.
            product.setExtraCount(extraCount);
            product.setExtraPrice(extraPrice);
            product.setExtraMoney(MoneyUtils.multiply(extraCount, extraPrice));
        }
        product.setEnableExtra(binding.extraCbx.isChecked());
        // 校验去皮重量
        if (binding.peelCbx.isChecked()) {
            // 去皮个数
            Double peelCount = StringUtils.parseDouble(binding.peelLayoutBinding.peelCountEt.getText().toString(), null);
            // 单个皮重
            Double unitPeelWeight = StringUtils.parseDouble(binding.peelLayoutBinding.unitPeelWeightEt.getText().toString(), null);

            // Peel count and unit peel weight must both be nonzero before the peel weight (count ×
            // unit) is stored.
            if (peelCount == null) {
                this.showToastMessage("请填写去皮个数");
                inputHelper.requestInputFocus(binding.peelLayoutBinding.peelCountEt, true);
                return;
            } else if (peelCount == 0) {
                this.showToastMessage("去皮个数不能为0");
                inputHelper.requestInputFocus(binding.peelLayoutBinding.peelCountEt, true);
                return;
            }
            if (unitPeelWeight == null) {
                this.showToastMessage("请填写单个皮重");
                inputHelper.requestInputFocus(binding.peelLayoutBinding.unitPeelWeightEt, true);
                return;
            } else if (unitPeelWeight == 0) {
                this.showToastMessage("单个皮重不能为0");
                inputHelper.requestInputFocus(binding.peelLayoutBinding.unitPeelWeightEt, true);
                return;
            }
            product.setPeelCount(peelCount);
            product.setUnitPeelWeight(unitPeelWeight);
            product.setPeelWeight(MoneyUtils.multiply(peelCount, unitPeelWeight));
        } else {
            // Unchecking the peel clears only the computed peel weight. The saved peel count and
            // unit weight stay on the product.
            product.setPeelWeight(null);
        }
        // 去皮是否启用
        product.setEnablePeel(binding.peelCbx.isChecked());
        // 校验二皮重量
        if (binding.peelCbx2.isChecked()) {
            // 二皮
            Double peelWeight2 = StringUtils.parseDouble(binding.peelLayout2Binding.peelWeight2Et.getText().toString(), null);
            if (peelWeight2 == null) {
                this.showToastMessage("请填写二皮皮重");
                inputHelper.requestInputFocus(binding.peelLayout2Binding.peelWeight2Et, true);
                return;
            } else if (peelWeight2 == 0) {
                this.showToastMessage("二皮皮重不能为0");
                inputHelper.requestInputFocus(binding.peelLayout2Binding.peelWeight2Et, true);
                return;
            }
            // The second peel must be nonzero when checked, and it is cleared when unchecked.
            product.setPeelWeight2(peelWeight2);
        } else {
            product.setPeelWeight2(null);
        }
        // 二皮是否启用
        product.setEnablePeel2(binding.peelCbx2.isChecked());

        // 负库存校验
        if (allowNegativeInventory && negativePrompt) {
            // These prompts run only when negative stock is allowed and prompting is on. Otherwise
            // the save goes straight through.
            double availableInventory;

            // Weight-supplied products measure stock by weight including the entered gross weight.
            // Others measure it by count including the entered count.
            if (supplyMode == PackagingType.WEIGHT) {
                // 称重模式
                availableInventory = MoneyUtils.minus(MoneyUtils.subtract(
                        product.getInventoryWeight(),
                        product.getTempTotalSaleWeight(),
                        gross
                ), product.getTempSaleWeight());
            } else {
                // 包装模式
                availableInventory = MoneyUtils.minus(MoneyUtils.subtract(
                        product.getInventoryCount(),
                        product.getTempTotalUnpackWholeCount(),
                        product.getTempTotalSaleCount(),
                        count
                ), product.getTempSaleCount());
            }

            // 低库存警告检查
            if (product.getShowInventoryFloatWarning() &&
                    product.getMinInventoryCount() != null &&
                    product.getMinInventoryCount().intValue() > 0 &&
                    availableInventory < product.getMinInventoryCount().intValue()) {
                // Confirming clears the product's low-stock flag and calls submit again. The
                // second pass repeats all checks but skips this dialog. Returning here means
                // nothing is saved until the user confirms.
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("商品库存低于库存下限\n是否继续？")
                        .positiveText("确定")
                        .onPositive((materialDialog, dialogAction) -> {
                            product.setShowInventoryFloatWarning(false);
                            submit();
                        })
                        .negativeText("取消")
                        .build()
                        .show();
                return;
            }

            // 负库存警告检查
            if (availableInventory < 0 && product.getShowInventoryWarning()) {
                // The negative-stock dialog works the same way: confirming clears the flag and
                // submits again, and cancelling saves nothing.
                new MaterialDialog.Builder(activity)
                        .title("系统提示")
                        .content("账面库存不足 是否继续")
                        .positiveText("确定")
                        .onPositive((materialDialog, dialogAction) -> {
                            product.setShowInventoryWarning(false);
                            submit();
                        })
                        .negativeText("取消")
                        .build()
                        .show();
                return;
            }
        }

        // 保存临时销售数量、单价
        product.setTempSaleCount(count);
        // From here the product is updated unconditionally with the entered count, price, weight
        // and total.
        product.setTempSalePrice(price);
        // 保存临时销售重量、总价
        if (saleMode == ShipType.WEIGHT) {
            // With any peel checked, the total price uses net weight: 44 × 3.5 = 154. Otherwise it
            // uses gross weight: 50 × 3.5 = 175.
            product.setTempSaleWeight(gross);
            if (binding.peelCbx.isChecked() || binding.peelCbx2.isChecked()) { // 启用去皮时使用净重计算总价
                product.setTempTotalPrice(MoneyUtils.multiply(netWeight, price));
            } else {
                product.setTempTotalPrice(MoneyUtils.multiply(gross, price));
            }
        } else if (saleMode == ShipType.PACKAGE) {
            // For package sales the line weight is derived only when the product has a nonzero
            // package weight. The total price is always count × price.
            if (NullSafe.doubleOrZero(product.getPackageWeight()) != 0) {
                product.setTempSaleWeight(MoneyUtils.multiply(count, product.getPackageWeight()));
            }
            product.setTempTotalPrice(MoneyUtils.multiply(count, price));
        }

        // 更新修改标记状态
        product.setReviseData(false);
        // The line is marked as selected and its revise flag is cleared before the event carries
        // it away.
        product.setSel(true);
        // 保存数据
        this.postProductEvent();

        // 播报商品名称、数量、重量
        StringBuilder sb = new StringBuilder();
        // The spoken text is the product name, then the count with its unit when nonzero, then the
        // gross weight with the weight unit for weight sales. It is built from local values after
        // the activity has been asked to finish.
        sb.append(product.getProductName()).append(" ");
        if (NullSafe.doubleOrDefault(count, 0d) != 0) {
            sb.append(MoneyUtils.formatNumber(count))
                    .append(product.getProductUnitName()).append(" ");
        }
        if (saleMode == ShipType.WEIGHT && NullSafe.doubleOrDefault(gross, 0d) != 0) {
            sb.append(MoneyUtils.formatNumber(gross))
                    .append(CommonUtils.getWeightUnit());
        }
        // The announcement goes through the shared VoiceSpeaker instance.
        VoiceSpeaker.getInstance().speak(sb.toString());
    }

    /**
     * Static helper that calls submit on the given fragment. The JoinPoint argument is not used.
     */
    static final void submit_aroundBody2(Product4SaleGdReviseFragment fragment, JoinPoint point) {
        fragment.submit();
    }
}
