/*
 * Fetches the SzType list for a document type from the server, copies each entry into
 * SzTypeCodeManager's local store, and shows the list together with a record count. Each call
 * makes one GET request. Its callbacks clear the view at start unless showSpinner is true, and
 * both failure paths call onRefresh before reporting. On success the store is filled before the
 * page is shown.
 */
package app.sz.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sz.bean.SzType;
import app.sz.SzTypeCodeManager;
import app.sz.view.SzTypePageView;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SzTypeListPresenter extends ViewContainer<SzTypePageView> {

    public SzTypeListPresenter(SzTypePageView view, BaseActivity baseActivity) {
        super(view, baseActivity);
    }

    public void loadSzTypes(String documentType, boolean enableFlag, boolean showSpinner) {
        // enableFlag is sent as the text "true" or "false". pageSize is fixed at 1000, so a single
        // page of that size is requested.
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/sz-types", new String[]{"documentType", "enableFlag", "pageSize"}, new String[]{documentType, String.valueOf(enableFlag), "1000"}).subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void handleError(ApiError apiError) {
                getView().onRefresh();
                getView().onMessage(apiError.getMsg());
            }

            @Override
            protected void onStart(Disposable disposable) {
                if (!showSpinner) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<SzType> remoteSzTypes = JsonUtils.toList(response.getData(), SzType.class);
                // Entries are saved one at a time, and nothing is removed from the store here.
                for (SzType szType : remoteSzTypes) {
                    SzTypeCodeManager.getInstance().save(szType);
                }
                StockSummary stockSummary = new StockSummary();
                // The count is the size of the list that came back, not a separate server total.
                // For example, a response holding 37 types gives 37.
                stockSummary.setRecordCount(remoteSzTypes.size());
                getView().onRefresh();
                getView().showSzPage(remoteSzTypes, stockSummary);
            }
        });
    }
}
