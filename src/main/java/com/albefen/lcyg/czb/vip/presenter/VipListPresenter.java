/*
 * Loads member lists for the VipListView in three query shapes against the same members endpoint.
 * loadVips uses page-indexed loads sorted on accountBalance, searchVips uses cursor-based searches
 * with px, and searchVipsBySource runs a one-shot search with querySource 2. Every success saves
 * each returned Vip through VipManager before touching the view. The two Default methods forward
 * with direction 0. The incremental flag picks append (showSzList) or page replacement with
 * statistics (showSzPage), and together with silent it controls whether onStart clears the view.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.vip.bean.Vip;

import java.util.List;

import io.reactivex.disposables.Disposable;
import app.vip.VipManager;
import views.VipListView;

/**
 * 会员相关业务
 */
public class VipListPresenter extends ViewContainer<VipListView> {

    public VipListPresenter(VipListView vipListView, BaseActivity activity) {
        super(vipListView, activity);
    }

    /**
     * 加载会员列表
     * @param cursor 页码
     * @param onlyEnabled 是否只加载可用会员
     * @param kw 关键词
     * @param sortType 排序类型
     * @param direction withDefault 参数
     * @param silent 静默刷新,不显示加载动画
     * @param incremental 增量更新
     */
    public void loadVips(int cursor, boolean onlyEnabled, String kw, String sortType, int direction, final boolean silent, final boolean incremental) { //加载会员列表
        // The page size is fixed at 10, and sortField is always accountBalance, so only sortType
        // varies. onlyEnabled and direction are sent as their string forms, for example true and
        // 0.
        String pageSize = "10";
        String[] names = new String[] {"pageSize", "pageIndex", "kw", "sortType", "sortField", "enableFlag", "withDefault"};
        String[] vals = new String[] {pageSize, String.valueOf(cursor), kw, sortType, "accountBalance", String.valueOf(onlyEnabled), String.valueOf(direction)};
        // The first header is 0 for incremental loads and 1 for full loads, which matches the
        // branch of handleSuccess that reads statistics; the second header is always 1.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[] {"Lcyg-Query-Stat", "Lcyg-Query-Wechat"},
                new String[] {incremental ? "0" : "1", "1"}))
                .getWithParams("https://api.service.example/api/tenant/vips", names, vals).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // Each Vip is saved through VipManager before any view call, whether or not the
                // load is incremental.
                List<Vip> vips = JsonUtils.toList(response.getData(), Vip.class);
                for(Vip vip : vips) {
                    VipManager.getInstance().saveVip(vip);
                }
                getView().onRefresh();
                if(incremental) {
                    getView().showSzList(vips);
                } else {
                    getView().showSzPage(vips, response.getStatistics());
                }
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable d) {
                // Only a visible full reload clears the view; silent or incremental loads keep the
                // existing rows.
                if(!silent && !incremental) {
                    getView().onClear();
                }
            }
        });
    }

    /**
     * 加载会员列表
     * @param cursor 页码
     * @param onlyEnabled 是否只加载可用会员
     * @param kw 关键词
     * @param sortType 排序方式
     * @param silent 静默刷新,不显示加载动画
     * @param incremental 是否增量加载
     */
    public void loadVipsDefault(int cursor, boolean onlyEnabled, String kw, String sortType, boolean silent, boolean incremental) {
        // Passes 0 as direction for withDefault and forwards everything else unchanged.
        loadVips(cursor, onlyEnabled, kw, sortType, 0, silent, incremental);
    }

    /**
     * 查询会员
     * @param cursor 分页位置
     * @param enabled 是否可用
     * @param kw 关键词
     * @param direction withDefault 参数
     * @param silent 静默查询,不显示加载动画
     * @param increment 是否增量查询
     */
    public void searchVips(Integer cursor, boolean enabled, String kw, int direction, final boolean silent, boolean increment) {
        // Uses the same page size as loadVips, but paging goes through px instead of pageIndex,
        // and no sort parameters are sent.
        String pageSize = "10";
        // px is sent only on incremental searches. A full search sends null and never reads
        // cursor, so cursor may be null then, but an incremental call with a null cursor throws
        // NullPointerException at toString.
        String px = !increment ? null : cursor.toString();
        String[] names = new String[] {"pageSize", "px", "kw", "enableFlag", "withDefault"};
        String[] vals = new String[] {pageSize, px, kw, String.valueOf(enabled), String.valueOf(direction)};
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[] {"Lcyg-Query-Stat", "Lcyg-Query-Wechat"},
                new String[] {increment ? "0" : "1", "1"}))
                .getWithParams("https://api.service.example/api/tenant/vips", names, vals).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<Vip> vips = JsonUtils.toList(response.getData(), Vip.class);
                for(Vip vip : vips) {
                    VipManager.getInstance().saveVip(vip);
                }
                getView().onRefresh();
                if(increment) {
                    getView().showSzList(vips);
                } else {
                    getView().showSzPage(vips, response.getStatistics());
                }
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable d) {
                if(!silent && !increment) {
                    getView().onClear();
                }
            }
        });
    }

    /**
     * 查询会员
     * @param enabled 是否可用
     * @param kw 关键词
     * @param px 分页位置
     * @param isLoadNewly 静默查询,不显示加载动画
     * @param increment 是否增量查询
     */
    public void searchVipsDefault(Integer px, boolean enabled, String kw, boolean isLoadNewly, boolean increment) {
        // isLoadNewly is passed as searchVips's silent parameter, and direction is fixed at 0.
        searchVips(px, enabled, kw, 0, isLoadNewly, increment);
    }

    /**
     * 按查询来源查询会员
     * @param enabled 是否可用
     * @param kw 关键词
     * @param direction withDefault 参数
     * @param silent 静默查询,不显示加载动画
     */
    public void searchVipsBySource(boolean enabled, String kw, int direction, final boolean silent) {
        // No page size or paging position is sent, and querySource is fixed at 2; the result
        // always replaces the page through showSzPage.
        String[] names = new String[] {"kw", "enableFlag", "withDefault", "querySource"};
        String[] vals = new String[] {kw, String.valueOf(enabled), String.valueOf(direction), "2"};
        // Both headers are always 1 because this search has no incremental mode.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[] {"Lcyg-Query-Stat", "Lcyg-Query-Wechat"},
                new String[] {"1", "1"}))
                .getWithParams("https://api.service.example/api/tenant/vips", names, vals).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<Vip> vips = JsonUtils.toList(response.getData(), Vip.class);
                for(Vip vip : vips) {
                    VipManager.getInstance().saveVip(vip);
                }
                getView().onRefresh();
                getView().showSzPage(vips, response.getStatistics());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable d) {
                // Only silent controls clearing here, since this method has no incremental flag.
                if(!silent) {
                    getView().onClear();
                }
            }
        });
    }
}
