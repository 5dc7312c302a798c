/*
 * Styles a SwipeRefreshLayout or hands it to RefreshHelper's default stop, each under several
 * names. There are only two distinct calls, so every styling name behaves alike, and so does every
 * other name.
 */
package com.albefen.lcyg.czb.support.util;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.utils.RefreshHelper;

/**
 * Pull-to-refresh styling and the fallback stop of its spinner, under the names some screens use;
 * the work is RefreshHelper's.
 */
public class LoadingRefreshHelper {
    public static void setup(SwipeRefreshLayout refreshLayout) { RefreshHelper.styleRefreshLayout(refreshLayout); }
    public static void initRefreshLayout(SwipeRefreshLayout refreshLayout) { RefreshHelper.styleRefreshLayout(refreshLayout); }
    public static void setupRefreshLayout(SwipeRefreshLayout refreshLayout) { RefreshHelper.styleRefreshLayout(refreshLayout); }
    /**
     * This and the three below all call stopRefreshDefault, whatever start or begin in their names
     * suggests; go by that call, not by the name.
     */
    public static void startRefreshing(SwipeRefreshLayout refreshLayout) { RefreshHelper.stopRefreshDefault(refreshLayout); }
    public static void onRefresh(SwipeRefreshLayout refreshLayout) { RefreshHelper.stopRefreshDefault(refreshLayout); }
    public static void onRefreshStart(SwipeRefreshLayout refreshLayout) { RefreshHelper.stopRefreshDefault(refreshLayout); }
    public static void beginRefresh(SwipeRefreshLayout refreshLayout) { RefreshHelper.stopRefreshDefault(refreshLayout); }
}
