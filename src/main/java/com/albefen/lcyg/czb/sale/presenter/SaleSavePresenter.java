/*
 * Saves a sale to the gd endpoint and reports the outcome to a ReviseView. saveSale sends the
 * record as a JSON body and picks the HTTP method from whether the record already has an id. On
 * success the server's returned record goes through BeanCopyUtils.copyFields with the caller's
 * SaleRecord, and that same instance is handed to onSaleSaved. Every outcome refreshes the view
 * before its own callback.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.ReviseView;

public class SaleSavePresenter extends ViewContainer<ReviseView> {

  public SaleSavePresenter(ReviseView view, BaseActivity activity) {
    super(view, activity);
  }

  public void saveSale(SaleRecord sale) {
    // New records are created, existing ones updated
    (sale.getId() == null
            ? ApiClient.getInstance().postWithBody("https://api.shop.example/api/tenant/gd", JsonUtils.toJsonString(sale))
            : ApiClient.getInstance().put("https://api.shop.example/api/tenant/gd", JsonUtils.toJsonString(sale)))
            .subscribe(new HttpObserver(presenter) {
      @Override
      protected void onStart(Disposable d) {
        getView().onClear();
      }

      @Override
      protected void handleSuccess(ApiResponse response) {
        SaleRecord saleItem = JsonUtils.toBean(response.getData(), SaleRecord.class);
        // The caller's sale, not the parsed saleItem, is what the view receives.
        BeanCopyUtils.copyFields(sale, saleItem);
        getView().onRefresh();
        getView().onSaleSaved(sale);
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
