/*
 * Posts a new supply order as JSON and shows the payment result. On success it fills the caller's
 * order from the server's copy and the current employee, then passes it to the view with the
 * account balance. The view is cleared at start and refreshed before any outcome is reported.
 */
package com.albefen.lcyg.czb.supplier.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import io.reactivex.disposables.Disposable;
import app.employee.EmployeeManager;
import view.PaymentView;

import java.util.Map;

public class SupplySavePresenter extends ViewContainer<PaymentView> {

    public SupplySavePresenter(PaymentView view, BaseActivity context) {
        super(view, context);
    }

    /**
     * order is changed in place only on success, and that same instance is what showPaymentResult
     * receives. On any failure it is left as the caller built it.
     */
    public void saveSupply(SupplyOrder order) {
        ApiClient.create()
                .postWithBody("https://api.example/api/tenant/supplies", JsonUtils.toJsonString(order))
                .subscribe(new HttpObserver(presenter) {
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
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        SupplyOrder returnedOrder = JsonUtils.objectToBean(response.getData(), SupplyOrder.class);
                        BeanCopyUtils.copyFields(order, returnedOrder);
                        Employee employee = EmployeeManager.getInstance().getCurrentEmployee();
                        // The employee name and code come from EmployeeManager's current employee,
                        // not from the response, and are set after the field copy.
                        order.setEmployeeName(employee.getEmployeeName());
                        order.setEmployeeCode(employee.getEmployeeCode());
                        getView().onRefresh();
                        Map<String, Object> others = response.getOthers();
                        // balance is null when the extras are missing or empty. If the extras lack
                        // accountBalance, String.valueOf turns the null lookup into the text
                        // "null".
                        String balance = others == null || others.isEmpty() ? null : String.valueOf(others.get("accountBalance"));
                        getView().showPaymentResult(order, balance);
                    }
                });
    }
}
