package shipview;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.DataListener;

import app.ship.Shipper;

/**
 * View of ShipperPresenter: one shipper loaded, created, updated or deleted.
 */
public interface ShipperAddView extends DataListener {
    void showShipper(Shipper shipper);

    void onShipperChanged(Shipper shipper, ChangeType changeType);
}
