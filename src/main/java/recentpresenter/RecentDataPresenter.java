/*
 * Fetches the recent entries of one data type and deletes single entries, reporting both to a
 * RecentDataView. It keeps its own view and dialog host instead of extending a container, and
 * hands the host to each HttpObserver. Both requests follow the same order: onClear when the
 * request starts, then onRefresh before the list, the removed entry or the error is passed on.
 */
package recentpresenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.DialogHost;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import bean.SupplyShipInfo;
import io.reactivex.disposables.Disposable;
import recentview.RecentDataView;
import type.RecentDataType;

import java.util.List;

/**
 * Loads the recent entries of one kind and removes single entries.
 */
public class RecentDataPresenter {

    private final RecentDataView view;
    private final DialogHost host;

    /**
     * getView returns the view given here, and both observers report through it.
     */
    public RecentDataPresenter(RecentDataView view, DialogHost host) {
        this.view = view;
        this.host = host;
    }

    public RecentDataView getView() {
        return view;
    }

    /**
     * The type's enum name is sent as dataType, and the same type object is passed back with the
     * list so a view can tell which kind of data arrived. Views that only remove entries leave
     * onRequestRecentDataResult as its empty default and so ignore the list.
     */
    public void requestRecentData(final RecentDataType type) {
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/recent-data",
                        new String[]{"dataType"}, new String[]{type.name()})
                .subscribe(new HttpObserver(host) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse e) {
                        getView().onRefresh();
                        getView().onItemRemoved(e);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SupplyShipInfo> list = JsonUtils.objectToList(response.getData(), SupplyShipInfo.class);
                        getView().onRefresh();
                        getView().onRequestRecentDataResult(type, list);
                    }
                });
    }

    /**
     * The entry's id is added to the same recent-data URL for the delete. onClear is called when
     * this request starts too.
     */
    public void deleteRecentData(final SupplyShipInfo item) {
        ApiClient.getInstance().deleteWithId("https://api.example/api/tenant/recent-data", item.getId())
                .subscribe(new HttpObserver(host) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse e) {
                        getView().onRefresh();
                        getView().onItemRemoved(e);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    // On success the view gets back the entry it passed in, not data from the
                    // response, so it can drop exactly that entry from its list.
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onRecentRemoved(item);
                    }
                });
    }
}
