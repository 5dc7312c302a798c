/*
 * Manages WeChat users and their links to customers through several requests that share one
 * observer pattern. queryWechats pages through users, loadWechatAddresses fetches one user's
 * addresses and saveWechat updates a user. bindVip, updateWechatVip and deleteWechatVip create,
 * change and remove a link on the same r-vip-wechats endpoint with POST, PATCH and DELETE. Apart
 * from queryWechats, each request clears the view at its start, and every outcome calls onRefresh
 * before its result callback. Only queryWechats depends on paging: page 1 is a fresh load with
 * statistics, and later pages are appends.
 */
package com.albefen.lcyg.czb.order.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.czb.order.bean.WeChatAddress;
import io.reactivex.disposables.Disposable;
import orderview.WechatView;

import java.util.List;

/**
 * 微信用户Presenter
 */
public class WechatPresenter extends ViewContainer<WechatView> {

    public WechatPresenter(WechatView view, BaseActivity activity) {
        super(view, activity);
    }

    public void queryWechats(int pageIndex,
                             String keyword,
                             String state,
                             String sortType,
                             boolean isRefresh) {
        String url = "https://backend.example/api/tenant-wechat";
        // Statistics are requested, with header value "1", only on page 1. The sort field is sent
        // as vipWechatId only when sortType is non-empty (TextUtils treats null and "" alike) and
        // as an empty string otherwise. searchVip is always "1" and the page size is always 10.
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Stat", pageIndex == 1 ? "1" : "0"))
                .getWithParams(url,
                        new String[]{"pageSize", "pageIndex", "state", "keyword", "searchVip", "sortType", "sortField"},
                        new String[]{"10", String.valueOf(pageIndex), state, keyword, "1", sortType, TextUtils.isEmpty(sortType) ? "" : "vipWechatId"})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        // The view is cleared only for a non-refresh request on page 1, so later
                        // pages keep the rows already shown.
                        if (!isRefresh && pageIndex == 1) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<OrderRecord> orderRecords = JsonUtils.toList(response.getData(), OrderRecord.class);
                        getView().onRefresh();
                        // Pages above 1 go to showSzList without statistics, and any index of 1 or
                        // less goes to showSzPage with the response statistics. For example,
                        // pageIndex 0 takes the showSzPage branch even though its header was "0"
                        // and the view was not cleared.
                        if (pageIndex > 1) {
                            getView().showSzList(orderRecords);
                        } else {
                            getView().showSzPage(orderRecords, response.getStatistics());
                        }
                    }

                    // Query failures report through onItemAdded and onTitleChanged, while the
                    // other requests in this class use onItemRemoved and onMessage.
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

    public void loadWechatAddresses(String wechatId) {
        // Addresses are requested as a single page of up to 1000 entries, and no further page is
        // ever requested.
        String url = "https://backend.example/api/tenant-wechat/address";
        ApiClient.getInstance()
                .getWithParams(url,
                        new String[]{"pageSize", "pageIndex", "wechatId"},
                        new String[]{"1000", "1", wechatId})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<WeChatAddress> addresses = JsonUtils.toList(response.getData(), WeChatAddress.class);
                        getView().onRefresh();
                        getView().showWechatAddresses(addresses);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }
                });
    }

    public void updateWechatVip(String id,
                                String vipId,
                                String wechatId) {
        // Changes an existing link, identified by id, through PATCH form parameters. The success
        // data is parsed into one OrderRecord and handed to onWechatVipUpdated.
        String url = "https://backend.example/api/tenant/r-vip-wechats";
        ApiClient.getInstance()
                .patchWithParams(url, new String[]{"id", "vipId", "wechatId"}, new String[]{id, vipId, wechatId})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        OrderRecord orderRecord = JsonUtils.toBean(response.getData(), OrderRecord.class);
                        getView().onRefresh();
                        getView().onWechatVipUpdated(orderRecord);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }
                });
    }

    public void saveWechat(OrderRecord orderRecord) {
        String url = "https://backend.example/api/tenant-wechat";
        // The record is sent as the JSON body. The reply is not parsed, and onWechatSaved receives
        // the same object the caller passed in.
        ApiClient.getInstance().patchWithBody(url, JsonUtils.toJsonString(orderRecord))
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onWechatSaved(orderRecord);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }
                });
    }

    public void deleteWechatVip(String id) {
        String url = "https://backend.example/api/tenant/r-vip-wechats";
        // The link id is given to deleteWithId. Success carries no data to the view, only the
        // onVipUnbound signal.
        ApiClient.getInstance().deleteWithId(url, id)
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onVipUnbound();
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }
                });
    }

    public void bindVip(String wechatId,
                        String vipId) {
        String url = "https://backend.example/api/tenant/r-vip-wechats";
        // Creates a link, with wechatId and vipId as POST form parameters. The created record in
        // the response is parsed and passed to showBindResult.
        ApiClient.getInstance().postWithParams(url, new String[]{"wechatId", "vipId"}, new String[]{wechatId, vipId})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        OrderRecord orderRecord = JsonUtils.toBean(response.getData(), OrderRecord.class);
                        getView().onRefresh();
                        getView().showBindResult(orderRecord);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }
                });
    }

}
