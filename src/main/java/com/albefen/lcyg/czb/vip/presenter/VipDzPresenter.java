/*
 * Loads a member's statement data and turns it into view calls. loadShareUrl fetches a share link
 * for a date range. loadDzStatistics fetches every matching record in one request, along with
 * balances and statistics. loadDzRecords fetches a page of records and flattens each sale into
 * tagged list rows: a header row, body rows chosen by bill type, then a footer row that holds the
 * same DocItem as the header. Each method clears the view when its request starts (loadDzRecords
 * only when neither silent nor product is set) and calls onRefresh before each other view
 * callback.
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
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.disposables.Disposable;
import views.VipDzView;

/**
 * 会员对账实现类
 */
public class VipDzPresenter extends ViewContainer<VipDzView> {

    public VipDzPresenter(VipDzView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 获取在线分享连接
     */
    public void loadShareUrl(String vipId, String start, String end, boolean all) {
        // MessageFormat puts the path segment into the {0} slot. That segment is built from the
        // lowercased name of SalesType.VIP_DZ.
        String url = MessageFormat.format("https://api.shop.example/api/tenant/shares/{0}/url", SalesType.VIP_DZ.name().toLowerCase() + "/today");
        String paramNames[] = new String[]{"id", "st", "et"};
        // When all is set, both date bounds are null and only the member id carries a value.
        String paramValues[] = new String[]{vipId, all ? null : DateUtils.formatStartDate(start), all ? null : DateUtils.formatEndDate(end, true)};
        ApiClient.getInstance().getWithParams(url, paramNames, paramValues).subscribe(new HttpObserver(presenter) {
            @Override    //网络请求失败
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override    //网络请求成功
            protected void handleBusinessError(ApiResponse response) {
                // A business-error reply is passed whole to onItemRemoved after the refresh.
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override    //网络请求赋值
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                // The data is cast straight to String, so the reply must carry the link as a plain
                // string.
                getView().onShareUrlLoaded((String) response.getData());
            }
        });
    }

    /**
     * 获取线下对账单统计数据
     */
    public void loadDzStatistics(String vipId, String start, String end, boolean all) {
        String url = "https://api.shop.example/api/tenant/sales/dz";
        String paramNames[] = new String[]{"pageIndex", "pageSize", "vipId", "state", "st", "et", "dzType"};
        // Asks for page 1 with a page size of 10000, so the whole range is meant to arrive in one
        // response. The state and dzType values are fixed.
        String paramValues[] = new String[]{"1", "10000", vipId, "1", all ? null : DateUtils.formatStartDate(start), all ? null : DateUtils.formatEndDate(end, true), "0"};
        // The headers ask for product, basket, sz and pay items and set the stat header to 1. The
        // reply's statistics are then passed to onDzLoaded.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"}, new String[]{"product,basket,sz,pay", "1"}))
                .getWithParams(url, paramNames, paramValues).subscribe(new HttpObserver(presenter) {
            @Override    //网络请求失败
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMsg());
            }

            @Override    //网络请求成功
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }

            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override    //网络请求赋值
            protected void handleSuccess(ApiResponse response) {
                List<SaleRecord> saleRecords = JsonUtils.toList(response.getData(), SaleRecord.class);
                getView().onRefresh();
                Map<String, Object> others = response.getOthers();
                // Both balances start at 0 and stay 0 when others is null, the key is missing, or
                // the value does not parse as a double. A parse failure is only logged. For
                // example, an accountBalance of "15.5" gives 15.5, while "abc" leaves 0.
                double accountBalance = 0;
                double timeAccountBalance = 0;
                if(others != null) {
                    if(others.get("accountBalance") != null) {
                        try {
                            accountBalance = Double.parseDouble(others.get("accountBalance").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if(others.get("timeAccountBalance") != null) {
                        try {
                            timeAccountBalance = Double.parseDouble(others.get("timeAccountBalance").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A null opening balance is passed on as 0.0, so the view always receives a
                // number.
                getView().onDzLoaded(saleRecords, response.getStatistics(), NullSafe.doubleOrDefault(response.getOpeningBalance(), 0.0), accountBalance, timeAccountBalance);
            }
        });
    }

    /**
     * 获取线下对账单
     */
    public void loadDzRecords(String pid, String vipId, String start, String end, String startTime, String endTime, boolean silent, boolean all, boolean product) {
        String url = "https://api.shop.example/api/tenant/sales/dz";
        String paramNames[] = new String[]{"pid", "pageSize", "vipId", "st", "et", "state", "dzType"};
        // The date bounds depend on two flags. With all false, st and et are the formatted start
        // and end. With all and product both true, the raw startTime and endTime are sent. With
        // all true and product false, both are null. pid is sent only in product mode, and each
        // page is 10 records.
        String paramValues[] = new String[]{!product ? null : pid, "10", vipId, all ? product ? startTime : null : DateUtils.formatStartDate(start), all ? product ? endTime : null : DateUtils.formatEndDate(end, true), "1", "0"};
        // The stat header is 0 in product mode and 1 otherwise. A ReportQuery is built at the end
        // only when the reply has statistics.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"}, new String[]{"product,basket,pay,sz", product ? "0" : "1"}))
                .getWithParams(url, paramNames, paramValues).subscribe(new HttpObserver(presenter) {
            @Override    //网络请求失败
            protected void handleError(ApiError error) {
                getView().onRefresh();
                // On this path failures go to onTitleChanged and business errors go to
                // onItemAdded, unlike the two loads above.
                getView().onTitleChanged(error.getMsg());
            }

            @Override    //网络请求成功
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable d) {
                // Product mode appends to the rows already shown, so the view is not cleared then.
                // Silent also skips the clear.
                if(!silent && !product)
                    getView().onClear();
            }

            @Override    //网络请求赋值
            protected void handleSuccess(ApiResponse response) {
                // Every sale yields rows in a fixed order: a 101 row for docItem, then zero or
                // more rows chosen by its bill type, then a 102 row holding the same docItem. The
                // view receives the flat list.
                List<MultiItem> multiItems = new ArrayList<>();
                List<SaleRecord> saleRecords = JsonUtils.toList(response.getData(), SaleRecord.class);
                for (SaleRecord sale : saleRecords) {
                    // BillType.of maps the sale's document type to the enum that drives the switch
                    // below.
                    BillType type = BillType.of(sale.getDocumentType());
                    DocItem docItem = new DocItem();
                    docItem.setId(sale.getId());
                    docItem.setSale(sale);
                    docItem.setDocType(type);
                    docItem.setCreatedTime(sale.getCreatedTime());
                    docItem.setRecordedTime(sale.getRecordedTime());
                    docItem.setDocCode(sale.getSaleCode());
                    docItem.setPayMode(CommonUtils.formatPayModesFiltered(sale.getPayModes(), true));
                    // The running balance shows the negated balanceAfter. For example, a
                    // balanceAfter of -120 is formatted from 120, and one of 80 from -80.
                    docItem.setLj(MoneyUtils.formatMoney(-sale.getBalanceAfter()));
                    // dzMoney defaults to the total real money. The member payment types below
                    // replace it with received money plus the discount.
                    docItem.setDzMoney(NullSafe.doubleToString(sale.getTotalRealMoney()));
                    // The header row is added before the switch sets total money or overrides
                    // dzMoney. It holds the same DocItem object as the footer row, so those later
                    // changes show in both rows.
                    multiItems.add(new MultiItem(101, docItem));
                    // A bill type not named in the switch adds no body rows, only the header and
                    // the footer.
                    switch (type) {
                        case XT:  //退货按照销货的形式显示：品名、规格、单价、金额、实收
                        case XS:
                            // Both sale and return bills put their total real money on the header
                            // item.
                            docItem.setTotalMoney(sale.getTotalRealMoney());
                            List<SaleDetail> saleProductList = sale.getProductList();
                            if(saleProductList != null && !saleProductList.isEmpty()) {
                                for (SaleDetail detail : saleProductList) {
                                    // Each product detail is stamped with its sale's document type
                                    // before it is shown.
                                    detail.setDocumentType(sale.getDocumentType());
                                    DocItem item = new DocItem();
                                    item.setId(sale.getId());
                                    item.setSale(sale);
                                    item.setSaleProduct(detail);
                                    item.setDzName(detail.getProductName());
                                    item.setUnpackFlag(detail.getUnpackFlag());
                                    // A null unpackFlag counts as false, so that line shows its
                                    // plain count and weight.
                                    if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {    //常规商品-直接显示商品数量和重量
                                        item.setDzCount(CommonUtils.formatCountAndWeight(detail.getProductCount(), detail.getProductWeight()).trim());
                                    } else {    //小包装显示小包装数量及重量，称重类商品显示商品重量
                                        // For unpacked lines, PACKAGE shows the unpack count and
                                        // weight with the product's unit name, and WEIGHT shows
                                        // the unpack weight with the weight unit. Any other mode
                                        // leaves dzCount unset, while price and amounts are still
                                        // filled in below.
                                        SaleUnitType unitType = SaleUnitType.of(detail.getUnpackMode());
                                        if (unitType == SaleUnitType.PACKAGE) {        //捆包商品规则：商品数量+单位包装重量
                                            item.setDzCount(CommonUtils.formatCountAndWeightWithUnit(detail.getUnpackCount(), detail.getUnpackWeight(), detail.getProductUnitName()).trim());
                                        } else if (unitType == SaleUnitType.WEIGHT) {        //称重商品规则：实际销售重量
                                            item.setDzCount(MoneyUtils.formatQuantity(detail.getUnpackWeight()) + CommonUtils.getWeightUnit());
                                        }
                                    }
                                    // Price, amount and real amount are set on every product row,
                                    // whichever count branch ran.
                                    item.setDzPrice(MoneyUtils.formatPrice(detail.getProductPrice(), 3));
                                    item.setDzMoney(MoneyUtils.formatMoney(detail.getSaleMoney()));
                                    item.setRealMoney(MoneyUtils.formatMoney(detail.getRealMoney()));
                                    multiItems.add(new MultiItem(104, item));

                                    //是否有毛重
                                    if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false) || NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
                                        //毛重: 6.2  皮重: 0.5×0.08=0.04  二皮: 0.5
                                        String desc = "毛重: " + MoneyUtils.formatPeelWeight(detail.getProductWeight(), detail.getPeelWeight(), detail.getPeelWeight2());
                                        //是否有皮重
                                        if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false)) {
                                            desc += "  皮重: " + MoneyUtils.formatQuantity(detail.getPeelCount()) + "×" + MoneyUtils.formatQuantity(detail.getUnitPeelWeight()) + "=" + MoneyUtils.formatQuantity(detail.getPeelWeight());
                                        }
                                        //是否有二皮
                                        if (NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
                                            desc += "  二皮: " + MoneyUtils.formatQuantity(detail.getPeelWeight2());
                                        }
                                        // The weight row reuses the product's DocItem, so desc is
                                        // set on the same object as the 104 row. The row is added
                                        // only when at least one of the two peel flags is true.
                                        item.setDesc(desc);
                                        multiItems.add(new MultiItem(105, item));
                                    }

                                    //是否有额外费用
                                    if (NullSafe.booleanOrDefault(detail.getExtraFlag(), false)) {
                                        // Extra-fee and basket rows get fresh DocItems that carry
                                        // only the sale id, the sale and the dz fields. They share
                                        // the 112 tag with the sz rows.
                                        DocItem item2 = new DocItem();
                                        item2.setId(sale.getId());
                                        item2.setSale(sale);
                                        item2.setDzName(CommonUtils.getExtraFeeName());
                                        item2.setDzCount(MoneyUtils.formatQuantity(detail.getExtraCount()));
                                        item2.setDzPrice(MoneyUtils.formatPrice(detail.getExtraPrice(), 3));
                                        item2.setDzMoney(MoneyUtils.formatMoney(detail.getExtraMoney()));
                                        multiItems.add(new MultiItem(112, item2));
                                    }

                                    //是否有筐费
                                    if(NullSafe.booleanOrDefault(detail.getBasketFlag(), false)) {
                                        DocItem item2 = new DocItem();
                                        item2.setId(sale.getId());
                                        item2.setSale(sale);
                                        // The basket label prefix depends on the bill type: one
                                        // prefix for XS, the other for XT. The basket type name
                                        // follows it.
                                        item2.setDzName((type == BillType.XS ? "押筐" : "退筐") + detail.getBasketTypeName());
                                        item2.setDzCount(MoneyUtils.formatQuantity(detail.getBasketCount()));
                                        item2.setDzPrice(MoneyUtils.formatPrice(detail.getUnitBasketPrice(), 3));
                                        item2.setDzMoney(MoneyUtils.formatMoney(detail.getBasketMoney()));
                                        multiItems.add(new MultiItem(112, item2));
                                    }

                                    //添加空行
                                    multiItems.add(new MultiItem(111));
                                }
                            }

                            // has becomes true only when a basket item without a product id adds a
                            // row. Together with the sz list, it decides whether a trailing blank
                            // row follows.
                            boolean has = false;
                            //增加与商品无关的单据明细
                            List<SaleSzItem> saleSzItems = sale.getSzList();
                            if(saleSzItems != null && !saleSzItems.isEmpty()) {
                                for(SaleSzItem item : saleSzItems) {
                                    DocItem item2 = new DocItem();
                                    item2.setId(sale.getId());
                                    item2.setSale(sale);
                                    item2.setDzName(item.getSzTypeName());
                                    item2.setDzMoney(MoneyUtils.formatMoney(item.getSzMoney()));
                                    multiItems.add(new MultiItem(112, item2));
                                }
                            }

                            List<BasketItem> basketItems = sale.getBasketItemList();
                            if(basketItems != null && !basketItems.isEmpty()) {
                                for(BasketItem basketItem : basketItems) {
                                    // Basket items tied to a product are skipped here. Only those
                                    // with a null product id become return rows.
                                    if(basketItem.getProductId() != null)
                                        continue;
                                    DocItem item2 = new DocItem();
                                    item2.setId(sale.getId());
                                    item2.setSale(sale);
                                    item2.setDzName("退筐" + basketItem.getBasketTypeName());
                                    item2.setDzCount(MoneyUtils.formatQuantity(basketItem.getBasketCount()));
                                    item2.setDzPrice(MoneyUtils.formatPrice(basketItem.getUnitBasketPrice(), 3));
                                    item2.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                    multiItems.add(new MultiItem(112, item2));
                                    has = true;
                                }
                            }

                            // If sz items exist, the blank row is always added. If there are no sz
                            // items and only product-linked basket items, has stays false and no
                            // blank row follows.
                            if((saleSzItems != null && !saleSzItems.isEmpty()) || ((basketItems != null && !basketItems.isEmpty()) && has))
                                multiItems.add(new MultiItem(111));
                            break;
                        case TY:  //按照筐信息显示：名称、数量、单价、金额
                        case SY:
                            // For TY and SY, each basket item becomes one 107 row. The header
                            // keeps its default dzMoney and no blank row is added.
                            List<BasketItem> basketItems1 = sale.getBasketItemList();
                            if(basketItems1 != null && !basketItems1.isEmpty()) {
                                for (BasketItem basketItem : basketItems1) {
                                    DocItem item = new DocItem();
                                    item.setId(sale.getId());
                                    item.setSale(sale);
                                    item.setDzName(basketItem.getBasketTypeName());
                                    item.setDzCount(MoneyUtils.formatQuantity(basketItem.getBasketCount()));
                                    item.setDzPrice(MoneyUtils.formatPrice(basketItem.getUnitBasketPrice(), 3));
                                    item.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                                    multiItems.add(new MultiItem(107, item));
                                }
                            }
                            break;
                        case HYXDJS:
                        case HYJS:
                        case HYCZ:
                        case HYTK:
                            // For these member bills, the header amount is built from the received
                            // money and the payment discount instead of the total real money.
                            docItem.setDzMoney(MoneyUtils.sumMoney(sale.getReceivedMoney(), sale.getPayDiscountMoney()));
                            DocItem docItem2 = new DocItem();
                            docItem2.setId(sale.getId());
                            docItem2.setSale(sale);
                            SpannableFactory.SpanBuilder desc = SpannableFactory.createEmpty();
                            if (sale.getPayList() != null) {    //只显示实收明细，跳过优惠
                                List<PayRecord> records = sale.getPayList();
                                int length = records.size();
                                for (int i = 0; i < length; i ++){
                                    PayRecord payRecord = records.get(i);
                                    // Pay entries whose mode equals the name of PayType.YH are
                                    // skipped. The discount is shown once, after the loop,
                                    // instead.
                                    if(Objects.equals(payRecord.getPayMode(), PayType.YH.name())) {
                                        continue;
                                    }
                                    String name = CommonUtils.getPayModeText(payRecord.getPayMode());
                                    desc.append2(name + ": " + MoneyUtils.formatMoney(payRecord.getMoney()));
                                    // The two-space separator follows the index in the full pay
                                    // list, and that count includes the skipped entries.
                                    if (i != length - 1) {
                                        desc.append2("  ");
                                    }
                                }
                                // With a nonzero discount and more than two pay records, the
                                // discount text starts on a new line. For example, three records
                                // and a discount of 5 put a line break before the discount.
                                if(!NullSafe.isNullOrZero(sale.getPayDiscountMoney()) && records.size() > 2) {
                                    desc.appendNewline();
                                }
                            }
                            // A null or zero discount adds nothing. A null pay list leaves only
                            // the discount text, or an empty desc.
                            if(!NullSafe.isNullOrZero(sale.getPayDiscountMoney())) {
                                desc.append2("  优惠: " + MoneyUtils.formatMoney(sale.getPayDiscountMoney()));
                            }
                            // The built spans are turned into plain text, so only the characters
                            // reach the DocItem.
                            docItem2.setDesc(desc.build().toString());
                            multiItems.add(new MultiItem(108, docItem2));
                            break;
                        case HYQK:  //交易金额
                            DocItem docItem3 = new DocItem();
                            docItem3.setId(sale.getId());
                            docItem3.setSale(sale);
                            // HYQK adds one 108 row whose desc is the type's short description
                            // followed by the sale's real money.
                            docItem3.setDesc(type.getShortDesc() + ": " + MoneyUtils.formatMoney(sale.getRealMoney()));
                            multiItems.add(new MultiItem(108, docItem3));
                            break;
                    }
                    // The footer row closes every sale, whatever its type, and shares its DocItem
                    // with the header.
                    multiItems.add(new MultiItem(102, docItem));
                }

                ReportQuery query = null;
                StockSummary summary = response.getStatistics();
                if(summary != null) {   //统计信息
                    // The statistics are copied into a ReportQuery through a JSON round trip, then
                    // the response's time bounds and others are added. Without statistics, query
                    // stays null.
                    query = JsonUtils.parseBean(JsonUtils.toJsonString(summary), ReportQuery.class);
                    query.setStartTime(response.getStartTime());
                    query.setEndTime(response.getEndTime());
                    query.setSt(response.getSt());
                    query.setEt(response.getEt());
                    query.setOthers(response.getOthers());
                }
                getView().onRefresh();
                // Product mode appends the rows and records to what is already shown and passes no
                // query. Otherwise the page is replaced and the query is passed along.
                if (product)
                    getView().appendSales(multiItems, saleRecords);
                else
                    getView().showSalesPage(multiItems, saleRecords, query);
            }
        });
    }
}
