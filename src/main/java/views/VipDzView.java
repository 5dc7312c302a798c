/*
 * Callbacks of a customer statement screen: paged rows for display, plus the whole statement and a
 * link for sharing.
 */
package views;

import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Statement rows, the full statement with balances, and the share url.
 */
public interface VipDzView extends DataListener {
    /**
     * The first page, the only one with a summary.
     */
    void showSalesPage(List<MultiItem> extra, List<SaleRecord> data, StockSummary info);

    void appendSales(List<MultiItem> extra, List<SaleRecord> data);

    /**
     * The whole statement together with three balances passed as plain doubles: openingBalance,
     * accountBalance and timeAccountBalance.
     */
    void onDzLoaded(List<SaleRecord> list, StockSummary summary, double openingBalance, double accountBalance, double timeAccountBalance);

    void onShareUrlLoaded(String url);
}
