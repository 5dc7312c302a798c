/*
 * Callbacks of today's bill screen: typed rows page by page, and a link to share.
 */
package views;

import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Today's bill rows, and the share url.
 */
public interface ShareView2 extends DataListener {
    /**
     * The first page, the only one with a summary.
     */
    void showSalesPage(List<MultiItem> extra, List<SaleRecord> data, StockSummary info);

    void appendSales(List<MultiItem> extra, List<SaleRecord> data);

    /**
     * Gets the share link once it has been built.
     */
    void onShareUrl(String url);
}
