/*
 * Loads a member's reconciliation documents from the sales dz endpoint and hands them to a
 * SaleListPrinter view. loadVipSales asks for one large page and passes the raw records on,
 * together with statistics and an opening balance. loadDzDetails asks for pages of ten and turns
 * each record into typed MultiItem rows: a head entry, detail rows that depend on the document
 * type, then the same head object again. Each request subscribes an HttpObserver whose onStart may
 * clear the view, and every outcome calls onRefresh before it reports data, a business error or a
 * failure.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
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
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;
import views.SaleListPrinter;

/**
 * Presenter bound to a SaleListPrinter view; the view and presenter reached through getView() and
 * presenter come from ViewContainer.
 */
public class SaleDzPresenter2 extends ViewContainer<SaleListPrinter> {
    public SaleDzPresenter2(SaleListPrinter view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 会员对账单据
     *
     * @param id       会员id
     * @param start    开始日期
     * @param end      结束日期
     * @param fromHome 为 true 时不限定日期
     */
    public void loadVipSales(String id, String start, String end, boolean fromHome) {
        // The headers ask the server for the product, basket, sz and pay parts of each record and
        // for statistics. Page 1 with pageSize 10000 fetches the whole range in one call. When
        // fromHome is true, st and et are passed as null instead of the start and end of the given
        // days.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                        new String[]{"product,basket,sz,pay", "1"}))
                .getWithParams("https://backend.example/api/tenant/sales/dz",
                        new String[]{"pageIndex", "pageSize", "vipId", "state", "st", "et", "dzType"},
                        new String[]{"1", "10000", id, "1", fromHome ? null : DateUtils.startOfDay(start),
                                !fromHome ? DateUtils.endOfDay(end, true) : null, "3"})
                .subscribe(new HttpObserver(presenter) {

            @Override
            protected void onStart(Disposable d) {
                // The view is cleared before every request, so each call replaces what is shown.
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // The records are handed over as parsed, without the row flattening done in
                // loadDzDetails.
                List<SaleRecord> list = JsonUtils.toList(response.getData(), SaleRecord.class);
                getView().onRefresh();
                // A missing opening balance is passed as 0.0, so the view always gets a number.
                getView().onSalesLoaded(list, response.getStatistics(), NullSafe.doubleOrDefault(response.getOpeningBalance(), 0.0));
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }
        });
    }

    /**
     * 加载会员详单
     *
     * @param projectId      pid 参数，仅 simple 为 true 时传递
     * @param vipId          会员id
     * @param start          开始日期
     * @param end            结束日期
     * @param st             st 参数
     * @param et             et 参数
     * @param fromMoreAction 来自更多
     * @param size           为 true 时不按日期筛选
     * @param simple         为 true 时按 pid 续加载，不请求统计
     */
    public void loadDzDetails(String projectId, String vipId, String start, String end, String st, String et,
                   boolean fromMoreAction, boolean size, boolean simple) {
        // Lcyg-Query-Stat is "0" when simple is true, so continuation pages ask for no statistics.
        // pid is sent only when simple is true. The dates follow two flags: size false sends the
        // start and end of the start and end days; size true with simple sends the raw st and et;
        // size true without simple sends null for both.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                        new String[]{"product,basket,pay,sz", simple ? "0" : "1"}))
                .getWithParams("https://backend.example/api/tenant/sales/dz",
                        new String[]{"pid", "pageSize", "vipId", "st", "et", "state", "dzType"},
                        new String[]{simple ? projectId : null, "10", vipId,
                                size ? (simple ? st : null) : DateUtils.startOfDay(start),
                                size ? (simple ? et : null) : DateUtils.endOfDay(end, true), "1", "3"})
                .subscribe(new HttpObserver(presenter) {

            @Override
            protected void onStart(Disposable d) {
                // Only a fresh first load clears the view; loads from the more action and simple
                // continuations keep the existing rows so that new ones can be appended.
                if (!fromMoreAction && !simple) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<MultiItem> items = new ArrayList<>();
                List<SaleRecord> data = JsonUtils.toList(response.getData(), SaleRecord.class);
                for (SaleRecord sale : data) {
                    // Each record yields the head entry below. The switch then adds rows for the
                    // document types it lists, and any other type gets only the head and closing
                    // entries.
                    BillType docType = BillType.of(sale.getDocumentType());
                    DocItem item0 = new DocItem();
                    item0.setId(sale.getId());
                    item0.setSale(sale);
                    item0.setDocType(docType);
                    item0.setCreatedTime(sale.getCreatedTime());
                    item0.setRecordedTime(sale.getRecordedTime());
                    item0.setDocCode(sale.getSaleCode());
                    // The running balance is shown with its sign flipped: a balanceAfter of -120
                    // is passed to formatMoney as 120.
                    item0.setLj(MoneyUtils.formatMoney(-sale.getBalanceAfter()));
                    // The same item0 object is added here as type 101 and again at the end as type
                    // 102. Values set on it inside the switch, such as totals or dzMoney, are
                    // therefore seen through both entries.
                    items.add(new MultiItem(101, item0));
                    // Becomes true only when at least one basket row without a product is added
                    // below; it decides whether that group gets a closing 111 row.
                    boolean anyBasket = false;
                    switch (docType) {
                        case XS:
                        case XT:
                            item0.setQkPaidMoney(sale.getQkPaidMoney());
                            item0.setActualQkMoney(sale.getActualQkMoney());
                            item0.setTotalMoney(sale.getTotalRealMoney());
                            List<SaleDetail> productList = sale.getProductList();
                            if (productList != null && !productList.isEmpty()) {
                                for (SaleDetail product : productList) {
                                    // Each product gets its parent's document type copied onto it
                                    // before it is wrapped.
                                    product.setDocumentType(sale.getDocumentType());
                                    DocItem item1 = new DocItem();
                                    item1.setId(sale.getId());
                                    item1.setSale(sale);
                                    item1.setSaleProduct(product);
                                    item1.setDzName(product.getProductName());
                                    item1.setUnpackFlag(product.getUnpackFlag());
                                    // A null unpackFlag counts as false, so the plain count and
                                    // weight are shown. Unpacked items show the unpack count and
                                    // weight with the unit name in PACKAGE mode, or the unpack
                                    // weight with the weight unit in WEIGHT mode. Any other mode
                                    // leaves dzCount unset.
                                    if (!NullSafe.booleanOrDefault(product.getUnpackFlag(), false)) {
                                        item1.setDzCount(CommonUtils.formatCountAndWeight(product.getProductCount(), product.getProductWeight()).trim());
                                    } else {
                                        SaleUnitType saleUnitType = SaleUnitType.of(product.getUnpackMode());
                                        if (saleUnitType == SaleUnitType.PACKAGE) {
                                            item1.setDzCount(CommonUtils.formatCountAndWeightWithUnit(product.getUnpackCount(), product.getUnpackWeight(), product.getProductUnitName()).trim());
                                        } else if (saleUnitType == SaleUnitType.WEIGHT) {
                                            item1.setDzCount(MoneyUtils.formatQuantity(product.getUnpackWeight()) + CommonUtils.getWeightUnit());
                                        }
                                    }
                                    item1.setDzPrice(MoneyUtils.formatPrice(product.getProductPrice(), 3));
                                    item1.setDzMoney(MoneyUtils.formatMoney(product.getSaleMoney()));
                                    item1.setRealMoney(MoneyUtils.formatMoney(product.getRealMoney()));
                                    items.add(new MultiItem(104, item1));
                                    // A weight row of type 105 is added when either peel flag is
                                    // set. It always starts with the gross weight, adds peelCount
                                    // × unitPeelWeight = peelWeight when the first flag is set,
                                    // and adds the second peel weight when the second flag is set.
                                    if (NullSafe.booleanOrDefault(product.getPeelFlag(), false) || NullSafe.booleanOrDefault(product.getPeelFlag2(), false)) {
                                        String desc = "毛重: " + MoneyUtils.formatGrossWeight(product.getProductWeight(), product.getPeelWeight(), product.getPeelWeight2());
                                        if (NullSafe.booleanOrDefault(product.getPeelFlag(), false)) {
                                            desc += ("  皮重: " + MoneyUtils.formatQuantity(product.getPeelCount()) + "×" + MoneyUtils.formatQuantity(product.getUnitPeelWeight()) + "=" + MoneyUtils.formatQuantity(product.getPeelWeight()));
                                        }
                                        if (NullSafe.booleanOrDefault(product.getPeelFlag2(), false)) {
                                            desc += ("  二皮: " + MoneyUtils.formatQuantity(product.getPeelWeight2()));
                                        }
                                        item1.setDesc(desc);
                                        items.add(new MultiItem(105, item1));
                                    }
                                    // The extra fee is shown as its own row of type 112 under the
                                    // product, with its own count, price and money.
                                    if (NullSafe.booleanOrDefault(product.getExtraFlag(), false)) {
                                        DocItem item2 = new DocItem();
                                        item2.setId(sale.getId());
                                        item2.setSale(sale);
                                        item2.setDzName(CommonUtils.getExtraFeeName());
                                        item2.setDzCount(MoneyUtils.formatQuantity(product.getExtraCount()));
                                        item2.setDzPrice(MoneyUtils.formatPrice(product.getExtraPrice(), 3));
                                        item2.setDzMoney(MoneyUtils.formatMoney(product.getExtraMoney()));
                                        items.add(new MultiItem(112, item2));
                                    }
                                    if (NullSafe.booleanOrDefault(product.getBasketFlag(), false)) {
                                        DocItem item2 = new DocItem();
                                        item2.setId(sale.getId());
                                        item2.setSale(sale);
                                        // This case only handles XS and XT, so an XS basket is
                                        // labelled 押筐 and an XT basket 退筐, followed by the basket
                                        // type name.
                                        item2.setDzName((docType == BillType.XS ? "押筐" : "退筐") + product.getBasketTypeName());
                                        item2.setDzCount(MoneyUtils.formatQuantity(product.getBasketCount()));
                                        item2.setDzPrice(MoneyUtils.formatPrice(product.getUnitBasketPrice(), 3));
                                        item2.setDzMoney(MoneyUtils.formatMoney(product.getBasketMoney()));
                                        items.add(new MultiItem(112, item2));
                                    }
                                    // Each product group, whatever its extra rows, ends with a
                                    // type 111 entry that has no data.
                                    items.add(new MultiItem(111));
                                }
                            }
                            List<SaleSzItem> szItemList = sale.getSzList();
                            if (szItemList != null && !szItemList.isEmpty()) {
                                // Each sz entry becomes a row of type 112 with a name and money
                                // only; count and price stay unset.
                                for (SaleSzItem szItem : szItemList) {
                                    DocItem item2 = new DocItem();
                                    item2.setId(sale.getId());
                                    item2.setSale(sale);
                                    item2.setDzName(szItem.getSzTypeName());
                                    item2.setDzMoney(MoneyUtils.formatMoney(szItem.getSzMoney()));
                                    items.add(new MultiItem(112, item2));
                                }
                            }
                            // 未关联商品的退筐
                            List<BasketItem> basketItemList = sale.getBasketItemList();
                            if (basketItemList != null && !basketItemList.isEmpty()) {
                                for (BasketItem basketItem : basketItemList) {
                                    // Baskets that carry a productId are skipped here, so this
                                    // loop lists only the baskets that are not tied to a product.
                                    if (basketItem.getProductId() != null) {
                                        continue;
                                    }
                                    DocItem item2 = new DocItem();
                                    item2.setId(sale.getId());
                                    item2.setSale(sale);
                                    item2.setDzName("退筐" + basketItem.getBasketTypeName());
                                    item2.setDzCount(MoneyUtils.formatQuantity(basketItem.getBasketCount()));
                                    item2.setDzPrice(MoneyUtils.formatPrice(basketItem.getUnitBasketPrice(), 3));
                                    item2.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                    items.add(new MultiItem(112, item2));
                                    anyBasket = true;
                                }
                            }
                            // A closing 111 entry follows when sz rows were added or at least one
                            // unlinked basket row was added. A basket list that holds only
                            // product-linked baskets adds no closing entry.
                            if ((szItemList != null && !szItemList.isEmpty())
                                    || (basketItemList != null && !basketItemList.isEmpty() && anyBasket)) {
                                items.add(new MultiItem(111));
                            }
                            break;
                        case SY:
                        case TY:
                            item0.setQkPaidMoney(sale.getQkPaidMoney());
                            item0.setActualQkMoney(sale.getActualQkMoney());
                            item0.setTotalMoney(sale.getTotalRealMoney());
                            // For SY and TY every basket becomes a type 107 row with the plain
                            // basket type name; there is no productId filter and no 押筐/退筐 prefix.
                            List<BasketItem> basketItemList1 = sale.getBasketItemList();
                            if (basketItemList1 != null && !basketItemList1.isEmpty()) {
                                for (BasketItem item : basketItemList1) {
                                    DocItem item2 = new DocItem();
                                    item2.setId(sale.getId());
                                    item2.setSale(sale);
                                    item2.setDzName(item.getBasketTypeName());
                                    item2.setDzCount(MoneyUtils.formatQuantity(item.getBasketCount()));
                                    item2.setDzPrice(MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3));
                                    item2.setDzMoney(MoneyUtils.formatMoney(item.getBasketMoney()));
                                    items.add(new MultiItem(107, item2));
                                }
                            }
                            break;
                        case HYTK:
                        case HYCZ:
                        case HYJS:
                        case HYXDJS:
                            // The shown amount is receivedMoney plus payDiscountMoney. For
                            // example, 95 received with a 5 discount shows 100.
                            item0.setDzMoney(MoneyUtils.sumMoney(sale.getReceivedMoney(), sale.getPayDiscountMoney()));
                            // item3 carries a one-line payment summary as its desc, shown as a
                            // type 108 row.
                            DocItem item3 = new DocItem();
                            item3.setId(sale.getId());
                            item3.setSale(sale);
                            SpannableFactory.SpanBuilder sb = SpannableFactory.createEmpty();
                            if (sale.getPayList() != null) {
                                List<PayRecord> payList = sale.getPayList();
                                int nextIndex = payList.size();
                                for (int k = 0; k < nextIndex; k++) {
                                    PayRecord pay = payList.get(k);
                                    // Payments whose mode equals PayType.YH are left out of the
                                    // summary. The two-space separator goes after every printed
                                    // payment except the one at the last index of payList, judged
                                    // by position in the list.
                                    if (!Objects.equals(pay.getPayMode(), PayType.YH.name())) {
                                        sb.append(CommonUtils.getPayModeText(pay.getPayMode()) + ": " + MoneyUtils.formatMoney(pay.getMoney()));
                                        if (k != nextIndex - 1) {
                                            sb.append("  ");
                                        }
                                    }
                                }
                                // With a nonzero discount and more than two payments, a line break
                                // goes before the discount. For example, three payments and a
                                // discount of 5 put "优惠: 5" on a second line.
                                if (!NullSafe.isNullOrZero(sale.getPayDiscountMoney()) && payList.size() > 2) {
                                    sb.appendNewline();
                                }
                            }
                            // The discount is shown only when it is neither null nor zero, and is
                            // always prefixed with two spaces.
                            if (!NullSafe.isNullOrZero(sale.getPayDiscountMoney())) {
                                sb.append("  优惠: " + MoneyUtils.formatMoney(sale.getPayDiscountMoney()));
                            }
                            item3.setDesc(sb.build().toString());
                            items.add(new MultiItem(108, item3));
                            break;
                        case HYQK:
                            // HYQK sets the owed-amount fields but no totalMoney, and its desc is
                            // the type's short description followed by realMoney.
                            item0.setQkPaidMoney(sale.getQkPaidMoney());
                            item0.setActualQkMoney(sale.getActualQkMoney());
                            DocItem item4 = new DocItem();
                            item4.setId(sale.getId());
                            item4.setSale(sale);
                            item4.setDesc(docType.getShortDesc() + ": " + MoneyUtils.formatMoney(sale.getRealMoney()));
                            items.add(new MultiItem(108, item4));
                            break;
                    }
                    items.add(new MultiItem(102, item0));
                }
                // Statistics are turned into a ReportQuery by a JSON round trip, and the
                // response's time fields are then copied onto it. Without statistics, query stays
                // null, as it does for simple loads, which ask for none.
                StockSummary statistics = response.getStatistics();
                ReportQuery query = null;
                if (statistics != null) {
                    query = JsonUtils.toBean(JsonUtils.toJSONObject(statistics), ReportQuery.class);
                    query.setStartTime(response.getStartTime());
                    query.setEndTime(response.getEndTime());
                    query.setSt(response.getSt());
                    query.setEt(response.getEt());
                    query.setOthers(response.getOthers());
                }
                getView().onRefresh();
                // Continuation loads append rows and records to what is shown; fresh loads replace
                // the page and pass the query with it.
                if (simple) {
                    getView().appendSales(items, data);
                } else {
                    getView().showSalesPage(items, data, query);
                }
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                // A business error from the detail load is reported through onItemAdded, after the
                // refresh state is reset.
                getView().onItemAdded(response);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                // A transport failure's message is passed to onTitleChanged, unlike loadVipSales,
                // which uses onMessage.
                getView().onTitleChanged(error.getMsg());
            }
        });
    }
}
