/*
 * Listener that receives MultiItem rows paired with supply orders, with a StockSummary through
 * showPayData or without one through showPayList.
 */
package view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

public interface SupplyPayView extends DataListener {
    void showPayData(List<MultiItem> data, List<SupplyOrder> supplyOrders, StockSummary summary);

    void showPayList(List<MultiItem> resList, List<SupplyOrder> supplyOrders);
}
