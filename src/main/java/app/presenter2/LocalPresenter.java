/*
 * Feeds a refreshable view with product types and with the enabled products of one type, both read
 * through local DAOs. Product lists are cached per type id in a map that lives as long as the
 * presenter. queryProducts clears that map on flush, loads a missing type once, sets each
 * product's unit name, and then filters by keyword before passing the list to the view.
 */
package app.presenter2;

import android.text.TextUtils;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductUnit;
import app.db2.ProductDao;
import app.db2.ProductTypeDao;
import productview.RefreshableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product types and the enabled products of one type, read from the local database. Products are
 * kept per type id until a query asks for a flush.
 */
public abstract class LocalPresenter<V extends RefreshableView> extends ViewContainer<V> {

    /**
     * Keyed by type id; it holds the same Product objects the view receives, so the unit names set
     * in queryProducts stay on them.
     */
    private final Map<String, List<Product>> productCache = new HashMap<>();
    public BaseActivity activity;

    public LocalPresenter(V view, BaseActivity activity) {
        super(view, activity);
        this.activity = activity;
    }

    /**
     * 加载商品分类
     */
    public void loadProductTypes() {
        getView().showProductTypes(ProductTypeDao.create().findAllSorted());
    }

    /**
     * 查询商品
     *
     * @param typeId   类ID，null 时显示空列表
     * @param flush    是否清空缓存
     * @param keywords 关键字，匹配名称、编码或拼音
     */
    public void queryProducts(String typeId, boolean flush, String keywords) {
        if (flush) {
            // The clear comes before the null check, so a flush with a null type still empties the
            // cache.
            productCache.clear();
        }
        if (typeId == null) {
            getView().showProducts(new ArrayList<>());
            return;
        }
        List<Product> products = productCache.get(typeId);
        if (products == null) {
            // Only enabled products are loaded, and the list is cached even when it is empty, so
            // the type is not queried again until a flush.
            products = ProductDao.create().findByTypeAndEnabled(typeId, true);
            productCache.put(typeId, products);
        }
        for (Product p : products) {
            // The default unit name is set on every call, including for cached lists, and is then
            // replaced by the linked unit's name when one exists.
            p.setProductUnitName("件");
            ProductUnit unit = p.productUnitToOne.getTarget();
            if (unit != null) {
                p.setProductUnitName(unit.getProductUnitName());
            }
        }
        if (TextUtils.isEmpty(keywords)) {
            getView().showProducts(products);
            return;
        }
        List<Product> results = new ArrayList<>();
        for (Product p : products) {
            // Name and code are matched case-sensitively as typed, while the pinyin is matched
            // against the upper-cased keyword; for example, "bc" matches pinyin "ABCD".
            if (p.getProductName().contains(keywords) || p.getProductCode().contains(keywords) ||
                    (p.getPinYin() != null && p.getPinYin().contains(keywords.toUpperCase()))) {
                results.add(p);
            }
        }
        getView().showProducts(results);
    }
}
