/*
 * Serves product lists to a view from the local database, keeping one cached list per product type
 * id so repeated calls for the same type skip the database. showProducts reads through that cache,
 * fills each product's unit name and filters by keyword on name, code or pinyin. resetProducts, or
 * flush set to true, empties the cache. queryProducts and showProductTypes read the database
 * directly and bypass the cache.
 */
package app.presenter3;

import android.text.TextUtils;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import app.db2.ProductDao;
import app.db2.ProductTypeDao;
import app.view.ProductView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 文件名: ProductPresenter
 * 功能: 产品管理
 */
public class ProductPresenter<V extends ProductView> extends ViewContainer<ProductView> {

    private final V view;  // 视图
    /**
     * Maps a product type id to the list last loaded for it. The stored list is the same object
     * later handed to the view, so unit names set in showProducts persist on the cached items.
     */
    private final Map<String, List<Product>> productCache = new HashMap<>(); // 缓存
    public BaseActivity activity;

    public ProductPresenter(V view, BaseActivity activity) {
        super(view, activity);

        this.view = view;
        this.activity = activity;

    }

    /**
     * 加载商品
     *
     * @param typeId 类ID
     * @return 商品列表
     */
    private List<Product> loadProducts(String typeId) {
        // Stays empty, and is not cached, when no type matches typeId, so a later call for that id
        // searches the database again.
        List<Product> products = new ArrayList<>();

        List<ProductType> productTypes = ProductTypeDao.create().findAllSorted();
        for (ProductType productType : productTypes) {
            if (!Objects.equals(productType.getId(), typeId)) {
                continue;
            }

            // Loads only what findSellableByType returns for this type; the loop stops at the
            // first matching type.
            products.addAll(ProductDao.create().findSellableByType(productType.getId(), true));
            productCache.put(productType.getId(), products);
            break;
        }

        return products;
    }

    /**
     * 显示商品
     *
     * @param typeId   类ID
     * @param flush    是否清空缓存
     * @param keywords 关键字
     */
    public void showProducts(String typeId, boolean flush, String keywords) {
        if (flush) {
            productCache.clear();
        }

        // A null type id renders an empty list without touching the cache or the database.
        if (typeId == null) {
            getView().renderProducts(new ArrayList<>());
            return;
        }

        List<Product> products = productCache.get(typeId);
        if (products == null) { // 缓存未命中时加载
            products = loadProducts(typeId);
        }

        for (Product p : products) {
            // The default unit text is set first and replaced only when the product has a linked
            // unit, so a product without one still shows a unit name.
            p.setProductUnitName("件");
            ProductUnit unit = p.productUnitToOne.getTarget();
            if (unit != null) {
                p.setProductUnitName(unit.getProductUnitName());
            }
        }

        // Name and code are matched as case-sensitive substrings, while pinyin is matched against
        // the upper-cased keywords. For example, "ab" matches pinyin "XABY" but matches a name or
        // code only if it contains lowercase "ab". The filtered list is new, so the cache keeps
        // the full list.
        if (!TextUtils.isEmpty(keywords) && !products.isEmpty()) {
            List<Product> results = new ArrayList<>();
            for (Product p : products) {
                if (p.getProductName().contains(keywords) || p.getProductCode().contains(keywords) ||
                        p.getPinYin().contains(keywords.toUpperCase())) {
                    results.add(p);
                }
            }

            getView().renderProducts(results);
        } else {
            getView().renderProducts(products);
        }
    }

    /**
     * Empties the product cache, so the next showProducts reads the database again.
     */
    public void resetProducts() {
        productCache.clear();
    }

    /**
     * 查询商品
     */
    public void queryProducts(String typeId, boolean enabled) {
        // Reads straight from the database, ignoring productCache, and fills unit names the same
        // way showProducts does.
        List<Product> products = ProductDao.create().findByTypeAndEnabled(typeId, enabled);
        for (Product p : products) {
            p.setProductUnitName("件");
            ProductUnit unit = p.productUnitToOne.getTarget();
            if (unit != null) {
                p.setProductUnitName(unit.getProductUnitName());
            }
        }

        getView().renderProducts(products);
        // The view gets two counts: all products with the given enabled flag from countEnabled,
        // and the number found for this type.
        getView().showProductCount(ProductDao.create().countEnabled(enabled), products.size());
    }

    /**
     * 显示商品类型
     */
    public void showProductTypes() {
        List<ProductType> productTypes = ProductTypeDao.create().findAllSorted();
        getView().setProductTypes(productTypes);
    }

    @Override
    public V getView() {
        return view;
    }
}
