package productview;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;

import java.util.List;

/**
 * 商品UI层调用接口
 */
public interface ProductView extends DataListener {

    /**
     * 显示商品分页数据
     * @param data 商品数据
     * @param summary 商品统计对象
     */
    void showSzPage(List<Product> data, StockSummary summary);

    /**
     * 显示所有商品数据
     * @param data 商品数据
     */
    void showSzList(List<Product> data);

    /**
     * 显示商品分类数据
     * @param data 商品分类数据
     */
    void showProductTypes(List<ProductType> data);
}
