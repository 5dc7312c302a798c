package shipview;

import com.albefen.lcyg.czb.core.base.DataListener;

import java.util.List;

import app.ship.ShipItem;

/**
 * View of ShipRecentPresenter: recent addresses, car numbers and ship items of a customer.
 */
public interface AddressView extends DataListener {
    void onRecentAddressesLoaded(List<String> addresses);

    void onRecentCarsLoaded(List<String> cars);

    void onShipItemsLoaded(List<ShipItem> shipItems);

    void onShipTipSubmitted();
}
