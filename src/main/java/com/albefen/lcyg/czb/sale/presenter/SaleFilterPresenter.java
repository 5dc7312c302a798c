/*
 * Loads a sales summary filtered by creating user, and the employee list used to pick that filter,
 * passing each result to an EmployeeListView. loadSalesByCreator sends the users string as the
 * single createdUser query parameter. It clears the view on start unless quiet, and reports the
 * result through onRefresh followed by onSummaryLoaded, onItemRemoved or onMessage. loadEmployees
 * fetches the basic employee list and only reports success, through onEmployeesLoaded; its start
 * and error handlers do nothing.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleSummary2;

import java.util.List;

import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.EmployeeListView;

public class SaleFilterPresenter extends ViewContainer<EmployeeListView> {

    public SaleFilterPresenter(EmployeeListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The users string is sent unchanged as one parameter value, and quiet only controls whether
     * the view is cleared when the request starts.
     */
    public void loadSalesByCreator(String users, boolean quiet) {
        // The keys and values arrays are parallel: the entry at each index of keys is paired with
        // the entry at the same index of values.
        final String[] keys = {"createdUser"};
        final String[] values = {users};
        ApiClient.getInstance()
                .getWithParams("https://server.example/api/tenant/sales/xsgl", keys, values)
                .subscribe(new HttpObserver() {
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        (getView()).onRefresh();
                        (getView()).onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        (getView()).onRefresh();
                        (getView()).onMessage(error.getMessage());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // A quiet reload skips onClear, so the current content stays on screen
                        // until the new summary arrives.
                        if (!quiet) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The response data is parsed as a SaleSummary2 before onRefresh, and that
                        // object is passed straight to onSummaryLoaded.
                        SaleSummary2 salesSummary = JsonUtils.toBean(response.getData(), SaleSummary2.class);
                        (getView()).onRefresh();
                        getView().onSummaryLoaded(salesSummary);
                    }
                });
    }

    public void loadEmployees() {
        ApiClient.getInstance().get("https://server.example/api/tenant/employees/basic/xsgl")
                .subscribe(new HttpObserver() {

                    @Override
                    protected void handleError(ApiError error) {

                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {

                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The response data is parsed as a list of Employee objects, and the view
                        // receives that list with no refresh call before it.
                        List<Employee> employees = JsonUtils.toList(response.getData(), Employee.class);
                        (getView()).onEmployeesLoaded(employees);
                    }
                });

    }
}
