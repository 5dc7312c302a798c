/*
 * Fetches a supplier's reconciliation documents from the supplies endpoint and hands them to a
 * SupplierReconcileView. The two summary loaders send the same 1000-row request and differ only in
 * which view method gets the parsed orders plus an optional ReportQuery built from the response
 * statistics. loadReconcileRecords pages ten orders at a time and flattens each order into typed
 * MultiItem rows for a multi-type list. Every request clears the view in onStart unless paging,
 * and every outcome calls onRefresh before handing over results or errors.
 */
package com.albefen.lcyg.czb.supplier.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PayType;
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
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;

import io.reactivex.disposables.Disposable;

import view.SupplierReconcileView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SupplierReconcilePresenter extends ViewContainer<SupplierReconcileView> {
    /**
     * Passes the view and activity to ViewContainer, whose getView() every callback below uses to
     * reach the view.
     */
    public SupplierReconcilePresenter(SupplierReconcileView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * When queryAll is true both date bounds are sent as null, so the request carries no time
     * window; otherwise startDate and endDate are turned into start-of-day and end-of-day bounds
     * by DateUtils.
     */
    public void loadReconcileList(final String supplierId, final String startDate, final String endDate, final boolean queryAll) {
        // Both request headers are fixed here, and the query asks for up to 1000 rows with state
        // and dzType both set to "1", so one response is expected to hold the whole range.
        ApiClient.withHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product,basket,pay,sz", "1"}
        )).getWithParams("https://server.example/api/tenant/supplies/dz",
                new String[]{"pageSize", "supplierId", "st", "et", "state", "dzType"},
                new String[]{"1000", supplierId, queryAll ? null : DateUtils.toStartTime(startDate),
                        queryAll ? null : DateUtils.toEndTime(endDate, true), "1", "1"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        // Transport failures put the error message in the view title after
                        // stopping the refresh indicator.
                        getView().onRefresh();
                        getView().onTitleChanged(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        // A response the server marks as a business failure is forwarded whole to
                        // onItemAdded, leaving the view to read its message or code.
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // Runs at subscription, before the response arrives, so stale rows are
                        // cleared while the request is in flight.
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The data payload is converted into SupplyOrder objects, and the orders
                        // are passed to the view unchanged.
                        List<SupplyOrder> supplyOrders = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                        StockSummary statistics = response.getStatistics();
                        ReportQuery query = null;
                        // Without statistics the query stays null and the view receives null
                        // alongside the orders.
                        if (statistics != null) {
                            // StockSummary is serialized to JSON and parsed back as ReportQuery,
                            // so matching field names carry over; the time bounds and extra fields
                            // are then copied from the response itself.
                            query = JsonUtils.parseBean(JsonUtils.toJsonString(statistics), ReportQuery.class);
                            query.setStartTime(response.getStartTime());
                            query.setEndTime(response.getEndTime());
                            query.setSt(response.getSt());
                            query.setEt(response.getEt());
                            query.setOthers(response.getOthers());
                        }
                        // The refresh indicator is stopped before the data is shown, matching the
                        // order used in both error paths.
                        getView().onRefresh();
                        getView().showUnpaidOrders(supplyOrders, query);
                    }
                });
    }

    /**
     * Sends exactly the same headers and query as loadReconcileList and parses the response the
     * same way; only the final view call differs.
     */
    public void loadReconcileGroups(String supplierId, String startDate, String endDate, boolean queryAll) {
        ApiClient.withHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product,basket,pay,sz", "1"}
        )).getWithParams("https://server.example/api/tenant/supplies/dz",
                new String[]{"pageSize", "supplierId", "st", "et", "state", "dzType"},
                new String[]{"1000", supplierId, queryAll ? null : DateUtils.toStartTime(startDate),
                        queryAll ? null : DateUtils.toEndTime(endDate, true), "1", "1"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onTitleChanged(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SupplyOrder> supplyOrders = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                        StockSummary statistics = response.getStatistics();
                        ReportQuery query = null;
                        if (statistics != null) {
                            query = JsonUtils.parseBean(JsonUtils.toJsonString(statistics), ReportQuery.class);
                            query.setStartTime(response.getStartTime());
                            query.setEndTime(response.getEndTime());
                            query.setSt(response.getSt());
                            query.setEt(response.getEt());
                            query.setOthers(response.getOthers());
                        }
                        getView().onRefresh();
                        // The only line that differs from loadReconcileList: results go to
                        // showOrderSummary instead of showUnpaidOrders.
                        getView().showOrderSummary(supplyOrders, query);
                    }
                });
    }

    /**
     * Loads one page of ten reconciliation orders. The first page (nextPage false) sends no page
     * token and requests statistics. Later pages send pageToken as "pt" and ask for no statistics.
     * With useAnchor set, the st and et slots carry anchorSupplyTime and anchorId on later pages
     * and null on the first page. Otherwise they carry the day bounds of startDate and endDate.
     * asc picks the sort order.
     */
    public void loadReconcileRecords(Long pageToken, String supplierId, String startDate, String endDate, String anchorSupplyTime, String anchorId, boolean asc, boolean silent, boolean useAnchor, boolean nextPage) {
        // The second header switches with nextPage: "1" on the first page and "0" afterwards,
        // which matches handleSuccess only building a ReportQuery when nextPage is false.
        ApiClient.withHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product,basket,pay", nextPage ? "0" : "1"}
        )).getWithParams("https://server.example/api/tenant/supplies/dz",
                new String[]{"pt", "pageSize", "supplierId", "sortType", "st", "et", "state", "dzType"},
                new String[]{nextPage ? NullSafe.longToString(pageToken) : null, "10", supplierId,
                        asc ? "asc" : "desc",
                        useAnchor ? (nextPage ? anchorSupplyTime : null) : DateUtils.toStartTime(startDate),
                        useAnchor ? (nextPage ? anchorId : null) : DateUtils.toEndTime(endDate, true),
                        "1", "1"}).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError e) {
                getView().onRefresh();
                getView().onTitleChanged(e.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable d) {
                // The list is cleared only for a visible first-page load; silent reloads and next
                // pages keep the existing rows.
                if (!silent && !nextPage) getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // Holds the flat row list. Each order contributes a 110 header row, then rows that
                // depend on its bill type, then a 102 divider row that reuses the same header
                // DocItem.
                List<MultiItem> dataSources = new ArrayList<>();
                List<SupplyOrder> supplyOrders = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                //构建数据
                for (SupplyOrder supplyOrder : supplyOrders) {
                    // The bill type decides which switch branch builds the detail rows; a type
                    // with no matching case yields only the header and divider rows.
                    BillType currBillType = BillType.of(supplyOrder.getDocumentType());
                    //单号数据
                    DocItem docItem = new DocItem();
                    docItem.setId(supplyOrder.getId());
                    docItem.setSupply(supplyOrder);
                    docItem.setDocType(currBillType);
                    docItem.setCreatedTime(supplyOrder.getCreatedTime());
                    docItem.setRecordedTime(supplyOrder.getRecordedTime());
                    docItem.setDocCode(supplyOrder.getSupplyCode());
                    // Pay modes are formatted by CommonUtils with the filter flag set to true.
                    docItem.setPayMode(CommonUtils.formatPayModesFiltered(supplyOrder.getPayModes(), true));
                    docItem.setQkMoney(supplyOrder.getQkMoney());
                    docItem.setQkPaidMoney(supplyOrder.getQkPaidMoney());
                    // The header row's amount comes from the order's total real money, while
                    // product rows below use each item's own money fields.
                    docItem.setDzMoney(MoneyUtils.formatMoney(supplyOrder.getTotalRealMoney()));
                    dataSources.add(new MultiItem(110, docItem));
                    // Set only when a basket item without a product id is added, and used to
                    // decide whether the loose basket rows get a trailing blank row.
                    boolean existNullBasketType = false;
                    switch (currBillType) {
                        // Purchase documents list their products first, then basket items not tied
                        // to any product. For example, two products where only the first has a
                        // basket type, plus one loose basket item, give 104, 112, 111, 104, 111,
                        // 112, 111.
                        case JH:
                        case JT: {
                            //进货定价
                            List<SupplyProductItem> productList = supplyOrder.getProductList();
                            // A null or empty product list skips straight to the loose basket
                            // section.
                            if (productList != null && !productList.isEmpty()) {
                                for (SupplyProductItem productItem : productList) {
                                    // Copies the order's document type onto each product item in
                                    // place, so the SupplyProductItem attached to the row carries
                                    // it too.
                                    productItem.setDocumentType(supplyOrder.getDocumentType());
                                    DocItem product = new DocItem();
                                    product.setId(supplyOrder.getId());
                                    product.setSupply(supplyOrder);
                                    product.setDzName(productItem.getProductName());
                                    product.setSupplyMode(productItem.getSupplyMode());
                                    product.setSupplyProduct(productItem);
                                    product.setCount(productItem.getProductCount());
                                    product.setWeight(productItem.getSupplyWeight());
                                    // Unit prices are formatted to three decimal places, while
                                    // money amounts go through formatMoney.
                                    product.setDzPrice(MoneyUtils.formatScale(productItem.getSupplyPrice(), 3));
                                    product.setDzMoney(MoneyUtils.formatMoney(productItem.getSupplyMoney()));
                                    product.setRealMoney(MoneyUtils.formatMoney(productItem.getRealMoney()));
                                    dataSources.add(new MultiItem(104, product));

                                    // A product's basket row is added only when the item has a
                                    // basket type id; a blank row (111) follows every product
                                    // either way.
                                    if (!TextUtils.isEmpty(productItem.getBasketTypeId())) {
                                        DocItem basket = new DocItem();
                                        basket.setId(supplyOrder.getId());
                                        basket.setSupply(supplyOrder);
                                        // Product-linked baskets are labelled with the first
                                        // prefix on JH documents and the second on JT documents,
                                        // followed by the basket type name.
                                        basket.setDzName((currBillType == BillType.JH ? "押筐" : "退筐") + productItem.getBasketTypeName());
                                        basket.setDzCount(MoneyUtils.formatCount(productItem.getBasketCount()));
                                        basket.setDzPrice(MoneyUtils.formatScale(productItem.getUnitBasketPrice(), 3));
                                        basket.setDzMoney(MoneyUtils.formatMoney(productItem.getBasketMoney()));
                                        dataSources.add(new MultiItem(112, basket));
                                    }
                                    // blank row after each product
                                    dataSources.add(new MultiItem(111));
                                }
                            }

                            //进货筐调
                            List<BasketItem> basketItemList = supplyOrder.getBasketItemList();
                            if (basketItemList != null && !basketItemList.isEmpty()) {
                                for (BasketItem basketItem : basketItemList) {
                                    // Basket items tied to a product were already shown under
                                    // their product, so only items with a null product id are
                                    // listed here, always with the second prefix.
                                    if (basketItem.getProductId() == null) {
                                        DocItem basket = new DocItem();
                                        basket.setId(supplyOrder.getId());
                                        basket.setSupply(supplyOrder);
                                        basket.setDzName("退筐" + basketItem.getBasketTypeName());
                                        basket.setDzCount(MoneyUtils.formatCount(basketItem.getBasketCount()));
                                        basket.setDzPrice(MoneyUtils.formatScale(basketItem.getUnitBasketPrice(), 3));
                                        basket.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                        dataSources.add(new MultiItem(112, basket));
                                        // Marks that at least one loose basket row was added, so a
                                        // single blank row is appended after all of them.
                                        existNullBasketType = true;
                                    }
                                }
                            }
                            // Reaches this point only when existNullBasketType is true. It can be true only if
                            // the list was non-empty.
                            if (basketItemList != null && !basketItemList.isEmpty() && existNullBasketType) {
                                dataSources.add(new MultiItem(111));
                            }
                            break;
                        }
                        // Every basket item on these documents becomes a 107 row named only by its
                        // basket type, with no product rows and no blank separators.
                        case GSSY:
                        case GSTY: {
                            List<BasketItem> basketItemList = supplyOrder.getBasketItemList();
                            if (basketItemList != null && !basketItemList.isEmpty()) {
                                for (BasketItem basketItem : basketItemList) {
                                    DocItem basket = new DocItem();
                                    basket.setId(supplyOrder.getId());
                                    basket.setSupply(supplyOrder);
                                    basket.setDzName(basketItem.getBasketTypeName());
                                    basket.setDzCount(MoneyUtils.formatCount(basketItem.getBasketCount()));
                                    basket.setDzPrice(MoneyUtils.formatScale(basketItem.getUnitBasketPrice(), 3));
                                    basket.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                    dataSources.add(new MultiItem(107, basket));
                                }
                            }
                            break;
                        }
                        // Produces one 108 description row holding the type's short description
                        // and the order's real money, with no item rows.
                        case GSQK: {
                            DocItem qkDesc = new DocItem();
                            qkDesc.setId(supplyOrder.getId());
                            qkDesc.setSupply(supplyOrder);
                            qkDesc.setDesc(currBillType.getShortDesc() + ": " + MoneyUtils.formatMoney(supplyOrder.getRealMoney()));
                            dataSources.add(new MultiItem(108, qkDesc));
                            break;
                        }
                        // Payment-type documents get one 108 row whose text joins each pay record
                        // as mode and amount, followed by any discount.
                        case GSJS:
                        case GSTK:
                        case GSYF:
                        case GSXDJS: {
                            DocItem payDesc = new DocItem();
                            payDesc.setId(supplyOrder.getId());
                            payDesc.setSupply(supplyOrder);
                            SpannableFactory.SpanBuilder sb = SpannableFactory.createEmpty();
                            // With a null pay list only the discount text, if any, goes into the
                            // description.
                            if (supplyOrder.getPayList() != null) {
                                List<PayRecord> payList = supplyOrder.getPayList();
                                int size = payList.size();
                                for (int i = 0; i < size; i++) {
                                    PayRecord payRecord = payList.get(i);
                                    // Records whose pay mode equals PayType.YH's name are left out
                                    // of the description.
                                    if (!Objects.equals(payRecord.getPayMode(), PayType.YH.name())) {
                                        sb.append(CommonUtils.getPayModeText(payRecord.getPayMode()) + ": " + MoneyUtils.formatMoney(payRecord.getMoney()));
                                        // Two spaces separate entries, and none is added after the
                                        // record at the last index.
                                        if (i != size - 1) {
                                            sb.append("  ");
                                        }
                                    }
                                }
                                // The line break before the discount depends on the full list
                                // size, including skipped YH records, so it is added only when
                                // there are three or more records and a non-zero discount.
                                if (!NullSafe.isNullOrZero(supplyOrder.getPayDiscountMoney()) && payList.size() > 2) {
                                    sb.appendNewline();
                                }
                            }
                            // A null or zero discount adds nothing; otherwise the discount amount
                            // is appended after two leading spaces.
                            if (!NullSafe.isNullOrZero(supplyOrder.getPayDiscountMoney()))
                                sb.append("  抹零: " + MoneyUtils.formatMoney(supplyOrder.getPayDiscountMoney()));
                            payDesc.setDesc(sb.build().toString());
                            // The SpanBuilder is flattened to a plain String before it is stored
                            // as the description.
                            dataSources.add(new MultiItem(108, payDesc));
                            break;
                        }
                    }
                    //分割线
                    dataSources.add(new MultiItem(102, docItem));
                }
                // The refresh indicator stops before either display call, whether the page came
                // back empty or not.
                getView().onRefresh();
                // Later pages pass only the new rows and orders; the first page also passes the
                // statistics query, rebuilt here exactly as in the summary loaders.
                if (nextPage) {
                    getView().showItemList(dataSources, supplyOrders);
                } else {
                    ReportQuery query = null;
                    StockSummary statistics = response.getStatistics();
                    if (statistics != null) {
                        query = JsonUtils.parseBean(JsonUtils.toJsonString(statistics), ReportQuery.class);
                        query.setStartTime(response.getStartTime());
                        query.setEndTime(response.getEndTime());
                        query.setSt(response.getSt());
                        query.setEt(response.getEt());
                        query.setOthers(response.getOthers());
                    }
                    getView().showItems(dataSources, supplyOrders, query);
                }
            }
        });
    }
}
