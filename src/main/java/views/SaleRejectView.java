package views;

import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * One document loaded by id, and the result of voiding it.
 */
public interface SaleRejectView extends DataListener {
    void showSale(SaleRecord sale);

    void showRejectResult(SaleRecord sale, String accountBalance);
}
