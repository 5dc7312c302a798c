/*
 * Posts an inventory check order as JSON and reports the result to an OrderEditView. On success
 * the server's copy of the order is combined with the caller's object through
 * BeanCopyUtils.copyFields. The current employee's code and name from EmployeeManager are then
 * written onto that caller's object, and after onRefresh the same instance is passed to
 * onOrderSaved. Failures also call onRefresh first, then onItemRemoved for a server-reported
 * failure or onMessage for a transport error.
 */
package app.presenter2;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import app.employee.EmployeeManager;
import app.inventory.InventoryCheckOrder;
import io.reactivex.disposables.Disposable;
import productview.OrderEditView;

public class InventorySavePresenter extends ViewContainer<OrderEditView> {

    public InventorySavePresenter(OrderEditView view, BaseActivity activity) {
        super(view, activity);
    }

    public void saveInventory(InventoryCheckOrder inventoryCheckOrder) {
        ApiClient.getInstance().postWithBody("https://api.example/api/tenant/inventories", JsonUtils.toJsonString(inventoryCheckOrder)).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                InventoryCheckOrder savedOrder = JsonUtils.toBean(response.getData(), InventoryCheckOrder.class);
                // Everything from here works on the caller's own inventoryCheckOrder instance, so
                // the caller's reference carries the employee fields set below even apart from
                // onOrderSaved.
                BeanCopyUtils.copyFields(inventoryCheckOrder, savedOrder);
                Employee employee = EmployeeManager.getInstance().getEmployee();
                inventoryCheckOrder.setEmployeeCode(employee.getEmployeeCode());
                inventoryCheckOrder.setEmployeeName(employee.getEmployeeName());
                getView().onRefresh();
                getView().onOrderSaved(inventoryCheckOrder);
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
