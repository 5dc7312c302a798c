/*
 * Callbacks of the settlement-document list: the first page with a summary, later pages without
 * one.
 */
package views;

import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.core.base.StockSummary;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Settlement documents with their summary.
 */
public interface SalePayListView extends DataListener {
    void showSzPage(List<SaleRecord> list, StockSummary info);

    /**
     * A later page with no summary.
     */
    void showSzList(List<SaleRecord> list);
}
