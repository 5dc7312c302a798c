/*
 * Shows a SaleRecord alone through showSaleDetail, or together with a message string through
 * showSaleResult.
 */
package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

public interface SaleView extends DataListener {
    void showSaleDetail(SaleRecord saleRecord);
    void showSaleResult(SaleRecord sale, String msg);
}
