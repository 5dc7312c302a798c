/*
 * Totals the products in a sale into a StockSummary, counts how many sale products fall under each
 * product type, and shows the summary on the view. Products that are not unpack sales add count,
 * weight, peel, basket and extra totals. Unpack sales add only to the unpack count and weight,
 * according to their unpack mode. Every product adds its total price. The remaining methods are
 * extra names that delegate to showProducts, showProductTypes, loadSaleData and calculateSummary.
 */
package com.albefen.lcyg.czb.sale.presenter;

import app.db2.ProductDao;
import app.presenter3.ProductPresenter;

import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.view.SaleView;

import java.util.List;
import java.util.Objects;

public class SaleSummaryPresenter extends ProductPresenter<SaleView> {
    public SaleSummaryPresenter(SaleView view, BaseActivity activity) {
        super(view, activity);
    }

    public void calculateSummary(List<Product> saleProducts, List<ProductType> productTypes) {
        // Every total starts at zero and is accumulated through MoneyUtils helpers rather than
        // plain arithmetic, so rounding follows those helpers. An empty product list yields a
        // summary of all zeros.
        double saleCount = 0;
        double saleWeight = 0;
        double saleMoney = 0;
        double unpackSaleCount = 0;
        double unpackSaleWeight = 0;
        double peelTotalCount = 0;
        double peelTotalWeight = 0;
        double basketCount = 0;
        double basketTotalMoney = 0;
        double extraCount = 0;
        double extraMoney = 0;

        for (Product p : saleProducts) {
            if (!p.isUnpackSale()) {
                // 非分割商品
                saleCount = MoneyUtils.add3(p.getTempSaleCount(), saleCount);
                // The weight added is the temp sale weight passed through subtractAll with both
                // peel weights.
                saleWeight = MoneyUtils.add3(MoneyUtils.subtractAll(p.getTempSaleWeight(),
                        p.getPeelWeight(), p.getPeelWeight2()), saleWeight);

                // Peel, basket and extra totals each count only when their enable flag is true. A
                // null flag counts as false, so such a product adds nothing to that total.
                if (NullSafe.booleanOrDefault(p.getEnablePeel(), false)) {
                    peelTotalCount = MoneyUtils.add3(peelTotalCount, p.getPeelCount());
                    peelTotalWeight = MoneyUtils.add3(peelTotalWeight,
                            MoneyUtils.multiply2(p.getPeelCount(), p.getUnitPeelWeight()));
                }

                if (NullSafe.booleanOrDefault(p.getEnableBasket(), false)) {
                    basketCount = MoneyUtils.add3(basketCount, p.getBasketCount());

                    basketTotalMoney = MoneyUtils.add3(MoneyUtils.multiply2(p.getBasketCount(), p.getUnitBasketPrice()), basketTotalMoney);
                }

                if (NullSafe.booleanOrDefault(p.getEnableExtra(), false)) {
                    extraCount = MoneyUtils.add3(extraCount, p.getExtraCount());

                    extraMoney = MoneyUtils.add3(MoneyUtils.multiply2(p.getExtraCount(), p.getExtraPrice()), extraMoney);
                }
            } else {
                // PACKAGE adds the unpack count and, when present, the unpack weight. WEIGHT adds
                // only the weight. Any other mode, including one SaleUnitType.of cannot match,
                // adds neither, though the product's price still counts below.
                SaleUnitType unpackMode = SaleUnitType.of(p.getUnpackMode());
                if (unpackMode == SaleUnitType.PACKAGE) {
                    // 计件单位
                    unpackSaleCount = MoneyUtils.add3(unpackSaleCount, p.getTempUnpackCount());
                    // A null or zero weight is skipped, so a package-mode product without a weight
                    // changes only the count.
                    if (NullSafe.doubleOrZero(p.getTempUnpackWeight()) != 0) {
                        unpackSaleWeight = MoneyUtils.add3(unpackSaleWeight, p.getTempUnpackWeight());
                    }
                } else if (unpackMode == SaleUnitType.WEIGHT) {
                    unpackSaleWeight = MoneyUtils.add3(unpackSaleWeight, p.getTempUnpackWeight());
                }
            }

            // This sits outside the if/else, so every product, unpacked or not, adds its temp
            // total price.
            saleMoney = MoneyUtils.add3(p.getTempTotalPrice(), saleMoney);
        }

        // 计算已选商品
        int choiceProducts = 0;
        // Each type scans all sale products, and the counter is reset after each type so counts do
        // not carry over. Example: types A and B with sale products of types A, A and C gives A 2
        // and B 0, and the C product is counted under no type.
        for (ProductType pt : productTypes) {
            for (Product p : saleProducts) {
                if (Objects.equals(p.getProductTypeId(), pt.getId())) {
                    choiceProducts++;
                }
            }
            // Writes into the caller's ProductType objects, so the list passed in is changed in
            // place.
            pt.setChoiceProduct(choiceProducts);
            choiceProducts = 0;
        }

        StockSummary summary = new StockSummary();
        summary.setSaleCount(saleCount);
        summary.setSaleWeight(saleWeight);
        summary.setSaleMoney(saleMoney);
        summary.setUnpackSaleCount(unpackSaleCount);
        summary.setUnpackSaleWeight(unpackSaleWeight);
        summary.setPeelTotalCount(peelTotalCount);
        summary.setPeelTotalWeight(peelTotalWeight);
        summary.setBasketCount(basketCount);
        summary.setBasketTotalMoney(basketTotalMoney);
        summary.setExtraCount(extraCount);
        summary.setExtraMoney(extraMoney);

        // A new StockSummary is built on each call and not kept in the presenter.
        getView().showSummary(summary);
    }

    public void loadSaleData() {
        // The full sorted product list from ProductDao is read on the calling thread and passed
        // straight to showProducts, without filtering by type or keyword.
        List<Product> products = ProductDao.create().findAllSorted();
        getView().showProducts(products);
    }

    /**
     * The screens' names for showProducts, showProductTypes, loadSaleData and calculateSummary.
     */
    public void loadProducts(String typeId, boolean flush, String keywords) {
        showProducts(typeId, flush, keywords);
    }

    public void loadProductsByType(String typeId, boolean flush, String keywords) {
        showProducts(typeId, flush, keywords);
    }

    public void reloadProducts(String typeId, boolean flush, String keywords) {
        showProducts(typeId, flush, keywords);
    }

    /**
     * This and the three methods after it all call showProductTypes with no arguments, so they
     * behave identically.
     */
    public void loadProductTypes() {
        showProductTypes();
    }

    public void resetProducts() {
        showProductTypes();
    }

    public void reset() {
        showProductTypes();
    }

    public void clearSaleData() {
        showProductTypes();
    }

    public void loadAllProducts() {
        loadSaleData();
    }

    public void loadOriginalProducts() {
        loadSaleData();
    }

    /**
     * Same arguments and effects as calculateSummary, including the in-place update of
     * productTypes.
     */
    public void calculateStat(List<Product> saleProducts, List<ProductType> productTypes) {
        calculateSummary(saleProducts, productTypes);
    }
}
