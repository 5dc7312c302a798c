/*
 * Fetches month data for one VIP by id and shows it on a ProductListView. loadVipMonth sends a GET
 * whose path embeds the id. The observer parses the data into a single Vip and passes it to
 * showVip, while the start, error and business-error callbacks do nothing.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.vip.bean.Vip;

import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.ProductListView;

public class VipMonthPresenter extends ViewContainer<ProductListView> {

    public VipMonthPresenter(ProductListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 获取客户信息
     */
    public void loadVipMonth(final String vipid) {
        // vipid is concatenated into the path as is.
        ApiClient.getInstance().get("https://app.example/api/tenant/vips/" + vipid + "/month")
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The data is parsed as a single Vip object, not as a list.
                        final Vip vipMonth = JsonUtils.toBean(response.getData(), Vip.class);
                        getView().showVip(vipMonth);
                    }

                    // Failures leave the view untouched, so it receives no call.
                    @Override
                    protected void handleError(ApiError error) {

                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                    }
                });
    }
}
