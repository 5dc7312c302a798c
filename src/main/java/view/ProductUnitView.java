/*
 * Callbacks of a product-unit screen: one unit changed, or the list of units to show.
 */
package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.product.bean.ProductUnit;

import java.util.List;

public interface ProductUnitView extends DataListener {
    void onUnitChanged(ProductUnit productUnit);

    void showProductUnits(List<ProductUnit> productUnits);
}
