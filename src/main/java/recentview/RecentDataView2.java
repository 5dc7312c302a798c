package recentview;

import java.util.List;

import com.albefen.lcyg.czb.core.base.DataListener;

import bean.SupplyShipInfo;
import type.RecentDataType;

/**
 * View of the recent entries of one kind, optionally tied to a customer or a bill.
 */
public interface RecentDataView2 extends DataListener {
    void onRequestRecentDataResult(RecentDataType type, List<SupplyShipInfo> list);
}
