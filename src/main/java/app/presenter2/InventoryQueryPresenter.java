/*
 * Queries a page of inventory check orders for a StockListView and flattens them into MultiItem
 * rows. Date filters are sent only when both start and end are given, and the pt cursor only when
 * appending; the page size is fixed at 10 and the sort is descending. Whether the call appends or
 * replaces decides three things: whether the view is cleared first, which header value is sent and
 * which view method receives the rows.
 */
package app.presenter2;

import android.text.TextUtils;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import app.inventory.InventoryCheckItem;
import app.inventory.InventoryCheckOrder;
import io.reactivex.disposables.Disposable;
import productview.StockListView;

import java.util.ArrayList;
import java.util.List;

public class InventoryQueryPresenter extends ViewContainer<StockListView> {

    public InventoryQueryPresenter(StockListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The Lcyg-Query-Stat header is "0" when appending and "1" otherwise, which matches that only
     * the replace path passes response statistics to the view. If only one of st or et is
     * non-empty, both date parameters are sent as null.
     */
    public void queryInventories(String pt, String st, String et, String productTypeId, String createdUser, boolean refresh, boolean appendable) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Query-Stat", "Lcyg-Request-Items"},
                new String[]{appendable ? "0" : "1", "product"}
        )).getWithParams(
                "https://api.example/api/tenant/inventories",
                new String[]{"pt", "pageSize", "st", "et", "sortType", "createdUser", "productTypeId"},
                new String[]{appendable ? pt : null, "10", !TextUtils.isEmpty(st) && !TextUtils.isEmpty(et) ? DateUtils.startOfDay(st) : null,
                        !TextUtils.isEmpty(st) && !TextUtils.isEmpty(et) ? DateUtils.endOfDay(et, true) : null, "desc", createdUser, productTypeId}
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                // When refresh or appendable is true the current rows are kept while the request
                // runs; only a plain new query clears them.
                if (!refresh && !appendable) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<MultiItem> items = new ArrayList<>();
                List<InventoryCheckOrder> orders = JsonUtils.toList(response.getData(), InventoryCheckOrder.class);
                // 每张盘点单依次加入头部项、各商品项(每项后跟一个附加项)、尾部项
                for (InventoryCheckOrder order : orders) {
                    items.add(new MultiItem(101, order));
                    List<InventoryCheckItem> productList = order.getProductList();
                    if (productList != null) {
                        for (InventoryCheckItem item : productList) {
                            // Copies the owning order's id onto each product item before it is
                            // wrapped as a row.
                            item.setInventoryId(order.getId());
                            items.add(new MultiItem(3, item));
                            items.add(new MultiItem(111));
                        }
                    }
                    // Example: order A with two products and order B with none give 101 A, 3, 111,
                    // 3, 111, 102 A, 101 B, 102 B, eight rows in all; a null product list is
                    // treated like an empty one.
                    items.add(new MultiItem(102, order));
                }
                StockSummary statistics = response.getStatistics();
                getView().onRefresh();
                if (appendable) {
                    getView().appendSales(items, orders);
                } else {
                    getView().showSalesPage(items, orders, statistics);
                }

            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                // Failures go to onItemAdded; transport errors go to onTitleChanged.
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
