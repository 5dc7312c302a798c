/*
 * Computes running totals for the products currently chosen in a supply or return screen and sends
 * them to the view as a StockSummary. calculateStatistics first writes, onto each product type,
 * how many listed products belong to it. It then sums money, count and weight over all products,
 * and sums basket count and basket money only for products with supply baskets enabled. The two
 * load methods pass their arguments unchanged to the inherited product-display methods.
 */
package com.albefen.lcyg.czb.supply.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;

import java.util.List;
import java.util.Objects;

import app.presenter3.ProductPresenter;
import com.albefen.lcyg.czb.supply.view.SupplyReturnReviseView;

/**
 * 供货统计presenter
 */

public class SupplyStatisticsPresenter extends ProductPresenter<SupplyReturnReviseView> {

    public SupplyStatisticsPresenter(SupplyReturnReviseView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 计算统计数据
     */
    public void calculateStatistics(List<Product> productList, List<ProductType> productTypeList) {
        // 已选中商品数量
        for (ProductType productType : productTypeList) {
            // Types are compared by id with Objects.equals, so a product with a null type id
            // counts toward a type whose id is also null. For example, types A and B with products
            // typed A, A and B give A=2 and B=1. The types are updated in place.
            int count = 0;
            for (Product product : productList) {
                if (Objects.equals(product.getProductTypeId(), productType.getId())) {
                    ++count;
                }
            }
            productType.setChoiceProduct(count);
        }

        // 计算已选中商品参数
        double supplyMoneySum = 0d;
        double supplyCountSum = 0d;
        double supplyWeightSum = 0d;
        double basketCountSum = 0d;
        double basketMoneySum = 0d;
        for (Product product : productList) {
            // Each of the three totals grows through MoneyUtils.add over every product, whether or
            // not baskets are enabled.
            supplyMoneySum = MoneyUtils.add(product.getTempTotalPrice(), supplyMoneySum);
            supplyCountSum = MoneyUtils.add(product.getTempSupplyCount(), supplyCountSum);
            supplyWeightSum = MoneyUtils.add(product.getTempSupplyWeight(), supplyWeightSum);
            // A null basket flag counts as false, so that product adds nothing to either basket
            // total.
            if (NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false)) {
                basketCountSum = MoneyUtils.add(basketCountSum, product.getBasketCount());
                // Basket money for a product is its basket count times its unit supply basket
                // price. For example, a count of 3 at 2.5 adds 7.5.
                basketMoneySum = MoneyUtils.add(MoneyUtils.multiply(product.getBasketCount(), product.getUnitSupplyBasketPrice()), basketMoneySum);
            }
        }

        // 更新订单商品选中统计
        StockSummary stockSummary = new StockSummary();
        // A new summary is built on each call, so no totals carry over from an earlier
        // calculation.
        stockSummary.setTotalMoney(supplyMoneySum);
        stockSummary.setSupplyCount(supplyCountSum);
        stockSummary.setSupplyWeight(supplyWeightSum);
        stockSummary.setBasketCount(basketCountSum);
        stockSummary.setBasketTotalMoney(basketMoneySum);
        this.getView().showStatistics(stockSummary);
    }

    /**
     * The arguments are passed unchanged to the inherited showProducts.
     */
    public void loadProducts(String typeId, boolean flush, String keywords) {
        showProducts(typeId, flush, keywords);
    }

    public void loadProductTypes() {
        showProductTypes();
    }
}
