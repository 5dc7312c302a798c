/*
 * Fetches one member's sale documents and share links from the tenant API and turns them into data
 * for a ShareView2. The two share methods ask for a share link and pass the result to onShareUrl.
 * loadDzRecords parses the sale list and flattens each record into a run of MultiItem rows: one
 * header row, then detail rows chosen by the record's BillType, then one footer row. Each success
 * and error callback calls onRefresh before handing over data or an error, except the success path
 * of loadDzShareUrl.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.SalesType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.disposables.Disposable;
import views.ShareView2;

/**
 * Holds no state of its own. Each method builds one request and subscribes an anonymous
 * HttpObserver whose callbacks write to the view given to the constructor.
 */
public class SaleDzPresenter extends ViewContainer<ShareView2> {
    public SaleDzPresenter(ShareView2 view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Sends a GET whose path segment is the lowercased VIP_DZ_DAY name followed by /today, with
     * vipId as the id query parameter. The view is cleared as the request starts.
     */
    public void loadDzDayShareUrl(String vipId) {
        ApiClient.instance().getWithParams(MessageFormat.format("https://server.example/api/tenant/shares/{0}/url",
                        SalesType.VIP_DZ_DAY.name().toLowerCase() + "/today"), new String[]{"id"}, new String[]{vipId})
                .subscribe(new HttpObserver(presenter) {

                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The response data is cast straight to String and passed on unchanged as
                        // the share link.
                        String url = (String) response.getData();
                        getView().onRefresh();
                        getView().onShareUrl(url);
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Business failures hand the whole response to the view, not just its
                        // message.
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
     * Uses the same path shape as the day share but with the VIP_DZ name. It is sent as a PATCH,
     * with the id appended to the URL text rather than passed as a parameter array.
     */
    public void loadDzShareUrl(String vipId) {
        ApiClient.instance().patch(MessageFormat.format("https://server.example/api/tenant/shares/{0}/url",
                        SalesType.VIP_DZ.name().toLowerCase() + "/today") + "?id=" + vipId)
                .subscribe(new HttpObserver(presenter) {

                    // Nothing is cleared when this request starts. Success reaches the view as
                    // onShareUrl(null): the row's document is shared as an image, so the null url
                    // only stamps lastShareDate and sends no mini-program card.
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onShareUrl(null);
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
     * Loads member sale records and converts them to list rows, with isDay choosing the mode. When
     * true, pt is sent, the stat header is 0 and the rows are appended. When false, pt is sent as
     * null, the stat header is 1, and the page replaces the list along with the response
     * statistics.
     */
    public void loadDzRecords(String ptId, int pageSize, String vipId, String dzType,
                              boolean show, boolean isDay) {
        // The items header names product, basket and sz, which are the same sub-lists the switch
        // below reads from each SaleRecord.
        Map<String, String> headers = RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product,basket,sz", isDay ? "0" : "1"});

        ApiClient.withHeaders(headers).getWithParams("https://server.example/api/tenant/sales/dz/day",
                        new String[]{"pt", "pageSize", "vipId", "dzType"},
                        new String[]{isDay ? ptId : null, String.valueOf(pageSize), vipId, dzType})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Day mode never clears, so appended pages land on the existing rows. Only
                        // a non-day load with show false empties the view first.
                        if (!show && !isDay) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // list gathers the display rows for all sales in order. saleList goes to
                        // the view beside it, changed only by the vipId stamped on each record.
                        List<MultiItem> list = new ArrayList<>();
                        List<SaleRecord> saleList = JsonUtils.toList(response.getData(), SaleRecord.class);

                        for (SaleRecord sale : saleList) {
                            // Each record is stamped with the requested vipId before it is wrapped
                            // in rows.
                            sale.setVipId(vipId);
                            BillType saleType = BillType.of(sale.getDocumentType());

                            // This header DocItem is also added as the footer row after the
                            // switch. Both rows share one object, so any change the switch makes
                            // to it shows in both, such as the member payment total.
                            DocItem item = new DocItem();
                            item.setId(sale.getId());
                            item.setSale(sale);
                            item.setDocType(saleType);
                            item.setCreatedTime(sale.getCreatedTime());
                            item.setRecordedTime(sale.getRecordedTime());
                            item.setDocCode(sale.getSaleCode());
                            item.setPayMode(CommonUtils.formatPayModesFiltered(sale.getPayModes(), true));
                            item.setQkMoney(sale.getQkMoney());
                            item.setQkPaidMoney(sale.getQkPaidMoney());
                            // The default amount is the total real money; the member payment cases
                            // overwrite it below.
                            item.setDzMoney(MoneyUtils.formatMoney(sale.getTotalRealMoney()));
                            // Each sale opens with a 101 row and closes with the 102 row added
                            // after the switch, and the switch's rows sit between them. One XS
                            // product with an extra fee and no sz or unbound baskets yields 101,
                            // 104, 112, 111, 102.
                            list.add(new MultiItem(101, item));

                            boolean hasBasket;
                            // The document type decides which detail rows follow the header. Types
                            // not listed reach default and get only the header and footer.
                            switch (saleType) {
                                case XS:
                                case XT:
                                    List<SaleDetail> detailList = sale.getProductList();
                                    if (detailList != null && !detailList.isEmpty()) {
                                        for (SaleDetail detail : detailList) {
                                            // Each product detail takes on the parent sale's
                                            // document type.
                                            detail.setDocumentType(sale.getDocumentType());

                                            // One 104 row is built per product detail, from a
                                            // fresh DocItem that still points at the parent sale.
                                            DocItem item2 = new DocItem();
                                            item2.setId(sale.getId());
                                            item2.setSale(sale);
                                            item2.setSaleProduct(detail);
                                            item2.setDzName(detail.getProductName());
                                            item2.setUnpackFlag(detail.getUnpackFlag());
                                            // A null unpack flag counts as false. Without
                                            // unpacking, the count comes from product count and
                                            // weight. With unpacking it depends on the unpack
                                            // mode, and any mode other than PACKAGE or WEIGHT
                                            // leaves dzCount unset.
                                            if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                                                item2.setDzCount(CommonUtils.formatCountAndWeight(detail.getProductCount(),
                                                        detail.getProductWeight()).trim());
                                            } else {
                                                SaleUnitType unitType = SaleUnitType.of(detail.getUnpackMode());
                                                if (unitType == SaleUnitType.PACKAGE) {
                                                    item2.setDzCount(CommonUtils.formatCountAndWeightWithUnit(
                                                            detail.getUnpackCount(), detail.getUnpackWeight(),
                                                            detail.getProductUnitName()).trim());
                                                } else if (unitType == SaleUnitType.WEIGHT) {
                                                    item2.setDzCount(MoneyUtils.doubleToString(detail.getUnpackWeight()) + CommonUtils.getWeightUnit());
                                                }
                                            }
                                            item2.setDzPrice(MoneyUtils.formatPrice(detail.getProductPrice(), 3));
                                            item2.setDzMoney(MoneyUtils.formatMoney(detail.getSaleMoney()));
                                            item2.setRealMoney(MoneyUtils.formatMoney(detail.getRealMoney()));
                                            list.add(new MultiItem(104, item2));

                                            // Peel weight.
                                            if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false) ||
                                                    NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
                                                // The text opens with the gross figure computed from
                                                // product weight and both peel weights. It then adds
                                                // the first peel as count × unit weight = peel
                                                // weight, and the second peel alone, each only when
                                                // its own flag is set.
                                                String info = "毛重: " + MoneyUtils.formatPeelWeight(detail.getProductWeight(),
                                                        detail.getPeelWeight(), detail.getPeelWeight2());
                                                if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false)) {
                                                    info += "  皮重: " + MoneyUtils.doubleToString(detail.getPeelCount()) + "×"
                                                            + MoneyUtils.doubleToString(detail.getUnitPeelWeight()) + "=" +
                                                            MoneyUtils.doubleToString(detail.getPeelWeight());
                                                }
                                                if (NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
                                                    info += "  二皮: " + MoneyUtils.doubleToString(detail.getPeelWeight2());
                                                }
                                                item2.setDesc(info);
                                                // The 105 row reuses item2, the same DocItem as the
                                                // 104 row just added, now carrying the peel text in
                                                // desc.
                                                list.add(new MultiItem(105, item2));
                                            }

                                            // Extra fee.
                                            if (NullSafe.booleanOrDefault(detail.getExtraFlag(), false)) {
                                                // Extra fee rows use code 112, as do product
                                                // baskets, sz fees and unbound baskets, and they
                                                // carry count, price and money.
                                                DocItem item3 = new DocItem();
                                                item3.setId(sale.getId());
                                                item3.setSale(sale);
                                                item3.setDzName(CommonUtils.getExtraFeeName());
                                                item3.setDzCount(MoneyUtils.doubleToString(detail.getExtraCount()));
                                                item3.setDzPrice(MoneyUtils.formatPrice(detail.getExtraPrice(), 3));
                                                item3.setDzMoney(MoneyUtils.formatMoney(detail.getExtraMoney()));
                                                list.add(new MultiItem(112, item3));
                                            }

                                            // Basket.
                                            if (NullSafe.booleanOrDefault(detail.getBasketFlag(), false)) {
                                                DocItem item4 = new DocItem();
                                                item4.setId(sale.getId());
                                                item4.setSale(sale);
                                                // The name prefix depends on document type: XS gets
                                                // one prefix and XT the other, followed by the
                                                // basket type name.
                                                item4.setDzName((saleType == BillType.XS ? "押筐" : "退筐") + detail.getBasketTypeName());
                                                item4.setDzCount(MoneyUtils.doubleToString(detail.getBasketCount()));
                                                item4.setDzPrice(MoneyUtils.formatPrice(detail.getUnitBasketPrice(), 3));
                                                item4.setDzMoney(MoneyUtils.formatMoney(detail.getBasketMoney()));
                                                list.add(new MultiItem(112, item4));
                                            }

                                            // An item-less 111 entry closes each product's group,
                                            // whether or not any peel, extra or basket rows were
                                            // added.
                                            list.add(new MultiItem(111));
                                        }
                                    }

                                    // SZ fee.
                                    List<SaleSzItem> szList = sale.getSzList();
                                    if (szList != null && !szList.isEmpty()) {
                                        for (SaleSzItem szItem : szList) {
                                            // sz fee rows carry only a name and money; count and
                                            // price stay unset.
                                            DocItem item2 = new DocItem();
                                            item2.setId(sale.getId());
                                            item2.setSale(sale);
                                            item2.setDzName(szItem.getSzTypeName());
                                            item2.setDzMoney(MoneyUtils.formatMoney(szItem.getSzMoney()));
                                            list.add(new MultiItem(112, item2));
                                        }
                                    }

                                    // Baskets not tied to a product.
                                    hasBasket = false;
                                    List<BasketItem> basketList = sale.getBasketItemList();
                                    if (basketList != null && !basketList.isEmpty()) {
                                        for (BasketItem basketItem : basketList) {
                                            // Baskets carrying a product id are skipped here. The
                                            // rows listed take the same prefix as XT product
                                            // baskets on both XS and XT sales.
                                            if (basketItem.getProductId() == null) {
                                                DocItem item2 = new DocItem();
                                                item2.setId(sale.getId());
                                                item2.setSale(sale);
                                                item2.setDzName("退筐" + basketItem.getBasketTypeName());
                                                item2.setDzCount(MoneyUtils.doubleToString(basketItem.getBasketCount()));
                                                item2.setDzPrice(MoneyUtils.formatPrice(basketItem.getUnitBasketPrice(), 3));
                                                item2.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                                list.add(new MultiItem(112, item2));
                                                hasBasket = true;
                                            }
                                        }
                                    }
                                    // A closing 111 entry follows when sz fees exist or at least
                                    // one unbound basket was listed. A basket list holding only
                                    // product-linked baskets adds no entry.
                                    if ((szList != null && !szList.isEmpty()) ||
                                            ((basketList != null && !basketList.isEmpty() && hasBasket))) {
                                        list.add(new MultiItem(111));
                                    }
                                    break;
                                case HYTK:
                                case HYCZ:
                                case HYJS:
                                case HYXDJS:
                                    // Member payment types show received money plus the pay
                                    // discount. Received 95 with a discount of 5 shows 100.
                                    item.setDzMoney(MoneyUtils.formatMoney(MoneyUtils.add(sale.getReceivedMoney(), sale.getPayDiscountMoney())));

                                    // A single 108 row carries the payment breakdown as plain text
                                    // in desc.
                                    DocItem dzItem = new DocItem();
                                    dzItem.setId(sale.getId());
                                    dzItem.setSale(sale);
                                    SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                                    if (sale.getPayList() != null) {
                                        List<PayRecord> payList = sale.getPayList();
                                        int len = payList.size();
                                        for (int i = 0; i < len; i++) {
                                            PayRecord pay = payList.get(i);
                                            // Records whose pay mode equals the PayType.YH name
                                            // are left out. Entries are joined by two spaces, and
                                            // the separator is skipped only after the list's last
                                            // index.
                                            if (!Objects.equals(pay.getPayMode(), PayType.YH.name())) {
                                                builder.append(CommonUtils.getPayModeText(pay.getPayMode()) + ": " + MoneyUtils.formatMoney(pay.getMoney()));
                                                if (i != len - 1) {
                                                    builder.append("  ");
                                                }
                                            }
                                        }
                                        // A line break comes before the discount text only with a
                                        // nonzero discount and more than two pay records. Two
                                        // records of 60 and 35 with a discount of 5 stay on one
                                        // line.
                                        if (!NullSafe.isNullOrZero(sale.getPayDiscountMoney()) &&
                                                payList.size() > 2) {
                                            builder.appendNewline();
                                        }
                                    }
                                    // The discount part is added whenever the discount is nonzero,
                                    // even when the pay list is null.
                                    if (!NullSafe.isNullOrZero(sale.getPayDiscountMoney())) {
                                        builder.append("  优惠: " + MoneyUtils.formatMoney(sale.getPayDiscountMoney()));
                                    }
                                    // Only the plain string of the built span is stored.
                                    dzItem.setDesc(builder.build().toString());
                                    list.add(new MultiItem(108, dzItem));
                                    break;
                                case HYQK:
                                    DocItem dzItem2 = new DocItem();
                                    dzItem2.setId(sale.getId());
                                    dzItem2.setSale(sale);
                                    // Shows the type's short description followed by the record's
                                    // real money.
                                    dzItem2.setDesc(saleType.getShortDesc() + ": " + MoneyUtils.formatMoney(sale.getRealMoney()));
                                    list.add(new MultiItem(108, dzItem2));
                                    break;
                                case SY:
                                case TY:
                                    // Every basket of the record becomes a 107 row, with no
                                    // product id filter and no prefix on the name.
                                    List<BasketItem> basketList3 = sale.getBasketItemList();
                                    if (basketList3 != null && !basketList3.isEmpty()) {
                                        for (BasketItem basketItem : basketList3) {
                                            DocItem item2 = new DocItem();
                                            item2.setId(sale.getId());
                                            item2.setSale(sale);
                                            item2.setDzName(basketItem.getBasketTypeName());
                                            item2.setDzCount(MoneyUtils.doubleToString(basketItem.getBasketCount()));
                                            item2.setDzPrice(MoneyUtils.formatPrice(basketItem.getUnitBasketPrice(), 3));
                                            item2.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                            list.add(new MultiItem(107, item2));
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }

                            list.add(new MultiItem(102, item));
                        }

                        // The statistics are read in both modes but passed to the view only for a
                        // non-day page.
                        StockSummary summary = response.getStatistics();

                        getView().onRefresh();
                        if (isDay) {
                            // Day mode appends to the rows the view already holds and passes no
                            // statistics.
                            getView().appendSales(list, saleList);
                        } else {
                            getView().showSalesPage(list, saleList, summary);
                        }
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Business errors go to onItemAdded with the full response, and transport
                        // errors go to onTitleChanged with the message, unlike the share methods
                        // above.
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
