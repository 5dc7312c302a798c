/*
 * Fetches one page of delivery orders and flattens each order into rows for a list with several
 * row types. Each order yields a header row (type 2), one row per product detail (type 3) and a
 * total row (type 19). The order's running position, kept in the position field across calls, is
 * shared by all of these rows. A first load or a refresh resets that counter and replaces the
 * view's content along with the statistics, while a load-more keeps counting and appends. Errors
 * end the loading state and pass the server response or the message to the view.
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
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetail;
import io.reactivex.disposables.Disposable;
import orderview.NoticeOrderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货单列表Presenter
 */
public class NoticeOrderListPresenter extends ViewContainer<NoticeOrderListView> {

    /**
     * Running index given to each order across pages. It is reset to 0 on any successful load that
     * is not a load-more, so with 10 orders per page the second page's orders get positions 10 to
     * 19.
     */
    private int position = 0;

    public NoticeOrderListPresenter(NoticeOrderListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 请求发货单
     */
    public void queryNoticeOrders(String start,
                                  String end,
                                  int pageIndex,
                                  String keyword,
                                  boolean isRefresh,
                                  boolean isLoadMore) {
        // The Lcyg-Query-Stat header is "1" except on a load-more, which matches the fact that
        // statistics are only passed to the view for a full page. Pages are fixed at 10 rows
        // sorted descending, and both dates are reformatted by DateUtils, the end date with the
        // extra true flag.
        String url = "https://backend.example/api/tenant/notice-orders/web";
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Stat", isLoadMore ? "0" : "1"))
                .getWithParams(url,
                        new String[]{"st", "et", "pageIndex", "pageSize", "sortType", "kw"},
                        new String[]{DateUtils.formatStartDate(start),
                                DateUtils.formatEndDate(end, true),
                                String.valueOf(pageIndex),
                                "10",
                                "desc",
                                keyword})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Only a plain query that is neither a refresh nor a load-more clears the
                        // view, so the rows already shown stay visible while those two kinds of
                        // request load.
                        if (!isRefresh && !isLoadMore) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        if (!isLoadMore) {
                            position = 0;
                        }

                        List<MultiItem> orderItems = new ArrayList<>();
                        List<NoticeOrder> orders = JsonUtils.toList(response.getData(), NoticeOrder.class);

                        for (NoticeOrder order : orders) {
                            // 添加标题项
                            order.setPosition(position++);
                            orderItems.add(new MultiItem(2, order));
                            // 添加发货单各明细项
                            List<String> units = new ArrayList<>();
                            List<NoticeOrderDetail> orderDetails = order.getProductList();
                            if (orderDetails != null && !orderDetails.isEmpty()) {
                                for (int i = 0; i < orderDetails.size(); i++) {
                                    NoticeOrderDetail orderDetail = orderDetails.get(i);
                                    // Only details with a non-zero count (a null count is treated
                                    // as zero) give their unit name, and each name is kept once,
                                    // so units holds the distinct units in use.
                                    if (NullSafe.doubleOrZero(orderDetail.getProductCount()) != 0d) {
                                        String unit = orderDetail.getProductUnitName();
                                        if (!units.contains(unit)) {
                                            units.add(unit);
                                        }
                                    }
                                    // Details are numbered from 1 within their order and linked
                                    // back to it by object, by id and by list position, even when
                                    // their count is zero.
                                    orderDetail.setPosition(i + 1);
                                    orderDetail.setNoticeOrder(order);
                                    orderDetail.setOrderId(order.getId());
                                    orderDetail.setOrderPosition(order.getPosition());
                                    orderItems.add(new MultiItem(3, orderDetail));
                                }
                            }
                            // 添加发货单合计项
                            if (units.size() == 1) {
                                // When every non-zero detail shares one unit name, the total row
                                // uses that name. No units, or two or more different ones, fall
                                // back to "件".
                                order.setProductUnitName(units.get(0));
                            } else {
                                order.setProductUnitName("件");
                            }
                            orderItems.add(new MultiItem(19, order));
                        }

                        // onRefresh always comes before the data callback. A load-more appends
                        // both the rows and the parsed orders; any other load replaces the page
                        // and passes the response statistics along.
                        getView().onRefresh();
                        if (isLoadMore) {
                            getView().appendSales(orderItems, orders);
                        } else {
                            getView().showSalesPage(orderItems, orders, response.getStatistics());
                        }
                    }

                    // Business errors pass the full response to onItemAdded, and transport
                    // failures show only their message through onTitleChanged.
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
