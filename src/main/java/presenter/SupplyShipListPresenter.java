/*
 * Deletes one ShipInfo by id and loads pages of them, filtered by keyword and enable flag, from
 * the supply-ship endpoint, passing results to a SupplyShipListView. Each request clears the view
 * in onStart (for loads only when neither silent nor appended is set), and each error,
 * business-error and success handler calls onRefresh before its own view callback.
 */
package presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;
import app.presenter3.SupplyShipPresenter;
import ship.ShipInfo;
import view.SupplyShipListView;

public class SupplyShipListPresenter extends SupplyShipPresenter<SupplyShipListView> {
    public SupplyShipListPresenter(SupplyShipListView view, BaseActivity activity) {
        super(view, activity);
    }

    public void deleteSupplyShip(ShipInfo shipInfo) {
        // Only the id is sent; the same shipInfo instance is passed back to onDeleted on success.
        ApiClient.getInstance().deleteWithId("https://app.example/api/tenant/supply-ship", shipInfo.getId())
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
                        getView().onRefresh();
                        getView().onDeleted(shipInfo);
                    }
                });
    }

    /**
     * A silent or appended load keeps the current rows while loading. Appended also chooses
     * showSzList over showSzPage.
     */
    public void loadSupplyShips(int pageIndex, boolean enableFlag, String kw, boolean silent, boolean appended) {
        // Sends a Lcyg-Query-Count header of "1". pageSize is fixed at 10 and all values go as
        // strings, e.g. pageIndex 2 with enableFlag false is sent as "2" and "false".
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Count", "1"))
                .getWithParams(
                        "https://app.example/api/tenant/supply-ship",
                        new String[]{"pageSize", "pageIndex", "kw", "enableFlag"},
                        new String[]{String.valueOf(10), String.valueOf(pageIndex), kw, String.valueOf(enableFlag)}
                )
                .subscribe(new HttpObserver(activity) {
                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        // Errors in a load go to onTitleChanged, not onMessage as in delete.
                        getView().onTitleChanged(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Business errors in a load go to onItemAdded, whereas delete sends them
                        // to onItemRemoved.
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Clears only when both flags are false: (false,false) clears, while
                        // (true,false), (false,true) and (true,true) leave the current rows in
                        // place.
                        if (!silent && !appended) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<ShipInfo> entities = JsonUtils.toList(response.getData(), ShipInfo.class);
                        // Overwrites any enableFlag parsed from the data, so every row on the page
                        // carries the filter value that was requested.
                        for (ShipInfo entity : entities) {
                            entity.setEnableFlag(enableFlag);
                        }

                        getView().onRefresh();
                        if (appended) {
                            getView().showSzList(entities);
                        } else {
                            // A non-appended load wraps the response total in a new StockSummary
                            // as its record count; appended loads pass no total.
                            StockSummary summary = new StockSummary();
                            summary.setRecordCount(response.getTotal());
                            getView().showSzPage(entities, summary);
                        }
                    }
                });
    }
}
