/*
 * Sends a sale record to the sales endpoint as a JSON body and reports the outcome to a DebtView.
 * The view is cleared when the request starts. On success the server's returned record is merged
 * with the submitted one, the current employee is stamped on it, the view is refreshed, and
 * showSale gets the record and the balance text. Both error paths refresh the view first.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.Map;

import io.reactivex.disposables.Disposable;
import app.employee.EmployeeManager;
import views.DebtView;

public class SaleSubmitPresenter extends ViewContainer<DebtView> {

    public SaleSubmitPresenter(DebtView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 提交生成的单据
     */
    public void submitSale(SaleRecord data) {

        String body = JsonUtils.toJsonString(data);
        ApiClient.getInstance().postWithBody(
                "https://sales.example/api/tenant/sales",
                body
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                SaleRecord responseSale = JsonUtils.toBean(response.getData(), SaleRecord.class);
                // Merges the server's copy with the submitted object through BeanCopyUtils;
                // showSale later receives data, not responseSale, so only what ends up in data
                // reaches the view.
                BeanCopyUtils.copyFields(data, responseSale);

                EmployeeManager employeeManager = EmployeeManager.getInstance();
                Employee mEmployee = employeeManager.getCurrentEmployee();
                // The employee fields are set after the merge, so the current employee's name and
                // code win over anything the copy left in data.
                data.setEmployeeName(mEmployee.getEmployeeName());
                data.setEmployeeCode(mEmployee.getEmployeeCode());

                getView().onRefresh();
                Map<String, Object> responseData = response.getOthers();
                // Null only when the extra map is missing or empty; if the map has entries but no
                // accountBalance key, String.valueOf of the missing value gives the text "null".
                String accountBalance = responseData == null || responseData.isEmpty()
                        ? null : String.valueOf(responseData.get("accountBalance"));
                getView().showSale(data, accountBalance);
            }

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
        });
    }
}
