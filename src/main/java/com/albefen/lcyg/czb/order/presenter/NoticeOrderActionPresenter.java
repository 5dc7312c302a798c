/*
 * Sends delivery order state changes to the server and passes each outcome to the view through the
 * same callbacks. Both requests follow one pattern. The view is cleared when the request starts,
 * and each outcome calls onRefresh before its result callback, so success, business errors and
 * transport errors each end the loading state before they report. The batch request also rewrites
 * today's orders in the local NoticeOrderStore once the server accepts it, so later reads of that
 * store find them ignored.
 */
package com.albefen.lcyg.czb.order.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderUpdate;
import com.albefen.lcyg.czb.order.bean.OrderStatus;
import io.reactivex.disposables.Disposable;
import app.order.NoticeOrderStore;
import orderview.OrderActionView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 发货单变更状态Presenter
 */
public class NoticeOrderActionPresenter extends ViewContainer<OrderActionView> {
    
    public NoticeOrderActionPresenter(OrderActionView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 更新发货单状态
     */
    public void updateOrderState(String orderId, String state) {
        // The order's id and new state go as two form parameters in a single PATCH.
        String url = "https://backend.example/api/tenant/notice-orders";
        ApiClient.getInstance()
                .patchWithParams(url, new String[]{"id", "state"}, new String[]{orderId, state})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    // Success does not read the response data; the view is refreshed and then told
                    // that the state changed.
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onStateUpdated();
                    }

                    // A server-side rejection passes the whole response to onItemRemoved, while a
                    // transport failure passes only its message text to onMessage.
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

    /**
     * 忽略当前所有未处理订单
     */
    public void submitMultipleOrders(List<NoticeOrderUpdate> updates) {
        // The whole update list is serialized into one JSON body for a single PATCH, and it is
        // sent without checking whether it is empty.
        String url = "https://backend.example/api/tenant/notice-orders/mul";
        ApiClient.getInstance().patchWithBody(url, JsonUtils.toJsonString(updates))
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The day is built as year-month-day, with Calendar.MONTH shifted by one
                        // because it counts from zero, so the third month's index 2 becomes "3".
                        // The string is then bounded by midnight and the last second of the day.
                        Calendar now = Calendar.getInstance();
                        String date = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" +
                                now.get(Calendar.DAY_OF_MONTH);
                        Date start = DateUtils.parseDate(date + " 00:00:00");
                        Date end = DateUtils.parseDate(date + " 23:59:59");
                        NoticeOrderStore store = NoticeOrderStore.getInstance();
                        List<NoticeOrder> orders = store.findBetween(start, end);
                        // The store result is guarded against null and empty. Each order in
                        // today's range is set to the IGNORED code and written back, whether or
                        // not it was in the submitted list.
                        if (orders != null && !orders.isEmpty()) {
                            for (NoticeOrder order : orders) {
                                order.setState(OrderStatus.IGNORED.getCode());
                                store.put(order);
                            }
                        }
                        // The store writes finish before the view callbacks run, so anything the
                        // view reads from the store in onOrdersUpdated already has the ignored
                        // state.
                        getView().onRefresh();
                        getView().onOrdersUpdated();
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
