package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.vip.bean.Vip;

import java.util.List;

/**
 * showProducts passes the first page with its count; appendProducts passes a later page; showVip
 * passes a customer's month figures.
 */
public interface ProductListView extends DataListener {
    void showProducts(List<Product> products, StockSummary summary);

    void appendProducts(List<Product> products);

    void showVip(Vip vip);
}
