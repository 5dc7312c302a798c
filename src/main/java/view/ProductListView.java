package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.product.bean.Product;

import java.util.List;

/**
 * showProducts passes the first page with its count; appendProducts passes a later page.
 */
public interface ProductListView extends DataListener {
    void showProducts(List<Product> products, StockSummary summary);

    void appendProducts(List<Product> products);
}
