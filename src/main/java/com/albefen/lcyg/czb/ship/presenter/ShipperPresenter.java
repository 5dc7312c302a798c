/*
 * Creates, updates, deletes and looks up shippers through the shipper endpoint and reports the
 * results to a ShipperAddView. Create, update and delete each end in onShipperChanged with the
 * matching ChangeType and the caller's own Shipper object; create first stores on it the id the
 * server returns. The lookup sends a Wechat id together with a Lcyg-Query-Wechat header and shows
 * the parsed shipper. Every request clears the view on start, and the error paths refresh the view
 * and then show the message or pass the response to onItemRemoved.
 */
package com.albefen.lcyg.czb.ship.presenter;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import java.util.Map;

import io.reactivex.disposables.Disposable;
import app.ship.Shipper;
import shipview.ShipperAddView;

/**
 * 运输商业务处理
 */
public class ShipperPresenter extends ViewContainer<ShipperAddView> {
    /**
     * 构造函数
     * @param view 视图响应对象
     * @param activity 调用视图容器
     */
    public ShipperPresenter(ShipperAddView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 创建新运输商
     * @param shipper 运输商信息
     */
    public void createShipper(final Shipper shipper) {
        // The shipper is serialized to JSON as the POST body, and the same object is reused in the
        // success callback.
        ApiClient.getInstance().postWithBody("https://tenant.example/api/tenant/shipper", JsonUtils.toJsonString(shipper)).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The response data is turned into the new id through String.valueOf, so the
                // caller's object carries the server id when it is passed on as CREATE.
                shipper.setId(String.valueOf(response.getData()));
                // Here onShipperChanged runs before onRefresh, as in updateShipper; deleteShipper
                // refreshes first.
                getView().onShipperChanged(shipper, ChangeType.CREATE);
                getView().onRefresh();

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

    /**
     * 删除运输商
     * @param shipper 运输商信息
     */
    public void deleteShipper(Shipper shipper)  {
        // Sends a DELETE with the shipper's id; shipper must be non-null because getId is called
        // on it before the request is built.
        ApiClient.getInstance().deleteWithId("https://tenant.example/api/tenant/shipper", shipper.getId()).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                // The deletion is reported with the object passed in, since no data is read from
                // the response.
                getView().onShipperChanged(shipper, ChangeType.DELETE);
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

    public void updateShipper(Shipper shipper) {
        // The whole shipper is sent as a JSON PATCH body, and on success the local object, not
        // server data, is reported as UPDATE.
        ApiClient.getInstance().patchWithBody("https://tenant.example/api/tenant/shipper", JsonUtils.toJsonString(shipper)).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onShipperChanged(shipper, ChangeType.UPDATE);
                getView().onRefresh();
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

    /**
     * 加载微信绑定的运输商信息
     * @param wechatId 微信ID
     */
    public void loadShipperByWechat(String wechatId) {
        // Adds the Lcyg-Query-Wechat header set to 1 to a GET by id, with the Wechat id in the id
        // position.
        Map<String, String> headers = RequestParams.singleParam("Lcyg-Query-Wechat", "1");
        ApiClient.withHeaders(headers).getWithId("https://tenant.example/api/tenant/shipper", wechatId).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The response data is parsed as a single Shipper bean rather than a list, and
                // shown after the refresh.
                Shipper shipper = JsonUtils.toBean(response.getData(), Shipper.class);
                getView().onRefresh();
                getView().showShipper(shipper);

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
