package shipview;

import com.albefen.lcyg.czb.core.base.DataListener;

import java.util.List;

import app.ship.ShipItem;

/**
 * View of ShipItemPresenter: a customer's default ship items.
 */
public interface ShipItemView extends DataListener {
    void showShipItems(List<ShipItem> shipItems);

    void onSubmitSuccess();
}
