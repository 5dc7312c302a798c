package orderview;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;

import java.util.List;

/**
 * View of the online-order history: rows and orders of the first page with totals, and further
 * pages.
 */
public interface NoticeOrderListView extends DataListener {
    void showSalesPage(List<MultiItem> items, List<NoticeOrder> orders, StockSummary summary);

    void appendSales(List<MultiItem> items, List<NoticeOrder> orders);
}
