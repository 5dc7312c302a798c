/*
 * Queries pages of customers with their shipping settings, filtered by keyword, enable state and
 * ship enable state, and passes them to a VipListView. A first load asks for statistics and
 * replaces the page through showSzPage, while a paged load sends its page index and adds rows
 * through showSzList.
 */
package com.albefen.lcyg.czb.ship.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.vip.bean.Vip;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import shipview.VipListView;

/**
 * 客户配货查询业务处理
 */
public class VipShipQueryPresenter extends ViewContainer<VipListView> {
    /**
     * 构造函数
     * @param view 视图响应对象
     * @param activity 调用视图容器
     */
    public VipShipQueryPresenter(VipListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 查询客户信息(包含配货信息)
     * @param pageIndex 页码，仅在 scrollToPage 时提交
     * @param enableFlag 启用状态检索
     * @param kw 客户关键字检索
     * @param shipEnableFlag 启用配货检索
     * @param silent 静默检索
     * @param scrollToPage 滚动到对应页面
     */
    public void queryVips(Integer pageIndex, boolean enableFlag, String kw, boolean shipEnableFlag, boolean silent, boolean scrollToPage) {
        String[] keys = {"pageSize", "px", "kw", "enableFlag", "shipEnableFlag", "withDefault"};
        // pageIndex is read only when scrollToPage is true, and then it must be non-null because
        // toString is called on it; first loads send null for px. Both flags go out as "true" or
        // "false", and withDefault is fixed at 0.
        String[] params = {"10", !scrollToPage ? null : pageIndex.toString(), kw, String.valueOf(enableFlag), String.valueOf(shipEnableFlag), "0"};
        // Lcyg-Query-Stat is 1 on a first load and 0 on a paged load, matching the branch below
        // that uses the statistics.
        Map<String, String> headers = RequestParams.singleParam("Lcyg-Query-Stat", scrollToPage ? "0" : "1");
        String url = "https://tenant.example/api/tenant/vips/ship";
        ApiClient.withHeaders(headers).getWithParams(url, keys, params).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                // Silent loads and paged loads keep the current list instead of clearing it at
                // request start.
                if (!silent && !scrollToPage) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // Data is parsed as a list of Vip before the view refreshes.
                List<Vip> vips = JsonUtils.toList(response.getData(), Vip.class);
                getView().onRefresh();
                // Paged results go to showSzList. First loads go to showSzPage together
                // with the response statistics.
                if (scrollToPage) {
                    getView().showSzList(vips);
                }
                else {
                    getView().showSzPage(vips, response.getStatistics());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                // Failures change the title text, and business rejections below go to onItemAdded.
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }
        });
    }
}
