/*
 * Callbacks of a product-type screen: one type changed, or the list of types to show.
 */
package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.product.bean.ProductType;

import java.util.List;

/**
 * onTypeChanged gets null after a delete.
 */
public interface ProductTypeView extends DataListener {
    /**
     * Implementations must accept a null argument.
     */
    void onTypeChanged(ProductType productType);

    void showProductTypes(List<ProductType> productTypes);
}
