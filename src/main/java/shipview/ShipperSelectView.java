package shipview;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;

import java.util.List;

import app.ship.Shipper;

/**
 * View of the shipper list presenters: a first page, then appended pages.
 */
public interface ShipperSelectView extends DataListener {
    void showSzPage(List<Shipper> list, StockSummary info);

    void showSzList(List<Shipper> list);
}
