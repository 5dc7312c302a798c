/*
 * Listener that receives MultiItem rows with their supply orders, with or without a StockSummary,
 * or receives the rows on their own.
 */
package view;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;

import java.util.List;

public interface DocListView extends DataListener {
    void showDocList(List<MultiItem> items, List<SupplyOrder> data);

    void showDocs(List<MultiItem> items, List<SupplyOrder> data, StockSummary summary);

    void showDocItems(List<MultiItem> items);
}
