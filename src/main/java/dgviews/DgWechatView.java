package dgviews;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.OrderRecord;

import java.util.List;

/**
 * View of the guides with their WeChat followers: the pages, a new link and a changed link.
 */
public interface DgWechatView extends DataListener {
    void showSzPage(List<OrderRecord> records, StockSummary summary);

    void showSzList(List<OrderRecord> records);

    void onBound(OrderRecord record);

    void onBindingUpdated(OrderRecord record);
}
