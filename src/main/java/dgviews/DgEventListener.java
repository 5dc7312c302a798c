package dgviews;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.dg.bean.Dg;

import java.util.List;

/**
 * View of the shopping-guide list: the first page with its count, and further pages.
 */
public interface DgEventListener extends DataListener {
    void showSzPage(List<Dg> dgs, StockSummary summary);

    void showSzList(List<Dg> dgs);
}
