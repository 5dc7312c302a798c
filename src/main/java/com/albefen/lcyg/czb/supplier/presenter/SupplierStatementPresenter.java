/*
 * Loads a supplier's statement from the supplies dz endpoint and feeds the results to a
 * ListQueryCallback view. loadStatement fetches the full period in one page and hands the raw
 * orders, statistics and opening balance to the view. loadDetail fetches ten orders at a time and
 * flattens each order into typed MultiItem rows for a multi-type list, with flags that control
 * date filtering and whether existing rows are cleared. Both requests subscribe through an
 * HttpObserver bound to the inherited presenter. Every result, business error or transport error
 * calls onRefresh first and then one view method.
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
import view.ListQueryCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Declares no fields of its own; each load call builds a new request, and results reach the view
 * only through the observer callbacks, so two overlapping calls each deliver to the same view
 * independently.
 */
public class SupplierStatementPresenter extends ViewContainer<ListQueryCallback> {

    /**
     * The view and activity go to ViewContainer, which provides getView() and the presenter object
     * that each HttpObserver below is built with.
     */
    public SupplierStatementPresenter(ListQueryCallback view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 获取供应商商流水
     *
     * @param supplierId 供应商id
     * @param start      开始日期
     * @param end        结束日期
     * @param showAll    显示所有
     */
    public void loadStatement(String supplierId, String start, String end, boolean showAll) {

        // Both headers are fixed here: the item list asks for product, basket, sz and pay data,
        // and the stat flag is "1". Page 1 with pageSize 10000 asks for the whole period in a
        // single page. With showAll the st and et slots get null instead of formatted dates, so no
        // date range is supplied from start and end.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product,basket,sz" + ",pay", "1"}))
                .getWithParams("https://api.example/api/tenant/supplies/dz",
                new String[]{"pageIndex", "pageSize", "supplierId", "state", "st", "et", "dzType"},
                new String[]{"1", "10000", supplierId, "1", showAll ? null : DateUtils.formatStart(start),
                        showAll ? null : DateUtils.formatEnd(end, true), "3"})
                .subscribe(new HttpObserver(presenter) {
                    // A business-level failure still ends the refresh state, then passes the whole
                    // response to onItemRemoved for the view to interpret.
                    @Override
                    protected void handleBusinessError(ApiResponse apiResponse) {
                        getView().onRefresh();
                        getView().onItemRemoved(apiResponse);
                    }

                    // The list is cleared as soon as the request starts, so a later success or
                    // failure never shows rows left over from the previous query.
                    @Override
                    protected void onStart(Disposable disposable) {
                        getView().onClear();
                    }

                    // Transport or parsing failures carry only a message, which is shown through
                    // onMessage.
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleSuccess(ApiResponse apiResponse) {

                        // The response data is converted to a list of SupplyOrder. The orders go
                        // to the view as they are, with no row building as in loadDetail.
                        List<SupplyOrder> orders = JsonUtils.objectToList(apiResponse.getData(), SupplyOrder.class);
                        getView().onRefresh();
                        // A missing opening balance is passed as 0.0, so the view always receives
                        // a number.
                        getView().showOrdersWithTotal(orders, apiResponse.getStatistics(), NullSafe.doubleOrDefault(apiResponse.getOpeningBalance(), .0d));
                    }
                });
    }

    /**
     * Loads statement detail rows; isCollapsed narrows the query to one product, isNewActivity
     * chooses between raw st/et and formatted start/end, and isCollapsing suppresses clearing the
     * list.
     */
    public void loadDetail(String productId, String supplierId, String start, String end, String st, String et,
                           boolean isCollapsing,
                           boolean isNewActivity,
                           boolean isCollapsed) {

        // The stat header is "0" when isCollapsed and "1" otherwise, and pid is sent only when
        // isCollapsed. Date trace: isNewActivity false sends formatted start and end in every
        // case; isNewActivity true with isCollapsed sends st and et unformatted; isNewActivity
        // true without isCollapsed sends null for both.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product,basket" + ",pay,sz", isCollapsed ? "0" : "1"}))
                .getWithParams("https://api.example/api/tenant/supplies/dz",
                new String[]{"pid", "pageSize", "supplierId", "st", "et", "state", "dzType"},
                new String[]{isCollapsed ? productId : null, "10", supplierId,
                        isNewActivity ? (isCollapsed ? st : null) : DateUtils.formatStart(start),
                        isNewActivity ? (isCollapsed ? et : null) : DateUtils.formatEnd(end, true), "1", "3"})
                .subscribe(new HttpObserver(presenter) {

                    // Unlike loadStatement, a business error here goes to onItemAdded after the
                    // refresh ends.
                    @Override
                    protected void handleBusinessError(ApiResponse apiResponse) {
                        getView().onRefresh();
                        getView().onItemAdded(apiResponse);
                    }

                    // The list is cleared only when isCollapsing and isCollapsed are both false; a
                    // collapsing or collapsed load keeps the rows already shown.
                    @Override
                    protected void onStart(Disposable disposable) {
                        if (!isCollapsing && !isCollapsed) getView().onClear();
                    }

                    // The failure message is routed to onTitleChanged rather than onMessage.
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleSuccess(ApiResponse apiResponse) {
                        // Item types: 101 header, 104 product, 112 basket, 111 separator,
                        // 108 payment description, 107 basket row, 102 footer
                        List<MultiItem> items = new ArrayList<>();
                        // Each order produces a header row, zero or more body rows chosen by its
                        // bill type, and a footer row, appended in that order.
                        List<SupplyOrder> orders = JsonUtils.objectToList(apiResponse.getData(), SupplyOrder.class);
                        for (SupplyOrder order : orders) {

                            // The order's document type selects both the body rows and which
                            // summary fields are copied onto the title item.
                            BillType type = BillType.of(order.getDocumentType());
                            boolean hasBasketDesc;

                            // The same title object backs both the header (101) and the footer
                            // (102), so fields set on it inside the switch after the header is
                            // added still appear on both rows.
                            DocItem title = new DocItem();
                            title.setId(order.getId());
                            title.setSupply(order);
                            title.setDocType(type);
                            title.setCreatedTime(order.getCreatedTime());
                            title.setRecordedTime(order.getRecordedTime());
                            title.setDocCode(order.getSupplyCode());
                            title.setLj(MoneyUtils.formatMoney(order.getBalanceAfter()));
                            // Every DocItem built for an order carries that order's id and
                            // SupplyOrder, so any row can be traced back to its order.
                            items.add(new MultiItem(101, title));

                            // Types with no case below get only the header and footer rows.
                            switch (type) {
                                case JH:
                                case JT:
                                    title.setQkPaidMoney(order.getQkPaidMoney());
                                    title.setActualQkMoney(order.getActualQkMoney());
                                    title.setTotalMoney(order.getTotalRealMoney());
                                    List<SupplyProductItem> peis = order.getProductList();
                                    // Each product gets a product row, an optional basket row when
                                    // it names a basket type, and then one separator after it.
                                    if (peis != null && !peis.isEmpty()) {
                                        for (SupplyProductItem pei : peis) {
                                            // The order's document type is copied onto the product
                                            // item before it is attached to the row.
                                            pei.setDocumentType(order.getDocumentType());
                                            DocItem p = new DocItem();
                                            p.setId(order.getId());
                                            p.setSupply(order);
                                            p.setDzName(pei.getProductName());
                                            p.setSupplyMode(pei.getSupplyMode());
                                            p.setCount(pei.getProductCount());
                                            p.setWeight(pei.getSupplyWeight());
                                            p.setSupplyProduct(pei);
                                            // Prices are formatted to 3 decimals, while money
                                            // fields use formatMoney.
                                            p.setDzPrice(MoneyUtils.formatDecimal(pei.getSupplyPrice(), 3));
                                            p.setDzMoney(MoneyUtils.formatMoney(pei.getSupplyMoney()));
                                            p.setRealMoney(MoneyUtils.formatMoney(pei.getRealMoney()));
                                            items.add(new MultiItem(104, p));

                                            if (!TextUtils.isEmpty(pei.getBasketTypeId())) {
                                                DocItem b = new DocItem();
                                                b.setId(order.getId());
                                                b.setSupply(order);
                                                // The label prefix is "押筐" for JH and "退筐" for JT,
                                                // followed by the basket type name.
                                                b.setDzName((type == BillType.JH ? "押筐" : "退筐") + pei.getBasketTypeName());
                                                b.setDzCount(MoneyUtils.formatCount(pei.getBasketCount()));
                                                b.setDzPrice(MoneyUtils.formatDecimal(pei.getUnitBasketPrice(), 3));
                                                b.setDzMoney(MoneyUtils.formatMoney(pei.getBasketMoney()));
                                                items.add(new MultiItem(112, b));
                                            }

                                            items.add(new MultiItem(111));
                                        }
                                    }
                                    // Basket items without a product id are standalone basket
                                    // rows; those with a product id are skipped here.
                                    List<BasketItem> beis = order.getBasketItemList();
                                    if (beis != null && !beis.isEmpty()) {
                                        hasBasketDesc = false;
                                        for (BasketItem basketItem : beis) {
                                            if (basketItem.getProductId() == null) {
                                                DocItem b = new DocItem();
                                                b.setId(order.getId());
                                                b.setSupply(order);
                                                // Standalone basket rows always use the "退筐" prefix,
                                                // whatever the bill type.
                                                b.setDzName("退筐" + basketItem.getBasketTypeName());
                                                b.setDzCount(MoneyUtils.formatCount(basketItem.getBasketCount()));
                                                b.setDzPrice(MoneyUtils.formatDecimal(basketItem.getUnitBasketPrice(), 3));
                                                b.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                                items.add(new MultiItem(112, b));
                                                hasBasketDesc = true;
                                            }
                                        }
                                    } else hasBasketDesc = false;
                                    // A single separator closes the standalone basket rows, and
                                    // only when at least one such row was added.
                                    if (beis != null && !beis.isEmpty() && hasBasketDesc)
                                        items.add(new MultiItem(111));
                                    break;

                                case GSTK:
                                case GSYF:
                                case GSXDJS:
                                case GSJS:
                                    // The displayed amount is the actual paid money plus the pay
                                    // discount, added with MoneyUtils.add.
                                    title.setDzMoney(MoneyUtils.formatMoney(MoneyUtils.add(order.getActualPaidMoney(), order.getPayDiscountMoney())));
                                    DocItem payDesc = new DocItem();
                                    payDesc.setId(order.getId());
                                    payDesc.setSupply(order);
                                    SpannableFactory.SpanBuilder descRightSb = SpannableFactory.createEmpty();
                                    // Each payment record not in YH mode is appended as "mode
                                    // text: money", and two spaces follow it unless it is the last
                                    // record in the list.
                                    if (order.getPayList() != null) {
                                        List<PayRecord> payRecords = order.getPayList();
                                        int len = payRecords.size();
                                        for (int i = 0; i < len; i++) {
                                            PayRecord payRecord = payRecords.get(i);
                                            if (!Objects.equals(payRecord.getPayMode(), PayType.YH.name())) {
                                                descRightSb.append(CommonUtils.getPayModeText(payRecord.getPayMode()) + ": " + MoneyUtils.formatMoney(payRecord.getMoney()));
                                                if (i != len - 1) descRightSb.append("  ");
                                            }
                                        }
                                        // The record count includes YH records. Example: three
                                        // records and a nonzero discount put the discount on its
                                        // own line; two records keep it on the same line.
                                        if (!NullSafe.isNullOrZero(order.getPayDiscountMoney()) && payRecords.size() > 2)
                                            descRightSb.appendNewline();
                                    }
                                    // The discount part always starts with two spaces and is added
                                    // even when the pay list is null.
                                    if (!NullSafe.isNullOrZero(order.getPayDiscountMoney()))
                                        descRightSb.append("  抹零: " + MoneyUtils.formatMoney(order.getPayDiscountMoney()));
                                    // All payment text ends up in one payment description row
                                    // (108) for the order.
                                    payDesc.setDesc(descRightSb.build().toString());
                                    items.add(new MultiItem(108, payDesc));
                                    break;

                                case GSQK:
                                    title.setQkPaidMoney(order.getQkPaidMoney());
                                    title.setActualQkMoney(order.getActualQkMoney());
                                    DocItem qkDesc = new DocItem();
                                    qkDesc.setId(order.getId());
                                    qkDesc.setSupply(order);
                                    // The description is the bill type's short description, a
                                    // colon, and the order's formatted real money.
                                    qkDesc.setDesc(type.getShortDesc() + ": " + MoneyUtils.formatMoney(order.getRealMoney()));
                                    items.add(new MultiItem(108, qkDesc));
                                    break;

                                case GSSY:
                                case GSTY:
                                    title.setQkPaidMoney(order.getQkPaidMoney());
                                    title.setActualQkMoney(order.getActualQkMoney());
                                    title.setTotalMoney(order.getTotalRealMoney());
                                    List<BasketItem> bis = order.getBasketItemList();
                                    if (bis != null && !bis.isEmpty()) {
                                        // Each basket item becomes a basket row (107) with no
                                        // separators between them, unlike the product rows above.
                                        for (BasketItem basketItem : bis) {
                                            DocItem b = new DocItem();
                                            b.setId(order.getId());
                                            b.setSupply(order);
                                            b.setDzName(basketItem.getBasketTypeName());
                                            b.setDzCount(MoneyUtils.formatCount(basketItem.getBasketCount()));
                                            b.setDzPrice(MoneyUtils.formatDecimal(basketItem.getUnitBasketPrice(), 3));
                                            b.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                            items.add(new MultiItem(107, b));
                                        }
                                    }
                                    break;
                            }
                            // The footer is added after whatever the switch produced, so every
                            // order ends with its footer row.
                            items.add(new MultiItem(102, title));
                        }
                        ReportQuery report = null;
                        StockSummary summary = apiResponse.getStatistics();
                        if (summary != null) {
                            // The statistics are copied into a ReportQuery by a JSON round trip,
                            // then the query times are added. If there are no statistics, report
                            // stays null and showItems receives null.
                            report = JsonUtils.parseBean(JsonUtils.toJsonString(summary), ReportQuery.class);
                            report.setStartTime(apiResponse.getStartTime());
                            report.setEndTime(apiResponse.getEndTime());
                            report.setSt(apiResponse.getSt());
                            report.setEt(apiResponse.getEt());
                            report.setOthers(apiResponse.getOthers());
                        }
                        // The refresh state ends before the rows are delivered, the same order
                        // used by the error callbacks.
                        getView().onRefresh();
                        // In collapsed mode the items go to showItemList without the report,
                        // even though a report is still built above whenever statistics are
                        // present.
                        if (isCollapsed) getView().showItemList(items, orders);
                        else
                            getView().showItems(items, orders, report);
                    }
                });
    }
}
