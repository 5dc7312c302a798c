/*
 * Fetches one employee by code from the backend, converts the response data into an Employee,
 * shows it in the view and keeps a local copy through EmployeeManager. The observer clears the
 * view in onStart. Each outcome handler calls onRefresh before showing the employee, the business
 * error or the error message.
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
import app.employee.EmployeeManager;
import app.view.EmployeeView;
import io.reactivex.disposables.Disposable;

public class EmployeePresenter<V extends EmployeeView> extends ViewContainer<V> {

    private V view;
    public BaseActivity activity;

    public EmployeePresenter(V view, BaseActivity activity) {
        super(view, activity);
        this.view = view;
        this.activity = activity;

    }

    /**
     * The code is passed to getWithId along with the employees URL, and the observer is built with
     * the activity.
     */
    public void loadEmployees(String code) {
        ApiClient.getInstance().getWithId("https://backend.example/api/tenant/employees", code)
                .subscribe(new HttpObserver(activity) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        Employee employee = JsonUtils.toBean(response.getData(), Employee.class);
                        getView().onRefresh();
                        // The view receives the converted object even when it is null. Only a
                        // non-null employee is saved, and saving happens after the view has been
                        // updated.
                        getView().showEmployee(employee);
                        if (employee != null) {
                            EmployeeManager.getInstance().save(employee, false);
                        }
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

    /**
     * Returns the view typed as V, so EmployeeView methods such as showEmployee need no cast.
     */
    @Override
    public V getView() {
        return view;
    }
}
