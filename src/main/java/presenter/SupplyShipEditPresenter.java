/*
 * Sends a ShipInfo as a JSON body to one supply-ship endpoint, POST to create and PATCH to update,
 * and reports the outcome to the SupplyShipEditView held by the parent presenter. Both methods use
 * the same handler set: onClear when the request starts, then onRefresh with onMessage for an
 * ApiError, onRefresh with onItemRemoved for a business error, or onSaved followed by onRefresh on
 * success.
 */
package presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import io.reactivex.disposables.Disposable;
import app.presenter3.SupplyShipPresenter;
import ship.ShipInfo;
import view.SupplyShipEditView;

public class SupplyShipEditPresenter extends SupplyShipPresenter<SupplyShipEditView> {
    public SupplyShipEditPresenter(SupplyShipEditView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 新增供船
     */
    public void addSupplyShip(ShipInfo shipInfo) {
        // JsonUtils turns the ShipInfo into the JSON request body, and the result is handled by an
        // HttpObserver bound to the activity.
        ApiClient.getInstance()
                .postWithBody("https://app.example/api/tenant/supply-ship", JsonUtils.toJsonString(shipInfo))
                .subscribe(new HttpObserver(activity) {
                    @Override
                    protected void handleError(ApiError apiError) {
                        // Refresh comes before the error text here, while on success the order is
                        // reversed, with onSaved ahead of onRefresh.
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // A business failure hands the whole ApiResponse to onItemRemoved rather
                        // than a message string.
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Runs when the request is subscribed, so the view is cleared before any
                        // result handler runs.
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // onSaved is called only on success.
                        getView().onSaved();
                        getView().onRefresh();
                    }
                });
    }

    /**
     * 更新供船
     */
    public void updateSupplyShip(ShipInfo shipInfo) {
        // Same as addSupplyShip except for the PATCH verb; its four handlers match add's, so a
        // change to the view callbacks must be made in both places to keep them alike.
        ApiClient.getInstance().patchWithBody("https://app.example/api/tenant/supply-ship", JsonUtils.toJsonString(shipInfo))
                .subscribe(new HttpObserver(activity) {
                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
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
                        getView().onSaved();
                        getView().onRefresh();
                    }
                });
    }
}
