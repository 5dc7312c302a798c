package shipview;

import com.albefen.lcyg.czb.core.base.DataListener;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.vip.bean.Vip;

import java.util.List;

/**
 * View of VipShipQueryPresenter: customers with their ship settings, a first page then more.
 */
public interface VipListView extends DataListener {
    void showSzPage(List<Vip> list, StockSummary info);

    void showSzList(List<Vip> list);
}
