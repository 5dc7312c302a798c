package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.product.bean.Product;

/**
 * Callbacks of the product add/edit requests: fetch, save, delete, cost price and image upload.
 */
public interface ProductView extends DataListener {
    void onFetched(Product product);

    void onSaved();

    void onDeleted();

    void onCostPriceUpdated(String costPrice);

    void onImageUploaded(Product product);
}
