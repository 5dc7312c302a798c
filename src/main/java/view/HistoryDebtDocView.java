/*
 * Listener that is handed one supply order, either with a document string or for detail display.
 */
package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

public interface HistoryDebtDocView extends DataListener {
    void showDebt(SupplyOrder data, String document);

    void showDebtDetail(SupplyOrder data);
}
