/*
 * Fetches one supplier by code from the backend, converts the response data into a Supplier and
 * shows it in the view; nothing is stored locally. The observer clears the view when it starts. It
 * calls onRefresh before showing the supplier, the business error or the error message.
 */
package app.presenter3;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import app.view.SupplierView;
import io.reactivex.disposables.Disposable;

public class SupplierPresenter<V extends SupplierView> extends ViewContainer<SupplierView> {

    private V view;
    public BaseActivity activity;

    public SupplierPresenter(V view, BaseActivity activity) {
        super(view, activity);
        this.view = view;
        this.activity = activity;

    }

    /**
     * The code goes to getWithId with the suppliers URL, and the observer is built with the
     * activity.
     */
    public void loadSuppliers(String code) {
        ApiClient.getInstance().getWithId("https://backend.example/api/tenant/suppliers", code)
                .subscribe(new HttpObserver(activity) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        Supplier supplier = JsonUtils.toBean(response.getData(), Supplier.class);

                        getView().onRefresh();
                        // Whatever toBean returns is passed to the view without a null check.
                        getView().showSupplier(supplier);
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
     * Returns the view typed as V, so SupplierView methods such as showSupplier need no cast.
     */
    @Override
    public V getView() {
        return view;
    }
}
