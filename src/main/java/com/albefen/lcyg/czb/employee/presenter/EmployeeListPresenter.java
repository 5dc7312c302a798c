/*
 * Deletes employees by id and pages through the employee list with a keyword and an enabled
 * filter. Every employee the server returns is mirrored into EmployeeManager before the view is
 * notified. queryEmployees uses two flags: they decide whether the view is cleared at the start,
 * and whether a page is appended or replaces the list together with a summary holding the server's
 * total. Query errors go to onTitleChanged and query business errors to onItemAdded, while delete
 * uses onMessage and onItemRemoved instead.
 */
package com.albefen.lcyg.czb.employee.presenter;

import app.presenter3.EmployeePresenter;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import app.employee.EmployeeManager;
import view.EmployeeListView;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class EmployeeListPresenter extends EmployeePresenter<EmployeeListView> {
    public EmployeeListPresenter(EmployeeListView baseView, BaseActivity baseActivity) {
        super(baseView, baseActivity);
    }

    /**
     * The id is passed separately from the URL to deleteWithId, converted with String.valueOf. The
     * cached employee is removed only after the server confirms, so a failed delete leaves
     * EmployeeManager unchanged.
     */
    public void deleteEmployee(Employee employee) {
        String url = "https://app.example/api/tenant/employees";
        ApiClient.getInstance()
                .deleteWithId(url, String.valueOf(employee.getId()))
                .subscribe(new HttpObserver(activity){

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse result) {
                        // The cache entry is removed before onRefresh and onEmployeeDeleted run,
                        // so a view that reloads from EmployeeManager in those callbacks no longer
                        // sees the employee.
                        EmployeeManager.getInstance().delete(employee);
                        getView().onRefresh();
                        getView().onEmployeeDeleted(employee);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse result) {
                        getView().onRefresh();
                        getView().onItemRemoved(result);
                    }
                });
    }

    /**
     * The page size is fixed at 10 and pageIndex is sent as given. The enable flag is sent as the
     * text "true" or "false", and kw goes through unchanged.
     */
    public void queryEmployees(int pageIndex, boolean enable, String kw, boolean progressShown, boolean fromLoadMore) {
        String url = "https://app.example/api/tenant/employees";
        String[] names = new String[] {"pageSize", "pageIndex", "kw", "enableFlag"};
        String[] values = new String[] {"10", String.valueOf(pageIndex), kw, String.valueOf(enable)};

        // The count header is always "1" here, so every page, including load-more pages, asks the
        // server for the total.
        Map<String, String> headerMap = RequestParams.singleParam("Lcyg-Query-Count", "1");
        ApiClient.getInstance()
                .getWithParamsAndHeaders(url, names, values, headerMap)
                .subscribe(new HttpObserver(activity){

                    @Override
                    protected void onStart(Disposable d) {
                        // The view is cleared only when neither flag is set. For example, a
                        // load-more call (fromLoadMore true) or a call that already shows progress
                        // keeps the current list on screen.
                        if (!progressShown && !fromLoadMore) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse result) {
                        // Each returned employee is saved into the manager one by one before the
                        // view hears about the page, so the cache holds every row that was
                        // displayed.
                        List<Employee> employees = JsonUtils.toList(result.getData(), Employee.class);
                        for(Employee employee : employees){
                            EmployeeManager.getInstance().save(employee, false);
                        }
                        getView().onRefresh();
                        // A load-more page is only appended. A fresh load replaces the list, and
                        // its summary's record count comes from result.getTotal() rather than the
                        // page size, e.g. 10 rows shown with a total of 57.
                        if(fromLoadMore) {
                            getView().onMoreDataLoaded(employees);
                        } else {
                            StockSummary summary = new StockSummary();
                            summary.setRecordCount(result.getTotal());
                            getView().onDataLoaded(employees, summary);
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        // A failed query is shown through onTitleChanged rather than as a message.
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
