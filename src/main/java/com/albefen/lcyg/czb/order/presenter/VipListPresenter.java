/*
 * Loads customer lists page by page. A null px marks a first load and any px value marks a
 * continuation. That same px check decides whether the view is cleared at the start and whether
 * results replace the list together with a total count or are appended to it. Every outcome calls
 * onRefresh before it reports.
 */
package com.albefen.lcyg.czb.order.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.vip.bean.Vip;
import io.reactivex.disposables.Disposable;
import view.VipListView;

import java.util.List;

/**
 * 客户信息Presenter
 */
public class VipListPresenter extends ViewContainer<VipListView> {

    public VipListPresenter(VipListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * px is sent as a string only when it is present; otherwise null is passed for it, and keyword
     * is passed as given.
     */
    public void loadVips(Integer px,
                         boolean enableFlag,
                         String keyword,
                         boolean isRefresh) {
        String url = "https://backend.example/api/tenant/vips/basic";
        // Every request carries the Lcyg-Query-Wechat header set to "1", a fixed page size of 10
        // and withDefault set to "0". enableFlag is sent as "true" or "false".
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Wechat", "1"))
                .getWithParams(url,
                        new String[]{"pageSize", "px", "kw", "enableFlag", "withDefault"},
                        new String[]{"10", px == null ? null : px.toString(), keyword, String.valueOf(enableFlag),
                                String.valueOf(0)})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        // The view is cleared only for a first load (px null) that is not a
                        // pull-to-refresh.
                        if (!isRefresh && px == null) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<Vip> vips = JsonUtils.toList(response.getData(), Vip.class);
                        getView().onRefresh();
                        // A non-null px appends to the rows already shown. Otherwise the list is
                        // replaced, and the response total is narrowed to int for the count.
                        if (px != null) {
                            getView().appendVips(vips);
                        } else {
                            getView().showVips(vips, response.getTotal().intValue());
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }
                });
    }

}
