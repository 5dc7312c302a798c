/*
 * Loads sale records for one Dg over a date range and lays them out as list rows for a WmYjView.
 * Requests carry ten records in descending order, plus a pt value for load-more paging. The
 * response is flattened into title, content and bottom rows that wrap the raw SaleRecord and
 * SaleDetail objects directly, with no formatting step. Rows and records go to the view together,
 * with statistics only on a fresh load.
 */
package com.albefen.lcyg.czb.dg.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import dgviews.WmYjView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WmYjPresenter extends ViewContainer<WmYjView> {

	public WmYjPresenter(WmYjView dgYjView, BaseActivity activity) {
		super(dgYjView, activity);
	}

	/**
	 * 加载商品销售记录
	 *
	 * @param st       开始日期
	 * @param et       结束日期
	 * @param pt       pt 参数，仅在加载更多时传递
	 * @param dg       导购员
	 * @param loadMore 加载更多
	 * @param fromSearch 从搜索加载
	 */
	public void loadYj(String st, String et, String pt, String dg, boolean fromSearch, boolean loadMore) {
		// The dg argument is sent as dgId. Lcyg-Query-Stat is "1" only when not loading more, and
		// pt goes out only with load-more and is null otherwise.
		ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items",
				"Lcyg-Query-Stat"}, new String[]{"product", loadMore ? "0" : "1"}))
				.getWithParams("https://api.example/api/tenant/dg/wm/yj",
                new String[]{"pageSize", "sortType", "dgId", "st", "et", "pt"},
                new String[]{"10", "desc", dg, DateUtils.toStartDate(st), DateUtils.toEndDate(et, true),
		                loadMore ? pt : null})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onTitleChanged(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse e) {
                        getView().onRefresh();
                        getView().onItemAdded(e);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Only a plain first load clears the existing rows.
                        if (!fromSearch && !loadMore) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<MultiItem> items = new ArrayList<>();
                        List<SaleRecord> sales = JsonUtils.toList(response.getData(), SaleRecord.class);
	                    // Each sale yields a title row, one content row per product and a bottom
	                    // row; title and bottom both hold the same SaleRecord. Example: three
	                    // sales with 2, 0 and 1 products give 4 + 2 + 3 = 9 rows.
	                    for (SaleRecord record : sales) {
		                    items.add(new MultiItem(MultiItem.C_DOC_TITLE, record));
		                    // A null or empty product list adds no content rows but still keeps
		                    // the title and bottom pair.
		                    if (record.getProductList() != null && record.getProductList().size() != 0) {
			                    for (SaleDetail product : record.getProductList()) {
				                    items.add(new MultiItem(MultiItem.C_SALE_CONTENT, product));
			                    }
		                    }
	                        items.add(new MultiItem(MultiItem.C_DOC_BOTTOM, record));
	                    }
                        StockSummary statistics = response.getStatistics();
                        getView().onRefresh();
                        // Load-more passes only the new rows and records; a fresh load also passes
                        // the statistics from response.getStatistics().
                        if (loadMore) {
                            getView().appendSales(items, sales);
                        } else {
	                        getView().showSalesPage(items, sales, statistics);
                        }
                    }
                });
	}
}
