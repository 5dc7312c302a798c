/*
 * Listener that receives a balance as a double.
 */
package view;

import com.albefen.lcyg.czb.core.base.DataListener;

public interface BalanceView extends DataListener {
    void showBalance(double data);
}
