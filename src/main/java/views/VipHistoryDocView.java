/*
 * Callbacks of a customer's purchase-history screen, fed as typed rows.
 */
package views;

import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * A customer's purchase history as typed rows.
 */
public interface VipHistoryDocView extends DataListener {
    /**
     * Rows alone, with no documents and no summary.
     */
    void showItems(List<MultiItem> items);

    /**
     * The first page: typed rows in extra, documents in data, and the summary in info.
     */
    void showSalesPage(List<MultiItem> extra, List<SaleRecord> data, StockSummary info);

    void appendSales(List<MultiItem> extra, List<SaleRecord> data);
}
