/*
 * Loads pages of supply orders and flattens each order into typed MultiItem rows for a list with
 * several row kinds. Each order adds a 101 header row, body rows that depend on its bill type, and
 * a 102 footer row; the header and footer carry the same DocItem. refreshSupplyList rebuilds a
 * caller's list from orders already in memory. loadSupplyList requests a page of 10 orders and
 * either appends it or replaces the shown page, asking for statistics only when it is not
 * appending.
 */
package com.albefen.lcyg.czb.supply.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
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
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;

import app.view.SupplyListView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SupplyListPresenter extends ViewContainer<SupplyListView> {

    public SupplyListPresenter(SupplyListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * 将供应单按单据类型展开为列表项
     */
    private void appendSupplyRows(List<MultiItem> data, List<SupplyOrder> supplyList) {
        // Bill types outside the five handled cases get only the header and footer rows.
        for (SupplyOrder supply : supplyList) {
            final BillType bt = BillType.of(supply.getDocumentType());
            DocItem docItem = new DocItem();
            docItem.setId(supply.getId());
            docItem.setSupply(supply);
            docItem.setDocType(bt);
            docItem.setState(supply.getState());
            docItem.setDocumentType(supply.getDocumentType());
            docItem.setCreatedTime(supply.getCreatedTime());
            docItem.setRecordedTime(supply.getRecordedTime());
            docItem.setModifiedTime(supply.getModifiedTime());
            docItem.setDzName(supply.getSupplierName()); // 代指供应商
            docItem.setDocCode(supply.getSupplyCode());
            docItem.setPayMode(CommonUtils.formatPayModesFiltered(supply.getPayModes(), true));
            // The header is added before totalMoney is set below, but it shares docItem with the
            // footer, so both rows see the total.
            data.add(new MultiItem(101, docItem));

            switch (bt) {
                case JH:
                case JT:
                    // JH and JT orders show totalRealMoney as their total.
                    docItem.setTotalMoney(supply.getTotalRealMoney());

                    // Each product adds a 104 row, then a 112 basket row if it has a basket type
                    // id, then a 111 row that carries no data.
                    List<SupplyProductItem> spis = supply.getProductList();
                    if (spis != null && !spis.isEmpty()) {
                        for (SupplyProductItem spi : spis) {
                            spi.setDocumentType(supply.getDocumentType());
                            DocItem product = new DocItem();
                            product.setId(supply.getId());
                            product.setSupply(supply);
                            product.setSupplyProduct(spi);
                            product.setDzName(spi.getProductName());
                            product.setSupplyMode(spi.getSupplyMode());
                            product.setCount(spi.getProductCount());
                            product.setWeight(spi.getSupplyWeight());
                            // Prices are formatted to 3 decimals, and money through formatMoney.
                            product.setDzPrice(MoneyUtils.formatDecimal(spi.getSupplyPrice(), 3));
                            product.setDzMoney(MoneyUtils.formatMoney(spi.getSupplyMoney()));
                            product.setRealMoney(MoneyUtils.formatMoney(spi.getRealMoney()));
                            data.add(new MultiItem(104, product));

                            if (!TextUtils.isEmpty(spi.getBasketTypeId())) {
                                DocItem basket = new DocItem();
                                basket.setId(supply.getId());
                                basket.setSupply(supply);
                                // The basket label is "押筐" plus the type name for JH, and "退筐"
                                // plus the type name for JT.
                                basket.setDzName((bt == BillType.JH ? "押筐" : "退筐") + spi.getBasketTypeName());
                                basket.setDzCount(MoneyUtils.formatCount(spi.getBasketCount()));
                                basket.setDzPrice(MoneyUtils.formatDecimal(spi.getUnitBasketPrice(), 3));
                                basket.setDzMoney(MoneyUtils.formatMoney(spi.getBasketMoney()));
                                data.add(new MultiItem(112, basket));
                            }
                            data.add(new MultiItem(111));
                        }
                        // Basket items without a productId become "退筐" rows for both JH and JT.
                        // One 111 row follows them only if at least one was added. These rows
                        // appear only when the order has products.
                        boolean existNullBasketType = false;
                        List<BasketItem> basketItemList = supply.getBasketItemList();
                        if (basketItemList != null && !basketItemList.isEmpty()) {
                            for (BasketItem bi : basketItemList) {
                                // Baskets tied to a product were already shown under that product.
                                if (bi.getProductId() != null) continue;

                                DocItem basket = new DocItem();
                                basket.setId(supply.getId());
                                basket.setSupply(supply);
                                basket.setDzName("退筐" + bi.getBasketTypeName());
                                basket.setDzCount(MoneyUtils.formatCount(bi.getBasketCount()));
                                basket.setDzPrice(MoneyUtils.formatDecimal(bi.getUnitBasketPrice(), 3));
                                basket.setDzMoney(MoneyUtils.formatMoney(bi.getBasketMoney()));
                                data.add(new MultiItem(112, basket));
                                existNullBasketType = true;
                            }
                        }
                        if (basketItemList != null && !basketItemList.isEmpty()
                                && existNullBasketType) data.add(new MultiItem(111));
                    }
                    break;
                case GSSY:
                case GSTY:
                    // GSSY and GSTY orders show totalMoney, and every basket item becomes a 107
                    // row, whether or not it has a productId.
                    docItem.setTotalMoney(supply.getTotalMoney());
                    List<BasketItem> basketItemList = supply.getBasketItemList();
                    if (basketItemList != null && !basketItemList.isEmpty()) {
                        for (BasketItem bi : basketItemList) {
                            DocItem basket = new DocItem();
                            basket.setId(supply.getId());
                            basket.setSupply(supply);
                            basket.setDzName(bi.getBasketTypeName());
                            basket.setDzCount(MoneyUtils.formatCount(bi.getBasketCount()));
                            basket.setDzPrice(MoneyUtils.formatDecimal(bi.getUnitBasketPrice(), 3));
                            basket.setDzMoney(MoneyUtils.formatMoney(bi.getBasketMoney()));
                            data.add(new MultiItem(107, basket));
                        }
                    }
                    break;
                case GSQK:
                    // A GSQK order has one 108 row such as "shortDesc: amount", using realMoney
                    // for both the text and the total.
                    docItem.setTotalMoney(supply.getRealMoney());

                    DocItem qkDesc = new DocItem();
                    qkDesc.setId(supply.getId());
                    qkDesc.setSupply(supply);
                    qkDesc.setDesc(bt.getShortDesc() + ": " + MoneyUtils.formatMoney(supply.getRealMoney()));

                    data.add(new MultiItem(108, qkDesc));
                    break;
            }
            // Example: a JH order with two products, where only the first has a basket type and
            // there are no standalone baskets, gives 101, 104, 112, 111, 104, 111, 102.
            data.add(new MultiItem(102, docItem));
        }
    }

    public void refreshSupplyList(List<MultiItem> data, List<SupplyOrder> supplyList) {
        // The caller's list is emptied and refilled, and that same list object is passed to the
        // view.
        data.clear();
        appendSupplyRows(data, supplyList);
        getView().showItems(data);
    }

    /**
     * 加载供应记录
     *
     * @param pid            仅在加载更多时提交
     * @param createdUser    记录创建人
     * @param billState      供应状态
     * @param documentType   单据类型
     * @param startDate      开始日期
     * @param endDate        结束日期
     * @param productType    商品类型，仅在加载更多时提交
     * @param isNotifyEvent  为 true 时不显示加载状态
     * @param isAppending    是否加载更多
     */
    public void loadSupplyList(String pid, String createdUser, final String billState, String documentType,
                               String startDate, String endDate, String productType,
                               final boolean isNotifyEvent, final boolean isAppending) {
        // Lcyg-Query-Stat is "1" on a fresh load and "0" when appending, so statistics are
        // requested only for the first page. pt and pid are sent only when appending; otherwise
        // they are null.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product,basket,pay", isAppending ? "0" : "1"})).getWithParams("https://api.example/api/tenant/supplies", new String[]{
                "pageSize", "state", "documentType", "sortType", "st", "et", "pt", "createdUser", "pid"}, new String[]{
                "10", billState, documentType, "desc", DateUtils.toStartTime(startDate),
                DateUtils.toEndTime(endDate, true), isAppending ? productType : null, createdUser,
                isAppending ? pid : null
        }).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleBusinessError(ApiResponse response) {
                // A business error is reported through onItemAdded, after onRefresh.
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void onStart(Disposable disposable) {
                // Only a fresh load without isNotifyEvent clears the view; appends and silent
                // reloads keep the current rows on screen.
                if (!isNotifyEvent && !isAppending) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // A new list holds only this page's rows; the view either appends them or shows
                // them as the whole page.
                List<MultiItem> data = new ArrayList<>();
                List<SupplyOrder> supplyList = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                appendSupplyRows(data, supplyList);
                StockSummary stockSummary = response.getStatistics();

                getView().onRefresh();
                if (isAppending) {
                    getView().appendSales(data, supplyList);
                } else {
                    // The statistics are passed only when a page replaces the list, matching the
                    // header that requests them only then.
                    getView().showSalesPage(data, supplyList, stockSummary);
                }
            }
        });
    }
}
