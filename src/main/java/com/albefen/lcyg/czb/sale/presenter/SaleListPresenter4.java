/*
 * Loads sale records page by page and turns them into list rows for a SaleListView. loadSaleList
 * sends the page index, size and date range. Its observer parses the records and flattens them
 * with appendSaleRows, which adds a spacer after each product. Page 1 replaces the list along with
 * the statistics, and later pages are appended. The row builder trims the quantity text and reads
 * the 2-suffixed getters.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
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
import io.reactivex.disposables.Disposable;
import com.albefen.lcyg.czb.sale.view.SaleListView;

import java.util.ArrayList;
import java.util.List;

public class SaleListPresenter4 extends ViewContainer<SaleListView> {

    public SaleListPresenter4(SaleListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Flattens sale records into list rows: a header row per record, then a product row and a
     * spacer row for each product, then a footer row. A record with no products gets only its
     * header and footer. Example: 2 products give 1 + 2×2 + 1 = 6 rows.
     */
    private void appendSaleRows(List<MultiItem> entities, List<SaleRecord> records) {
        for (SaleRecord saleRecord : records) {
            DocItem docItem = new DocItem();
            docItem.setId(saleRecord.getId());
            docItem.setSale(saleRecord);
            // The header reads getCreatedTime2, getEmployeeName2 and getSaleMoney2. Unlike the kd
            // list, it also copies the record state onto the DocItem.
            docItem.setCreatedTime(saleRecord.getCreatedTime2());
            docItem.setRecordedTime(saleRecord.getRecordedTime());
            docItem.setDocCode(saleRecord.getSaleCode());
            docItem.setDzName(saleRecord.getVipName());
            docItem.setState(saleRecord.getState());
            docItem.setEmployeeName(saleRecord.getEmployeeName2());
            docItem.setDzMoney(MoneyUtils.formatMoney(saleRecord.getSaleMoney2()));
            // header row of the document
            entities.add(new MultiItem(MultiItem.C_DOC_TITLE, docItem));

            List<SaleDetail> products = saleRecord.getProductList();
            if (products == null || products.isEmpty()) {
                entities.add(new MultiItem(MultiItem.C_DOC_BOTTOM, docItem));
                continue;
            }

            for (SaleDetail product : products) {
                DocItem dp = new DocItem();
                dp.setId(saleRecord.getId());
                dp.setSale(saleRecord);
                dp.setSaleProduct(product);
                dp.setDzName(product.getProductName());
                dp.setUnpackFlag(product.getUnpackFlag());
                // For unpacked products, PACKAGE shows count and weight with the product unit
                // name, trimmed, and WEIGHT shows weight plus the weight unit. Other modes leave
                // dzCount unset.
                if (NullSafe.booleanOrDefault(product.getUnpackFlag(), false)) {
                    SaleUnitType unitType = SaleUnitType.of(product.getUnpackMode());
                    if (unitType == SaleUnitType.PACKAGE) {
                        dp.setDzCount(CommonUtils.formatCountAndWeightWithUnit(product.getUnpackCount2(),
                            product.getUnpackWeight2(), product.getProductUnitName()).trim());
                    } else if (unitType == SaleUnitType.WEIGHT) {
                        dp.setDzCount(MoneyUtils.formatNumber(product.getUnpackWeight2()) + CommonUtils.getWeightUnit());
                    }
                } else {
                    // Packed products show count and weight with surrounding whitespace trimmed.
                    dp.setDzCount(CommonUtils.formatCountAndWeight(product.getProductCount2(),product.getProductWeight2()).trim());
                }
                dp.setDzPrice(MoneyUtils.formatPrice(product.getProductPrice2(), 3));
                dp.setDzMoney(MoneyUtils.formatMoney(product.getSaleMoney2()));
                // Real money reads getRealMoney, while price and sale money use their 2-suffixed
                // getters.
                dp.setRealMoney(MoneyUtils.formatMoney(product.getRealMoney()));
                // product row followed by a spacer row
                entities.add(new MultiItem(MultiItem.C_SALE_CONTENT, dp));
                // The spacer row carries no DocItem, so view code must not expect data on C_LINE
                // rows.
                entities.add(new MultiItem(MultiItem.C_LINE));
            }

            // footer row of the document
            entities.add(new MultiItem(MultiItem.C_DOC_BOTTOM, docItem));
        }
    }

    /**
     * Paging is by page number. The Query-Stat header is 1 only for page 1, and the dates always
     * go through the start and end formatters.
     */
    public void loadSaleList(final String startDate, final String endDate,
                             final int pageIndex, final boolean isAdd) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product", pageIndex == 1 ? "1" : "0"}
            )).getWithParams("https://server.example/api/tenant/ph", new String[] {"pageIndex","pageSize","sortType","st","et"},
                    new String[]{String.valueOf(pageIndex),"10","desc",
                        DateUtils.formatStartDate(startDate), DateUtils.formatEndDate(endDate, true)})
        .subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable d) {
                // The list is cleared only for a non-append request for page 1.
                if (!isAdd && pageIndex == 1) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                List<MultiItem> items = new ArrayList<>();
                List<SaleRecord> records = JsonUtils.toList(response.getData(), SaleRecord.class);
                appendSaleRows(items, records);

                StockSummary summary = response.getStatistics();
                getView().onRefresh();
                // Append versus replace is decided by pageIndex and not by isAdd. Example:
                // pageIndex 1 with isAdd true skips onClear but still replaces the page through
                // showSalesPage, along with the summary.
                if (pageIndex > 1) {
                    getView().appendSales(items, records);
                } else {
                    getView().showSalesPage(items, records, summary);
                }
            }
        });
    }
}
