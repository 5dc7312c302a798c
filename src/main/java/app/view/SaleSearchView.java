/*
 * Receives sale search results as MultiItem rows alongside their SaleRecord list: showSalesPage
 * adds a StockSummary, appendSales omits it, and showItems takes the rows alone.
 */
package app.view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.List;

public interface SaleSearchView extends DataListener {
    void appendSales(List<MultiItem> items, List<SaleRecord> saleList);
    void showItems(List<MultiItem> items);
    void showSalesPage(List<MultiItem> items, List<SaleRecord> saleList, StockSummary statistics);
}
