/*
 * Callbacks of a WeChat-user screen, where each user is an OrderRecord. The pages come like the
 * shipper lists, and each change of binding is reported.
 */
package shipview;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.OrderRecord;

import java.util.List;

/**
 * View of ShipWechatPresenter: WeChat users with their shipper binding.
 */
public interface ShipperWeChatView extends DataListener {
    /**
     * The first page, the only one that comes with a summary.
     */
    void showSzPage(List<OrderRecord> list, StockSummary info);

    void showSzList(List<OrderRecord> list);

    void onWechatBound(OrderRecord record);

    /**
     * Unlike bind and update, no record is passed.
     */
    void onWechatUnbound();

    void onWechatUpdated(OrderRecord record);
}
