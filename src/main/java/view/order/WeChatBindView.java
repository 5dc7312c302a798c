/*
 * Listener for order records: lists with or without a StockSummary, single records for update,
 * display or detail, a signal that nothing was found, and WeChatAddress lists.
 */
package view.order;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.czb.order.bean.WeChatAddress;

import java.util.List;

public interface WeChatBindView extends DataListener {
    void showOrders(List<OrderRecord> data, StockSummary summary);

    void showOrderUpdate(OrderRecord order);

    void onEmpty();

    void showMoreOrders(List<OrderRecord> data);
    void showOrder(OrderRecord data);
    void showOrderDetail(OrderRecord order);
    void showAddresses(List<WeChatAddress> data);
}
