/*
 * Loads the supply orders linked to one payment id, a page at a time, and turns them into
 * MultiItem rows for a SupplyPayView. The request also asks for the sz items, sends "0" for st and
 * et, and asks for a total count instead of statistics. Besides the product and basket types, the
 * rows cover debt and payment document types, and they are built inline in handleSuccess. Each
 * order yields a 101 header carrying its debt figures, then its detail or description rows, then a
 * closing 102 row. The response total becomes the record count of a new StockSummary.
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
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import view.SupplyPayView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SupplyPayPresenter extends ViewContainer<SupplyPayView> {

    public SupplyPayPresenter(SupplyPayView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * pt is sent only when isLoadMore is true, and Lcyg-Query-Count is "1" only for a first page,
     * the only case whose summary reaches the view.
     */
    public void loadByPay(String payId, String pt, boolean isMini, boolean isLoadMore) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Count"},
                new String[]{"product,basket,sz", isLoadMore ? "0" : "1"}))
                .getWithParams(
                        "https://server.example/api/tenant/supplies",
                        new String[]{"payId", "pageSize", "st", "et", "pt"},
                        new String[]{payId, "10", "0", "0", !isLoadMore ? null : pt})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Only a full first load clears the view; mini loads and load-more
                        // requests leave the current content in place.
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
                        // A new list is filled for each response, and nothing is carried over from
                        // earlier pages.
                        List<MultiItem> docListItems = new ArrayList<>();
                        List<SupplyOrder> orders = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                        for (SupplyOrder order : orders) {
                            BillType billType = BillType.of(order.getDocumentType());
                            DocItem parentDI = new DocItem();
                            parentDI.setId(order.getId());
                            parentDI.setSupply(order);
                            parentDI.setDocType(billType);
                            parentDI.setCreatedTime(order.getCreatedTime());
                            parentDI.setRecordedTime(order.getRecordedTime());
                            parentDI.setDocCode(order.getSupplyCode());
                            // The header keeps the order's debt and paid-debt amounts as given,
                            // while the real money total is stored as formatted text.
                            parentDI.setQkMoney(order.getQkMoney());
                            parentDI.setQkPaidMoney(order.getQkPaidMoney());
                            // The money text is set before the header is added, so the 101 and 102
                            // rows, which share this object, show the same value.
                            parentDI.setDzMoney(MoneyUtils.formatMoney(order.getTotalRealMoney()));
                            docListItems.add(new MultiItem(101, parentDI));
                            // A document type that matches none of these cases adds nothing
                            // between its header and closing rows.
                            switch (billType) {
                                case JH:
                                case JT:
                                    List<SupplyProductItem> details = order.getProductList();
                                    if (details != null && !details.isEmpty()) {
                                        for (SupplyProductItem detail : details) {
                                            // Each product item is stamped with its order's
                                            // document type on the parsed object the view
                                            // receives.
                                            detail.setDocumentType(order.getDocumentType());
                                            DocItem detailDI = new DocItem();
                                            detailDI.setId(order.getId());
                                            detailDI.setSupply(order);
                                            detailDI.setSupplyProduct(detail);
                                            detailDI.setDzName(detail.getProductName());
                                            detailDI.setSupplyMode(detail.getSupplyMode());
                                            detailDI.setCount(detail.getProductCount());
                                            detailDI.setWeight(detail.getSupplyWeight());
                                            detailDI.setDzPrice(MoneyUtils.formatDecimal(detail.getSupplyPrice(), 3));
                                            detailDI.setDzMoney(MoneyUtils.formatMoney(detail.getSupplyMoney()));
                                            detailDI.setRealMoney(MoneyUtils.formatMoney(detail.getRealMoney()));
                                            docListItems.add(new MultiItem(104, detailDI));
                                            // A product with a basket type id produces 104, 112,
                                            // 111; without one it produces 104, 111. The prefix of
                                            // the basket label depends on JH versus JT.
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
                                            docListItems.add(new MultiItem(111));
                                        }
                                    }
                                    // This basket pass runs even when the order has no products,
                                    // because it is not nested inside the product check.
                                    List<BasketItem> basketItems = order.getBasketItemList();
                                    if (basketItems != null && !basketItems.isEmpty()) {
                                        boolean existNullBasketType = false;
                                        for (BasketItem item : basketItems) {
                                            // Items that carry a productId are skipped, and the
                                            // trailing 111 row is added only if at least one item
                                            // lacked one.
                                            if (item.getProductId() != null) {
                                                continue;
                                            }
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
                                    break;
                                case GSTY:
                                case GSSY:
                                    // Basket-only orders list every basket item as a 107 row, with
                                    // no productId filter.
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
                                    break;
                                // A GSQK order gets a single 108 row whose text is the type's
                                // short description, a colon, then the formatted real money.
                                case GSQK:
                                    DocItem qkDI = new DocItem();
                                    qkDI.setId(order.getId());
                                    qkDI.setSupply(order);
                                    qkDI.setDesc(billType.getShortDesc() + ": " + MoneyUtils.formatMoney(order.getRealMoney()));
                                    docListItems.add(new MultiItem(108, qkDI));
                                    break;
                                // The four payment types share one 108 row whose text lists the
                                // amount for each pay mode, followed by any discount.
                                case GSJS:
                                case GSXDJS:
                                case GSYF:
                                case GSTK:
                                    DocItem payDI = new DocItem();
                                    payDI.setId(order.getId());
                                    payDI.setSupply(order);
                                    SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                                    // With no pay list, the text holds only the discount part, and
                                    // it stays empty when the discount is zero.
                                    if (order.getPayList() != null) {
                                        List<PayRecord> records = order.getPayList();
                                        int size = records.size();
                                        for (int i = 0; i < size; i++) {
                                            PayRecord record = records.get(i);
                                            // Records whose pay mode equals the name of PayType.YH
                                            // add no text.
                                            if (Objects.equals(record.getPayMode(), PayType.YH.name())) {
                                                continue;
                                            }
                                            builder.append(CommonUtils.getPayModeText(record.getPayMode()) + ": " +
                                                    MoneyUtils.formatMoney(record.getMoney()));
                                            // Two spaces follow every record except the one at the
                                            // last index. For example, three records A, B and C
                                            // give "A  B  C".
                                            if (i != size - 1) {
                                                builder.append("  ");
                                            }
                                        }
                                        // A discount combined with more than two records starts a
                                        // new line before the discount part; with two or fewer
                                        // records the discount stays on the same line.
                                        if (!NullSafe.isZero(order.getPayDiscountMoney())
                                                && records.size() > 2) {
                                            builder.appendNewline();
                                        }
                                    }
                                    // The discount part is added for any non-zero discount,
                                    // whether or not a pay list exists, and always starts with two
                                    // spaces.
                                    if (!NullSafe.isZero(order.getPayDiscountMoney())) {
                                        builder.append("  抹零: " + MoneyUtils.formatMoney(order.getPayDiscountMoney()));
                                    }
                                    // Only the toString value of the built text is stored in the
                                    // DocItem.
                                    payDI.setDesc(builder.build().toString());
                                    docListItems.add(new MultiItem(108, payDI));
                                    break;
                            }
                            // The closing 102 row reuses parentDI, so it carries the same debt
                            // figures and money text as the header.
                            docListItems.add(new MultiItem(102, parentDI));
                        }
                        // The response total becomes the summary's record count; the summary has
                        // no other fields set.
                        long count = response.getTotal().intValue();
                        StockSummary summary = new StockSummary();
                        summary.setRecordCount((int) count);
                        getView().onRefresh();
                        // Load-more pages go to showPayList without a summary; first pages go to
                        // showPayData with it.
                        if (isLoadMore) {
                            getView().showPayList(docListItems, orders);
                        } else {
                            getView().showPayData(docListItems, orders, summary);
                        }
                    }
                });
    }
}
