/*
 * Sends an employee to the tenant employees endpoint as a JSON body, with a POST to create and a
 * PATCH to update. On success, the employee is stored through EmployeeManager and the view is told
 * it was saved. Each request calls onClear from its onStart hook and onRefresh from every outcome
 * handler. Transport errors reach the view as a message through onMessage, while business errors
 * hand the whole response to onItemRemoved.
 */
package com.albefen.lcyg.czb.employee.presenter;

import app.presenter3.EmployeePresenter;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import app.employee.EmployeeManager;
import view.EmployeeAddView;
import io.reactivex.disposables.Disposable;

public class EmployeeEditPresenter extends EmployeePresenter<EmployeeAddView> {

    public EmployeeEditPresenter(EmployeeAddView baseView, BaseActivity baseActivity) {
        super(baseView, baseActivity);
    }

    /**
     * The employee object passed in is changed in place: its id is filled from the response before
     * it is cached and handed to the view, so the caller's reference ends up holding the
     * server-assigned id.
     */
    public void addEmployee(Employee employee) {
        String url = "https://app.example/api/tenant/employees";
        String json = JsonUtils.toJsonString(employee);
        ApiClient.getInstance()
                .postWithBody(url, json)
                .subscribe(new HttpObserver(activity){

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse result) {
                        // The response data is turned into text with String.valueOf, so a numeric
                        // id such as 42 becomes "42" on the employee.
                        employee.setId(String.valueOf(result.getData()));
                        // The manager gets its copy only after the server accepted the request, so
                        // a failed POST leaves nothing cached for this employee.
                        EmployeeManager.getInstance().save(employee, false);
                        getView().onEmployeeSaved(employee);
                        getView().onRefresh();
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
     * The URL carries no id, so the fields serialized into the JSON body are the only thing
     * identifying which record the PATCH changes.
     */
    public void updateEmployee(Employee employee) {
        String url = "https://app.example/api/tenant/employees";
        String json = JsonUtils.toJsonString(employee);
        ApiClient.getInstance()
                .patchWithBody(url, json)
                .subscribe(new HttpObserver(activity){

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse result) {
                        // Unlike the add path, no id is read from the response; the employee keeps
                        // the id it already had.
                        EmployeeManager.getInstance().save(employee, false);
                        getView().onEmployeeSaved(employee);
                        getView().onRefresh();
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
}
