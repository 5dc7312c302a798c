package dgviews;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.List;

/**
 * View of the guides' mini-program orders: rows and sales of the first page with totals, and
 * further pages.
 */
public interface WmSaleView extends DataListener {
    void showSalesPage(List<MultiItem> items, List<SaleRecord> sales, StockSummary summary);

    void appendSales(List<MultiItem> items, List<SaleRecord> sales);
}
