package dgviews;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.OrderRecord;

import java.util.List;

/**
 * View of the WeChat followers to link to a guide: the pages and a removed link.
 */
public interface WechatDgView extends DataListener {
    void showSzPage(List<OrderRecord> records, StockSummary summary);

    void showSzList(List<OrderRecord> records);

    void onUnbound();
}
