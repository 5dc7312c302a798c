/*
 * Loads a member's reconciliation documents from the sales "dz" endpoint for a ListDataView2, and
 * fetches a share link for the same member and period. Each public method sends one request
 * through ApiClient and subscribes an HttpObserver whose onStart, handleSuccess,
 * handleBusinessError and handleError callbacks drive the view. Apart from fetchShareUrl's
 * success, each response callback calls onRefresh before any other view call. loadStatistics hands
 * the raw SaleRecord list to the view. loadDocuments first flattens each record into an ordered
 * run of MultiItem rows. Both turn the statistics block into a ReportQuery the same way.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.SalesType;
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
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import views.ListDataView2;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Keeps no state of its own: the view and activity go to ViewContainer, and each observer reaches
 * the view through getView().
 */
public class VipDocPresenter extends ViewContainer<ListDataView2> {

    public VipDocPresenter(ListDataView2 container, BaseActivity activity) {
        super(container, activity);
    }


    /**
     * Sends a PATCH to a path that starts with "vip_dz/today", for example
     * shares/vip_dz/today/url?id=<vipId>. Success hands the view showShareUrl(null), as the row's
     * document is shared as an image.
     */
    public void fetchShareUrl(String vipId) {
        // vipId is joined onto the query string as is, while postShareUrl passes the id as a named
        // parameter.
        ApiClient.getInstance()
                .patch(MessageFormat.format("https://backend.example/api/tenant/shares/{0}/url", SalesType.VIP_DZ.name().toLowerCase() + "/today") + "?id=" + vipId)
                .subscribe(new HttpObserver(presenter) {
                    // No view call happens before this request, while the other loaders call
                    // onClear here.
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().showShareUrl(null);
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
     * Requests the same share endpoint with a GET carrying id, st and et. In today mode both dates
     * are passed as null. Otherwise st goes through DateUtils.toStartTime and et through
     * DateUtils.toEndTime(et, true), so the pair of dates becomes a start and an end boundary.
     */
    public void postShareUrl(String vipId, String st, String et, boolean isToday) {
        ApiClient.getInstance()
                .getWithParams(MessageFormat.format("https://backend.example/api/tenant/shares/{0}/url", SalesType.VIP_DZ.name().toLowerCase() + "/today"),
                        new String[]{"id", "st", "et"},
                        new String[]{vipId,
                                isToday ? null : DateUtils.toStartTime(st),
                                !isToday ? DateUtils.toEndTime(et, true) : null})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        // The response data is cast straight to String, so a success payload of
                        // any other type throws ClassCastException here instead of reaching
                        // showShareUrl.
                        getView().showShareUrl((String) response.getData());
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
     * Fetches up to 1000 records in one page, with state 1 and dzType 1 (the same filters
     * loadDocuments uses). The headers ask for product, basket, pay and sz items and set
     * Lcyg-Query-Stat to 1, so the response's statistics can be turned into a ReportQuery. Dates
     * follow the same today rule as postShareUrl.
     */
    public void loadStatistics(String vipId, String st, String et, boolean isToday) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                        new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                        new String[]{"product,basket,pay,sz", "1"}))
                .getWithParams("https://backend.example/api/tenant/sales/dz",
                        new String[]{"pageSize", "vipId", "st", "et", "state", "dzType"},
                        new String[]{"1000", vipId,
                                (isToday ? null : DateUtils.toStartTime(st)),
                                (!isToday ? DateUtils.toEndTime(et, true) : null),
                                "1", "1"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SaleRecord> saleList = JsonUtils.toList(response.getData(), SaleRecord.class);

                        // query stays null when the response has no statistics, and showSalesList
                        // then receives null for it.
                        ReportQuery query = null;
                        StockSummary s = response.getStatistics();
                        if (s != null) {
                            // StockSummary is converted by round-tripping it through JSON into a
                            // ReportQuery. The start/end times, st/et and others then come from
                            // the response itself, not from the statistics object.
                            query = JsonUtils.parseBean(JsonUtils.toJsonString(s), ReportQuery.class);
                            query.setStartTime(response.getStartTime());
                            query.setEndTime(response.getEndTime());
                            query.setSt(response.getSt());
                            query.setEt(response.getEt());
                            query.setOthers(response.getOthers());
                        }

                        getView().onRefresh();
                        getView().showSalesList(saleList, query);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }
                });
    }

    /**
     * Loads one page of 10 documents for a member, sorted asc or desc, and turns them into list
     * rows. hasOverview switches to a search mode: the text goes out as pt, statistics are not
     * requested, and results are appended rather than shown as a page.
     */
    public void loadDocuments(String text, String vipId, String st, String et, String st0,
                              String et0, boolean asc, boolean isFirstPage, boolean today,
                              boolean hasOverview) {
        // Lcyg-Query-Stat is "0" in overview mode because that success branch never reads
        // statistics. st/et are chosen like this: today=false sends DateUtils-converted st/et
        // whatever hasOverview is; today=true with hasOverview=true sends st0/et0 unchanged;
        // today=true with hasOverview=false sends null for both. pt is null outside overview mode.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                        new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                        new String[]{"product,basket,pay,sz", hasOverview ? "0" : "1"}))
                .getWithParams("https://backend.example/api/tenant/sales/dz",
                        new String[]{"pt", "pageSize", "vipId", "sortType", "st", "et", "state", "dzType"},
                        new String[]{hasOverview ? text : null, "10", vipId, (asc ? "asc" : "desc"),
                                (today ? (hasOverview ? st0 : null) : DateUtils.toStartTime(st)),
                                (today ? (hasOverview ? et0 : null) : DateUtils.toEndTime(et, true)),
                                "1", "1"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // onClear runs only when both isFirstPage and hasOverview are false.
                        if (!isFirstPage && !hasOverview) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Rows are appended in display order for each sale: header, type-specific
                        // rows, then total. For example, an XS sale with one product, no
                        // peel/extra/basket flags, no sz items and no basket items yields types
                        // 110, 104, 111, 102.
                        List<MultiItem> itemList = new ArrayList<>();
                        List<SaleRecord> saleList = JsonUtils.toList(response.getData(), SaleRecord.class);

                        for (SaleRecord sale : saleList) {
                            // The requested vipId is stamped on each record, so the records passed
                            // to the view in saleList carry it too.
                            sale.setVipId(vipId);
                            BillType type = BillType.of(sale.getDocumentType());

                            // The same main object is added first as the type 110 row and again as
                            // the closing type 102 row.
                            DocItem main = new DocItem();
                            main.setId(sale.getId());
                            main.setSale(sale);
                            main.setDocType(type);
                            main.setCreatedTime(sale.getCreatedTime());
                            main.setRecordedTime(sale.getRecordedTime());
                            main.setDocCode(sale.getSaleCode());
                            main.setPayMode(CommonUtils.formatPayModesFiltered(sale.getPayModes(), true));
                            main.setQkMoney(sale.getQkMoney());
                            main.setQkPaidMoney(sale.getQkPaidMoney());
                            // dzMoney starts as totalRealMoney. Only the HYJS/HYCZ/HYXDJS/HYTK
                            // branch overwrites it.
                            main.setDzMoney(MoneyUtils.formatMoney(sale.getTotalRealMoney()));

                            itemList.add(new MultiItem(110, main));

                            //明细
                            boolean basketFlag = false;
                            // A document type with no case here gets only its header and total
                            // rows.
                            switch (type) {
                                case XS:
                                case XT:
                                    List<SaleDetail> details = sale.getProductList();
                                    if (details != null && !details.isEmpty()) {
                                        for (SaleDetail d : details) {
                                            // Each detail gets its parent document type copied
                                            // onto it.
                                            d.setDocumentType(sale.getDocumentType());

                                            DocItem detail = new DocItem();
                                            detail.setId(sale.getId());
                                            detail.setSale(sale);
                                            detail.setSaleProduct(d);
                                            detail.setDzName(d.getProductName());
                                            detail.setUnpackFlag(d.getUnpackFlag());
                                            // A null unpackFlag counts as false, so the plain
                                            // count/weight text is used. With unpacking, PACKAGE
                                            // shows the unpack count and weight with the product
                                            // unit name, and WEIGHT shows the unpack weight plus
                                            // the weight unit. Any other mode leaves dzCount
                                            // unset.
                                            if (!NullSafe.booleanOrDefault(d.getUnpackFlag(), false)) {
                                                detail.setDzCount(CommonUtils.formatCountAndWeight(
                                                        d.getProductCount(), d.getProductWeight()).trim());
                                            } else {
                                                SaleUnitType saleUnitType = SaleUnitType.of(d.getUnpackMode());
                                                if (saleUnitType == SaleUnitType.PACKAGE) {
                                                    detail.setDzCount(CommonUtils.formatCountAndWeightWithUnit(
                                                            d.getUnpackCount(), d.getUnpackWeight(),
                                                            d.getProductUnitName()).trim());
                                                } else if (saleUnitType == SaleUnitType.WEIGHT) {
                                                    detail.setDzCount(MoneyUtils.formatNumber(d.getUnpackWeight()) + CommonUtils.getWeightUnit());
                                                }
                                            }
                                            // Prices are formatted to 3 decimals, while sale and
                                            // real money go through formatMoney.
                                            detail.setDzPrice(MoneyUtils.formatDecimal(d.getProductPrice(), 3));
                                            detail.setDzMoney(MoneyUtils.formatMoney(d.getSaleMoney()));
                                            detail.setRealMoney(MoneyUtils.formatMoney(d.getRealMoney()));

                                            itemList.add(new MultiItem(104, detail));

                                            //备注
                                            if (NullSafe.booleanOrDefault(d.getPeelFlag(), false) ||
                                                    NullSafe.booleanOrDefault(d.getPeelFlag2(), false)) {

                                                // A type 105 remark row is added only when at least
                                                // one peel flag is set. It always starts with the
                                                // formatGrossWeight result. The first peel flag
                                                // appends count×unit weight=peel weight, and the
                                                // second appends peelWeight2. For example, with only
                                                // peelFlag set, the text has the gross and first
                                                // tare parts and no second-tare part.
                                                String desc = "毛重: " + MoneyUtils.formatGrossWeight(
                                                        d.getProductWeight(), d.getPeelWeight(), d.getPeelWeight2());

                                                if (NullSafe.booleanOrDefault(d.getPeelFlag(), false))
                                                    desc += "  皮重: " + MoneyUtils.formatNumber(d.getPeelCount()) + "×" +
                                                            MoneyUtils.formatNumber(d.getUnitPeelWeight()) + "=" + MoneyUtils.formatNumber(d.getPeelWeight());

                                                if (NullSafe.booleanOrDefault(d.getPeelFlag2(), false))
                                                    desc += "  二皮: " + MoneyUtils.formatNumber(d.getPeelWeight2());

                                                detail.setDesc(desc);

                                                itemList.add(new MultiItem(105, detail));
                                            }

                                            //附加费用
                                            if (NullSafe.booleanOrDefault(d.getExtraFlag(), false)) {
                                                // An extra-fee row of type 112 is added, named by
                                                // CommonUtils.getExtraFeeName and carrying count,
                                                // 3-decimal price and money.
                                                DocItem ext = new DocItem();
                                                ext.setId(sale.getId());
                                                ext.setSale(sale);
                                                ext.setDzName(CommonUtils.getExtraFeeName());
                                                ext.setDzCount(MoneyUtils.formatNumber(d.getExtraCount()));
                                                ext.setDzPrice(MoneyUtils.formatDecimal(d.getExtraPrice(), 3));
                                                ext.setDzMoney(MoneyUtils.formatMoney(d.getExtraMoney()));

                                                itemList.add(new MultiItem(112, ext));
                                            }

                                            //押筐、退筐
                                            if (NullSafe.booleanOrDefault(d.getBasketFlag(), false)) {
                                                DocItem ext = new DocItem();
                                                ext.setId(sale.getId());
                                                ext.setSale(sale);
                                                // The name prefix depends on the bill type: XS gets
                                                // the deposit label and XT the return label,
                                                // followed by the basket type name.
                                                ext.setDzName((type == BillType.XS ? "押筐" : "退筐") + d.getBasketTypeName());
                                                ext.setDzCount(MoneyUtils.formatNumber(d.getBasketCount()));
                                                ext.setDzPrice(MoneyUtils.formatDecimal(d.getUnitBasketPrice(), 3));
                                                ext.setDzMoney(MoneyUtils.formatMoney(d.getBasketMoney()));

                                                itemList.add(new MultiItem(112, ext));
                                            }

                                            // A type 111 row closes each product's group, so a
                                            // sale with three products gets three of these after
                                            // its product rows.
                                            itemList.add(new MultiItem(111));
                                        }
                                    }

                                    // sz items become type 112 rows holding only a name and money,
                                    // with no count or price.
                                    List<SaleSzItem> szList = sale.getSzList();
                                    if (szList != null && !szList.isEmpty()) {
                                        for (SaleSzItem szItem : szList) {
                                            DocItem dzItem = new DocItem();
                                            dzItem.setId(sale.getId());
                                            dzItem.setSale(sale);
                                            dzItem.setDzName(szItem.getSzTypeName());
                                            dzItem.setDzMoney(MoneyUtils.formatMoney(szItem.getSzMoney()));

                                            itemList.add(new MultiItem(112, dzItem));
                                        }
                                    }

                                    List<BasketItem> basketItems = sale.getBasketItemList();
                                    if (basketItems != null && !basketItems.isEmpty()) {
                                        for (BasketItem basketItem : basketItems) {
                                            // Basket items tied to a product are skipped. Only
                                            // sale-level items become rows, and they carry the
                                            // return prefix for both XS and XT.
                                            if (basketItem.getProductId() != null) continue;

                                            DocItem dzItem = new DocItem();
                                            dzItem.setId(sale.getId());
                                            dzItem.setSale(sale);
                                            dzItem.setDzName("退筐" + basketItem.getBasketTypeName());
                                            dzItem.setDzCount(MoneyUtils.formatNumber(basketItem.getBasketCount()));
                                            dzItem.setDzPrice(MoneyUtils.formatDecimal(basketItem.getUnitBasketPrice(), 3));
                                            dzItem.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));

                                            itemList.add(new MultiItem(112, dzItem));
                                            basketFlag = true;
                                        }
                                    }

                                    // A separator is added after the sz/basket rows only if some
                                    // row was produced there. For example, sz empty plus two
                                    // basket items that both have product ids leaves basketFlag
                                    // false, so no 111 row is added.
                                    if ((szList != null && !szList.isEmpty()) || (basketItems != null && !basketItems.isEmpty() && basketFlag)) {
                                        itemList.add(new MultiItem(111));
                                    }
                                    break;
                                case SY:
                                case TY:
                                    // For SY/TY each basket item becomes a type 107 row using its
                                    // plain type name, and no separator row follows.
                                    List<BasketItem> basket = sale.getBasketItemList();
                                    if (basket != null && !basket.isEmpty()) {
                                        for (BasketItem basketItem : basket) {
                                            DocItem dzItem = new DocItem();
                                            dzItem.setId(sale.getId());
                                            dzItem.setSale(sale);
                                            dzItem.setDzName(basketItem.getBasketTypeName());
                                            dzItem.setDzCount(MoneyUtils.formatNumber(basketItem.getBasketCount()));
                                            dzItem.setDzPrice(MoneyUtils.formatDecimal(basketItem.getUnitBasketPrice(), 3));
                                            dzItem.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));

                                            itemList.add(new MultiItem(107, dzItem));
                                        }
                                    }
                                    break;
                                case HYJS:
                                case HYCZ:
                                case HYXDJS:
                                case HYTK:
                                    // For member payment documents the shared main item's money is
                                    // replaced by received money plus pay discount. The header
                                    // and total rows hold this same object, so both rows show the
                                    // new value.
                                    main.setDzMoney(MoneyUtils.formatMoney(MoneyUtils.add(sale.getReceivedMoney(), sale.getPayDiscountMoney())));
                                    // A single type 108 row is built, whose desc lists the payment
                                    // amounts.
                                    DocItem dzItem = new DocItem();
                                    dzItem.setId(sale.getId());
                                    dzItem.setSale(sale);
                                    SpanBuilder payBuilder = SpannableFactory.createEmpty();
                                    if (sale.getPayList() != null) {
                                        List<PayRecord> payList = sale.getPayList();
                                        int size = payList.size();
                                        for (int i = 0; i < size; i++) {
                                            PayRecord pay = payList.get(i);
                                            // YH payments are left out of the list. The two-space
                                            // gap is decided by the index in the full list, not in
                                            // the shown entries.
                                            if (!Objects.equals(pay.getPayMode(), PayType.YH.name())) {
                                                payBuilder.append2(CommonUtils.getPayModeText(pay.getPayMode())
                                                        + ": " + MoneyUtils.formatMoney(pay.getMoney()));
                                                if (i != size - 1)
                                                    payBuilder.append2("  ");
                                            }
                                        }
                                        // A line break goes before the discount text only when the
                                        // discount is nonzero and the pay list has more than two
                                        // entries, YH ones included. For example, three pay
                                        // records with a discount of 5 put the discount on its own
                                        // line.
                                        if (!NullSafe.isNullOrZero(sale.getPayDiscountMoney()) && payList.size() > 2)
                                            payBuilder.appendNewline();
                                    }

                                    // The discount text is appended whenever it is nonzero, even
                                    // if the pay list is null.
                                    if (!NullSafe.isNullOrZero(sale.getPayDiscountMoney()))
                                        payBuilder.append2("  优惠: " + MoneyUtils.formatMoney(sale.getPayDiscountMoney()));

                                    dzItem.setDesc(payBuilder.build().toString());
                                    itemList.add(new MultiItem(108, dzItem));
                                    break;
                                case HYQK:
                                    // HYQK gets one type 108 row showing the type's short
                                    // description and realMoney. Its header keeps totalRealMoney.
                                    DocItem qkItem = new DocItem();
                                    qkItem.setId(sale.getId());
                                    qkItem.setSale(sale);
                                    qkItem.setDesc(type.getShortDesc() + ": " + MoneyUtils.formatMoney(sale.getRealMoney()));

                                    itemList.add(new MultiItem(108, qkItem));
                                    break;
                            }

                            //合计
                            itemList.add(new MultiItem(102, main));
                        }

                        getView().onRefresh();
                        // Overview results go to appendSales without a query. Otherwise the
                        // ReportQuery is built exactly as in loadStatistics and shown with the
                        // page.
                        if (hasOverview) {
                            getView().appendSales(itemList, saleList);
                        } else {
                            ReportQuery query = null;
                            StockSummary s = response.getStatistics();
                            if (s != null) {
                                query = JsonUtils.parseBean(JsonUtils.toJsonString(s), ReportQuery.class);
                                query.setStartTime(response.getStartTime());
                                query.setEndTime(response.getEndTime());
                                query.setSt(response.getSt());
                                query.setEt(response.getEt());
                                query.setOthers(response.getOthers());
                            }

                            getView().showSalesPage(itemList, saleList, query);
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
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
