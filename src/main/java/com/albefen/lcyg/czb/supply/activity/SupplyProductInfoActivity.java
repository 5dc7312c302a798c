/*
 * Shows the product entry screen for a supply bill. It reads the supplier, the bill operation and
 * two flags from the launching intent, and takes the product from a sticky EventBus event. It then
 * titles the toolbar with the product name plus a unit suffix and loads one of four product
 * fragments chosen by the operation. The activity stays registered on EventBus from initData until
 * onDestroy.
 */
package com.albefen.lcyg.czb.supply.activity;

import android.os.Bundle;

import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.databinding.ActivitySupplyProductInfoBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.fragment.product.Product4SupplyBackFragment;
import com.albefen.lcyg.czb.supply.fragment.product.Product4SupplyBackReviseFragment;
import com.albefen.lcyg.czb.supply.fragment.product.Product4SupplyFragment;
import com.albefen.lcyg.czb.supply.fragment.product.Product4SupplyReviseFragment;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyProductInfoActivity extends BaseActivity<ActivitySupplyProductInfoBinding> {

    /**
     * Set only by the sticky subscriber below, so it stays null if no Product event was posted
     * before this screen opened.
     */
    private Product product;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_product_info;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(Bundle bundle) {

        // Registration must come before the null check, or product would still be null and the
        // data error dialog would always show.
        EventBus.getDefault().register(this);
        Supplier supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        // A missing SKIP_MODE extra gives null here, which aborts setup through the error dialog
        // below.
        BillOperation skipMode = (BillOperation) getIntent().getSerializableExtra("SKIP_MODE");
        // The product arrives as a sticky event delivered during registration
        if (skipMode == null || product == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        // Both flags default to false when the launcher omits them.
        boolean isAllowBasket = getIntent().getBooleanExtra("IS_ALLOW_BASKET", false);
        boolean isFromShopList = getIntent().getBooleanExtra("IS_FROM_SHOP_LIST", false);
        // A weight product shows the weight unit, a package product shows its own unit name, and
        // any other mode shows only the name.
        PackagingType packagingType = PackagingType.of(product.getSupplyMode());
        if (packagingType == PackagingType.WEIGHT) {
            binding.toolbar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName(), " " + CommonUtils.getWeightUnit()));
        } else if (packagingType == PackagingType.PACKAGE) {
            binding.toolbar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName(), " " + product.getProductUnitName()));
        } else {
            binding.toolbar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName(), ""));
        }
        // The two revise operations also pass isFromShopList. An operation outside these four
        // loads no fragment, leaving the container empty.
        switch (skipMode) {
            case SUPPLY:
                loadRootFragment(R.id.content_container, Product4SupplyFragment.newInstance(supplier, product, isAllowBasket));
                break;
            case SUPPLY_RETURN:
                loadRootFragment(R.id.content_container, Product4SupplyBackFragment.newInstance(supplier, product, isAllowBasket));
                break;
            case SUPPLY_REVISE:
                loadRootFragment(R.id.content_container, Product4SupplyReviseFragment.newInstance(supplier, product, isAllowBasket, isFromShopList));
                break;
            case SUPPLY_RETURN_REVISE:
                loadRootFragment(R.id.content_container, Product4SupplyBackReviseFragment.newInstance(supplier, product, isAllowBasket, isFromShopList));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Product product) {
        this.product = product;
    }
}
