/*
 * Turns a vip's sale records, fetched page by page from the sales endpoint, into a flat list of
 * MultiItem rows for a history view. buildItems is the shared core: loadVipSales feeds it each
 * fetched page, and refresh re-runs it over records the caller already holds. Each sale becomes a
 * header row, then rows chosen by its BillType, then a footer row. The header and footer hold the
 * same DocItem, so a total set during the detail pass shows in both. The isScroll and isLoadMore
 * flags decide whether the view is cleared at the start, and isLoadMore decides whether rows are
 * appended or shown as a new page with statistics.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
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
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import io.reactivex.disposables.Disposable;
import views.VipHistoryDocView;

import java.util.ArrayList;
import java.util.List;

public class VipSaleItemsPresenter extends ViewContainer<VipHistoryDocView> {
    public VipSaleItemsPresenter(VipHistoryDocView view, BaseActivity activity) {
        super(view, activity);
    }

    // Flattens each sale into list rows: header (101), details by document type, footer (102)
    private void buildItems(List<MultiItem> items, List<SaleRecord> saleList) {
        for (SaleRecord sale : saleList) {
            // The BillType derived from documentType picks the switch branch; any type other than
            // HYQK, SY, TY, XT or XS gets only a header and a footer.
            BillType billType = BillType.of(sale.getDocumentType());
            DocItem docItem = new DocItem();
            docItem.setId(sale.getId());
            docItem.setSale(sale);
            docItem.setDocType(billType);
            docItem.setState(sale.getState());
            docItem.setDocumentType(sale.getDocumentType());
            docItem.setCreatedTime(sale.getCreatedTime());
            docItem.setRecordedTime(sale.getRecordedTime());
            docItem.setModifiedTime(sale.getModifiedTime());
            docItem.setDzName(sale.getVipName());
            docItem.setDocCode(sale.getSaleCode());
            docItem.setPayMode(CommonUtils.formatPayModesFiltered(sale.getPayModes(), true));
            // The header and the footer share this object, so setTotalMoney in a branch below also
            // changes what the header row already in the list holds.
            items.add(new MultiItem(101, docItem));
            switch (billType) {
                // HYQK adds one 108 row whose desc is the type's short description, a colon and
                // the formatted realMoney; totalMoney stays unset for this type.
                case HYQK: {
                    DocItem item = new DocItem();
                    item.setId(sale.getId());
                    item.setSale(sale);
                    item.setDesc(billType.getShortDesc() +
                            ": " +
                            MoneyUtils.formatMoney(sale.getRealMoney()));
                    items.add(new MultiItem(108, item));
                    break;
                }
                // SY and TY add one 107 row per basket item; a null or empty basket list gives a
                // header and a footer only.
                case SY:
                case TY: {
                    docItem.setTotalMoney(sale.getTotalRealMoney());
                    List<BasketItem> basketList = sale.getBasketItemList();
                    if (basketList != null && !basketList.isEmpty()) {
                        for (BasketItem record : basketList) {
                            DocItem item = new DocItem();
                            item.setId(sale.getId());
                            item.setSale(sale);
                            item.setDzName(record.getBasketTypeName());
                            item.setDzCount(MoneyUtils.formatDecimal(record.getBasketCount()));
                            item.setDzPrice(MoneyUtils.formatFixed(record.getUnitBasketPrice(), 3));
                            item.setDzMoney(MoneyUtils.formatMoney(record.getBasketMoney()));
                            items.add(new MultiItem(107, item));
                        }
                    }
                    break;
                }
                case XT:
                // For XT and XS, each product detail gives a 104 row, an optional 105 row,
                // optional 112 rows for the extra fee and the basket, then a 111 row; sz entries
                // and unlinked baskets follow. Example: one plain detail and no sz or baskets
                // yields 101, 104, 111, 102.
                case XS: {
                    docItem.setTotalMoney(sale.getTotalRealMoney());
                    List<SaleDetail> detailList = sale.getProductList();
                    // Becomes true only when a basket item without a productId gets a row, so
                    // baskets tied to products never trigger the closing 111 row by themselves.
                    boolean isNeedClosingItem = false;
                    if (detailList != null && !detailList.isEmpty()) {
                        for (SaleDetail detail : detailList) {
                            // Copies the sale's document type onto the detail object itself, which
                            // the row carries through setSaleProduct.
                            detail.setDocumentType(sale.getDocumentType());
                            DocItem detailDocItem = new DocItem();
                            detailDocItem.setId(sale.getId());
                            detailDocItem.setSale(sale);
                            detailDocItem.setSaleProduct(detail);
                            detailDocItem.setDzName(detail.getProductName());
                            detailDocItem.setUnpackFlag(detail.getUnpackFlag());
                            // A null unpackFlag counts as false, so the count is built from
                            // productCount and productWeight.
                            if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                                detailDocItem.setDzCount(CommonUtils.formatCountAndWeight(detail.getProductCount(), detail.getProductWeight()).trim());
                            } else {
                                // For unpacked lines the count format depends on unpackMode; a
                                // mode other than PACKAGE or WEIGHT leaves dzCount unset.
                                SaleUnitType unitType = SaleUnitType.of(detail.getUnpackMode());
                                if (unitType == SaleUnitType.PACKAGE) {
                                    detailDocItem.setDzCount(CommonUtils.formatCountAndWeightWithUnit(detail.getUnpackCount(), detail.getUnpackWeight(), detail.getProductUnitName()).trim());
                                } else if (unitType == SaleUnitType.WEIGHT) {
                                    detailDocItem.setDzCount(MoneyUtils.formatDecimal(detail.getUnpackWeight()) + CommonUtils.getWeightUnit());
                                }
                            }
                            // Prices are formatted with three fixed decimals, while money fields
                            // go through formatMoney.
                            detailDocItem.setDzPrice(MoneyUtils.formatFixed(detail.getProductPrice(), 3));
                            detailDocItem.setDzMoney(MoneyUtils.formatMoney(detail.getSaleMoney()));
                            detailDocItem.setRealMoney(MoneyUtils.formatMoney(detail.getRealMoney()));
                            items.add(new MultiItem(104, detailDocItem));
                            // Either peel flag adds a 105 row. It starts with a gross-weight
                            // figure computed from productWeight and both peel weights.
                            if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false) ||
                                    NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
                                StringBuilder peelText = new StringBuilder("毛重: " + MoneyUtils.formatGrossWeight(detail.getProductWeight(), detail.getPeelWeight(), detail.getPeelWeight2()));
                                if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false)) {
                                    // The first-peel text reads
                                    // peelCount×unitPeelWeight=peelWeight; the product is not
                                    // computed here, and peelWeight is printed as stored.
                                    peelText.append("  皮重: ").append(MoneyUtils.formatDecimal(detail.getPeelCount())).append("×").append(MoneyUtils.formatDecimal(detail.getUnitPeelWeight())).append("=").append(MoneyUtils.formatDecimal(detail.getPeelWeight()));
                                }
                                if (NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
                                    peelText.append("  二皮: ").append(MoneyUtils.formatDecimal(detail.getPeelWeight2()));
                                }
                                // The 105 row reuses detailDocItem, so this desc is also set on
                                // the object behind the 104 row added above.
                                detailDocItem.setDesc(peelText.toString());
                                items.add(new MultiItem(105, detailDocItem));
                            }
                            // extraFlag adds a 112 row named by getExtraFeeName, with count, price
                            // and money taken from the detail's extra fields.
                            if (NullSafe.booleanOrDefault(detail.getExtraFlag(), false)) {
                                DocItem extraDocItem = new DocItem();
                                extraDocItem.setId(sale.getId());
                                extraDocItem.setSale(sale);
                                extraDocItem.setDzName(CommonUtils.getExtraFeeName());
                                extraDocItem.setDzCount(MoneyUtils.formatDecimal(detail.getExtraCount()));
                                extraDocItem.setDzPrice(MoneyUtils.formatFixed(detail.getExtraPrice(), 3));
                                extraDocItem.setDzMoney(MoneyUtils.formatMoney(detail.getExtraMoney()));
                                items.add(new MultiItem(112, extraDocItem));
                            }
                            if (NullSafe.booleanOrDefault(detail.getBasketFlag(), false)) {
                                DocItem item = new DocItem();
                                item.setId(sale.getId());
                                item.setSale(sale);
                                // The name prefix follows the bill type: XS gets one label, and XT
                                // gets the label also used below for baskets not tied to a
                                // product.
                                item.setDzName((billType == BillType.XS ? "押筐" : "退筐") + detail.getBasketTypeName());
                                item.setDzCount(MoneyUtils.formatDecimal(detail.getBasketCount()));
                                item.setDzPrice(MoneyUtils.formatFixed(detail.getUnitBasketPrice(), 3));
                                item.setDzMoney(MoneyUtils.formatMoney(detail.getBasketMoney()));
                                items.add(new MultiItem(112, item));
                            }
                            // Every detail ends with a 111 row, even when no peel, extra or basket
                            // row was added for it.
                            items.add(new MultiItem(111));
                        }
                    }
                    List<SaleSzItem> szList = sale.getSzList();
                    if (szList != null && !szList.isEmpty()) {
                        for (SaleSzItem record : szList) {
                            DocItem item = new DocItem();
                            item.setId(sale.getId());
                            item.setSale(sale);
                            item.setDzName(record.getSzTypeName());
                            item.setDzMoney(MoneyUtils.formatMoney(record.getSzMoney()));
                            items.add(new MultiItem(112, item));
                        }
                    }
                    List<BasketItem> basketList = sale.getBasketItemList();
                    if (basketList != null && !basketList.isEmpty()) {
                        for (BasketItem record : basketList) {
                            // Items that carry a productId are skipped; only baskets not tied to a
                            // product get their own row here.
                            if (record.getProductId() != null) {
                                continue;
                            }
                            DocItem item = new DocItem();
                            item.setId(sale.getId());
                            item.setSale(sale);
                            item.setDzName("退筐" + record.getBasketTypeName());
                            item.setDzCount(MoneyUtils.formatDecimal(record.getBasketCount()));
                            item.setDzPrice(MoneyUtils.formatFixed(record.getUnitBasketPrice(), 3));
                            item.setDzMoney(MoneyUtils.formatMoney(record.getBasketMoney()));
                            items.add(new MultiItem(112, item));
                            isNeedClosingItem = true;
                        }
                    }
                    // One closing 111 row follows if any sz row or any unlinked basket row was
                    // added; for example, a non-empty sz list adds it even when every basket item
                    // was skipped.
                    if ((szList != null && !szList.isEmpty()) ||
                            (basketList != null && !basketList.isEmpty() && isNeedClosingItem)) {
                        items.add(new MultiItem(111));
                    }
                    break;
                }
                default:
                    break;
            }
            // The footer is added last for every sale, whichever branch ran.
            items.add(new MultiItem(102, docItem));
        }
    }

    /**
     * Clears the caller's list and rebuilds it in place, then passes that same list instance to
     * showItems; saleList must not be null, because the for-each in buildItems would throw.
     */
    public void refresh(List<MultiItem> items, List<SaleRecord> saleList) {
        items.clear();
        buildItems(items, saleList);
        getView().showItems(items);
    }

    public void loadVipSales(String startTime, String endTime, String paySources, String vipId,
                             boolean isScroll, boolean isLoadMore) {
        // Lcyg-Query-Stat is 1 for a first page and 0 when loading more, which fits the success
        // path using statistics only on a first page. The pt parameter carries paySources only
        // when loading more and is null otherwise. documentType asks for the five types that
        // buildItems has branches for, 10 per page, sorted desc.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                        new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                        new String[]{"product,basket,pay,sz", isLoadMore ? "0" : "1"}))
                .getWithParams("https://api.example/api/tenant/sales", new String[]{"pageSize", "sortType", "vipId", "documentType", "st", "et", "pt"},
                        new String[]{"10", "desc", vipId, "XS,XT,SY,TY,HYQK", DateUtils.formatStartDate(startTime), DateUtils.formatEndDate(endTime, true), isLoadMore ? paySources : null})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // The view is cleared only for a plain reload; a scroll or a load-more
                        // keeps the existing rows.
                        if (!isScroll && !isLoadMore) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse responseBody) {
                        // Rows for this page go into a new list, separate from any list that
                        // refresh works on.
                        List<MultiItem> items = new ArrayList<>();
                        List<SaleRecord> saleList = JsonUtils.toList(responseBody.getData(), SaleRecord.class);
                        buildItems(items, saleList);
                        StockSummary statistics = responseBody.getStatistics();
                        getView().onRefresh();
                        // A load-more appends rows and records without statistics; otherwise the
                        // page replaces the view together with its statistics.
                        if (isLoadMore) {
                            getView().appendSales(items, saleList);
                        } else {
                            getView().showSalesPage(items, saleList, statistics);
                        }
                    }

                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        // Errors are shown through onTitleChanged, and business errors are handed
                        // whole to onItemAdded.
                        getView().onTitleChanged(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse responseBody) {
                        getView().onRefresh();
                        getView().onItemAdded(responseBody);
                    }
                });
    }
}
