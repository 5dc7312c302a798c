package com.albefen.lcyg.czb.sale.view;

import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.product.bean.Product;

import app.view.ProductView;

import java.util.List;

/**
 * View called back by SaleSummaryPresenter: the sale products and the cart summary, besides the product list calls.
 */
public interface SaleView extends ProductView {
    void showProducts(List<Product> products);

    void showSummary(StockSummary summary);
}
