package views;

import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.core.base.StockSummary;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Bill history pages, and the full list for printing.
 */
public interface ListPrintView extends DataListener {
    void showSzPage(List<SaleRecord> list, StockSummary info);

    void showSzList(List<SaleRecord> list);

    void printList(List<SaleRecord> list, StockSummary summary);
}
