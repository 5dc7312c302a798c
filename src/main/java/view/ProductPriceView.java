package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.product.bean.ProductPricing;

/**
 * onPriceSaved gets the pricing that was sent.
 */
public interface ProductPriceView extends DataListener {
    void onPriceSaved(ProductPricing pricing);
}
