/*
 * Callbacks of the per-customer sales-totals screen: all rows and the summary in one call, with no
 * paged form.
 */
package views;

import com.albefen.lcyg.czb.vip.bean.VipSalesStats;
import com.albefen.lcyg.czb.core.base.StockSummary;
import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * Per-customer sales totals with their summary.
 */
public interface StatisticsView extends DataListener {
    void showVipStatistics(List<VipSalesStats> list, StockSummary summary);
}
