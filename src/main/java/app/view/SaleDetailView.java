/*
 * Receives a SaleRecord together with a message string, in addition to what DataListener declares.
 */
package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

public interface SaleDetailView extends DataListener {
    void showSaleMessage(SaleRecord sale, String msg);
}
