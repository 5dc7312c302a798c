package recentview;

import java.util.List;

import com.albefen.lcyg.czb.core.base.ApiResponse;

import bean.SupplyShipInfo;
import type.RecentDataType;

/**
 * View of the recent entries: the loaded list and the removal of one entry.
 */
public interface RecentDataView {
    void onClear();

    void onRefresh();

    void onItemRemoved(ApiResponse response);

    void onMessage(String message);

    /**
     * The screens that ask for the list answer this one; the recent-list dialog and popup only
     * remove entries.
     */
    default void onRequestRecentDataResult(RecentDataType type, List<SupplyShipInfo> list) {
    }

    default void onRecentRemoved(SupplyShipInfo item) {
    }
}
