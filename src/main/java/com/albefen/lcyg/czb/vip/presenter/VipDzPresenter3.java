/*
 * Fetches data for a ShareView: pages of the member reconciliation list and a share URL for
 * today's member reconciliation. loadVipList uses the page number to decide whether to ask for a
 * total count, whether to clear the view, and whether results replace the page or are appended.
 * fetchShareUrl builds its path from SalesType.VIP_DZ and returns the server's string through
 * onShareUrl. Both requests call onRefresh before they report success, a business error or a
 * failure.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.common.enums.SalesType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;

import java.text.MessageFormat;
import java.util.List;

import io.reactivex.disposables.Disposable;
import views.ShareView;

public class VipDzPresenter3 extends ViewContainer<ShareView> {

    public VipDzPresenter3(ShareView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 加载 会员列表
     *
     * @param size           页码
     * @param kw             关键字
     * @param noDebtLast     按最近赊欠时间倒序
     * @param fromMoreAction 来自更多
     */
    public void loadVipList(int size, String kw, boolean noDebtLast, boolean fromMoreAction) {
        // The total count is requested only for page 1 (Lcyg-Query-Count "1"). When noDebtLast is
        // false, sortType and sortField are sent as empty strings; when true, they ask for
        // lastCreditTime descending.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Query-Count"},
                        new String[]{size == 1 ? "1" : "0"}))
                .getWithParams("https://backend.example/api/tenant/vips/dz",
                        new String[]{"pageIndex", "pageSize", "kw", "sortType", "sortField"},
                        new String[]{String.valueOf(size), "10", kw, noDebtLast ? "desc" : "", noDebtLast ? "lastCreditTime" : ""})
                .subscribe(new HttpObserver(presenter) {

            @Override
            protected void onStart(Disposable d) {
                if (!fromMoreAction && size == 1) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<VipBalanceRecord> list = JsonUtils.toList(response.getData(), VipBalanceRecord.class);
                getView().onRefresh();
                // Pages after the first are appended through showSzList. Page 1 wraps the response
                // total in a new StockSummary's recordCount and shows a fresh page.
                if (size > 1) {
                    getView().showSzList(list);
                } else {
                    StockSummary statistics = new StockSummary();
                    statistics.setRecordCount(response.getTotal());
                    getView().showSzPage(list, statistics);
                }
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }
        });
    }

    /**
     * 获取今日对账分享链接
     *
     * @param id id
     */
    public void fetchShareUrl(String id) {
        // VIP_DZ lowercased gives "vip_dz", so the path becomes shares/vip_dz/today/url.
        String url = MessageFormat.format("https://backend.example/api/tenant/shares/{0}/url",
                SalesType.VIP_DZ.name().toLowerCase() + "/today");
        // This call uses getInstance without extra headers and passes the id as a query parameter.
        ApiClient.getInstance().getWithParams(url, new String[]{"id"}, new String[]{id}).subscribe(new HttpObserver(presenter) {

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                // The response data is cast to String, so data of any other type makes this cast
                // throw.
                getView().onShareUrl((String) response.getData());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }
        });
    }
}
