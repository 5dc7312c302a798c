/*
 * Loads the same ZC/SR summary endpoint as the overview screen, but hands the two parent summaries
 * to a compare view instead of flattening them into rows. Every outcome of the request ends in
 * showCompare, carrying the caller's isCompare flag back unchanged. Both the clear at start and
 * the later onRefresh happen only when showSpinner is false.
 */
package app.sz.presenter;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.sz.bean.SzSummary;
import app.sz.view.SzCompareView;
import io.reactivex.disposables.Disposable;

public class OrderSummaryPresenter extends ViewContainer<SzCompareView> {

    public OrderSummaryPresenter(SzCompareView view, BaseActivity baseActivity) {
        super(view, baseActivity);
    }

    /**
     * isCompare is not part of the request; it is only handed back to showCompare on every
     * outcome.
     */
    public void loadOrderSummary(String documentType, String st, String et, boolean isCompare, boolean showSpinner) {
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/sz-orders/summary", new String[]{"documentType", "st", "et"}, new String[]{documentType, DateUtils.formatStartTime(st), DateUtils.formatEndTime(et, true)})
             .subscribe(new HttpObserver(presenter) {

                 @Override
                 protected void handleBusinessError(ApiResponse response) {
                     if (!showSpinner) {
                         getView().onRefresh();
                     }
                     // A failure still reaches showCompare, with both summaries null, so the view
                     // has to accept nulls there.
                     getView().showCompare(null, null, isCompare);
                 }

                 @Override
                 protected void handleError(ApiError apiError) {
                     if (!showSpinner) {
                         getView().onRefresh();
                     }
                     getView().showCompare(null, null, isCompare);
                 }

                 @Override
                 protected void onStart(Disposable disposable) {
                     if (!showSpinner) {
                         getView().onClear();
                     }
                 }

                 @Override
                 protected void handleSuccess(ApiResponse response) {
                     // Each summary stays null when its key is absent, so even a success can pass
                     // nulls. For example, a payload holding only ZC gives showCompare(zc, null,
                     // isCompare).
                     SzSummary zcSzSummary = null, srSzSummary = null;
                     JSONObject jsonObject = JsonUtils.toJSONObject(response.getData());
                     if (jsonObject.containsKey("ZC")) {
                         zcSzSummary = JsonUtils.toBean(JsonUtils.getJSONObject(jsonObject, "ZC"), SzSummary.class);
                     }
                     if (jsonObject.containsKey("SR")) {
                         srSzSummary = JsonUtils.toBean(JsonUtils.getJSONObject(jsonObject, "SR"), SzSummary.class);
                     }
                     // As in the failure branches, onRefresh is conditional and comes before
                     // showCompare.
                     if (!showSpinner) {
                         getView().onRefresh();
                     }
                     getView().showCompare(zcSzSummary, srSzSummary, isCompare);
                 }
             });
    }
}
