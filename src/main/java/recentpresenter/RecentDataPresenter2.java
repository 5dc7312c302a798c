/*
 * Fetches the recent entries of one data type, optionally narrowed to one relation id, and passes
 * them to a RecentDataView2 through the container's presenter. The single-argument load sends the
 * same request without the relation filter. The view is cleared when the request starts and
 * receives onRefresh before the list or the error arrives.
 */
package recentpresenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.DialogHost;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import bean.SupplyShipInfo;
import io.reactivex.disposables.Disposable;
import recentview.RecentDataView2;
import type.RecentDataType;

import java.util.List;

/**
 * Loads the recent entries of one kind, optionally those of one customer or bill.
 */
public class RecentDataPresenter2 extends ViewContainer<RecentDataView2> {

    public RecentDataPresenter2(RecentDataView2 view, DialogHost host) {
        super(view, host);
    }

    public void loadRecentData(RecentDataType type) {
        loadRecentData(type, null);
    }

    /**
     * names and values are parallel arrays, and the relation id is added only when given. A
     * relationId of 42 sends both dataType and relationId, while null sends dataType alone. Both
     * arrays must keep the same length and order.
     */
    public void loadRecentData(final RecentDataType type, String relationId) {
        String[] names = relationId == null ? new String[]{"dataType"} : new String[]{"dataType", "relationId"};
        String[] values = relationId == null ? new String[]{type.name()} : new String[]{type.name(), relationId};
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/recent-data", names, values)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    // As in RecentDataPresenter, a business error hands the whole response to
                    // onItemRemoved, while a transport error shows only its message.
                    @Override
                    protected void handleBusinessError(ApiResponse e) {
                        getView().onRefresh();
                        getView().onItemRemoved(e);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    // The type passed in is sent back with the list, so the view can match the
                    // result to the kind of data it asked for.
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SupplyShipInfo> list = JsonUtils.objectToList(response.getData(), SupplyShipInfo.class);
                        getView().onRefresh();
                        getView().onRequestRecentDataResult(type, list);
                    }
                });
    }
}
