/*
 * Turns sale records fetched from the server into a flat list of typed rows for a multi-type list
 * view, then hands that list to the view. loadSales issues a paged GET and its observer parses the
 * response data into SaleRecord objects. buildSaleItems expands each record into a header row,
 * child rows chosen by bill type, and a footer row, and the result goes to appendSales or
 * showSalesPage depending on the refresh flag. showSales rebuilds a caller-owned list in place
 * from records already held. Every child row carries the parent record's id and record object.
 */
package com.albefen.lcyg.czb.sale.presenter;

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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.SaleListView;

/**
 * Presenter bound to a SaleListView; it keeps no fields of its own, so each call works only on the
 * lists passed in or built for one response.
 */
public class SaleListPresenter extends ViewContainer<SaleListView> {

    public SaleListPresenter(SaleListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 展开销售单列表项
     *
     * @param items       列表项集
     * @param saleRecords 销售单列表
     */
    private void buildSaleItems(final List<MultiItem> items,
                                final List<SaleRecord> saleRecords) {
        // Reset for each XS/XT record and set to true only when a record-level basket row is
        // actually emitted; it decides whether the trailing separator below is added.
        boolean basketFlag;
        // Both variables are reused across iterations; nestedItem is reassigned for each new row,
        // but the peel row further down reuses the content row's object.
        DocItem docItem, nestedItem;
        for (final SaleRecord saleRecord : saleRecords) {
            // Bill types with no case in the switch below get only the header and footer rows.
            final BillType billType = BillType.of(saleRecord.getDocumentType());
            docItem = new DocItem();
            // 添加单据头
            docItem.setId(saleRecord.getId());
            docItem.setSale(saleRecord);
            docItem.setDocType(billType);
            docItem.setState(saleRecord.getState());
            docItem.setDocumentType(saleRecord.getDocumentType());
            docItem.setCreatedTime(saleRecord.getCreatedTime());
            docItem.setRecordedTime(saleRecord.getRecordedTime());
            docItem.setModifiedTime(saleRecord.getModifiedTime());
            docItem.setDzName(saleRecord.getVipName());
            docItem.setDocCode(saleRecord.getSaleCode());
            docItem.setPayMode(CommonUtils.formatPayModesFiltered(saleRecord.getPayModes(), true));
            docItem.setVipStoreName(saleRecord.getVipStoreName());
            // The same docItem is appended again as the footer, so a total set inside the switch
            // is seen by both the header and footer rows.
            items.add(new MultiItem(MultiItem.C_DOC_TITLE, docItem));
            // 添加子项目
            switch (billType) {
                case XS:
                case XT:
                    // For XS/XT (and SY/TY below) the document total is the record's total real
                    // money; HYQK leaves the total unset and shows real money in its settlement
                    // row instead.
                    docItem.setTotalMoney(saleRecord.getTotalRealMoney());
                    final List<SaleDetail> saleProductList = saleRecord.getProductList();
                    basketFlag = false;
                    // 添加产品明细项
                    if (saleProductList != null && !saleProductList.isEmpty()) {
                        for (final SaleDetail saleProduct : saleProductList) {
                            // 产品明细属性设置
                            nestedItem = new DocItem();
                            // Copies the parent's document type onto the detail object itself, so
                            // the input SaleDetail is modified.
                            saleProduct.setDocumentType(saleRecord.getDocumentType());
                            nestedItem.setId(saleRecord.getId());
                            nestedItem.setSale(saleRecord);
                            nestedItem.setSaleProduct(saleProduct);
                            nestedItem.setDzName(saleProduct.getProductName());
                            nestedItem.setUnpackFlag(saleProduct.getUnpackFlag());
                            // A null unpack flag counts as false. Packed lines show count and
                            // weight; unpacked lines show unpack count and weight with the unit
                            // name in PACKAGE mode, or unpack weight plus the weight unit in
                            // WEIGHT mode. Any other unpack mode leaves dzCount unset.
                            if (!NullSafe.booleanOrDefault(saleProduct.getUnpackFlag(), false)) {
                                nestedItem.setDzCount(CommonUtils.formatCountAndWeight(
                                        saleProduct.getProductCount(),
                                        saleProduct.getProductWeight()).trim());
                            } else {
                                final SaleUnitType saleUnitType = SaleUnitType.of(saleProduct.getUnpackMode());
                                if (saleUnitType == SaleUnitType.PACKAGE) {
                                    nestedItem.setDzCount(CommonUtils.formatCountAndWeightWithUnit(
                                            saleProduct.getUnpackCount(),
                                            saleProduct.getUnpackWeight(),
                                            saleProduct.getProductUnitName()).trim());
                                } else if (saleUnitType == SaleUnitType.WEIGHT) {
                                    nestedItem.setDzCount(MoneyUtils.formatQuantity(
                                            saleProduct.getUnpackWeight()) + CommonUtils.getWeightUnit());
                                }
                            }
                            // Every price row in this method passes 3 as the second argument to
                            // formatPrice.
                            nestedItem.setDzPrice(MoneyUtils.formatPrice(saleProduct.getProductPrice(), 3));
                            nestedItem.setDzMoney(MoneyUtils.formatMoney(saleProduct.getSaleMoney()));
                            nestedItem.setRealMoney(MoneyUtils.formatMoney(saleProduct.getRealMoney()));
                            // The content row wraps this DocItem, which also holds the sale
                            // product for the row.
                            items.add(new MultiItem(MultiItem.C_SALE_CONTENT, nestedItem));
                            // 皮重明细
                            if (NullSafe.booleanOrDefault(saleProduct.getPeelFlag(), false)
                                    || NullSafe.booleanOrDefault(saleProduct.getPeelFlag2(), false)) {
                                // Emitted when either tare flag is set. The gross-weight summary
                                // comes first, then "count×unit=total" for the first tare and the
                                // amount for the second tare. For example, if formatQuantity
                                // yields "2", "1.5" and "3", the first segment reads "  皮重:
                                // 2×1.5=3".
                                String peelDesc = "毛重: " +
                                        MoneyUtils.formatWeightSummary(saleProduct.getProductWeight(),
                                                saleProduct.getPeelWeight(),
                                                saleProduct.getPeelWeight2());
                                // 设置皮重
                                if (NullSafe.booleanOrDefault(saleProduct.getPeelFlag(), false)) {
                                    peelDesc += "  皮重: " +
                                            MoneyUtils.formatQuantity(saleProduct.getPeelCount()) +
                                            "×" + MoneyUtils.formatQuantity(saleProduct.getUnitPeelWeight()) +
                                            "=" + MoneyUtils.formatQuantity(saleProduct.getPeelWeight());
                                }
                                // 设置二皮
                                if (NullSafe.booleanOrDefault(saleProduct.getPeelFlag2(), false)) {
                                    peelDesc += "  二皮: " +
                                            MoneyUtils.formatQuantity(saleProduct.getPeelWeight2());
                                }
                                // The desc is set on the same DocItem already added as the content
                                // row, so the content row and the peel row share one object.
                                nestedItem.setDesc(peelDesc);
                                items.add(new MultiItem(MultiItem.C_SALE_CONTENT_PEEL, nestedItem));
                            }
                            // 附加项
                            if (NullSafe.booleanOrDefault(saleProduct.getExtraFlag(), false)) {
                                // A fresh DocItem keeps the extra-fee row from overwriting the
                                // product row's fields; this row has no sale product set.
                                nestedItem = new DocItem();
                                nestedItem.setId(saleRecord.getId());
                                nestedItem.setSale(saleRecord);
                                nestedItem.setDzName(CommonUtils.getExtraFeeName());
                                nestedItem.setDzCount(MoneyUtils.formatQuantity(saleProduct.getExtraCount()));
                                nestedItem.setDzPrice(MoneyUtils.formatPrice(saleProduct.getExtraPrice(), 3));
                                nestedItem.setDzMoney(MoneyUtils.formatMoney(saleProduct.getExtraMoney()));
                                items.add(new MultiItem(MultiItem.C_SALE_CONTENT_OTHER, nestedItem));
                            }
                            // 筐项
                            if (NullSafe.booleanOrDefault(saleProduct.getBasketFlag(), false)) {
                                nestedItem = new DocItem();
                                nestedItem.setId(saleRecord.getId());
                                nestedItem.setSale(saleRecord);
                                // The label prefix depends on the bill type: XS gets "押筐" and XT
                                // gets "退筐", followed by the basket type name.
                                nestedItem.setDzName((billType == BillType.XS ? "押筐" : "退筐")
                                        + saleProduct.getBasketTypeName());
                                nestedItem.setDzCount(MoneyUtils.formatQuantity(saleProduct.getBasketCount()));
                                nestedItem.setDzPrice(MoneyUtils.formatPrice(saleProduct.getUnitBasketPrice(), 3));
                                nestedItem.setDzMoney(MoneyUtils.formatMoney(saleProduct.getBasketMoney()));
                                items.add(new MultiItem(MultiItem.C_SALE_CONTENT_OTHER, nestedItem));
                            }
                            // 分割线
                            items.add(new MultiItem(MultiItem.C_LINE));
                        }
                    }
                    // 添加收支项
                    final List<SaleSzItem> saleSzList = saleRecord.getSzList();
                    // Income and expense entries get only a name and money, with no count or
                    // price.
                    if (saleSzList != null && !saleSzList.isEmpty()) {
                        for (final SaleSzItem saleSzItem : saleSzList) {
                            nestedItem = new DocItem();
                            nestedItem.setId(saleRecord.getId());
                            nestedItem.setSale(saleRecord);
                            nestedItem.setDzName(saleSzItem.getSzTypeName());
                            nestedItem.setDzMoney(MoneyUtils.formatMoney(saleSzItem.getSzMoney()));
                            items.add(new MultiItem(MultiItem.C_SALE_CONTENT_OTHER, nestedItem));
                        }
                    }
                    // 添加筐明细
                    final List<BasketItem> saleBasketList = saleRecord.getBasketItemList();
                    if (saleBasketList != null && !saleBasketList.isEmpty()) {
                        for (final BasketItem basketItem : saleBasketList) {
                            // 跳过关联商品的筐项
                            if (basketItem.getProductId() != null) {
                                // Basket items tied to a product id produce no row and do not set
                                // basketFlag.
                                continue;
                            }
                            nestedItem = new DocItem();
                            nestedItem.setId(saleRecord.getId());
                            nestedItem.setSale(saleRecord);
                            // Record-level basket rows always use the "退筐" prefix, whatever the
                            // bill type.
                            nestedItem.setDzName("退筐" + basketItem.getBasketTypeName());
                            nestedItem.setDzCount(MoneyUtils.formatQuantity(basketItem.getBasketCount()));
                            nestedItem.setDzPrice(MoneyUtils.formatPrice(basketItem.getUnitBasketPrice(), 3));
                            nestedItem.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                            items.add(new MultiItem(MultiItem.C_SALE_CONTENT_OTHER, nestedItem));
                            basketFlag = true;
                        }
                    }
                    // One trailing separator is added if there was any sz entry, or if at least
                    // one unlinked basket row was emitted. For example, a basket list holding only
                    // product-linked items and an empty sz list adds no separator.
                    if ((saleSzList != null && !saleSzList.isEmpty()) ||
                            (saleBasketList != null && !saleBasketList.isEmpty() && basketFlag)) {
                        items.add(new MultiItem(MultiItem.C_LINE));
                    }
                    break;
                case HYQK:
                    // HYQK yields a single settlement row whose desc reads "<short desc>:
                    // <formatted real money>".
                    nestedItem = new DocItem();
                    nestedItem.setId(saleRecord.getId());
                    nestedItem.setSale(saleRecord);
                    nestedItem.setDesc(billType.getShortDesc() + ": " + MoneyUtils.formatMoney(saleRecord.getRealMoney()));
                    items.add(new MultiItem(MultiItem.C_SETTLEMENT_CONTENT, nestedItem));
                    break;
                case SY:
                case TY:
                    // SY/TY add one basket row per item with no product-id filtering, and no
                    // trailing separator.
                    docItem.setTotalMoney(saleRecord.getTotalRealMoney());
                    final List<BasketItem> basketItemList = saleRecord.getBasketItemList();
                    if (basketItemList != null && !basketItemList.isEmpty()) {
                        for (final BasketItem basketItem : basketItemList) {
                            nestedItem = new DocItem();
                            nestedItem.setId(saleRecord.getId());
                            nestedItem.setSale(saleRecord);
                            nestedItem.setDzName(basketItem.getBasketTypeName());
                            nestedItem.setDzCount(MoneyUtils.formatQuantity(basketItem.getBasketCount()));
                            nestedItem.setDzPrice(MoneyUtils.formatPrice(basketItem.getUnitBasketPrice(), 3));
                            nestedItem.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                            items.add(new MultiItem(MultiItem.C_BASKET_CONTENT, nestedItem));
                        }
                    }
                    break;
            }
            // The footer is appended for every record, including bill types the switch does not
            // handle.
            items.add(new MultiItem(MultiItem.C_DOC_BOTTOM, docItem));
        }
    }

    /**
     * 将数据显示到界面
     *
     * @param items       列表项集
     * @param saleRecords 商品销售信息列表
     */
    public void showSales(final List<MultiItem> items, final List<SaleRecord> saleRecords) {
        // The caller's list is emptied and refilled, and that same list object is passed to the
        // view.
        items.clear();
        buildSaleItems(items, saleRecords);
        this.<SaleListView>getView().showItems(items);
    }

    /**
     * 获取商品销售信息
     *
     * @param pid       店铺编号，仅在 refresh 时提交
     * @param state     商品销售信息状态
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param keyword   搜索关键字
     * @param refresh   刷新
     */
    public void loadSales(final String pid, final String createdUser, final String state, final String documentType, final String startDate, final String endDate,
                          final String payType, final String keyword, boolean quiet, final boolean refresh) {
        // Page size is fixed at 10. payType and pid are sent only on refresh, and are null when
        // loading more. The stat header is "0" on refresh and "1" on load-more, so statistics are
        // used only by showSalesPage. The requested item groups match the lists read by
        // buildSaleItems.
        ApiClient.getInstance().getWithParamsAndHeaders("https://app.example/api/tenant/sales",
                new String[]{"pageSize", "state", "documentType", "sortType", "kw", "st", "et", "pt", "createdUser", "pid"},
                new String[]{"10", state, documentType, "desc", keyword, DateUtils.formatStartDate(startDate),
                        DateUtils.formatEndDate(endDate, true), refresh ? payType : null, createdUser, refresh ? pid : null},
                RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                        new String[]{"product,basket,pay,sz", refresh ? "0" : "1"}))
                .subscribe(new HttpObserver(presenter) {

                    // The view is cleared only on a load that is neither quiet nor a refresh, and
                    // this happens before the response arrives.
                    @Override
                    protected void onStart(Disposable d) {
                        if (!quiet && !refresh) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(final ApiResponse response) {
                        // A fresh list is built for each response instead of reusing one; the view
                        // decides how to merge it.
                        final List<MultiItem> items = new ArrayList<>();
                        final List<SaleRecord> saleRecords = JsonUtils.toList(response.getData(), SaleRecord.class);
                        buildSaleItems(items, saleRecords);
                        // Statistics are read on every success but passed only to showSalesPage.
                        final StockSummary statistic = response.getStatistics();
                        // onRefresh is called first on the success, error and business-error paths
                        // alike.
                        getView().onRefresh();
                        if (refresh) {
                            getView().appendSales(items, saleRecords);
                        } else {
                            getView().showSalesPage(items, saleRecords, statistic);
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        // The error message is passed to onTitleChanged.
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // The whole business-error response is handed to onItemAdded.
                        getView().onItemAdded(response);
                    }
                });
    }
}
