/*
 * Listener that receives supply orders with a StockSummary, and further orders through
 * showMoreOrders without one.
 */
package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

public interface CreditListView extends DataListener {

    void showOrders(List<SupplyOrder> data, StockSummary summary);

    void showMoreOrders(List<SupplyOrder> data);
}
