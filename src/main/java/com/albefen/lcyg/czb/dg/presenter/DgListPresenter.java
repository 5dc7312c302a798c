/*
 * Fetches one page of Dg records for a DgEventListener view, ten per request, and feeds the result
 * to both the shared DgManager cache and the view. Transport errors and business errors each end
 * the refresh state before being reported. A success is shown either as appended rows or as a
 * fresh page carrying the server's total.
 */
package com.albefen.lcyg.czb.dg.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.dg.bean.Dg;
import app.dg.DgManager;
import dgviews.DgEventListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DgListPresenter extends ViewContainer<DgEventListener> {

	public DgListPresenter(DgEventListener view, BaseActivity appCompatActivity) {
		super(view, appCompatActivity);
	}

	/**
	 * 加载导购员列表
	 *
	 * @param pageIndex  页码
	 * @param enableFlag 是否可用
	 * @param kw         关键字
	 * @param fromSearch 从搜索加载
	 * @param loadMore   加载更多
	 */
	public void loadDgs(int pageIndex, boolean enableFlag, String kw, boolean fromSearch, boolean loadMore) {
		// The Lcyg-Query-Count header is "1" on every call, and handleSuccess reads
		// response.getTotal() for the record count. pageSize is fixed at 10, and enableFlag goes
		// out as the text "true" or "false".
		ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Count", "1"))
				.getWithParams("https://api.example/api/tenant/dgs", new String[]{
				"pageSize", "pageIndex", "kw", "enableFlag"
		}, new String[]{"10", String.valueOf(pageIndex), kw, String.valueOf(enableFlag)})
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
						// Only a plain first load clears the view; a search or a load-more keeps
						// the current rows.
						if (!fromSearch && !loadMore) {
							getView().onClear();
						}
					}

					@Override
					protected void handleSuccess(ApiResponse response) {
						// Every parsed Dg is upserted into the DgManager singleton before any view
						// callback runs, so the cache already holds this page when the view is
						// told.
						List<Dg> dgs = JsonUtils.toList(response.getData(), Dg.class);
						for (Dg dg : dgs) {
							DgManager.getInstance().upsert(dg);
						}
						getView().onRefresh();
						// A load-more passes only the new rows to showSzList. Any other load wraps
						// response.getTotal() in a fresh StockSummary for showSzPage. Example: a
						// total of 37 gives a record count of 37, although only 10 rows arrive.
						if (loadMore) {
							getView().showSzList(dgs);
						} else {
							StockSummary statistics = new StockSummary();
							statistics.setRecordCount(response.getTotal());
							getView().showSzPage(dgs, statistics);
						}
					}
				});
	}
}
