package view;

import com.albefen.lcyg.czb.core.base.StockSummary;
import ship.ShipInfo;

import java.util.List;

import app.view.SupplyShipView;

/**
 * View of SupplyShipListPresenter: carriers a first page then more, one loaded or deleted.
 */
public interface SupplyShipListView extends SupplyShipView {
    void showSzPage(List<ShipInfo> list, StockSummary info);

    void showSzList(List<ShipInfo> list);

    void onDeleted(ShipInfo shipInfo);
}
