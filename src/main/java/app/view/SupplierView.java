package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.supplier.bean.Supplier;

/**
 * View of app.presenter3.SupplierPresenter: one supplier loaded by code.
 */
public interface SupplierView extends DataListener {
    void showSupplier(Supplier supplier);
}
