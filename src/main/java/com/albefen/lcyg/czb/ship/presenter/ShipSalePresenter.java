/*
 * Queries pages of XS sale records sorted by creation time for a customer keyword, and assigns a
 * shipper to a sale record, reporting to a ShipSaleView. querySalesByCreated flattens each page
 * into typed MultiItem rows through buildSaleItems, which also writes position, ship state and a
 * single display unit back into the parsed records. assignShipper sends the sale and shipper ids
 * as a PATCH to the assign endpoint. Each request runs through an HttpObserver bound to this
 * presenter, and every completion callback calls onRefresh before the outcome-specific view
 * method.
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
import shipview.ShipSaleView;

/**
 * 运输商业务处理
 */
public class ShipSalePresenter extends ViewContainer<ShipSaleView> {

    // region 私有方法
    /**
     * 根据相关参数创建SaleRecord列表集合
     * @param items 列表元素
     * @param sales 列表数据
     */
    private void buildSaleItems(List<MultiItem> items, List<SaleRecord> sales) {
        // Each record yields a type 2 row, a type 3 row per detail, a type 7 row when it has at
        // least one detail and a closing type 19 row; three details give 2,3,3,3,7,19, none gives
        // 2,19.
        for (SaleRecord sale : sales) {
            items.add(new MultiItem(2, sale));

            // 处理销售明细信息
            List<SaleDetail> products = sale.getProductList();
            // Collects each distinct unit name carrying a non-zero quantity within this one
            // record; it starts empty for every sale.
            List<String> units = new ArrayList<>();

            if (products != null && !products.isEmpty()) {
                for (int i = 0; i < products.size(); ++i) {
                    SaleDetail detail = products.get(i);
                    // Detail positions start at 1 and follow list order; the record's ship state
                    // is copied onto every detail, changing the parsed beans in place.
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
    public ShipSalePresenter(ShipSaleView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 查询指定VIP的销售记录
     * @param kw           关键字
     * @param startDate    开始日期
     * @param endDate      结束日期
     * @param productType  产品类型
     * @param silent       静默查询
     * @param scrollToPage 是否滚动到指定页
     */
    public void querySalesByCreated(String kw, String startDate, String endDate, String productType, boolean silent,
                           boolean scrollToPage) {
        // Eight keys paired by index with params; the fixed values ask for 10 rows of document
        // type XS, newest createdTime first.
        String[] keys = {"pageSize", "documentType", "sortField", "sortType", "vipKw", "st", "et", "pt"};
        String st = DateUtils.formatStartDate(startDate);
        String et = DateUtils.formatEndDate(endDate, true);
        // productType is only sent with appended pages; first loads put null in the pt slot.
        String[] params = {"10", "XS", "createdTime", "desc", kw, st, et, scrollToPage ? productType : null};

        String requestItems = "Lcyg-Request-Items";
        String queryStat = "Lcyg-Query-Stat";
        String[] keyArr = {requestItems, queryStat};
        // Only product items are requested here, and Lcyg-Query-Stat is 1 only on a first load,
        // the case whose branch below forwards statistics.
        String[] valArr = {"product", (scrollToPage ? "0" : "1")};
        Map<String, String> headers = RequestParams.toMap(keyArr, valArr);

        ApiClient.withHeaders(headers).getWithParams("https://tenant.example/api/tenant/ship", keys, params).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                // Silent loads and appended pages skip clearing so the existing rows stay visible.
                if (!silent && !scrollToPage) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<MultiItem> items = new ArrayList<>();
                List<SaleRecord> sales = JsonUtils.toList(response.getData(), SaleRecord.class);
                // buildSaleItems adjusts the parsed records before both the rows and the records
                // reach the view.
                buildSaleItems(items, sales);
                getView().onRefresh();
                // Appending passes no statistics; a first load replaces the page and includes
                // response.getStatistics().
                if (scrollToPage) {
                    getView().appendSales(items, sales);
                } else {
                    getView().showSalesPage(items, sales, response.getStatistics());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                // Query errors are shown through onTitleChanged, and business rejections below
                // through onItemAdded.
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
     * 指派送货
     * @param id 销售ID
     * @param shipperId 运输商ID
     */
    public void assignShipper(String id, String shipperId) {
        // Both ids go out as index-paired parameters on a PATCH to the assign endpoint.
        String[] keys = {"id", "shipperId"};
        String[] params = {id, shipperId};
        ApiClient.getInstance().patchWithParams("https://tenant.example/api/tenant/ship/assign", keys, params).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                // A successful assignment refreshes the view and then calls onAssigned; no
                // response data is read.
                getView().onAssigned();
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                // Business rejections from the assignment pass the response to onItemRemoved.
                getView().onItemRemoved(response);
            }
        });
    }
}
