package views;

import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.czb.core.base.StockSummary;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Customers with balances to share, and the share url.
 */
public interface ShareView extends DataListener {
    void showSzPage(List<VipBalanceRecord> list, StockSummary info);

    void showSzList(List<VipBalanceRecord> list);

    void onShareUrl(String url);
}
