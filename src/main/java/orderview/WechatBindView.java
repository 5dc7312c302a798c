package orderview;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.OrderRecord;

import java.util.List;

/**
 * View of the WeChat users bound to one customer or shipper.
 */
public interface WechatBindView extends DataListener {
    void showPagedItems(List<OrderRecord> records, StockSummary summary);
}
