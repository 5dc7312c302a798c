package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.product.bean.Product;

import java.util.List;

/**
 * View of ProductListPresenter2: a first page of products with its summary, or a later page.
 */
public interface ProductListView extends DataListener {
    void showProducts(List<Product> products);

    void showPagedProducts(List<Product> products, StockSummary pageInfo);
}
