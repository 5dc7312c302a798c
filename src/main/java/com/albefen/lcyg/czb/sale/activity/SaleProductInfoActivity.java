/*
 * Shows one product's sale or return entry screen for a member. The activity registers with the
 * event bus to receive a sticky Product, reads the member, the bill operation and four flags from
 * the intent, and then checks that the member, operation and product are all present. If so, it
 * sets a toolbar title from the operation and the product's sale mode, then loads the one root
 * fragment that matches the operation.
 */
package com.albefen.lcyg.czb.sale.activity;

import android.os.Bundle;

import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleProductInfoBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.fragment.product.Product4AiSaleFragment;
import com.albefen.lcyg.czb.sale.fragment.product.Product4SaleAgainFragment;
import com.albefen.lcyg.czb.sale.fragment.product.Product4SaleBackAgainFragment;
import com.albefen.lcyg.czb.sale.fragment.product.Product4SaleBackFragment;
import com.albefen.lcyg.czb.sale.fragment.product.Product4SaleBackReviseFragment;
import com.albefen.lcyg.czb.sale.fragment.product.Product4SaleFragment;
import com.albefen.lcyg.czb.sale.fragment.product.Product4SaleGdReviseFragment;
import com.albefen.lcyg.czb.sale.fragment.product.Product4SalePhKdReviseFragment;
import com.albefen.lcyg.czb.sale.fragment.product.Product4SaleReviseFragment;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleProductInfoActivity extends BaseActivity<ActivitySaleProductInfoBinding> {

    // Delivered as a sticky event when this activity registers with the event bus
    private Product product;

    /**
     * Supplies the layout that the base class inflates into the view binding used below.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_product_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Vip vip = (Vip) getIntent().getSerializableExtra("VIP");
        BillOperation operation = (BillOperation) getIntent().getSerializableExtra("SKIP_MODE");
        // A missing member, operation or product stops setup here and shows the data error dialog,
        // so no title is set and no fragment is loaded.
        if (operation == null || product == null || vip == null) {
            CommonUtils.showDataErrorDialog(this);
        } else {
            // Each flag defaults to false when the caller leaves it out of the intent.
            boolean isFromShopList = getIntent().getBooleanExtra("IS_FROM_SHOP_LIST", false);
            boolean isAllowBasket = getIntent().getBooleanExtra("IS_ALLOW_BASKET", false);
            boolean isAllowPeel = getIntent().getBooleanExtra("IS_ALLOW_PEEL", false);
            boolean isAllowExtra = getIntent().getBooleanExtra("IS_ALLOW_EXTRA", false);
            // The product's sale mode decides the title wording below; a mode that maps to neither
            // WEIGHT nor PACKAGE leaves the title unset.
            ShipType shipType = ShipType.of(product.getSaleMode());
            switch (operation) {
                case SALE:
                case SALE_AI:
                case AI_SALE:
                case SALE_REVISE:
                case SALE_GD_REVISE:
                case SALE_PH_KD_REVISE:
                case SALE_AGAIN:
                    // Every sale-type operation shares one title. For example, a PACKAGE product
                    // whose unit name is 箱 gets the product name followed by " 按箱销售"; a WEIGHT
                    // product gets " 称重销售" instead.
                    if (shipType == ShipType.WEIGHT) {
                        binding.toolbar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName(),
                                " 称重销售"));
                    } else if (shipType == ShipType.PACKAGE) {
                        binding.toolbar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName(),
                                " 按" + product.getProductUnitName() + "销售"));
                    }
                    break;
                // Return-type operations use the same two patterns, with 退货 in place of 销售.
                case SALE_RETURN:
                case SALE_RETURN_REVISE:
                case SALE_RETURN_AGAIN:
                    if (shipType == ShipType.WEIGHT) {
                        binding.toolbar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName(),
                                " 称重退货"));
                    } else if (shipType == ShipType.PACKAGE) {
                        binding.toolbar.setTitleText(CommonUtils.buildLabelValueSpan(product.getProductName(),
                                " 按" + product.getProductUnitName() + "退货"));
                    }
                    break;
            }
            // Each operation maps to its own fragment, except SALE and SALE_AI, which share
            // Product4SaleFragment; that fragment is the only one also given the operation, so it
            // can tell the two apart. Return fragments get no isAllowExtra flag, and AI_SALE gets
            // no isFromShopList flag.
            switch (operation) {
                case SALE:
                case SALE_AI:
                    loadRootFragment(R.id.content_container, Product4SaleFragment.newInstance(vip, product,
                            operation, isAllowBasket, isAllowPeel, isAllowExtra, isFromShopList));
                    break;
                case AI_SALE:
                    loadRootFragment(R.id.content_container, Product4AiSaleFragment.newInstance(vip, product,
                            isAllowBasket, isAllowPeel, isAllowExtra));
                    break;
                case SALE_RETURN:
                    loadRootFragment(R.id.content_container, Product4SaleBackFragment.newInstance(vip, product,
                            isAllowBasket, isAllowPeel, isFromShopList));
                    break;
                case SALE_REVISE:
                    loadRootFragment(R.id.content_container, Product4SaleReviseFragment.newInstance(vip, product,
                            isAllowBasket, isAllowPeel, isAllowExtra, isFromShopList));
                    break;
                case SALE_GD_REVISE:
                    loadRootFragment(R.id.content_container, Product4SaleGdReviseFragment.newInstance(vip, product,
                            isAllowBasket, isAllowPeel, isAllowExtra, isFromShopList));
                    break;
                // This revise mode passes only the shop-list flag, so the basket, peel and extra
                // flags read above have no effect here.
                case SALE_PH_KD_REVISE:
                    loadRootFragment(R.id.content_container, Product4SalePhKdReviseFragment.newInstance(vip, product,
                            isFromShopList));
                    break;
                case SALE_RETURN_REVISE:
                    loadRootFragment(R.id.content_container, Product4SaleBackReviseFragment.newInstance(vip, product,
                            isAllowBasket, isAllowPeel, isFromShopList));
                    break;
                case SALE_AGAIN:
                    loadRootFragment(R.id.content_container, Product4SaleAgainFragment.newInstance(vip, product,
                            isAllowBasket, isAllowPeel, isAllowExtra, isFromShopList));
                    break;
                case SALE_RETURN_AGAIN:
                    loadRootFragment(R.id.content_container, Product4SaleBackAgainFragment.newInstance(vip, product,
                            isAllowBasket, isAllowPeel, isFromShopList));
                    break;
            }
        }
    }

    @Override
    protected void init() {

    }

    /**
     * Unregistering stops the bus from keeping a reference to this activity after it is destroyed.
     * Without it, Product events posted later would still be delivered to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This handler runs on the main thread. Whichever Product arrives last overwrites the field,
     * but initData reads it only once, so a Product posted after setup does not change the
     * fragment already loaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(Product product) {
        this.product = product;
    }
}
