package shipview;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

import app.ship.ShipOrder;
import app.ship.Shipper;

/**
 * View of ShipYjPresenter: shippers, then their ship orders page by page.
 */
public interface ShipYjView extends DataListener {
    void showShippers(List<Shipper> shippers);

    void showSalesPage(List<MultiItem> extra, List<ShipOrder> data, StockSummary info);

    void appendSales(List<MultiItem> extra, List<ShipOrder> data);
}
