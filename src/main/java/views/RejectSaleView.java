package views;

import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.core.base.StockSummary;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Settlement documents to void, and the result of a void.
 */
public interface RejectSaleView extends DataListener {
    void showSzPage(List<SaleRecord> list, StockSummary info);

    void onRejected(SaleRecord sale, String accountBalance);
}
