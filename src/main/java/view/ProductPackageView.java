/*
 * Callbacks of a product-package screen: one package changed, or the list of packages to show.
 */
package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.product.bean.ProductPackage;

import java.util.List;

/**
 * onPackageChanged gets null after a delete.
 */
public interface ProductPackageView extends DataListener {
    /**
     * Implementations must accept a null argument.
     */
    void onPackageChanged(ProductPackage productPackage);

    void showPackages(List<ProductPackage> packages);
}
