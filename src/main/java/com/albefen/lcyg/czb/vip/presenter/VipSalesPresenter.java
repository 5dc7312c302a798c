/*
 * Loads a customer's sale documents ten at a time and flattens each one into a list of typed rows
 * for a SaleDocView. Every document gives a row of type 101 and a row of type 102 built on the
 * same DocItem. Between them the bill type picks the body rows: a payment summary, a debt line,
 * product lines with tare, extra-fee and basket rows, fee and standalone basket rows, or basket
 * rows only. A full load passes the rows with a record count, while an append passes only the new
 * rows. Both error paths refresh the view first.
 */
package com.albefen.lcyg.czb.vip.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PayType;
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
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;
import views.SaleDocView;

/**
 * 销售单据 P
 */

public class VipSalesPresenter extends ViewContainer<SaleDocView> {

    public VipSalesPresenter(SaleDocView view, BaseActivity activity) {
        super(view, activity);
    }


    /**
     * fromInit and isAppend together decide whether the view is emptied on start, whether a total
     * is requested, whether pt is sent and which view method gets the rows.
     */
    public void loadSales(String vipId, String vipType, boolean fromInit, boolean isAppend) {
        // The headers ask for product, basket and sz detail. Lcyg-Query-Count is 1 only for a full
        // load, the one case that builds a StockSummary from the total.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Count"},
                new String[]{"product,basket,sz", isAppend ? "0" : "1"})
        ).getWithParams(
                "https://sales.example/api/tenant/sales",
                new String[]{"payId", "pageSize", "st", "et", "pt"},
                new String[]{vipId, "10", "0", "0", isAppend ? vipType : null}
        ).subscribe(new HttpObserver(presenter) {

            @Override
            protected void onStart(Disposable disposable) {
                // Only a load that is neither initial nor an append clears the view; an append
                // keeps the rows already shown.
                if (!fromInit && !isAppend) getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                final List<MultiItem> items = new ArrayList<>();

                List<SaleRecord> saleList = JsonUtils.toList(response.getData(), SaleRecord.class);

                for (SaleRecord sale : saleList) {
                    // The bill type picks the body rows added in the switch below; a type with no
                    // case gets only its 101 and 102 rows.
                    final BillType docType = BillType.of(sale.getDocumentType());

                    final DocItem docHead = new DocItem();
                    docHead.setId(sale.getId());
                    docHead.setSale(sale);
                    docHead.setDocType(docType);
                    docHead.setCreatedTime(sale.getCreatedTime());
                    docHead.setRecordedTime(sale.getRecordedTime());
                    docHead.setDocCode(sale.getSaleCode());
                    docHead.setQkPaidMoney(sale.getQkPaidMoney());
                    docHead.setQkMoney(sale.getQkMoney());
                    docHead.setActualQkMoney(sale.getActualQkMoney());
                    // Default amount for the head, which the payment types below replace. The same
                    // docHead object is added as 101 here and as 102 at the end, so a later set
                    // shows in both rows.
                    docHead.setDzMoney(MoneyUtils.formatMoney(sale.getTotalRealMoney()));
                    items.add(new MultiItem(101, docHead));

                    switch (docType) {
                        case HYTK:
                        case HYCZ:
                        case HYJS:
                        case HYXDJS:
                            // For these types the head amount is MoneyUtils.add of receivedMoney
                            // and payDiscountMoney rather than totalRealMoney.
                            docHead.setDzMoney(MoneyUtils.formatMoney(MoneyUtils.add(sale.getReceivedMoney(), sale.getPayDiscountMoney())));

                            DocItem docBody = new DocItem();
                            docBody.setId(sale.getId());
                            docBody.setSale(sale);

                            final SpanBuilder span = SpannableFactory.createEmpty();

                            if (sale.getPayList() != null) {
                                List<PayRecord> payList = sale.getPayList();
                                int payLen;
                                // payLen keeps the list size so the last index can be found.
                                // Entries whose mode is YH are skipped; each other entry adds its
                                // mode text, ": " and its money, then two spaces unless it sits at
                                // the last index.
                                for (int j = 0, len = payLen = payList.size(); j < len; j++) {
                                    final PayRecord payItem = payList.get(j);
                                    if (!Objects.equals(payItem.getPayMode(), PayType.YH.name())) {
                                        span.append(CommonUtils.getPayModeText(payItem.getPayMode())
                                                + ": " + MoneyUtils.formatMoney(payItem.getMoney()));
                                        if (j != payLen - 1) span.append("  ");
                                    }
                                }
                                // The break is added only when a discount follows and the list, YH
                                // entries counted, has more than two entries. So three payments
                                // and a discount put the discount on a second line.
                                if (!NullSafe.isNullOrZero(sale.getPayDiscountMoney()) && payList.size() > 2)
                                    span.appendNewline();
                            }

                            // A null or zero discount adds nothing, so a record with no pay list
                            // and no discount ends with an empty description.
                            if (!NullSafe.isNullOrZero(sale.getPayDiscountMoney())) {
                                span.append("  优惠: " + MoneyUtils.formatMoney(sale.getPayDiscountMoney()));
                            }

                            docBody.setDesc(span.build().toString());

                            items.add(new MultiItem(108, docBody));
                            break;
                        case HYQK:
                            docBody = new DocItem();
                            docBody.setId(sale.getId());
                            docBody.setSale(sale);
                            // A single line made of the bill type's short description, a colon and
                            // the record's realMoney.
                            docBody.setDesc(docType.getShortDesc() + ": " + MoneyUtils.formatMoney(sale.getRealMoney()));

                            items.add(new MultiItem(108, docBody));
                            break;
                        case XS:
                        case XT:
                            List<SaleDetail> productList = sale.getProductList();  // 商品明细
                            if (productList != null && !productList.isEmpty()) {
                                for (final SaleDetail productItem : productList) {
                                    // Copies the document's type onto each product, so the
                                    // SaleDetail held by the row carries it too.
                                    productItem.setDocumentType(sale.getDocumentType());
                                    DocItem dzItem = new DocItem();
                                    dzItem.setId(sale.getId());
                                    dzItem.setSale(sale);
                                    dzItem.setSaleProduct(productItem);
                                    dzItem.setDzName(productItem.getProductName());
                                    dzItem.setUnpackFlag(productItem.getUnpackFlag());
                                    // A null or false unpack flag shows count and weight together.
                                    // Otherwise unpackMode picks package count with the unit name,
                                    // or weight with the weight unit. Any other mode leaves the
                                    // count unset.
                                    if (!NullSafe.booleanOrDefault(productItem.getUnpackFlag(), false)) {
                                        dzItem.setDzCount(CommonUtils.formatCountAndWeight(productItem.getProductCount(), productItem.getProductWeight()).trim());
                                    } else {
                                        SaleUnitType saleUnitType = SaleUnitType.of(productItem.getUnpackMode());
                                        if (saleUnitType == SaleUnitType.PACKAGE) {
                                            // 按件售卖
                                            dzItem.setDzCount(CommonUtils.formatCountAndWeightWithUnit(productItem.getUnpackCount(), productItem.getUnpackWeight(), productItem.getProductUnitName()).trim());
                                        } else if (saleUnitType == SaleUnitType.WEIGHT) {
                                            // 按重销售
                                            dzItem.setDzCount(MoneyUtils.formatNumber(productItem.getUnpackWeight()) + CommonUtils.getWeightUnit());
                                        }
                                    }
                                    dzItem.setDzPrice(MoneyUtils.formatPrice(productItem.getProductPrice(), 3));
                                    dzItem.setDzMoney(MoneyUtils.formatMoney(productItem.getSaleMoney()));
                                    dzItem.setRealMoney(MoneyUtils.formatMoney(productItem.getRealMoney()));
                                    // The product row is added before any tare, fee or basket
                                    // rows, so those always follow their product in the list.
                                    items.add(new MultiItem(104, dzItem));

                                    // When either tare flag is set, the same dzItem gets a
                                    // description and is added again as 105. The text holds the
                                    // MoneyUtils.grossWeight result, then the first tare as count
                                    // × unit weight = total, then the second tare.
                                    if (NullSafe.booleanOrDefault(productItem.getPeelFlag(), false) || NullSafe.booleanOrDefault(productItem.getPeelFlag2(), false)) {
                                        String desc = "毛重: " + MoneyUtils.grossWeight(productItem.getProductWeight(), productItem.getPeelWeight(), productItem.getPeelWeight2());
                                        if (NullSafe.booleanOrDefault(productItem.getPeelFlag(), false)) {
                                            desc += "  皮重: " + MoneyUtils.formatNumber(productItem.getPeelCount()) + "×" + MoneyUtils.formatNumber(productItem.getUnitPeelWeight()) + "=" + MoneyUtils.formatNumber(productItem.getPeelWeight());
                                        }
                                        if (NullSafe.booleanOrDefault(productItem.getPeelFlag2(), false)) {
                                            desc += "  二皮: " + MoneyUtils.formatNumber(productItem.getPeelWeight2());
                                        }
                                        dzItem.setDesc(desc);
                                        items.add(new MultiItem(105, dzItem));
                                    }
                                    // Extra-fee and basket rows use fresh DocItems, so they never
                                    // share the product row's name, count or description.
                                    if (NullSafe.booleanOrDefault(productItem.getExtraFlag(), false)) {
                                        DocItem dzItem2 = new DocItem();
                                        dzItem2.setId(sale.getId());
                                        dzItem2.setSale(sale);
                                        dzItem2.setDzName(CommonUtils.getExtraFeeName());
                                        dzItem2.setDzCount(MoneyUtils.formatNumber(productItem.getExtraCount()));
                                        dzItem2.setDzPrice(MoneyUtils.formatPrice(productItem.getExtraPrice(), 3));
                                        dzItem2.setDzMoney(MoneyUtils.formatMoney(productItem.getExtraMoney()));
                                        items.add(new MultiItem(112, dzItem2));
                                    }
                                    if (NullSafe.booleanOrDefault(productItem.getBasketFlag(), false)) {
                                        final DocItem dzItem2 = new DocItem();
                                        dzItem2.setId(sale.getId());
                                        dzItem2.setSale(sale);
                                        // XS labels the row 押筐; XT, the only other type reaching
                                        // this code, labels it 退筐.
                                        dzItem2.setDzName((docType == BillType.XS ? "押筐" : "退筐") + productItem.getBasketTypeName());
                                        dzItem2.setDzCount(MoneyUtils.formatNumber(productItem.getBasketCount()));
                                        dzItem2.setDzPrice(MoneyUtils.formatPrice(productItem.getUnitBasketPrice(), 3));
                                        dzItem2.setDzMoney(MoneyUtils.formatMoney(productItem.getBasketMoney()));
                                        items.add(new MultiItem(112, dzItem2));
                                    }

                                    // One 111 row closes every product, whether or not tare, fee
                                    // or basket rows were added.
                                    items.add(new MultiItem(111));
                                }
                            }

                            // Each fee entry becomes a 112 row with a name and money only; these
                            // rows come after all product rows.
                            List<SaleSzItem> saleSzList = sale.getSzList();
                            if (saleSzList != null && !saleSzList.isEmpty()) {
                                for (final SaleSzItem saleSz : saleSzList) {
                                    DocItem dzItem = new DocItem();
                                    dzItem.setId(sale.getId());
                                    dzItem.setSale(sale);
                                    dzItem.setDzName(saleSz.getSzTypeName());
                                    dzItem.setDzMoney(MoneyUtils.formatMoney(saleSz.getSzMoney()));
                                    items.add(new MultiItem(112, dzItem));
                                }
                            }

                            boolean isShowMore = false;
                            List<BasketItem> basketList = sale.getBasketItemList(); // 框记录
                            if (basketList != null && !basketList.isEmpty()) {
                                for (final BasketItem basket : basketList) {
                                    // Baskets linked to a product are skipped; only standalone
                                    // baskets become 退筐 rows, and isShowMore records that at least
                                    // one was added.
                                    if (basket.getProductId() != null) continue;
                                    DocItem dzItem = new DocItem();
                                    dzItem.setId(sale.getId());
                                    dzItem.setSale(sale);
                                    dzItem.setDzName("退筐" + basket.getBasketTypeName());
                                    dzItem.setDzCount(MoneyUtils.formatNumber(basket.getBasketCount()));
                                    dzItem.setDzPrice(MoneyUtils.formatPrice(basket.getUnitBasketPrice(), 3));
                                    dzItem.setDzMoney(MoneyUtils.formatMoney(basket.getBasketMoney()));
                                    items.add(new MultiItem(112, dzItem));
                                    isShowMore = true;
                                }
                            }

                            // A closing 111 row follows only when fee rows or standalone basket
                            // rows were added. isShowMore being true already means the basket list
                            // was non-empty.
                            if ((saleSzList != null && !saleSzList.isEmpty()) || ((basketList != null && !basketList.isEmpty()) && isShowMore)) {
                                items.add(new MultiItem(111));
                            }
                            break;
                        case SY:
                        case TY:
                            List<BasketItem> basketList2 = sale.getBasketItemList();
                            if (basketList2 != null && !basketList2.isEmpty()) {
                                // Unlike XS and XT, these types list every basket as a 107 row,
                                // with no product filter and no closing 111 row.
                                for (final BasketItem basket : basketList2) {
                                    DocItem dzItem = new DocItem();
                                    dzItem.setId(sale.getId());
                                    dzItem.setSale(sale);
                                    dzItem.setDzName(basket.getBasketTypeName());
                                    dzItem.setDzCount(MoneyUtils.formatNumber(basket.getBasketCount()));
                                    dzItem.setDzPrice(MoneyUtils.formatPrice(basket.getUnitBasketPrice(), 3));
                                    dzItem.setDzMoney(MoneyUtils.formatMoney(basket.getBasketMoney()));
                                    items.add(new MultiItem(107, dzItem));
                                }
                            }
                            break;
                    }

                    // The second row built on docHead closes the document. It carries any amount
                    // the switch set on docHead.
                    items.add(new MultiItem(102, docHead));
                }

                // The total is read on every success, but only the full-load path uses it, through
                // the int record count in the summary.
                long total = response.getTotal().intValue();

                StockSummary stockSummary = new StockSummary();
                stockSummary.setRecordCount((int) total);


                getView().onRefresh();
                // An append passes only the new rows and records. A full load also passes the
                // summary holding the record count.
                if (isAppend) {
                    getView().appendSales(items, saleList);
                } else {
                    getView().showSalesPage(items, saleList, stockSummary);
                }
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                // Refreshes first, then shows the error message through onTitleChanged rather than
                // a separate message call.
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                // A business error hands the whole response to onItemAdded after the refresh, the
                // same handling the payment-record presenter uses.
                getView().onItemAdded(response);
            }
        });
    }
}
