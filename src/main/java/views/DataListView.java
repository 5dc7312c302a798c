package views;

import com.albefen.lcyg.czb.vip.bean.VipStore;
import com.albefen.lcyg.czb.core.base.StockSummary;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * A customer's branch stores with their summary.
 */
public interface DataListView extends DataListener {
    void showSzPage(List<VipStore> list, StockSummary info);
}
