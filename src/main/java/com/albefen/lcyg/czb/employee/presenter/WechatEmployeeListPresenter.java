/*
 * Removes an employee's WeChat link and pages through tenant WeChat entries together with their
 * employees. Unbinding only notifies the view and keeps no local state. The query's two flags
 * decide whether the view is cleared at the start, and whether the page is appended or replaces
 * the list with a summary. Every handler calls onRefresh. Unbind failures go to onMessage and
 * onItemRemoved, query failures to onTitleChanged and onItemAdded.
 */
package com.albefen.lcyg.czb.employee.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import view.EmployeeWechatSelectedView;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class WechatEmployeeListPresenter extends ViewContainer<EmployeeWechatSelectedView> {
    public WechatEmployeeListPresenter(EmployeeWechatSelectedView baseView, BaseActivity baseActivity) {
        super(baseView, baseActivity);
    }

    /**
     * The link id appears twice: once in the URL path and again as the "id" parameter beside
     * employeeId. A null link id yields a path ending in "null".
     */
    public void unbindEmployee(String employeeWechatId, String employeeId) {
        String url = "https://app.example/api/tenant/r-employee-wechats/" + employeeWechatId;
        String[] param = new String[]{"id", "employeeId"};
        String[] value = new String[]{employeeWechatId, employeeId};

        ApiClient.getInstance()
                .deleteWithParams(url, param, value)
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse result) {
                        // Nothing on the caller's side is changed here; the view is only told that
                        // the link is gone and must update its own rows.
                        getView().onRefresh();
                        getView().onWechatUnbound();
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
     * The page size is fixed at 10. The enable flag is sent as "true" or "false", and searchEmp is
     * always "1".
     */
    public void queryWechatEmployees(int pageIndex, boolean enable, String keyword, boolean progressShown, boolean loadMore) {
        String url = "https://app.example/api/tenant-wechat";
        String[] names = new String[] {"pageSize", "pageIndex", "kw", "enableFlag", "searchEmp"};
        String[] values = new String[] {"10", String.valueOf(pageIndex), keyword, String.valueOf(enable), "1"};

        // The request-items header asks for "employee" here, while the bind presenter's employee
        // search asks for "wechat".
        Map<String, String> headerMap = RequestParams.singleParam("Lcyg-Request-Items", "employee");
        ApiClient.getInstance()
                .getWithParamsAndHeaders(url, names, values, headerMap)
                .subscribe(new HttpObserver(presenter){

                    @Override
                    protected void onStart(Disposable d) {
                        // The view is cleared only when neither progressShown nor loadMore is set,
                        // so appending a page keeps the rows already shown.
                        if (!progressShown && !loadMore) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse result) {
                        List<OrderRecord> records = JsonUtils.toList(result.getData(), OrderRecord.class);
                        // The record count is the size of this page, not a server total. For
                        // example, a first page of 10 entries reports 10 even if more pages exist,
                        // unlike EmployeeListPresenter, which uses result.getTotal().
                        StockSummary summary = new StockSummary();
                        summary.setRecordCount(records.size());
                        getView().onRefresh();
                        // The summary is built either way, but only a fresh load passes it to the
                        // view; a load-more page is just appended.
                        if(loadMore) {
                            getView().onMoreDataLoaded(records);
                        } else {
                            getView().onDataLoaded(records, summary);
                        }
                    }
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        // A failed query is reported through the title rather than as a message.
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
