package views;

import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.core.base.StockSummary;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Customer list pages: the first page with its summary, then appended pages.
 */
public interface VipListView extends DataListener {
    void showSzPage(List<Vip> list, StockSummary info);

    void showSzList(List<Vip> list);
}
