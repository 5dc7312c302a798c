/*
 * Changes the tenant password on the server. Once the change is accepted, the new password is
 * written into the local employee record found by code "0000", so the local copy matches. The
 * ReloadView is cleared when the request starts and told to reload after the local update. Errors
 * show their message, and business errors go to onItemRemoved.
 */
package app.tenant;

import android.net.Uri;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.employee.bean.Employee;
import tenantview.ReloadView;

import io.reactivex.disposables.Disposable;

import app.employee.EmployeeManager;

public class PasswordPresenter extends ViewContainer<ReloadView> {

    public PasswordPresenter(ReloadView view, BaseActivity activity) {
        super(view, activity);
    }

    public void changePassword(String oldPassword, String newPassword){
        // A PATCH with no body: both passwords are URL-encoded into the query string.
        ApiClient.getInstance().patch("https://api.example/api/platform/tenant/password" + "?oldPassword=" + Uri.encode(oldPassword) + "&newPassword=" + Uri.encode(newPassword))
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The local record changes only after the server accepts the new password.
                        // findByCode has to return a record here, because its result is used
                        // without a null check.
                        Employee employee = EmployeeManager.getInstance().findByCode("0000");
                        employee.setPassword(newPassword);
                        EmployeeManager.getInstance().update(employee,false);
                        // reload is called only after the employee record has been updated and
                        // saved through EmployeeManager.
                        getView().reload();
                        getView().onRefresh();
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
