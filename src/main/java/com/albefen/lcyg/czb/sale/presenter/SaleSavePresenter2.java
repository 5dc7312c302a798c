/*
 * Saves a sale record to the server and reports the result to a SaleSaveView. save chooses a POST
 * of the JSON body when the record has no id and a PUT otherwise. The observer clears the view at
 * start and reports errors. On success it runs BeanCopyUtils.copyFields with the original sale and
 * the parsed response, then hands the original sale object, not the parsed one, to onSaved.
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
import com.albefen.lcyg.czb.sale.view.SaleSaveView;

public class SaleSavePresenter2 extends ViewContainer<SaleSaveView> {
    public SaleSavePresenter2(SaleSaveView view, BaseActivity activity) {
        super(view, activity);
    }

    public void save(SaleRecord sale) {
        // 无 id 时新增，否则更新
        (sale.getId() == null
                ? ApiClient.getInstance().postWithBody("https://app.example/api/tenant/ph/kd", JsonUtils.toJsonString(sale))
                : ApiClient.getInstance().put("https://app.example/api/tenant/ph/kd", JsonUtils.toJsonString(sale)))
                .subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse wrapper) {
                getView().onRefresh();
                getView().onItemRemoved(wrapper);
            }

            @Override
            protected void onStart(Disposable disposable) {
                // The view is cleared before every save, whether it is a create or an update.
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse wrapper) {
                // The response data is parsed as a SaleRecord. Only the caller's sale object
                // reaches the view afterwards.
                SaleRecord saleRecord = JsonUtils.toBean(wrapper.getData(), SaleRecord.class);
                BeanCopyUtils.copyFields(sale, saleRecord);
                getView().onRefresh();
                getView().onSaved(sale);
            }
        });
    }
}
