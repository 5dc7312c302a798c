/*
 * Shows a SupplyOrder alone through showSupply, or together with a message string through
 * showSupplyResult.
 */
package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

public interface SupplyView extends DataListener {
    void showSupplyResult(SupplyOrder supplyOrder, String msg);
    void showSupply(SupplyOrder supplyOrder);
}
