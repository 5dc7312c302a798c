package views;

import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Bill history rows, and the full list with its opening balance for printing.
 */
public interface SaleListPrinter extends DataListener {
    void showSalesPage(List<MultiItem> extra, List<SaleRecord> data, StockSummary info);

    void appendSales(List<MultiItem> extra, List<SaleRecord> data);

    void onSalesLoaded(List<SaleRecord> list, StockSummary summary, double openingBalance);
}
