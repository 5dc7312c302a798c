/*
 * Fetches one page of sale records from the server and turns each record into rows for a
 * multi-type list. query sends a GET request with paging, state, sort, keyword, date-range and
 * optional product-type parameters, and its observer reports start, errors and success to the
 * SaleListView. On success, buildRows flattens every record into a title row, a content row and a
 * separator for each product, and a bottom row. For product queries (isProduct true) the rows are
 * appended without clearing the list and without statistics; other queries show a fresh page
 * together with the response statistics.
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

public class SaleListPresenter5 extends ViewContainer<SaleListView> {
    public SaleListPresenter5(SaleListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Appends rows to items in record order. For each record it adds a C_DOC_TITLE row, then a
     * C_SALE_CONTENT row and a C_LINE row for each product, then a C_DOC_BOTTOM row. Example: a
     * record with two products yields 1 + 2×2 + 1 = 6 rows.
     */
    private void buildRows(List<MultiItem> items, List<SaleRecord> records) {
        for (SaleRecord saleRecord : records) {
            // The title row and the bottom row wrap this same DocItem, so any change made through
            // one row also shows in the other.
            DocItem item = new DocItem();
            item.setId(saleRecord.getId());
            item.setSale(saleRecord);
            item.setCreatedTime(saleRecord.getCreatedTime2());
            item.setRecordedTime(saleRecord.getRecordedTime());
            item.setDocCode(saleRecord.getSaleCode());
            item.setDzName(saleRecord.getVipName());
            item.setState(saleRecord.getState());
            item.setEmployeeName(saleRecord.getEmployeeName2());
            // The record-level total is formatted with formatMoney, so the title row shows the
            // sale's money total.
            item.setDzMoney(MoneyUtils.formatMoney(saleRecord.getSaleMoney2()));
            items.add(new MultiItem(MultiItem.C_DOC_TITLE, item));
            List<SaleDetail> list = saleRecord.getProductList();
            // A record with a null or empty product list gets only its 101 header and 102 footer.
            if (list == null || list.isEmpty()) {
                items.add(new MultiItem(MultiItem.C_DOC_BOTTOM, item));
                continue;
            }
            for (SaleDetail detail : list) {
                DocItem product = new DocItem();
                // Each product row carries its parent record's id and the record itself, so a
                // product row can be traced back to its sale.
                product.setId(saleRecord.getId());
                product.setSale(saleRecord);
                product.setSaleProduct(detail);
                product.setDzName(detail.getProductName());
                product.setUnpackFlag(detail.getUnpackFlag());
                // A null unpack flag counts as false, so such products show their ordinary count
                // and weight.
                if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                    String countVal = CommonUtils.formatCountAndWeight(detail.getProductCount2(), detail.getProductWeight2());
                    product.setDzCount(countVal.trim());
                } else {
                    // For unpacked products, the text depends on the unpack mode. Package mode
                    // shows the unpacked count and weight with the product unit name, and weight
                    // mode shows only the unpacked weight plus the weight unit. Any other mode
                    // leaves dzCount unset.
                    final SaleUnitType unitType = SaleUnitType.of(detail.getUnpackMode());
                    if (unitType == SaleUnitType.PACKAGE) {
                        String countVal = CommonUtils.formatCountAndWeightWithUnit(detail.getUnpackCount2(), detail.getUnpackWeight2(), detail.getProductUnitName());
                        product.setDzCount(countVal.trim());
                    } else if (unitType == SaleUnitType.WEIGHT) {
                        String countVal = MoneyUtils.formatPlain(detail.getUnpackWeight2()) + CommonUtils.getWeightUnit();
                        product.setDzCount(countVal);
                    }
                }
                // The unit price is always formatted to three decimal places, while the money
                // fields go through formatMoney.
                product.setDzPrice(MoneyUtils.formatScaled(detail.getProductPrice2(), 3));
                product.setDzMoney(MoneyUtils.formatMoney(detail.getSaleMoney2()));
                product.setRealMoney(MoneyUtils.formatMoney(detail.getRealMoney()));
                items.add(new MultiItem(MultiItem.C_SALE_CONTENT, product));
                items.add(new MultiItem(MultiItem.C_LINE));
            }
            // 单据商品列表尾
            items.add(new MultiItem(MultiItem.C_DOC_BOTTOM, item));
        }
    }

    /**
     * st and et are date strings converted to milliseconds, from the start of st and through et.
     * productType is sent only when isProduct is true. silent only controls whether the view is
     * cleared at start.
     */
    public void query(String state,
                      String st,
                      String et,
                      String productType,
                      String kw,
                      boolean silent,
                      boolean isProduct) {
        // The stat header is "0" for product queries and "1" otherwise. The page size is fixed at
        // 10 and the sort is descending.
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"}, new String[]{"product", isProduct? "0": "1"}))
                .getWithParams("https://app.example/api/tenant/ph",
                        new String[]{"pageSize", "state", "sortType", "kw", "st", "et", "pt"}, new String[]{"10", state, "desc", kw, DateUtils.toMillisStart(st), DateUtils.toMillis(et, true), isProduct ? productType : null}).subscribe(new HttpObserver(presenter) {
                    // Every outcome, whether a request error, a business error or success, calls
                    // onRefresh before anything else, so the view is told the request finished in
                    // all three cases.
                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse wrapper) {
                        getView().onRefresh();
                        getView().onItemAdded(wrapper);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Only a non-silent, non-product query clears the view, so silent
                        // refreshes and product queries keep the rows that are already shown.
                        if (!silent && !isProduct) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse wrapper) {
                        List<MultiItem> items = new ArrayList<>();
                        // The rows are built completely before the view is touched. The statistics
                        // read here are passed on only for non-product queries.
                        List<SaleRecord> list = JsonUtils.toList(wrapper.getData(), SaleRecord.class);
                        buildRows(items, list);
                        StockSummary summary = wrapper.getStatistics();
                        getView().onRefresh();
                        if (isProduct) {
                            getView().appendSales(items, list);
                        } else {
                            getView().showSalesPage(items, list, summary);
                        }
                    }
                });
    }
}
