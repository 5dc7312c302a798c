/*
 * Turns supply orders into a flat list of MultiItem rows for a DocListView. loadSupplies fetches
 * one page of up to ten JH, JT, GSSY and GSTY orders in descending order, with product and basket
 * detail, and runs the parsed orders through buildItems. refresh rebuilds a caller-owned list from
 * orders it already holds, using the same buildItems, so both paths produce the same rows. Each
 * order becomes a 101 row, then its detail rows, then a 102 row that wraps the same DocItem.
 */
package com.albefen.lcyg.czb.supplier.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import view.DocListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SupplyListPresenter extends ViewContainer<DocListView> {

    public SupplyListPresenter(DocListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Appends to docListItems and never clears it, so rows are added after anything already in the
     * list. The header DocItem is added as a 101 row before the switch sets its total. Because the
     * same object is added again as the closing 102 row, both rows see that total.
     */
    private void buildItems(List<MultiItem> docListItems, List<SupplyOrder> orders) {
        for (SupplyOrder order : orders) {
            // An order whose type matches none of the switch cases gets no detail rows and no
            // total, so it yields only its 101 and 102 rows.
            BillType billType = BillType.of(order.getDocumentType());
            DocItem parentDI = new DocItem();
            parentDI.setId(order.getId());
            parentDI.setSupply(order);
            parentDI.setDocType(billType);
            parentDI.setState(order.getState());
            parentDI.setDocumentType(order.getDocumentType());
            parentDI.setCreatedTime(order.getCreatedTime());
            parentDI.setRecordedTime(order.getRecordedTime());
            parentDI.setModifiedTime(order.getModifiedTime());
            parentDI.setDzName(order.getSupplierName());
            parentDI.setDocCode(order.getSupplyCode());
            parentDI.setPayMode(CommonUtils.formatPayModesFiltered(order.getPayModes(), true));
            docListItems.add(new MultiItem(101, parentDI));
            switch (billType) {
                case JH:
                case JT:
                    // Product orders (JH, JT) show the real money total; basket-only orders below
                    // use getTotalMoney instead.
                    parentDI.setTotalMoney(order.getTotalRealMoney());
                    List<SupplyProductItem> details = order.getProductList();
                    if (details != null && !details.isEmpty()) {
                        for (SupplyProductItem detail : details) {
                            // Each product item is stamped with its order's document type, which
                            // changes the parsed order object the view later receives.
                            detail.setDocumentType(order.getDocumentType());
                            DocItem detailDI = new DocItem();
                            // Every detail row carries the same id and order as its header, which
                            // ties each row back to the order it came from.
                            detailDI.setId(order.getId());
                            detailDI.setSupply(order);
                            detailDI.setDzName(detail.getProductName());
                            detailDI.setSupplyMode(detail.getSupplyMode());
                            detailDI.setCount(detail.getProductCount());
                            detailDI.setWeight(detail.getSupplyWeight());
                            detailDI.setSupplyProduct(detail);
                            // Prices are formatted to three decimal places, while money amounts go
                            // through formatMoney.
                            detailDI.setDzPrice(MoneyUtils.formatDecimal(detail.getSupplyPrice(), 3));
                            detailDI.setDzMoney(MoneyUtils.formatMoney(detail.getSupplyMoney()));
                            detailDI.setRealMoney(MoneyUtils.formatMoney(detail.getRealMoney()));
                            docListItems.add(new MultiItem(104, detailDI));
                            // A 112 basket row follows a product only when the product has a
                            // basket type id; the label prefix depends on whether the order is JH
                            // or JT.
                            if (!TextUtils.isEmpty(detail.getBasketTypeId())) {
                                DocItem symDetail = new DocItem();
                                symDetail.setId(order.getId());
                                symDetail.setSupply(order);
                                symDetail.setDzName((billType == BillType.JH ? "押筐" : "退筐") + detail.getBasketTypeName());
                                symDetail.setDzCount(MoneyUtils.formatCount(detail.getBasketCount()));
                                symDetail.setDzPrice(MoneyUtils.formatDecimal(detail.getUnitBasketPrice(), 3));
                                symDetail.setDzMoney(MoneyUtils.formatMoney(detail.getBasketMoney()));
                                docListItems.add(new MultiItem(112, symDetail));
                            }
                            // A 111 row follows every product whether or not a basket row was
                            // added, so a product with a basket type yields 104, 112, 111 and a
                            // product without one yields 104, 111.
                            docListItems.add(new MultiItem(111));
                        }
                        // Baskets without a product are only listed when the order has products
                        List<BasketItem> basketItems = order.getBasketItemList();
                        if (basketItems != null && !basketItems.isEmpty()) {
                            boolean existNullBasketType = false;
                            for (BasketItem item : basketItems) {
                                // Basket items that carry a productId get no row here; only items
                                // without one are listed.
                                if (item.getProductId() != null) {
                                    continue;
                                }
                                // The flag records whether at least one row was added, so the
                                // trailing 111 row appears only then. For example, three items
                                // that all carry a productId add no rows and no 111.
                                existNullBasketType = true;
                                DocItem detailDI = new DocItem();
                                detailDI.setId(order.getId());
                                detailDI.setSupply(order);
                                detailDI.setDzName("退筐" + item.getBasketTypeName());
                                detailDI.setDzCount(MoneyUtils.formatCount(item.getBasketCount()));
                                detailDI.setDzPrice(MoneyUtils.formatDecimal(item.getUnitBasketPrice(), 3));
                                detailDI.setDzMoney(MoneyUtils.formatMoney(item.getBasketMoney()));
                                docListItems.add(new MultiItem(112, detailDI));
                            }
                            if (basketItems != null && !basketItems.isEmpty() && existNullBasketType) {
                                docListItems.add(new MultiItem(111));
                            }
                        }
                    }
                    break;
                case GSTY:
                case GSSY:
                    // Basket-only orders list every basket item as a 107 row, without the
                    // productId filter used above.
                    parentDI.setTotalMoney(order.getTotalMoney());
                    List<BasketItem> gsItems = order.getBasketItemList();
                    if (gsItems != null && !gsItems.isEmpty()) {
                        for (BasketItem item : gsItems) {
                            DocItem detailDI = new DocItem();
                            detailDI.setId(order.getId());
                            detailDI.setSupply(order);
                            detailDI.setDzName(item.getBasketTypeName());
                            detailDI.setDzCount(MoneyUtils.formatCount(item.getBasketCount()));
                            detailDI.setDzPrice(MoneyUtils.formatDecimal(item.getUnitBasketPrice(), 3));
                            detailDI.setDzMoney(MoneyUtils.formatMoney(item.getBasketMoney()));
                            docListItems.add(new MultiItem(107, detailDI));
                        }
                    }
            }
            // The closing 102 row reuses parentDI, so it shows the total set in the switch.
            docListItems.add(new MultiItem(102, parentDI));
        }
    }

    /**
     * Clears the list first, so repeated calls replace the rows rather than append, then shows the
     * same list instance the caller passed in.
     */
    public void refresh(List<MultiItem> docListItems, List<SupplyOrder> orders) {
        docListItems.clear();
        buildItems(docListItems, orders);
        getView().showDocItems(docListItems);
    }

    /**
     * st and et are turned into bounds by DateUtils, and pt is sent only when loading more, so a
     * first page goes without it. Lcyg-Query-Stat is "1" only on a first load, which is the only
     * case where the summary is passed to the view.
     */
    public void loadSupplies(String st, String et, String pt, String supplierId, boolean isMini, boolean isLoadMore) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product,basket", isLoadMore ? "0" : "1"})).getWithParams(
                "https://server.example/api/tenant/supplies",
                new String[]{
                        "pageSize", "documentType", "sortType",
                        "supplierId",
                        "st", "et", "pt"
                },
                new String[]{
                        "10", "JH,JT,GSSY,GSTY", "desc",
                        supplierId,
                        DateUtils.toStartTime(st), DateUtils.toEndTime(et, true), isLoadMore ? pt : null
                }
        ).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable disposable) {
                // When isMini or isLoadMore is true, the current content is left as it is.
                if (!isMini && !isLoadMore) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse other) {
                getView().onRefresh();
                getView().onItemRemoved(other);
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // Each response builds a new list, so pages are not merged here and any joining is
                // left to the view.
                ArrayList<MultiItem> docListItems = new ArrayList<>();
                List<SupplyOrder> orders = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                buildItems(docListItems, orders);
                // Statistics are read on every response but used only when the response is a first
                // page.
                StockSummary summary = response.getStatistics();
                getView().onRefresh();
                // Load-more pages go to showDocList without the summary; first pages go to
                // showDocs with it.
                if (isLoadMore) {
                    getView().showDocList(docListItems, orders);
                } else {
                    getView().showDocs(docListItems, orders, summary);
                }
            }
        });
    }
}
