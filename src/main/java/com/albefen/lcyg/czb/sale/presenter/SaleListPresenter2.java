/*
 * Fetches a page of sale documents and turns each document into a sequence of typed MultiItem rows
 * for a list view. loadSales builds the query parameters and headers. On success it parses
 * SaleRecord objects and passes them to buildItems, then either appends the rows or shows them as
 * a new page with the response statistics. For each record, buildItems emits a C_DOC_TITLE row,
 * then body rows chosen by BillType, then a C_DOC_BOTTOM row. The title and bottom rows share one
 * DocItem, so values set on it after the title is added, such as total money, appear in both.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.SaleListView;

public class SaleListPresenter2 extends ViewContainer<SaleListView> {
    public SaleListPresenter2(SaleListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Appends rows to items in the same order as records, one group per record, and never clears
     * items first; an empty records list adds nothing.
     */
    private void buildItems(List<MultiItem> items, List<SaleRecord> records) {
        for (SaleRecord order : records) {
            BillType documentType = BillType.of(order.getDocumentType());
            DocItem doc = new DocItem();
            doc.setId(order.getId());
            doc.setSale(order);
            doc.setDocType(documentType);
            doc.setState(order.getState());
            doc.setDocumentType(order.getDocumentType());
            doc.setCreatedTime(order.getCreatedTime());
            doc.setRecordedTime(order.getRecordedTime());
            doc.setModifiedTime(order.getModifiedTime());
            doc.setDzName(order.getVipName());
            doc.setDocCode(order.getSaleCode());
            doc.setPayMode(CommonUtils.formatPayModesFiltered(order.getPayModes(), true));
            // The title row is added before the switch, while the same doc object is still being
            // filled in below, so later setters on doc still reach this row.
            items.add(new MultiItem(MultiItem.C_DOC_TITLE, doc));

            // XT and XS share product, sz and basket handling; HYQK gets one settlement row; SY
            // and TY get only basket rows; any other type gets just the title and bottom rows.
            switch (documentType) {
                case XT:
                case XS:
                    // Total money is set only for the XT, XS, SY and TY cases, so HYQK and other
                    // types leave it unset on doc.
                    doc.setTotalMoney(order.getTotalRealMoney());
                    List<SaleDetail> products = order.getProductList();
                    if (products != null && !products.isEmpty()) {
                        for (SaleDetail p : products) {
                            // Each product line is stamped with its parent's document type, so a
                            // SaleDetail handed on alone still carries it.
                            p.setDocumentType(order.getDocumentType());
                            // 商品
                            DocItem di = new DocItem();
                            // Each row stores the order id and the record, so any row in a group
                            // can be traced back to its document.
                            di.setId(order.getId());
                            di.setSale(order);
                            di.setSaleProduct(p);
                            di.setDzName(p.getProductName());
                            di.setUnpackFlag(p.getUnpackFlag());
                            // A null unpack flag counts as false, so the count is built from
                            // product count and weight unless unpacking is explicitly on.
                            if (!NullSafe.booleanOrDefault(p.getUnpackFlag(), false)) {
                                di.setDzCount(CommonUtils.formatCountAndWeight(p.getProductCount(), p.getProductWeight()).trim());
                            } else {
                                // When unpacking is on, the unit type chooses the format: PACKAGE
                                // uses unpack count, weight and unit name, and WEIGHT uses unpack
                                // weight plus the weight unit; any other mode leaves the count
                                // unset.
                                SaleUnitType unitType = SaleUnitType.of(p.getUnpackMode());
                                if (unitType == SaleUnitType.PACKAGE) {
                                    di.setDzCount(CommonUtils.formatCountAndWeightWithUnit(p.getUnpackCount(), p.getUnpackWeight(), p.getProductUnitName()).trim());
                                } else if (unitType == SaleUnitType.WEIGHT) {
                                    di.setDzCount(MoneyUtils.formatNumber(p.getUnpackWeight()) + CommonUtils.getWeightUnit());
                                }
                            }
                            di.setDzPrice(MoneyUtils.formatFixed(p.getProductPrice(), 3));
                            di.setDzMoney(MoneyUtils.formatMoney(p.getSaleMoney()));
                            di.setRealMoney(MoneyUtils.formatMoney(p.getRealMoney()));
                            items.add(new MultiItem(MultiItem.C_SALE_CONTENT, di));

                            // The peel row is emitted only when either peel flag is true, and it
                            // reuses di, so the content row and the peel row share one DocItem
                            // including its desc.
                            if (NullSafe.booleanOrDefault(p.getPeelFlag(), false) || NullSafe.booleanOrDefault(p.getPeelFlag2(), false)) {
                                // The gross weight is derived from product weight and both peel
                                // weights, and each peel segment is appended only when its own
                                // flag is set.
                                String desc = "毛重:" + MoneyUtils.grossWeight(p.getProductWeight(), p.getPeelWeight(), p.getPeelWeight2());
                                if (NullSafe.booleanOrDefault(p.getPeelFlag(), false)) {
                                    desc += "  皮重:" + MoneyUtils.formatNumber(p.getPeelCount()) + "×" + MoneyUtils.formatNumber(p.getUnitPeelWeight()) + "=" + MoneyUtils.formatNumber(p.getPeelWeight());
                                }
                                if (NullSafe.booleanOrDefault(p.getPeelFlag2(), false)) {
                                    desc += "  二皮:" + MoneyUtils.formatNumber(p.getPeelWeight2());
                                }
                                di.setDesc(desc);
                                items.add(new MultiItem(MultiItem.C_SALE_CONTENT_PEEL, di));
                            }
                            // An extra-fee row follows its product, using the shared extra fee
                            // name with the product's extra count, price and money.
                            if (NullSafe.booleanOrDefault(p.getExtraFlag(), false)) {
                                DocItem extraItem = new DocItem();
                                extraItem.setId(order.getId());
                                extraItem.setSale(order);
                                extraItem.setDzName(CommonUtils.getExtraFeeName());
                                extraItem.setDzCount(MoneyUtils.formatNumber(p.getExtraCount()));
                                extraItem.setDzPrice(MoneyUtils.formatFixed(p.getExtraPrice(), 3));
                                extraItem.setDzMoney(MoneyUtils.formatMoney(p.getExtraMoney()));
                                items.add(new MultiItem(MultiItem.C_SALE_CONTENT_OTHER, extraItem));
                            }
                            if (NullSafe.booleanOrDefault(p.getBasketFlag(), false)) {
                                DocItem basketItem = new DocItem();
                                basketItem.setId(order.getId());
                                basketItem.setSale(order);
                                // The basket label prefix depends on document type: one prefix for
                                // XS and the other for every other type that reaches here, which
                                // in this case branch is XT.
                                basketItem.setDzName((documentType == BillType.XS ? "押筐" : "退筐") + p.getBasketTypeName());
                                basketItem.setDzCount(MoneyUtils.formatNumber(p.getBasketCount()));
                                basketItem.setDzPrice(MoneyUtils.formatFixed(p.getUnitBasketPrice(), 3));
                                basketItem.setDzMoney(MoneyUtils.formatMoney(p.getBasketMoney()));
                                items.add(new MultiItem(MultiItem.C_SALE_CONTENT_OTHER, basketItem));
                            }
                        }
                    }

                    // Sz rows come after all product rows and carry only a type name and money,
                    // with no count or price.
                    List<SaleSzItem> szItems = order.getSzList();
                    if (szItems != null && !szItems.isEmpty()) {
                        for (SaleSzItem szi : szItems) {
                            DocItem di = new DocItem();
                            di.setId(order.getId());
                            di.setSale(order);
                            di.setDzName(szi.getSzTypeName());
                            di.setDzMoney(MoneyUtils.formatMoney(szi.getSzMoney()));
                            items.add(new MultiItem(MultiItem.C_SALE_CONTENT_OTHER, di));
                        }
                    }

                    List<BasketItem> basketItems = order.getBasketItemList();
                    if (basketItems != null && !basketItems.isEmpty()) {
                        for (BasketItem bi : basketItems) {
                            // only basket items without a product
                            if (bi.getProductId() != null) continue;
                            DocItem basketItem = new DocItem();
                            basketItem.setId(order.getId());
                            basketItem.setSale(order);
                            // The label always uses the same fixed prefix, whatever the XT or XS
                            // type is.
                            basketItem.setDzName("退筐" + bi.getBasketTypeName());
                            basketItem.setDzCount(MoneyUtils.formatNumber(bi.getBasketCount()));
                            basketItem.setDzPrice(MoneyUtils.formatFixed(bi.getUnitBasketPrice(), 3));
                            basketItem.setDzMoney(MoneyUtils.formatMoney(bi.getBasketMoney()));
                            items.add(new MultiItem(MultiItem.C_SALE_CONTENT_OTHER, basketItem));
                        }
                    }
                    break;

                case HYQK:
                    // The settlement row shows the type's short description and the order's real
                    // money, not the total real money used by other types.
                    DocItem settlementItem = new DocItem();
                    settlementItem.setId(order.getId());
                    settlementItem.setSale(order);
                    settlementItem.setDesc(documentType.getShortDesc() + ": " + MoneyUtils.formatMoney(order.getRealMoney()));
                    items.add(new MultiItem(MultiItem.C_SETTLEMENT_CONTENT, settlementItem));
                    break;

                case SY:
                case TY:
                    doc.setTotalMoney(order.getTotalRealMoney());
                    // Unlike the XT/XS path, every basket item is listed here without a product-id
                    // filter and without a label prefix, using the C_BASKET_CONTENT row type.
                    List<BasketItem> basketItems2 = order.getBasketItemList();
                    if (basketItems2 != null && !basketItems2.isEmpty()) {
                        for (BasketItem bi : basketItems2) {
                            DocItem basketItem = new DocItem();
                            basketItem.setId(order.getId());
                            basketItem.setSale(order);
                            basketItem.setDzName(bi.getBasketTypeName());
                            basketItem.setDzCount(MoneyUtils.formatNumber(bi.getBasketCount()));
                            basketItem.setDzPrice(MoneyUtils.formatFixed(bi.getUnitBasketPrice(), 3));
                            basketItem.setDzMoney(MoneyUtils.formatMoney(bi.getBasketMoney()));
                            items.add(new MultiItem(MultiItem.C_BASKET_CONTENT, basketItem));
                        }
                    }
                    break;

                default:
                    break;
            }

            // The bottom row closes each record's group and reuses doc, so it carries the same
            // total money as the title row.
            items.add(new MultiItem(MultiItem.C_DOC_BOTTOM, doc));
        }
    }

    /**
     * page is 1-based; quiet and append together decide whether the view is cleared on start and
     * whether results replace or extend the list.
     */
    public void loadSales(int page, String states, String documentTypes, String st, String et, boolean quiet, boolean append) {
        // The statistics header is "1" only for page 1, so a fresh first page asks for statistics
        // and later pages (for example page 3, which sends "0") do not.
        Map<String, String> headers = RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product,basket,pay,sz", page == 1 ? "1" : "0"});
        final String[] keys = {"pageIndex", "pageSize", "state", "documentType", "sortType", "st", "et"};
        // The page size is fixed at 10 with descending sort; the start and end dates are formatted
        // before sending, and the end date goes through the end-date formatter with a true flag.
        final String[] values = {String.valueOf(page), "10", states, documentTypes, "desc", DateUtils.formatStartDate(st), DateUtils.formatEndDate(et, true)};
        ApiClient.getInstanceWithHeaders(headers)
                .getWithParams("https://server.example/api/tenant/sales/opt", keys, values)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        (getView()).onRefresh();
                        (getView()).onItemAdded(response);
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        (getView()).onRefresh();
                        (getView()).onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // The view is cleared only for a non-quiet, non-append load; appending
                        // must keep the rows already shown.
                        if (!quiet && !append) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The rows are built fully before any view call, so the view receives
                        // complete groups.
                        List<MultiItem> items = new ArrayList<>();
                        List<SaleRecord> records = JsonUtils.toList(response.getData(), SaleRecord.class);
                        buildItems(items, records);
                        // The statistics are passed to the view only on the replace path; appended
                        // pages are shown without them.
                        StockSummary salesSummary = response.getStatistics();

                        (getView()).onRefresh();
                        if (append) {
                            getView().appendSales(items, records);
                        } else {
                            getView().showSalesPage(items, records, salesSummary);
                        }
                    }
                });
    }
}
