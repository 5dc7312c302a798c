/*
 * UI callback contract for a view that can refresh itself and can display the product type lists
 * and product lists passed to it.
 */
package productview;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;

import java.util.List;

public interface RefreshableView extends DataListener {

    /**
     * 刷新UI
     */
    void refresh();

    void showProductTypes(List<ProductType> types);

    void showProducts(List<Product> products);
}
