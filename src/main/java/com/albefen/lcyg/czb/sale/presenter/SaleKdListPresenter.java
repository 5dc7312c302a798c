/*
 * Loads pages of kd sale records and flattens them into typed list rows for a SaleListView.
 * loadSaleKdList builds the query, and its observer parses the records. It passes them through
 * appendSaleRowsWithPeel, then either appends the rows or replaces the page along with the server
 * statistics. refreshSaleRows rebuilds rows from records the caller already holds, without a
 * request. Both paths share the same row builder, so row layout changes belong there.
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

public class SaleKdListPresenter extends ViewContainer<SaleListView> {

    public SaleKdListPresenter(SaleListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Same header, product and footer layout as the plain sale list, but with no spacer row. When
     * either peel flag is set, a description row follows the product row. Records without products
     * get only a header and a footer row. Quantity text is not trimmed.
     */
    private void appendSaleRowsWithPeel(List<MultiItem> items, List<SaleRecord> records) {
        // Each record adds rows in this order: its header, then for each product a product row and
        // possibly a peel row, then its footer. Example: 2 products, one with a peel flag, give 1
        // + 2 + 1 + 1 = 5 rows.
        for (SaleRecord saleRecord : records) {
            DocItem docItem = new DocItem();
            docItem.setId(saleRecord.getId());
            docItem.setSale(saleRecord);
            docItem.setCreatedTime(saleRecord.getCreatedTime());
            docItem.setRecordedTime(saleRecord.getRecordedTime());
            docItem.setDocCode(saleRecord.getSaleCode());
            docItem.setDzName(saleRecord.getVipName());
            docItem.setEmployeeName(saleRecord.getEmployeeName());
            // The header and footer rows share this one DocItem, which holds the record-level
            // fields and the formatted sale money.
            docItem.setDzMoney(MoneyUtils.formatMoney(saleRecord.getSaleMoney()));
            // header row of the document
            items.add(new MultiItem(MultiItem.C_DOC_TITLE, docItem));

            List<SaleDetail> products = saleRecord.getProductList();
            // A null product list is handled like an empty one, so the record still shows as a
            // header and footer pair.
            if (products == null || products.isEmpty()) {
                items.add(new MultiItem(MultiItem.C_DOC_BOTTOM, docItem));
                continue;
            }

            for (SaleDetail product : products) {
                DocItem dp = new DocItem();
                dp.setId(saleRecord.getId());
                dp.setSale(saleRecord);
                dp.setSaleProduct(product);
                dp.setDzName(product.getProductName());
                dp.setUnpackFlag(product.getUnpackFlag());
                // A null unpack flag counts as false and falls through to the plain count and
                // weight text.
                if (NullSafe.booleanOrDefault(product.getUnpackFlag(), false)) {
                    SaleUnitType unitType = SaleUnitType.of(product.getUnpackMode());
                    // For unpacked products only PACKAGE and WEIGHT modes set dzCount; any other
                    // mode leaves it unset on this DocItem.
                    if (unitType == SaleUnitType.PACKAGE) {
                        dp.setDzCount(CommonUtils.formatCountAndWeightWithUnit(product.getUnpackCount(),
                                product.getUnpackWeight(), product.getProductUnitName()));
                    } else if (unitType == SaleUnitType.WEIGHT) {
                        // Weight mode shows only the unpacked weight followed by the weight unit
                        // from CommonUtils, with no count.
                        dp.setDzCount(MoneyUtils.formatNumber(product.getUnpackWeight()) + CommonUtils.getWeightUnit());
                    }
                } else {
                    dp.setDzCount(CommonUtils.formatCountAndWeight(product.getProductCount(),product.getProductWeight()));
                }
                dp.setDzPrice(MoneyUtils.formatPrice(product.getProductPrice(), 3));
                dp.setDzMoney(MoneyUtils.formatMoney(product.getSaleMoney()));
                dp.setRealMoney(MoneyUtils.formatMoney(product.getRealMoney()));
                // product row
                items.add(new MultiItem(MultiItem.C_SALE_CONTENT, dp));

                // extra description row with gross and tare weights
                if (NullSafe.booleanOrDefault(product.getPeelFlag(), false) ||
                        NullSafe.booleanOrDefault(product.getPeelFlag2(), false)) {
                    // Gross weight is computed from the product weight and both peel weights. It
                    // is built whenever either flag is set, so a product with only the second peel
                    // still gets the gross part.
                    String peelDesc = "毛重:" + MoneyUtils.calcGrossWeight(product.getProductWeight(),
                            product.getPeelWeight(), product.getPeelWeight2());
                    // Only the first peel adds the tare breakdown as count×unit=total, for example
                    // peel count 2 and unit weight 0.5 give the pattern 2×0.5=<peelWeight>. The
                    // second peel appends only its own weight.
                    if (NullSafe.booleanOrDefault(product.getPeelFlag(), false)) {
                        peelDesc += "  皮重:" + MoneyUtils.formatNumber(product.getPeelCount()) + "×" +
                                MoneyUtils.formatNumber(product.getUnitPeelWeight()) + "=" +
                                MoneyUtils.formatNumber(product.getPeelWeight());
                    }
                    if (NullSafe.booleanOrDefault(product.getPeelFlag2(), false)) {
                        peelDesc += "  二皮:" + MoneyUtils.formatNumber(product.getPeelWeight2());
                    }
                    // The description is set on the same DocItem that backs the product row, so
                    // both rows reference one object.
                    dp.setDesc(peelDesc);
                    items.add(new MultiItem(MultiItem.C_SALE_CONTENT_PEEL, dp));
                }
            }

            // footer row of the document
            items.add(new MultiItem(MultiItem.C_DOC_BOTTOM, docItem));
        }
    }

    /**
     * The caller's list is cleared and refilled in place, so any other holder of that list sees
     * the new rows.
     */
    public void refreshSaleRows(List<MultiItem> items, final List<SaleRecord> records) {
        items.clear();
        appendSaleRowsWithPeel(items, records);
        getView().showItems(items);
    }

    /**
     * Paging uses a cursor rather than a page number. lastParams is sent as pt only when isAdd is
     * true, and the Query-Stat header is 0 for appends and 1 otherwise. Null start or end dates
     * are sent as null instead of being formatted.
     */
    public void loadSaleKdList(final String stat, final String startDate,
            final String endDate, final String lastParams, final boolean isRefresh,
            final boolean isAdd) {
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product", isAdd ? "0" : "1"}
            )).getWithParams("https://server.example/api/tenant/ph/kd", new String[]{"pageSize","state","sortType","st","et","pt"},
                    new String[]{"10",stat,"desc",
                        startDate != null ? DateUtils.formatStartDate(startDate) : null,
                        endDate != null ? DateUtils.formatEndDate(endDate, true) : null,
                        isAdd ? lastParams : null})
        .subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                // In this list, errors go to onTitleChanged and not to onMessage.
                getView().onTitleChanged(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                // In this list, a business-error response is handed to onItemAdded.
                getView().onItemAdded(response);
            }

            @Override
            protected void onStart(Disposable d) {
                // Rows are cleared only on a fresh load. Pull-to-refresh and load-more keep the
                // current rows visible until the response arrives.
                if (!isRefresh && !isAdd) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                // A new list is built for each response, so the view gets only this page's rows.
                List<MultiItem> items = new ArrayList<>();
                List<SaleRecord> records = JsonUtils.toList(response.getData(), SaleRecord.class);
                appendSaleRowsWithPeel(items, records);

                StockSummary summary = response.getStatistics();
                getView().onRefresh();
                // Appended pages receive no summary. The statistics go only with a full page,
                // which is also when the Query-Stat header was 1.
                if (isAdd) {
                    getView().appendSales(items, records);
                } else {
                    getView().showSalesPage(items, records, summary);
                }
            }
        });
    }
}
