package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.product.bean.Product;

/**
 * onDgSaved reports the product whose guide commission was saved.
 */
public interface ProductDgView extends DataListener {
    void onDgSaved(Product product);
}
