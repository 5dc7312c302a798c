/*
 * Listener that is told about a NoticeOrder and an order id through onHidden.
 */
package view.order;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;

public interface HiddenAware extends DataListener {
    void onHidden(NoticeOrder order, long orderId);
}
