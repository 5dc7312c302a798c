package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import ship.ShipInfo;

/**
 * View of SupplyShipPresenter: one supply carrier loaded by code.
 */
public interface SupplyShipView extends DataListener {
    void showSupplyShip(ShipInfo shipInfo);
}
