package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;

import java.util.List;

/**
 * View of app.presenter3.ProductPresenter: the local product grid, its counts and the product types.
 */
public interface ProductView extends DataListener {
    void renderProducts(List<Product> products);

    void showProductCount(long enabledCount, int shownCount);

    void setProductTypes(List<ProductType> productTypes);
}
