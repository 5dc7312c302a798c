/*
 * Listener that receives suppliers with a StockSummary, and further suppliers through
 * showMoreSuppliers without one.
 */
package view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supplier.bean.Supplier;

import java.util.List;

public interface ListDataListener extends DataListener {
    void showSuppliers(List<Supplier> data, StockSummary summary);

    void showMoreSuppliers(List<Supplier> data);
}
