/*
 * Sets each product type's choice count to the number of given products carrying its id, then
 * refreshes the view once, with no network call.
 */
package app.presenter2;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import productview.RefreshableView;

import java.util.List;
import java.util.Objects;

public class ProductTypePresenter extends LocalPresenter<RefreshableView> {

    public ProductTypePresenter(RefreshableView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Example: types A, B and products A, A, B give counts 2 and 1; an empty product list sets
     * every count to 0, and Objects.equals lets a null type id match products with a null type id.
     */
    public void countProductsByType(List<Product> products, List<ProductType> productTypes) {
        for (ProductType type : productTypes) {
            int count = 0;
            for (Product product : products) {
                if (Objects.equals(product.getProductTypeId(), type.getId())) {
                    count++;
                }
            }
            type.setChoiceProduct(count);
        }
        getView().refresh();
    }
}
