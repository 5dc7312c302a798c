/*
 * Supports a weigh-order screen for a SalePackCalcView. It totals the weight and count of bill
 * products locally, loads the most recent weigh order, and saves a bill. The two network methods
 * share the same callback pattern: onClear when the request starts, then onRefresh before a
 * message, the business-error response, or the result. sumTotals makes no request and reports
 * straight to the view.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.sale.bean.SaleBill;
import com.albefen.lcyg.czb.sale.bean.SaleBillProduct;
import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.SalePackCalcView;

import java.util.List;

public class WeighOrderPresenter2 extends ViewContainer<SalePackCalcView> {

    public WeighOrderPresenter2(SalePackCalcView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Sums product weight and product count over all items with MoneyUtils.sumDouble, starting
     * from zero. An empty list shows a summary of 0 and 0. Example: items weighing 1.5 and 2.0
     * with counts 3 and 4 give weight 3.5 and count 7.
     */
    public void sumTotals(List<SaleBillProduct> items) {
        double sumWeight = 0;
        double sumCount = 0;
        for (SaleBillProduct item : items) {
            // Each step adds the item's value to the running total, which is passed as the second
            // argument.
            sumWeight = MoneyUtils.sumDouble(item.getProductWeight(), sumWeight);
            sumCount = MoneyUtils.sumDouble(item.getProductCount(), sumCount);
        }

        StockSummary summary = new StockSummary();
        summary.setSaleCount(sumCount);
        summary.setSaleWeight(sumWeight);
        getView().showSummary(summary);
    }

    public void loadWeighOrders() {
        // A page size of 1 with descending sort fetches only the newest weigh order, including its
        // product lines.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items"},
                new String[]{"product"}
        )).getWithParams("https://server.example/api/tenant/weigh-order", new String[]{"pageSize", "sortType"}, new String[]{"1", "desc"})
        .subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<SaleBill> list = JsonUtils.toList(response.getData(), SaleBill.class);
                getView().onRefresh();
                // An empty or null result is shown as a null bill, so the view must handle having
                // no weigh order.
                getView().showBill(list == null || list.isEmpty() ? null : list.get(0));
            }
        });
    }

    public void saveWeighOrder(final SaleBill bill) {
        // The whole bill is serialized to JSON and posted as the request body.
        ApiClient.getInstance().postWithBody("https://server.example/api/tenant/weigh-order", JsonUtils.toJsonString(bill))
        .subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                // The view is given the bill object that was passed in, not data read from the
                // response.
                getView().showSavedBill(bill);
            }
        });
    }
}
