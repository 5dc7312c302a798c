/*
 * Listener that receives MultiItem rows paired with notice orders, with a StockSummary through
 * showOrderData or without one through showOrderItems.
 */
package view.order;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;

import java.util.List;

public interface OrderView extends DataListener {
    void showOrderData(List<MultiItem> items, List<NoticeOrder> orders, StockSummary summary);

    void showOrderItems(List<MultiItem> items, List<NoticeOrder> orders);
}
