package orderview;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.czb.order.bean.WeChatAddress;

import java.util.List;

/**
 * View of the customers' WeChat users: the pages, a saved user, a new, changed or removed customer
 * link, and a user's addresses.
 */
public interface WechatView extends DataListener {
    void showSzPage(List<OrderRecord> records, StockSummary summary);

    void showSzList(List<OrderRecord> records);

    void onWechatSaved(OrderRecord record);

    void showBindResult(OrderRecord record);

    void onWechatVipUpdated(OrderRecord record);

    void onVipUnbound();

    void showWechatAddresses(List<WeChatAddress> addresses);
}
