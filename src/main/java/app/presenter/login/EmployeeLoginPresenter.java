/*
 * Authenticates an employee against the server and syncs the result into the local employee store
 * through EmployeeManager. login encrypts the employee password and delegates to loginWithTimeout,
 * which posts the credentials and device id. On success, the returned permission and the encrypted
 * password are saved onto the locally stored employee with the same code, and the view receives
 * the server time. loadEmployees reads the local list directly, with no network call.
 */
package app.presenter.login;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.core.utils.DeviceUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;

import io.reactivex.disposables.Disposable;

import app.employee.EmployeeManager;
import launcher.LauncherView;

/**
 * 员工登录 Presenter
 */
public class EmployeeLoginPresenter extends ViewContainer<LauncherView> {

    public EmployeeLoginPresenter(LauncherView view, BaseActivity activityLifecycleProvider) {
        super(view, activityLifecycleProvider);
    }

    public void login(String userName, String employeeCode, String password, String employeePassword) {
        // Only the employee password is encrypted. The account password is passed through
        // unchanged, and the request timeout is fixed at 10.
        loginWithTimeout(userName, employeeCode, password, CryptoUtils.encrypt(employeePassword), 10L);
    }

    /**
     * The employeePassword argument must already be encrypted. It is both sent to the server and
     * saved locally unchanged.
     */
    public void loginWithTimeout(String userName, String employeeCode, String password, String employeePassword, long timeout) {
        ApiClient.getInstance(timeout).postWithParams("https://server.example/api/tenant/client/employee/login",
                new String[]{"username", "employeeCode", "password", "employeePassword", "device"},
                new String[]{userName, employeeCode, password, employeePassword, "A@" + DeviceUtils.getDeviceId()})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleBusinessError(ApiResponse apiResponse) {
                        getView().onRefresh();
                        // Business errors pass the full response to onItemRemoved. handleError
                        // shows only the ApiError message.
                        getView().onItemRemoved(apiResponse);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleSuccess(ApiResponse apiResponse) {
                        JSONObject result = JsonUtils.toJSONObject(apiResponse.getData());
                        if (result != null) {
                            String permission = JsonUtils.getString(result, "permission");
                            // The employee is looked up by the code the caller sent, not by
                            // anything in the response. It is then saved with the new permission
                            // and the encrypted password.
                            Employee employee = EmployeeManager.getInstance().findByEmployeeCode(employeeCode);
                            employee.setPassword(employeePassword);
                            employee.setPermission(permission);
                            EmployeeManager.getInstance().save(employee,true);
                        }
                        // These run even when the response has no data object, so the view is told
                        // of success without a local update.
                        getView().onRefresh();
                        getView().onEmployeeLoginSuccess(apiResponse.getSysTime());
                    }
                });
    }

    public void loadEmployees() {
        // This synchronous read of every locally stored employee goes straight to the view.
        getView().showEmployees(EmployeeManager.getInstance().loadAll());
    }
}
