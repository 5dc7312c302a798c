/*
 * Manages the links between shippers and WeChat accounts through one tenant endpoint: create,
 * delete, update, and a paged list. Each action sends one request, clears the view when it starts,
 * and calls onRefresh before any result or error reaches the view. Bind and update turn the
 * response data into an OrderRecord and pass it to a view callback for that action. The list
 * loader uses the page index to decide whether to fetch statistics, clear the view, and append or
 * replace rows.
 */
package com.albefen.lcyg.czb.ship.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import shipview.ShipperWeChatView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for a ShipperWeChatView; its four public methods are independent and share no state.
 */
public class ShipWechatPresenter extends ViewContainer<ShipperWeChatView> {

    public ShipWechatPresenter(ShipperWeChatView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 绑定微信
     */
    public void bindWechat(String wechatId, String shipperId) {

        // Creates a link by POSTing the WeChat id and shipper id as named parameters to the
        // collection URL.
        ApiClient.getInstance().postWithParams("https://app.example/api/tenant/r-shipper-wechats/",
            new String[]{"wechatId", "shipperId"},
            new String[]{ wechatId, shipperId }
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The created link comes back in the response data and is converted into an
                // OrderRecord for onWechatBound.
                OrderRecord data = JsonUtils.toBean(response.getData(), OrderRecord.class);
                getView().onRefresh();
                getView().onWechatBound(data);
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }
        });
    }

    /**
     * 解除微信绑定
     */
    public void unbindWechat(String id) {

        // Removes a link by id with a DELETE on the same collection URL; the response body is not
        // read on success.
        ApiClient.getInstance().deleteWithId("https://app.example/api/tenant/r-shipper-wechats/", id)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onWechatUnbound();
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }
                });
    }

    /**
     * 更新微信绑定
     */
    public void updateShipperWechat(String id, String shipperId, String wechatId) {

        // Uses the same POST URL as bindWechat but also sends the existing link id, which is the
        // only difference in the request.
        ApiClient.getInstance().postWithParams("https://app.example/api/tenant/r-shipper-wechats/",
                new String[]{"id", "shipperId", "wechatId"},
                new String[]{ id, shipperId, wechatId}
        ) .subscribe(new HttpObserver(presenter) {
                @Override
                protected void onStart(Disposable d) {
                    getView().onClear();
                }

                @Override
                protected void handleError(ApiError error) {
                    getView().onRefresh();
                    getView().onMessage(error.getMsg());
                }

                @Override
                protected void handleSuccess(ApiResponse response) {
                    OrderRecord data = JsonUtils.toBean(response.getData(), OrderRecord.class);
                    getView().onRefresh();
                    getView().onWechatUpdated(data);
                }

                @Override
                protected void handleBusinessError(ApiResponse response) {
                    getView().onRefresh();
                    getView().onItemRemoved(response);
                }
        });
    }

    /**
     * 加载微信绑定列表
     *
     * @param pageIndex   分页索引
     * @param silent      是否静默加载
     */
    public void loadWechatShippers(int pageIndex, String kw, String isBind, boolean silent) {

        // The Lcyg-Query-Stat header is "1" only for page 1. For example, pageIndex 3 sends "0",
        // so statistics are fetched only with the first page.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Query-Stat"},
                new String[]{pageIndex != 1 ? "0" : "1"}))
                .getWithParams("https://app.example/api/tenant-wechat/shipper", new String[]{"pageSize", "pageIndex", "state", "keyword"},
                    new String[]{ "10", String.valueOf(pageIndex), isBind, kw})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<OrderRecord> data = JsonUtils.toList(response.getData(), OrderRecord.class);
                        getView().onRefresh();
                        // Pages after the first are appended with showSzList. Page 1 (or any lower
                        // index) replaces the list via showSzPage with the statistics from the
                        // response.
                        if (pageIndex > 1) {
                            getView().showSzList(data);
                        } else {
                            // The statistics come straight from the response here; they were
                            // requested only because the header above was "1" for page 1.
                            getView().showSzPage(data, response.getStatistics());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // Only a non-silent load of page 1 clears the view; later pages keep their
                        // rows while loading.
                        if (!silent && pageIndex == 1) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // As in the other list loaders, a business failure goes to onItemAdded
                        // instead of onItemRemoved.
                        getView().onItemAdded(response);
                    }
                });
    }
}
