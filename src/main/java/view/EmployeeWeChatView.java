package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.OrderRecord;

import java.util.List;

/**
 * Employees with their WeChat links; onDataLoaded passes the first page, onMoreDataLoaded a later one.
 */
public interface EmployeeWeChatView extends DataListener {
    void onWechatBound(OrderRecord record);

    void onWechatBindingUpdated(OrderRecord record);

    void onDataLoaded(List<OrderRecord> records, StockSummary summary);

    void onMoreDataLoaded(List<OrderRecord> records);
}
