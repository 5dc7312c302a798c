/*
 * Fetches sale records for one product within a date range, in two forms. loadProductSalesPage
 * requests ten records per page and flattens each record and its product details into typed
 * MultiItem rows for a document list. It then either appends them or shows a page with statistics.
 * loadProductSales requests up to ten thousand records in one page and hands the raw records and
 * statistics to the view. Both sort descending, convert dates through DateUtils, and call
 * onRefresh before every success, error or business-error callback.
 */
package com.albefen.lcyg.czb.sale.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.view.SaleProductDocView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductSalesPresenter extends ViewContainer<SaleProductDocView> {
    public ProductSalesPresenter(SaleProductDocView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadProductSalesPage(int pageIndex, String productId, String startDate,
                                     String endDate, boolean refresh, boolean loadMore) {
        String url = "https://api.example/api/tenant/products/" + productId + "/sales";

        // The Lcyg-Query-Stat header is 1 only when pageIndex is 1, and 0 for page two onward, so
        // only the first page asks for statistics. This matches load-more, which never passes a
        // summary to the view.
        Map<String, String> header = RequestParams.toMap(new String[]{"Lcyg-Query-Stat", "Lcyg-Response-Mode"},
                new String[]{pageIndex == 1 ? "1" : "0", "order"});

        ApiClient.getInstanceWithHeaders(header)
                .getWithParams(url,
                        new String[]{"pageIndex", "pageSize", "st", "et", "sortType"},
                        new String[]{String.valueOf(pageIndex), "10",
                                DateUtils.toMillisStart(startDate), DateUtils.toMillis(endDate, true), "desc"})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Refresh and load-more skip the loading dialog, but onRefresh still
                        // runs on every outcome.
                        if (!refresh && !loadMore) getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // Rows are built in server order: one title row per record, then one row
                        // per detail. For example, a record with three details gives title,
                        // content, content, content-last, and a record with no details gives only
                        // its title row.
                        List<MultiItem> docItems = new ArrayList<>();

                        List<SaleRecord> records = JsonUtils.toList(response.getData(), SaleRecord.class);
                        for (SaleRecord record : records) {
                            // 101: sale header row
                            docItems.add(new MultiItem(MultiItem.C_DOC_TITLE, record));

                            List<SaleDetail> details = record.getProductList();
                            // A null or empty product list still leaves the title row already
                            // added and only skips the detail rows.
                            if (details == null || details.isEmpty()) {
                                continue;
                            }

                            for (int i = 0; i < details.size(); i++) {
                                SaleDetail detail = details.get(i);
                                // Each detail is stamped with its parent record's id, so a detail
                                // row can be matched to its sale without holding the record.
                                detail.setSaleId(record.getId());
                                // the last detail of a sale uses its own row type (113), others 104
                                if (i == details.size() - 1) {
                                    docItems.add(new MultiItem(MultiItem.C_SALE_CONTENT_LAST, detail));
                                } else {
                                    docItems.add(new MultiItem(MultiItem.C_SALE_CONTENT, detail));
                                }
                            }
                        }

                        // Read on every success, but passed on only when this is not a load-more.
                        StockSummary summary = response.getStatistics();

                        getView().onRefresh();
                        // Load-more appends both the rows and the raw records without a summary.
                        // Otherwise the page is replaced and shown with the statistics read above.
                        if (loadMore) {
                            getView().appendSales(docItems, records);
                        } else {
                            getView().showSalesPage(docItems, records, summary);
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // Errors here surface through onTitleChanged, whereas loadProductSales
                        // reports them through onMessage.
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }
                });
    }

    public void loadProductSales(String productId, String startDate, String endDate) {
        String url = "https://api.example/api/tenant/products/" + productId + "/sales";

        // Statistics are always requested here, since this call has no later pages.
        Map<String, String> header = RequestParams.toMap(new String[]{"Lcyg-Query-Stat", "Lcyg-Response-Mode"},
                new String[]{"1", "order"});

        ApiClient.getInstanceWithHeaders(header)
                .getWithParams(url,
                        new String[]{"pageIndex", "pageSize", "sortType", "st", "et"},
                        new String[]{"1", "10000", "desc",
                                DateUtils.toMillisStart(startDate), DateUtils.toMillis(endDate, true)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // onClear runs unconditionally, since this method has no refresh or
                        // load-more mode.
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SaleRecord> records = JsonUtils.toList(response.getData(), SaleRecord.class);
                        getView().onRefresh();
                        // Records reach the view unflattened, unlike the paged method's MultiItem
                        // rows.
                        getView().onSalesLoaded(records, response.getStatistics());
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onMessage(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemRemoved(response);
                    }
                });
    }
}
