/*
 * Creates and updates the link between an employee and a WeChat id, and searches employees along
 * with their WeChat data. OrderRecord carries the values: getId is sent as the employee id,
 * getWechatId as the WeChat id, and getEmployeeWechatId holds the link id. Bind and update both
 * copy the "id" from the response map back onto the record before the view is notified. The
 * keyword search pages 10 rows at a time and requests a total count only for page 1. Page 1
 * replaces the list, while later pages are appended. Every handler calls onRefresh, and query
 * failures go to onTitleChanged and onItemAdded.
 */
package com.albefen.lcyg.czb.employee.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import view.EmployeeWeChatView;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class EmployeeWechatBindPresenter extends ViewContainer<EmployeeWeChatView> {
    public EmployeeWechatBindPresenter(EmployeeWeChatView baseView, BaseActivity baseActivity) {
        super(baseView, baseActivity);
    }

    /**
     * The WeChat id and the record's own id are sent as request parameters, not as a JSON body,
     * and the record's id fills the employeeId parameter.
     */
    public void bindWechat(OrderRecord record) {
        String url = "https://app.example/api/tenant/r-employee-wechats/";
        String[] param = new String[]{"wechatId", "employeeId"};
        String[] value = new String[]{record.getWechatId(), record.getId()};

        ApiClient.getInstance()
                .postWithParams(url, param, value)
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse result) {
                        // The response data is cast to a string map. The record's link id is
                        // replaced only when that map contains "id"; otherwise the record keeps
                        // whatever link id it had, and the view is still told the binding
                        // succeeded.
                        Map<String, String> data = (Map<String, String>) result.getData();
                        if(data.containsKey("id")) {
                            String id = data.get("id");
                            record.setEmployeeWechatId(id);
                        }
                        getView().onRefresh();
                        // The same record instance passed in is handed back to the view, now
                        // carrying the link id, so a later updateWechatBinding call can send it.
                        getView().onWechatBound(record);
                    }
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse result) {
                        getView().onRefresh();
                        getView().onItemRemoved(result);
                    }
                });
    }

    /**
     * The link id comes from getEmployeeWechatId, so the record must already hold one from an
     * earlier bind or from the query results. Otherwise the "id" parameter is sent with whatever
     * value the record holds, possibly null.
     */
    public void updateWechatBinding(OrderRecord record) {
        String url = "https://app.example/api/tenant/r-employee-wechats/";
        String[] param = new String[]{"id", "employeeId", "wechatId"};
        String[] value = new String[]{record.getEmployeeWechatId(), record.getId(), record.getWechatId()};

        ApiClient.getInstance()
                .patchWithParams(url, param, value)
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse result) {
                        // This write-back mirrors bindWechat, so the record reflects any link id
                        // the server returns for the updated binding.
                        Map<String, String> data = (Map<String, String>) result.getData();
                        if(data.containsKey("id")) {
                            String id = data.get("id");
                            record.setEmployeeWechatId(id);
                        }
                        getView().onRefresh();
                        getView().onWechatBindingUpdated(record);
                    }
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse result) {
                        getView().onRefresh();
                        getView().onItemRemoved(result);
                    }
                });
    }

    /**
     * Unlike the employee list queries, this search sends the keyword under the parameter name
     * "keyword" and has no enabled filter.
     */
    public void queryEmployeesByKeyword(int pageIndex, String keyword, boolean loadByKeyword) {
        String url = "https://app.example/api/tenant/employees";
        String[] items = new String[] {"pageSize", "pageIndex", "keyword"};
        String[] values = new String[] {"10", String.valueOf(pageIndex), keyword};

        // the total count is only requested for the first page
        String queryCount = pageIndex == 1 ? "1" : "0";
        Map<String, String> headers = RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Count"},
                new String[]{"wechat", queryCount});
        ApiClient.getInstance()
                .getWithParamsAndHeaders(url, items, values, headers)
                .subscribe(new HttpObserver(presenter){

                    @Override
                    protected void onStart(Disposable d) {
                        // The view is cleared only on page 1 when the search was not triggered by
                        // a keyword. Page 2 and later never clear, so appended pages keep the
                        // earlier rows.
                        if (!loadByKeyword && pageIndex == 1) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse result) {
                        List<OrderRecord> records = JsonUtils.toList(result.getData(), OrderRecord.class);
                        getView().onRefresh();
                        // Any pageIndex of 1 or less, including 0, goes to onDataLoaded with the
                        // server's statistics, which matches page 1 being the only one that
                        // requested a count.
                        if(pageIndex > 1)
                            getView().onMoreDataLoaded(records);
                        else
                            getView().onDataLoaded(records, result.getStatistics());
                    }
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse result) {
                        getView().onRefresh();
                        getView().onItemAdded(result);
                    }
                });

    }
}
