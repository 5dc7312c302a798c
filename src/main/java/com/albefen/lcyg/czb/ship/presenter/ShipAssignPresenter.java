/*
 * Loads pages of XS sale records, filtered by a fixed shipState value and sorted by assign time,
 * and flattens each record into a run of typed MultiItem rows for a list view; it also sends a
 * DELETE that removes an assignment. Each public method builds key and value arrays paired by
 * index, sends one request through ApiClient and reports to the ShipAssignView from an
 * HttpObserver bound to this presenter. Every completion callback calls onRefresh before its
 * outcome-specific view method. buildSaleItems runs only on querySales' success path and writes
 * position, ship state and unit name back into the parsed records before the view gets them.
 */
package com.albefen.lcyg.czb.ship.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import shipview.ShipAssignView;

/**
 * 送货指派业务处理
 */
public class ShipAssignPresenter extends ViewContainer<ShipAssignView> {

    // region 私有方法
    /**
     * 根据相关参数创建SaleRecord列表集合
     * @param items 列表元素
     * @param sales 列表数据
     */
    private void buildSaleItems(List<MultiItem> items, List<SaleRecord> sales) {
        // Rows for each sale come out in this order: type 2 for the record, one type 3 per detail,
        // type 7 only if the record has details, then type 19. Example: a sale with two details
        // yields 2,3,3,7,19; a sale whose product list is null or empty yields 2,19.
        for (SaleRecord sale : sales) {
            items.add(new MultiItem(2, sale));

            // 处理销售明细信息
            List<SaleDetail> products = sale.getProductList();
            // Holds the distinct unit names of details with a non-zero quantity in this one
            // record; its size decides the record's unit below.
            List<String> units = new ArrayList<>();

            if (products != null && !products.isEmpty()) {
                for (int i = 0; i < products.size(); ++i) {
                    SaleDetail detail = products.get(i);
                    // Positions are 1-based in list order, and each detail takes its parent
                    // record's ship state, so the parsed beans are changed in place.
                    detail.setPosition(i + 1);
                    detail.setShipState(sale.getShipState());

                    items.add(new MultiItem(3, detail));

                    // 以下更新商品的units单位
                    if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                        if (NullSafe.doubleOrZero(detail.getProductCount()) != 0 && units.indexOf(detail.getProductUnitName()) == -1) {
                            units.add(detail.getProductUnitName());
                        }
                    } else {
                        if (NullSafe.doubleOrZero(detail.getUnpackCount()) != 0 && units.indexOf(detail.getProductUnitName()) == -1) {
                            units.add(detail.getProductUnitName());
                        }
                    }

                }

                items.add(new MultiItem(7, sale));
            }

            // 设置销售记录的units属性，产品单位不唯一时unit设置为件
            if (units.size() != 1) {
                sale.setProductUnitName("件");
            } else {
                sale.setProductUnitName(units.get(0));
            }
            items.add(new MultiItem(19, sale));
        }
    }
    // endregion
    /**
     * 构造函数
     * @param view     视图响应对象
     * @param activity 调用视图容器
     */
    public ShipAssignPresenter(ShipAssignView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 取消指派
     * @param id 销售记录ID
     */
    public void assignShip(String id) {
        // keys and params are matched by index, so both arrays must keep the same length and
        // order.
        String[] keys = {"id"};
        String[] params = {id};
        // Sends a DELETE to the assign endpoint carrying the sale record id.
        ApiClient.getInstance().deleteWithParams("https://tenant.example/api/tenant/ship/assign", keys, params).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                // The view is cleared as soon as the request starts, before any outcome is known.
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // Success refreshes the view and then reports through onAssignCanceled; no
                // response data is read.
                getView().onRefresh();
                getView().onAssignCanceled();
            }

            @Override
            protected void handleError(ApiError error) {
                // Transport or HTTP failures show the error message.
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                // Business-level rejections pass the whole response to onItemRemoved.
                getView().onRefresh();
                getView().onItemRemoved(response);
            }
        });
    }

    /**
     * 查询指定VIP和运输商的销售记录
     * @param kw           关键字
     * @param shipperKw    运输商关键字
     * @param startDate    开始日期
     * @param endDate      结束日期
     * @param productType  产品类型
     * @param silent       静默查询
     * @param scrollToPage 是否滚动到指定页
     */
    public void querySales(String kw, String shipperKw, String startDate, String endDate, String productType, boolean silent,
                           boolean scrollToPage) {
        // Ten keys paired by index with params; the fixed values ask for 10 rows of document type
        // XS, newest assignTime first, with shipState 2.
        String[] keys = {"pageSize", "documentType", "sortField", "sortType", "vipKw", "shipperKw", "shipState", "st", "et", "pt"};
        String st = DateUtils.formatStartDate(startDate);
        String et = DateUtils.formatEndDate(endDate, true);
        // pt carries productType only when scrollToPage is true; on a first load null fills its
        // slot.
        String[] params = {"10", "XS", "assignTime", "desc", kw, shipperKw, "2", st, et, scrollToPage ? productType : null};

        String requestItems = "Lcyg-Request-Items";
        String queryStat = "Lcyg-Query-Stat";
        String[] keyArr = {requestItems, queryStat};
        // Requests product and pay items; Lcyg-Query-Stat is 1 on a first load and 0 when
        // appending, matching the branch below that forwards statistics.
        String[] valArr = {"product,pay", (scrollToPage ? "0" : "1")};
        Map<String, String> headers = RequestParams.toMap(keyArr, valArr);

        ApiClient.withHeaders(headers).getWithParams("https://tenant.example/api/tenant/ship", keys, params).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                // Only a non-silent first load clears the view; silent reloads and appended pages
                // keep the current rows until the response arrives.
                if (!silent && !scrollToPage) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<MultiItem> items = new ArrayList<>();
                List<SaleRecord> sales = JsonUtils.toList(response.getData(), SaleRecord.class);
                // items and sales are built fresh for each response, and buildSaleItems mutates
                // the parsed records, so the view gets the same adjusted objects in both lists.
                buildSaleItems(items, sales);
                getView().onRefresh();
                // Appended pages go to appendSales without statistics; a first load goes to
                // showSalesPage with the response statistics.
                if (scrollToPage) {
                    getView().appendSales(items, sales);
                } else {
                    getView().showSalesPage(items, sales, response.getStatistics());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                // Query failures surface through onTitleChanged, not onMessage.
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                // A business-level rejection passes the response to onItemAdded.
                getView().onItemAdded(response);
            }
        });
    }
}
