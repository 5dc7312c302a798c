/*
 * View callbacks for SzRecord lists: showSzPage sends a StockSummary with the list, while
 * showSzList sends the list alone.
 */
package app.sz.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sz.bean.SzRecord;

import java.util.List;

public interface SzListView extends DataListener {

    void showSzPage(List<SzRecord> list, StockSummary summary);

    void showSzList(List<SzRecord> list);
}
