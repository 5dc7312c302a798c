/*
 * Reads the supplier reconciliation list from one endpoint in two ways. loadReconciliation fetches
 * up to 10000 orders at once and pulls the opening, account and time-range balances out of the
 * response. loadReconciliationItems fetches 10 orders per page and flattens each order into a run
 * of MultiItem rows: an opening row tagged 101, detail rows chosen by the order's BillType, and a
 * closing row tagged 102. It also turns the response statistics and time fields into a
 * ReportQuery. productRange decides whether the rows go to showItemList or to showItems with that
 * query.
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
import view.ReconciliationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 往来明细
 */
public class ReconciliationPresenter extends ViewContainer<ReconciliationView> {
    public ReconciliationPresenter(ReconciliationView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * With oldRange, st and et are sent as null rather than day-bounded dates from beginDate and
     * endDate. state "1" and dzType "0" are fixed, and pageIndex 1 with pageSize 10000 pulls the
     * whole range in one request.
     */
    public void loadReconciliation(String supplierId, String beginDate, String endDate, boolean oldRange) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{
                "Lcyg-Request-Items", "Lcyg-Query-Stat"
        }, new String[]{
                "product,pay,basket,pay", "1"
        })).getWithParams("https://app.example/api/tenant/supplies/dz", new String[]{
                "pageIndex", "pageSize", "supplierId", "state", "st", "et", "dzType"
        }, new String[]{
                "1", "10000", supplierId, "1", oldRange ? null : DateUtils.startOfDay(beginDate),
                oldRange ? null : DateUtils.endOfDay(endDate, true), "0"
        }).subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleError(ApiError error) {
                // Transport errors go to onMessage here, business errors to onItemRemoved; both
                // call onRefresh first.
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable disposable) {
                // Unlike the item loader, this one clears the view on every start.
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<SupplyOrder> list = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                getView().onRefresh();
                // 当前余额、账户余额
                double currentBalance = 0D, accountBalance = 0D;
                // Each balance is parsed independently from the string form of its entry in
                // getOthers. A missing key, a null map or an unparsable value leaves that balance
                // at 0; for example, "12.5" gives 12.5, while a non-numeric value logs a stack
                // trace and stays 0.
                Map<String, Object> othersData = response.getOthers();
                if (othersData != null) {
                    if (othersData.get("accountBalance") != null) {
                        try {
                            accountBalance = Double.parseDouble(othersData.get("accountBalance").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (othersData.get("timeAccountBalance") != null) {
                        try {
                            currentBalance = Double.parseDouble(othersData.get("timeAccountBalance").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A null opening balance is passed as 0.
                getView().showReconciliation(list, response.getStatistics(),
                        NullSafe.doubleOrDefault(response.getOpeningBalance(), 0D), accountBalance, currentBalance);
            }
        });
    }

    /**
     * pid is sent only when productRange is set. The time bounds come from three cases. With
     * oldRange and productRange, st and et pass through unchanged. With oldRange alone, both are
     * null. Without oldRange, the day bounds of beginDate and endDate are used. For example,
     * oldRange=true and productRange=false send pid, st and et all as null. productRange also sets
     * Lcyg-Query-Stat to "0".
     */
    public void loadReconciliationItems(String pid, String supplierId, String beginDate, String endDate,
                                        String st, String et, boolean isAdded, boolean oldRange,
                                        boolean productRange) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{
                "Lcyg-Request-Items", "Lcyg-Query-Stat"
        }, new String[]{
                "product,basket,pay", productRange ? "0" : "1"
        })).getWithParams("https://app.example/api/tenant/supplies/dz", new String[]{
                "pid", "pageSize", "supplierId", "state", "st", "et", "dzType"
        }, new String[]{
                productRange ? pid : null, "10", supplierId, "1", oldRange ?
                        (productRange ? st : null) : DateUtils.startOfDay(beginDate),
                oldRange ? (productRange ? et : null) : DateUtils.endOfDay(endDate, true), "0"
        }).subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable disposable) {
                // onClear is skipped for paging (isAdded) and for product-range requests, so only
                // a fresh, non-product load clears the view.
                if (!isAdded && !productRange) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // Rows are appended in display order. Each order contributes its 101 opening row,
                // its type-specific detail rows and finally its 102 closing row, which reuses the
                // same docItem.
                List<MultiItem> list = new ArrayList<>();
                List<SupplyOrder> data = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                for (SupplyOrder order : data) {
                    // BillType.of maps the raw document type string; the switch below picks which
                    // detail rows this order gets.
                    BillType supplyDocType = BillType.of(order.getDocumentType());
                    DocItem docItem = new DocItem();
                    docItem.setId(order.getId());
                    docItem.setSupply(order);
                    docItem.setDocType(supplyDocType);
                    docItem.setCreatedTime(order.getCreatedTime());
                    docItem.setRecordedTime(order.getRecordedTime());
                    docItem.setDocCode(order.getSupplyCode());
                    // lj holds the formatted balance after the order. dzMoney starts as the total
                    // real money, but the settlement branch below overwrites it.
                    docItem.setLj(MoneyUtils.formatMoney(order.getBalanceAfter()));
                    docItem.setDzMoney(MoneyUtils.formatMoney(order.getTotalRealMoney()));
                    // 原单据
                    list.add(new MultiItem(101, docItem));

                    // 按单据类型添加明细
                    switch (supplyDocType) {
                        // For JH and JT, each product becomes a 104 row, optionally followed by a
                        // 112 basket row, then a 111 end marker. Basket items not tied to a
                        // product are then listed.
                        case JH:
                        case JT: {
                            // totalMoney is set only for these two types.
                            docItem.setTotalMoney(order.getTotalRealMoney());
                            List<SupplyProductItem> productList = order.getProductList();
                            if (productList != null && !productList.isEmpty()) {
                                for (SupplyProductItem supplyProduct : productList) {
                                    // Each product copies the order's document type so its row can
                                    // be read on its own.
                                    supplyProduct.setDocumentType(order.getDocumentType());
                                    DocItem product = new DocItem();
                                    product.setId(order.getId());
                                    product.setSupply(order);
                                    product.setSupplyProduct(supplyProduct);
                                    // 结算商品金额
                                    product.setDzName(supplyProduct.getProductName());
                                    product.setSupplyMode(supplyProduct.getSupplyMode());
                                    product.setCount(supplyProduct.getProductCount());
                                    product.setWeight(supplyProduct.getSupplyWeight());
                                    // Unit prices keep 3 decimal places; money values use
                                    // formatMoney.
                                    product.setDzPrice(MoneyUtils.formatPrice(supplyProduct.getSupplyPrice(), 3));
                                    product.setDzMoney(MoneyUtils.formatMoney(supplyProduct.getSupplyMoney()));
                                    product.setRealMoney(MoneyUtils.formatMoney(supplyProduct.getRealMoney()));
                                    list.add(new MultiItem(104, product));

                                    // 押筐/退筐
                                    if (!TextUtils.isEmpty(supplyProduct.getBasketTypeId())) {
                                        DocItem basket = new DocItem();
                                        basket.setId(order.getId());
                                        basket.setSupply(order);
                                        basket.setDzName((supplyDocType == BillType.JH ? "押筐" : "退筐") +
                                                supplyProduct.getBasketTypeName());
                                        basket.setDzCount(MoneyUtils.formatCount(supplyProduct.getBasketCount()));
                                        basket.setDzPrice(MoneyUtils.formatPrice(supplyProduct.getUnitBasketPrice(), 3));
                                        basket.setDzMoney(MoneyUtils.formatMoney(supplyProduct.getBasketMoney()));
                                        list.add(new MultiItem(112, basket));
                                    }

                                    // 货品结束
                                    list.add(new MultiItem(111));
                                }
                            }
                            // 退筐
                            boolean existNullBasketType = false;
                            // Only basket items whose productId is null get a row here, always
                            // labelled "退筐"; items with a productId are skipped.
                            List<BasketItem> basketItems = order.getBasketItemList();
                            if (basketItems != null && !basketItems.isEmpty()) {
                                for (BasketItem basketItem : basketItems) {
                                    if (basketItem.getProductId() != null) {
                                        continue;
                                    }
                                    existNullBasketType = true;
                                    DocItem basket = new DocItem();
                                    basket.setId(order.getId());
                                    basket.setSupply(order);
                                    basket.setDzName("退筐" + basketItem.getBasketTypeName());
                                    basket.setDzCount(MoneyUtils.formatCount(basketItem.getBasketCount()));
                                    basket.setDzPrice(MoneyUtils.formatPrice(basketItem.getUnitBasketPrice(), 3));
                                    basket.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                    list.add(new MultiItem(112, basket));
                                }
                            }
                            // 货品结束
                            if (basketItems != null && !basketItems.isEmpty() && existNullBasketType) {
                                list.add(new MultiItem(111));
                            }
                            break;
                        }
                        // For settlement types, the header's dzMoney becomes the formatted sum of
                        // actual paid money and the discount. A single 108 row carries a text
                        // summary of how the order was paid.
                        case GSTK:
                        case GSYF:
                        case GSXDJS:
                        case GSJS: {
                            docItem.setDzMoney(MoneyUtils.formatSum(order.getActualPaidMoney(),
                                    order.getPayDiscountMoney()));
                            // 结算数据
                            DocItem balance = new DocItem();
                            balance.setId(order.getId());
                            balance.setSupply(order);
                            // desc collects "pay mode text: money" for each pay record except
                            // those whose mode is PayType.YH. Entries are separated by two spaces,
                            // with no separator after the last record.
                            SpannableFactory.SpanBuilder desc = SpannableFactory.createEmpty();
                            if (order.getPayList() != null) {
                                List<PayRecord> payList = order.getPayList();
                                for (int i = 0, len = payList.size(); i < len; i++) {
                                    PayRecord record = payList.get(i);
                                    if (!Objects.equals(record.getPayMode(), PayType.YH.name())) {
                                        desc.append(CommonUtils.getPayModeText(record.getPayMode()) +
                                                ": " + MoneyUtils.formatMoney(record.getMoney()));
                                        if (i != len - 1) {
                                            desc.append("  ");
                                        }
                                    }
                                }
                                // If there is a nonzero discount and more than 2 pay records, a
                                // line break is added so the discount text starts on its own line.
                                if (!NullSafe.isNullOrZero(order.getPayDiscountMoney()) && payList.size() > 2) {
                                    desc.appendNewline();
                                }
                            }
                            // The discount is appended whenever it is nonzero, even when the order
                            // has no pay list.
                            if (!NullSafe.isNullOrZero(order.getPayDiscountMoney())) {
                                desc.append("  抹零: " + MoneyUtils.formatMoney(order.getPayDiscountMoney()));
                            }
                            // Only the text of the built span is kept, as a plain string.
                            balance.setDesc(desc.build().toString());
                            list.add(new MultiItem(108, balance));
                            break;
                        }
                        // For GSQK, the header gets the paid and actual amounts, and one 108 row
                        // shows the type's short description with the formatted real money. Since
                        // there is no break, control falls through into the GSSY/GSTY case, which
                        // lists the order's basket items as well.
                        case GSQK: {
                            docItem.setQkPaidMoney(order.getQkPaidMoney());
                            docItem.setActualQkMoney(order.getActualQkMoney());
                            // 结算数据
                            DocItem balance = new DocItem();
                            balance.setId(order.getId());
                            balance.setSupply(order);
                            balance.setDesc(supplyDocType.getShortDesc() + ": " +
                                    MoneyUtils.formatMoney(order.getRealMoney()));
                            list.add(new MultiItem(108, balance));
                        }
                        // 欠款单继续列出筐明细
                        case GSSY:
                        // Each basket item becomes a 107 row named only by its basket type, with
                        // no 押筐 or 退筐 prefix.
                        case GSTY: {
                            List<BasketItem> basketItems = order.getBasketItemList();
                            if (basketItems != null && !basketItems.isEmpty()) {
                                for (BasketItem basketItem : basketItems) {
                                    DocItem basket = new DocItem();
                                    basket.setId(order.getId());
                                    basket.setSupply(order);
                                    basket.setDzName(basketItem.getBasketTypeName());
                                    basket.setDzCount(MoneyUtils.formatCount(basketItem.getBasketCount()));
                                    basket.setDzPrice(MoneyUtils.formatPrice(basketItem.getUnitBasketPrice(), 3));
                                    basket.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                    list.add(new MultiItem(107, basket));
                                }
                            }
                            break;
                        }
                        // Any other type gets only its 101 opening and 102 closing rows.
                        default:
                            break;
                    }
                    // 原单据结束
                    list.add(new MultiItem(102, docItem));
                }
                // query stays null when the response has no statistics. Otherwise the StockSummary
                // is copied field by field into a ReportQuery through a JSON round trip, and the
                // response times and others map are added.
                ReportQuery query = null;
                StockSummary stockSummary = response.getStatistics();
                if (stockSummary != null) {
                    query = JsonUtils.parseBean(JsonUtils.toJsonString(stockSummary), ReportQuery.class);
                    query.setStartTime(response.getStartTime());
                    query.setEndTime(response.getEndTime());
                    query.setSt(response.getSt());
                    query.setEt(response.getEt());
                    query.setOthers(response.getOthers());
                }
                getView().onRefresh();
                // Product-range results go to showItemList without the query; everything else goes
                // to showItems with it.
                if (productRange) {
                    getView().showItemList(list, data);
                } else {
                    getView().showItems(list, data, query);
                }
            }
        });
    }
}
