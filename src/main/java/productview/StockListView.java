package productview;

import app.inventory.InventoryCheckOrder;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

/**
 * 库存UI调用接口
 */
public interface StockListView extends DataListener {

    /**
     * 显示分页数据
     * @param data 商品数据
     * @param orders 单据数据
     * @param summary 分页统计对象
     */
    void showSalesPage(List<MultiItem> data, List<InventoryCheckOrder> orders, StockSummary summary);

    /**
     * 追加显示数据
     * @param data 商品数据
     * @param orders 单据数据
     */
    void appendSales(List<MultiItem> data, List<InventoryCheckOrder> orders);
}
