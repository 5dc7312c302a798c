/*
 * Fetches the most recent sale for one member and store and passes it to a LatestSaleView.
 * loadLatestSale sends a GET whose header asks for product and basket data, and the HttpObserver
 * callbacks drive the view: it is cleared when the request starts, then refreshed before it
 * receives the parsed record, the error message or the business-error response.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.LatestSaleView;

public class LatestSalePresenter extends ViewContainer<LatestSaleView> {

  public LatestSalePresenter(LatestSaleView view, BaseActivity activity) {
    super(view, activity);
  }

  /**
   * toKeepId is sent as the vipId query parameter and toKeepMode as vipStoreId, because the name
   * and value arrays are paired by position.
   */
  public void loadLatestSale(String toKeepId, String toKeepMode) {
    ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Request-Items", "product,basket"))
            .getWithParams(
                    "https://api.shop.example/api/tenant/sales/latest",
                    new String[]{"vipId", "vipStoreId"},
                    new String[]{toKeepId, toKeepMode})
            .subscribe(new HttpObserver(presenter) {

              @Override
              protected void onStart(Disposable d) {
                getView().onClear();
              }

              @Override
              protected void handleSuccess(ApiResponse response) {
                // Every outcome calls onRefresh before its own callback, so the view is refreshed
                // on success, error and business error alike.
                SaleRecord saleItem = JsonUtils.toBean(response.getData(), SaleRecord.class);
                getView().onRefresh();
                getView().onLatestSale(saleItem);
              }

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
            });
  }
}
