/*
 * Fetches the ZC and SR order summaries for one document type and time window, then turns them
 * into display rows for an overview screen. loadOrderList sends one GET request, and its callbacks
 * drive the view. onStart may clear the view first. handleSuccess flattens each present group's
 * type rows into items and hands them over together with the parent summaries. Both failure paths
 * call onRefresh and then report the problem. No state is kept between calls, and each response
 * builds fresh lists.
 */
package app.sz.presenter;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.sz.bean.SzSummary;
import com.albefen.lcyg.czb.sz.bean.SzTypeSummary;
import app.sz.view.SzOverviewView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter extends ViewContainer<SzOverviewView> {

    public OrderListPresenter(SzOverviewView view, BaseActivity baseActivity) {
        super(view, baseActivity);
    }

    /**
     * The start and end strings are passed through DateUtils before they are sent. With
     * showSpinner false the view is cleared when the request starts, and onRefresh is still called
     * on every outcome whatever showSpinner is.
     */
    public void loadOrderList(String documentType, String st, String et, boolean showSpinner) {
        ApiClient.getInstance().getWithParams("https://api.example/api/tenant/sz-orders/summary", new String[]{"documentType", "st", "et"}, new String[]{documentType, DateUtils.formatStartTime(st), DateUtils.formatEndTime(et, true)})
             .subscribe(new HttpObserver(presenter) {

                 @Override
                 protected void handleBusinessError(ApiResponse response) {
                     // Both failure branches call onRefresh before reporting, while the success
                     // branch calls it only after showOverview.
                     getView().onRefresh();
                     getView().onItemRemoved(response);
                 }

                 @Override
                 protected void handleError(ApiError apiError) {
                     getView().onRefresh();
                     getView().onTitleChanged(apiError.getMsg());
                 }

                 @Override
                 protected void onStart(Disposable disposable) {
                     // With showSpinner true nothing is cleared at start.
                     if (!showSpinner) {
                         getView().onClear();
                     }
                 }

                 @Override
                 protected void handleSuccess(ApiResponse response) {
                     // Each row in data is wrapped as MultiItem type 3. summaries keeps
                     // the parent summaries and typeSummaries keeps every type row. ZC entries
                     // always come before SR entries in all three lists.
                     List<MultiItem> data = new ArrayList<>();
                     List<SzSummary> summaries = new ArrayList<>();
                     List<SzTypeSummary> typeSummaries = new ArrayList<>();
                     JSONObject jsonObject = JsonUtils.toJSONObject(response.getData());
                     // A missing key skips that group entirely. For example, a payload holding
                     // only SR yields SR rows numbered from 01 and a one-element summaries list.
                     if (jsonObject.containsKey("ZC")) {
                         SzSummary zcSzSummary = JsonUtils.toBean(JsonUtils.getJSONObject(jsonObject, "ZC"), SzSummary.class);
                         List<SzTypeSummary> zcTypeSummaryList = zcSzSummary.getSzTypes();
                         for (int i = 0; i < zcTypeSummaryList.size(); i++) {
                             SzTypeSummary zcTypeSummary = zcTypeSummaryList.get(i);
                             // Two-digit position number, starting at 01
                             zcTypeSummary.setSzOrderSize(i + 1 >= 10 ? String.valueOf(i + 1) : "0" + (i + 1));
                             // Each type row is stamped with its parent's document type, so a row
                             // in the flat list still shows which group it came from.
                             zcTypeSummary.setDocumentType(zcSzSummary.getDocumentType());
                             data.add(new MultiItem(3, zcTypeSummary));
                         }
                         summaries.add(zcSzSummary);
                         // The same SzTypeSummary objects are placed in both data and
                         // typeSummaries, so the number and document type set above can be seen
                         // through either list.
                         typeSummaries.addAll(zcTypeSummaryList);
                     }

                     if (jsonObject.containsKey("SR")) {
                         SzSummary srSzSummary = JsonUtils.toBean(JsonUtils.getJSONObject(jsonObject, "SR"), SzSummary.class);
                         List<SzTypeSummary> srTypeSummaryList = srSzSummary.getSzTypes();
                         for (int i = 0; i < srTypeSummaryList.size(); i++) {
                             SzTypeSummary srTypeSummary = srTypeSummaryList.get(i);
                             // Numbering restarts at 01 for SR, so a ZC row and an SR row can both
                             // read 01.
                             srTypeSummary.setSzOrderSize(i + 1 >= 10 ? String.valueOf(i + 1) : "0" + (i + 1));
                             srTypeSummary.setDocumentType(srSzSummary.getDocumentType());
                             data.add(new MultiItem(3, srTypeSummary));
                         }
                         summaries.add(srSzSummary);
                         typeSummaries.addAll(srTypeSummaryList);
                     }
                     getView().showOverview(data, summaries, typeSummaries);
                     getView().onRefresh();
                 }
             });
    }
}
