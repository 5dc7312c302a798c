package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.OrderRecord;

import java.util.List;

/**
 * WeChat followers to link; onWechatUnbound asks the view to reload.
 */
public interface EmployeeWechatSelectedView extends DataListener {
    void onWechatUnbound();

    void onDataLoaded(List<OrderRecord> records, StockSummary summary);

    void onMoreDataLoaded(List<OrderRecord> records);
}
