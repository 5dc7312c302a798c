package views;

import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Credit bill rows, the full list for printing or sharing, and the share url.
 */
public interface ListDataView2 extends DataListener {
    void showSalesPage(List<MultiItem> extra, List<SaleRecord> data, StockSummary info);

    void appendSales(List<MultiItem> extra, List<SaleRecord> data);

    void showSalesList(List<SaleRecord> sales, StockSummary summary);

    void showShareUrl(String url);
}
