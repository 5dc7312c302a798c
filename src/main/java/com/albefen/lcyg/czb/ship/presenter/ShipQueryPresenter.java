/*
 * Loads filtered pages of ship orders, numbers them across pages and flattens them into typed rows
 * for a multi-type list; it also loads the shipper list. The position field links loadSales and
 * buildItems: handleSuccess resets it to 0 for a first page, and buildItems gives each order that
 * has a sale the next number, so later pages continue the count. Every loadSales outcome calls
 * onRefresh before its specific callback. loadShippers never clears or refreshes the view.
 */
package com.albefen.lcyg.czb.ship.presenter;

import android.text.TextUtils;

import app.ship.ShipOrder;
import app.ship.Shipper;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;

import io.reactivex.disposables.Disposable;
import shipview.ShipListView2;

import java.util.ArrayList;
import java.util.List;

public class ShipQueryPresenter extends ViewContainer<ShipListView2> {

    // Running row number across pages; reset when the first page is loaded.
    private int position = 0;

    public ShipQueryPresenter(ShipListView2 view, BaseActivity activity) {
        super(view, activity);
    }

    // Flattens the orders into list rows: header (2), products (3), dividers (111) and footer (19).
    private void buildItems(List<MultiItem> items, List<ShipOrder> orders) {
        // Orders without a sale are skipped entirely: they add no rows and take no position
        // number.
        for (ShipOrder order : orders) {
            SaleRecord sale = order.getSale();
            if (sale == null) {
                continue;
            }

            // Pre-increment makes the numbering 1-based, so a first page of ten orders with sales
            // is numbered 1 to 10 and the next page continues at 11.
            order.setPosition(++position);
            items.add(new MultiItem(2, order));

            List<SaleDetail> details = sale.getProductList();
            List<String> units = new ArrayList<>();
            if (details != null && !details.isEmpty()) {
                for (int i = 0; i < details.size(); i++) {
                    SaleDetail detail = details.get(i);
                    // Product positions restart at 1 within each order, and each product takes the
                    // order's ship state, not the sale's.
                    detail.setPosition(i + 1);
                    detail.setShipState(order.getShipState());
                    items.add(new MultiItem(3, detail));

                    // A unit is collected only when the quantity in use is non-zero: unpackCount
                    // for unpacked rows and productCount otherwise. Each unit name is kept once.
                    if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                        if (NullSafe.doubleOrZero(detail.getUnpackCount()) != 0) {
                            if (!units.contains(detail.getProductUnitName())) {
                                units.add(detail.getProductUnitName());
                            }
                        }
                    } else {
                        if (NullSafe.doubleOrZero(detail.getProductCount()) != 0) {
                            if (!units.contains(detail.getProductUnitName())) {
                                units.add(detail.getProductUnitName());
                            }
                        }
                    }

                    // When an order has more than one product, a 111 row follows every product
                    // row, including the last; a single-product order gets none.
                    if (details.size() > 1) {
                        items.add(new MultiItem(111));
                    }
                }
            }

            // A single shared unit is shown as is, mixed units fall back to the generic one.
            if (units.size() != 1) {
                // For example, two non-zero rows in the same unit keep that unit. Two different
                // units, no products, or only zero quantities leave a list whose size is not one,
                // so the sale gets the fallback name. The name is written onto the sale inside the
                // order.
                sale.setProductUnitName("件");
            } else {
                sale.setProductUnitName(units.get(0));
            }

            items.add(new MultiItem(19, order));
        }
    }

    /**
     * st and et are sent, converted by DateUtils, only when both are non-empty; otherwise both go
     * as null. pt is sent only for loadMore, and sortField, shipState and shipperId pass through
     * unchanged.
     */
    public void loadSales(String shipperId, String shipState, String kw, String saleCode, String sortField, String st, String et, String pt, boolean isSilent, boolean loadMore) {
        String shipSalesUrl = "https://server.example/api/tenant/ship";

        String[] keys = {"pageSize", "sortField", "sortType", "vipKw", "saleCode", "shipState", "shipperId", "st", "et", "pt"};
        String[] values = {"10", sortField, "desc", kw, saleCode, shipState, shipperId, !(TextUtils.isEmpty(st)) && !TextUtils.isEmpty(et) ? DateUtils.toStartTime(st) : null, !(TextUtils.isEmpty(st)) && !TextUtils.isEmpty(et) ? DateUtils.toEndTime(et, true) : null, loadMore ? pt : null};

        // Statistics are requested only for the first page, and only showSalesPage receives them.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                        new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                        new String[]{"notice-order,product,ship-file,trace", loadMore ? "0" : "1"}))
                .getWithParams(shipSalesUrl, keys, values)
                .subscribe(new HttpObserver(this.presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        if (!isSilent && !loadMore) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onTitleChanged(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The reset must come before buildItems, which reads position; because it
                        // runs only on success, a failed first-page load leaves the previous count
                        // in place.
                        if (!loadMore) {
                            position = 0;
                        }

                        List<MultiItem> items = new ArrayList<>();
                        List<ShipOrder> orders = JsonUtils.toList(response.getData(), ShipOrder.class);
                        buildItems(items, orders);

                        getView().onRefresh();
                        if (loadMore) {
                            getView().appendSales(items, orders);
                        } else {
                            getView().showSalesPage(items, orders, response.getStatistics());
                        }
                    }
                });
    }

    public void loadShippers() {
        String shippers = "https://server.example/api/tenant/shipper";
        String[] keys = {"pageSize", "pageIndex", "enableFlag"};
        // Requests a single page of up to 1000 shippers with enableFlag true; shippers beyond that
        // page are not loaded.
        String[] values = {"1000", String.valueOf(1), String.valueOf(true)};

        ApiClient.getInstance()
                .getWithParams(shippers, keys, values)
                .subscribe(new HttpObserver(this.presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {}

                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onTitleChanged(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<Shipper> shippers = JsonUtils.toList(response.getData(), Shipper.class);
                        getView().onShippersLoaded(shippers);
                    }
                });
    }
}
