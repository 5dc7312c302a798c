/*
 * Callbacks of a ship-order query screen, with shippers loaded apart from the order pages.
 */
package shipview;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

import app.ship.ShipOrder;
import app.ship.Shipper;

/**
 * View of ShipQueryPresenter: shippers, then ship orders page by page.
 */
public interface ShipListView2 extends DataListener {
    void onShippersLoaded(List<Shipper> shippers);

    /**
     * The first page: typed rows in extra, orders in data, and the summary in info.
     */
    void showSalesPage(List<MultiItem> extra, List<ShipOrder> data, StockSummary info);

    /**
     * A later page, which carries no summary.
     */
    void appendSales(List<MultiItem> extra, List<ShipOrder> data);
}
