/*
 * Loads pages of sales for a ship list, turns each page into typed rows for a multi-type list, and
 * can send a completion call for one sale. loadShips requests a page and clears the view first
 * unless the load is silent or a continuation. It then flattens the returned sales with buildItems
 * and either replaces the list with the first page and its statistics or appends a later page.
 * Every outcome calls onRefresh on the view before its specific callback.
 */
package com.albefen.lcyg.czb.ship.presenter;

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
import shipview.ShipListView;

import java.util.ArrayList;
import java.util.List;

public class ShipListPresenter extends ViewContainer<ShipListView> {

    public ShipListPresenter(ShipListView view, BaseActivity activity) {
        super(view, activity);
    }

    // Flattens the sales into list rows: header (2), products (3), split (7) and footer (19).
    private void buildItems(List<MultiItem> items, List<SaleRecord> sales) {
        for (SaleRecord sale : sales) {
            items.add(new MultiItem(2, sale));

            List<SaleDetail> details = sale.getProductList();
            List<String> units = new ArrayList<>();
            // Each product gets a 1-based position within its sale and the sale's ship state
            // before its row is added. The split row is added only when the sale has products,
            // while header and footer rows are always added.
            if (details != null && !details.isEmpty()) {
                for (int i = 0; i < details.size(); i++) {
                    SaleDetail detail = details.get(i);
                    detail.setPosition(i + 1);
                    detail.setShipState(sale.getShipState());
                    items.add(new MultiItem(3, detail));

                    // A unit counts only if the quantity in use is non-zero: unpackCount when
                    // unpackFlag is true, productCount otherwise, with null read as false or zero.
                    // Each unit name is kept once.
                    if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                        if (NullSafe.doubleOrZero(detail.getUnpackCount()) != 0) {
                            if (units.indexOf(detail.getProductUnitName()) == -1) {
                                units.add(detail.getProductUnitName());
                            }
                        }
                    } else {
                        if (NullSafe.doubleOrZero(detail.getProductCount()) != 0) {
                            if (units.indexOf(detail.getProductUnitName()) == -1) {
                                units.add(detail.getProductUnitName());
                            }
                        }
                    }
                }

                items.add(new MultiItem(7, sale));
            }

            // A single shared unit is shown as is, mixed units fall back to the generic one.
            if (units.size() != 1) {
                // For example, two non-zero rows in kg give kg, rows in kg and box give the
                // fallback, and a sale with no products or only zero quantities also gets the
                // fallback because its unit list is empty.
                sale.setProductUnitName("件");
            } else {
                sale.setProductUnitName(units.get(0));
            }

            items.add(new MultiItem(19, sale));
        }
    }

    /**
     * kw and shipper go out as the search keywords, both dates are always converted with
     * DateUtils, and position is sent as pt only when loadMore is true. Keys and values are
     * parallel arrays, so a new parameter must go in at the same index in both.
     */
    public void loadShips(String kw, String shipper, String startDate, String endDate, String position, boolean isSilent, boolean loadMore) {
        String shipSalesUrl = "https://server.example/api/tenant/ship";
        String[] keys = {"pageSize", "documentType", "sortField", "sortType", "vipKw", "shipperKw", "shipState", "st", "et", "pt"};
        String[] values = {"10", "XS", "completeTime", "desc", kw, shipper, "3", DateUtils.toStartTime(startDate), DateUtils.toEndTime(endDate, true), loadMore ? position : null};

        // Statistics are requested only for the first page, and only showSalesPage receives them.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                        new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                        new String[]{"product,ship-file", loadMore ? "0" : "1"}))
                .getWithParams(shipSalesUrl, keys, values)
                .subscribe(new HttpObserver(this.presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // A silent refresh or a next-page load keeps the current rows on screen;
                        // only a visible first-page load clears them before the request runs.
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
                        List<MultiItem> items = new ArrayList<>();
                        // buildItems changes the parsed SaleRecord objects in place (positions,
                        // ship state, unit name) before the same list goes to the view with the
                        // rows.
                        List<SaleRecord> sales = JsonUtils.toList(response.getData(), SaleRecord.class);
                        buildItems(items, sales);

                        getView().onRefresh();
                        if (loadMore) {
                            getView().appendSales(items, sales);
                        } else {
                            getView().showSalesPage(items, sales, response.getStatistics());
                        }
                    }
                });
    }

    /**
     * Sends the sale id to the completion endpoint through deleteWithParams; the view is cleared
     * on start and, on success, told through onCompleteCanceled after onRefresh.
     */
    public void completeShip(String saleId) {
        String completeUrl = "https://server.example/api/tenant/ship/complete";
        String[] keys = {"id"};
        String[] values = {saleId};

        ApiClient.getInstance()
                .deleteWithParams(completeUrl, keys, values)
                .subscribe(new HttpObserver(this.presenter) {
                    @Override
                    protected void handleError(ApiError apiError) {
                        getView().onRefresh();
                        getView().onMessage(apiError.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onCompleteCanceled();
                    }
                });
    }
}
