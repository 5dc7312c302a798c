/*
 * View callbacks for SzDocument items: a list with a StockSummary, a bare list, a single document,
 * and clearItems, which takes no arguments.
 */
package app.sz.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.sz.bean.SzDocument;

import java.util.List;

public interface SzPagedView extends DataListener {

    void showPagedItems(List<SzDocument> list, StockSummary summary);

    void showItems(List<SzDocument> list);

    void showItem(SzDocument doc);

    void clearItems();
}
