/*
 * Fetches supply-ship information by code from the backend, converts the response data into a
 * ShipInfo and shows it in the view without storing it. The observer clears the view when it
 * starts. Each outcome handler calls onRefresh before showing the ship info, the business error or
 * the error message.
 */
package app.presenter3;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import ship.ShipInfo;
import app.view.SupplyShipView;
import io.reactivex.disposables.Disposable;

public class SupplyShipPresenter<V extends SupplyShipView> extends ViewContainer<SupplyShipView> {

    private V view;
    public BaseActivity activity;

    public SupplyShipPresenter(V view, BaseActivity activity) {
        super(view, activity);
        this.view = view;
        this.activity = activity;

    }

    /**
     * The code goes to getWithId with the supply-ship URL, and the observer is built with the
     * activity.
     */
    public void loadSupplyShips(String code) {

        ApiClient.getInstance().getWithId("https://backend.example/api/tenant/supply-ship", code)
                .subscribe(new HttpObserver(activity) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        ShipInfo shipInfo = JsonUtils.toBean(response.getData(), ShipInfo.class);

                        getView().onRefresh();
                        // The converted object reaches the view without a null check.
                        getView().showSupplyShip(shipInfo);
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
     * Returns the view typed as V, so SupplyShipView methods such as showSupplyShip need no cast.
     */
    @Override
    public V getView() {
        return view;
    }

}
