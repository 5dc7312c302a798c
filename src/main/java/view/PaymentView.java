/*
 * Listener that is handed a supply order and a reference string as a payment result.
 */
package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

public interface PaymentView extends DataListener {
    void showPaymentResult(SupplyOrder order, String reference);
}
