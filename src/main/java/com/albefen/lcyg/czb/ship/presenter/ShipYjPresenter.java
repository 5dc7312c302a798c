/*
 * Queries pages of shipper YJ records sorted by completion time and loads enabled shippers,
 * reporting to a ShipYjView. Each response element is a ShipOrder wrapping a SaleRecord;
 * buildYjItems copies order fields onto the sale and its details and flattens them into typed
 * MultiItem rows. The view then gets those rows together with the order list rather than a list of
 * sales. Request parameters are built as index-paired key and value arrays, and results arrive
 * through HttpObserver callbacks bound to this presenter.
 */
package com.albefen.lcyg.czb.ship.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import app.ship.ShipOrder;
import app.ship.Shipper;
import shipview.ShipYjView;

/**
 * 运输商佣金业务处理
 */
public class ShipYjPresenter extends ViewContainer<ShipYjView> {

    // region 私有方法
    private void buildYjItems(List<MultiItem> items, List<ShipOrder> orders) {
        // 循环处理SaleRecord
        for (ShipOrder order : orders) {
            // An order without a sale produces no rows, though it stays in the order list handed
            // to the view.
            SaleRecord sale = order.getSale();
            if (sale == null) {
                continue;
            }

            // Completion time and shipper name are taken from the order and written onto the sale
            // before it is wrapped as a row, mutating the parsed bean.
            sale.setCompleteTime(order.getCompleteTime());
            sale.setShipperName(order.getShipperName());
            items.add(new MultiItem(2, sale));
            // 处理销售明细信息
            List<SaleDetail> products = sale.getProductList();
            if (products != null && !products.isEmpty()) {
                // No type 7 row is added and no unit is computed here: a sale with two details
                // yields 2,3,3,19, and one with no details yields 2,19.
                for (int i = 0; i < products.size(); ++i) {
                    SaleDetail detail = products.get(i);
                    detail.setPosition(i + 1);
                    // Each detail gets a 1-based position and the order's YJ type.
                    detail.setShipYjType(order.getShipYjType());

                    items.add(new MultiItem(3, detail));
                }
            }

            items.add(new MultiItem(19, sale));
        }
    }
    // endregion

    public ShipYjPresenter(ShipYjView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 查询YJ佣金信息
     * @param shipperId 运输商ID
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @param productType 产品类型
     * @param silent 静默查询
     * @param scrollToPage 是否滚动至指定页
     */
    public void queryYjRecords(String shipperId, String startDate, String endDate, String productType, boolean silent, boolean scrollToPage) {
        // Seven keys paired by index with params: 10 rows, newest completeTime first, filtered by
        // shipperId and the formatted date range.
        String[] keys = {"pageSize", "sortField", "sortType", "shipperId", "st", "et", "pt"};
        String st = DateUtils.formatStartDate(startDate);
        String et = DateUtils.formatEndDate(endDate, true);
        // pt carries productType only when appending a page; otherwise null fills its slot.
        String[] params = {"10", "completeTime", "desc", shipperId, st, et, scrollToPage ? productType : null};

        String requestItems = "Lcyg-Request-Items";
        String queryStat = "Lcyg-Query-Stat";
        String[] keyArr = {requestItems, queryStat};
        // Lcyg-Query-Stat is 1 only on a first load, the only branch that forwards statistics to
        // the view.
        String[] valArr = {"product", (scrollToPage ? "0" : "1")};
        Map<String, String> headers = RequestParams.toMap(keyArr, valArr);

        ApiClient.withHeaders(headers).getWithParams("https://tenant.example/api/tenant/ship/yj", keys, params).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                // Only a non-silent first load clears the view at request start.
                if (!silent && !scrollToPage) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<MultiItem> items = new ArrayList<>();
                List<ShipOrder> orders = JsonUtils.toList(response.getData(), ShipOrder.class);
                // Rows are built before the view refreshes, and the orders list, whose sales were
                // just modified, is what the view receives with them.
                buildYjItems(items, orders);
                StockSummary statistics = response.getStatistics();
                getView().onRefresh();
                if (scrollToPage) {
                    getView().appendSales(items, orders);
                } else {
                    getView().showSalesPage(items, orders, statistics);
                }


            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                // Query failures go to onTitleChanged; business rejections below go to
                // onItemAdded.
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }
        });
    }

    /**
     * 加载运输商信息
     */
    public void loadShippers() {
        String[] keys = {"pageSize", "pageIndex", "enableFlag"};
        // Requests a single page of up to 1000 shippers with enableFlag 1, so a larger set is cut
        // at 1000.
        String[] params = {"1000", "1", "1"};
        ApiClient.getInstance().getWithParams("https://tenant.example/api/tenant/shipper", keys, params).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<Shipper> shippers = JsonUtils.toList(response.getData(), Shipper.class);
                // A successful load refreshes the view and shows the parsed Shipper list.
                getView().onRefresh();
                getView().showShippers(shippers);
            }

            @Override
            protected void handleError(ApiError error) {

            }

            @Override
            protected void handleBusinessError(ApiResponse response) {

            }
        });
    }


}
