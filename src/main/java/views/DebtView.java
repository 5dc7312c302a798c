package views;

import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * A submitted customer document with the balance after it.
 */
public interface DebtView extends DataListener {
    void showSale(SaleRecord sale, String accountBalance);
}
