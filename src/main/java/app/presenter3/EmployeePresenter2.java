/*
 * Fetches the signed-in employee record and shows it on an EmployeeView2. The start hook calls
 * onClear and every outcome calls onRefresh once. On success the response data is converted to an
 * Employee with JsonUtils.toBean before showEmployee receives it. Transport errors reach onMessage
 * as text, and business failures reach onItemRemoved with the whole response.
 */
package app.presenter3;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;

import io.reactivex.disposables.Disposable;

import app.view.EmployeeView2;

public class EmployeePresenter2 extends ViewContainer<EmployeeView2> {

    public EmployeePresenter2(EmployeeView2 employeeView, BaseActivity activity) {
        super(employeeView, activity);
    }

    public void loadCurrentEmployee() {
        ApiClient.getInstance().get("https://server.example/api/tenant/employees/current").subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // onRefresh comes before the conversion, so the progress is closed whatever toBean
                // returns.
                getView().onRefresh();
                Employee employee = JsonUtils.toBean(response.getData(), Employee.class);
                getView().showEmployee(employee);
            }
        });
    }
}
