/*
 * Listener that is told when a Supplier is saved, along with the kind of change, or when one is
 * selected.
 */
package view;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.supplier.bean.Supplier;

public interface SupplierAddView extends DataListener {
    void onSaved(Supplier supplier, ChangeType type);

    void onSelected(Supplier supplier);
}
