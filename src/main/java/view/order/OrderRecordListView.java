/*
 * Listener that receives a list of order records together with the StockSummary that goes with
 * them.
 */
package view.order;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.OrderRecord;

import java.util.List;

public interface OrderRecordListView extends DataListener {
    void showOrders(List<OrderRecord> data, StockSummary summary);
}
