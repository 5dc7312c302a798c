/*
 * Receives a SupplyOrder together with a message string, in addition to what DataListener
 * declares.
 */
package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

public interface SupplyMessageView extends DataListener {
    void showSupplyMessage(SupplyOrder supplyOrder, String msg);
}
