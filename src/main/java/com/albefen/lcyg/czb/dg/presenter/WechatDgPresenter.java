/*
 * Removes a Dg link from a follower and lists followers together with their Dg data. Unbinding
 * deletes the relation and only signals onUnbound, leaving any list change to the view. Listing
 * asks for ten followers per page with the dg request header and a fixed searchDg flag. It then
 * shows them either as a fresh page or as appended rows.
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
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import dgviews.WechatDgView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class WechatDgPresenter extends ViewContainer<WechatDgView> {

	public WechatDgPresenter(WechatDgView WechatDgView, BaseActivity activity) {
		super(WechatDgView, activity);
	}

	/**
	 * 解绑导购员
	 *
	 * @param relationId 关联id
	 * @param dgId       导购员id
	 */
	public void unbindDg(String relationId, String dgId) {
		// relationId is used twice: as the last path segment and as the id parameter, next to
		// dgId.
		ApiClient.getInstance().deleteWithParams("https://api.example/api/tenant/r-dg-wechats/" + relationId,
				new String[]{"id", "dgId"}, new String[]{relationId, dgId})
				.subscribe(new HttpObserver(presenter) {
					@Override
					protected void handleError(ApiError e) {
						getView().onRefresh();
						getView().onMessage(e.getMsg());
					}

					@Override
					protected void handleBusinessError(ApiResponse e) {
						getView().onRefresh();
						getView().onItemRemoved(e);
					}

					@Override
					protected void onStart(Disposable disposable) {
						getView().onClear();
					}

					@Override
					protected void handleSuccess(ApiResponse response) {
						// The response body is not read; success alone triggers onUnbound.
						getView().onRefresh();
						getView().onUnbound();
					}
				});
	}

	/**
	 * 加载关注列表
	 *
	 * @param page       页码
	 * @param enableFlag 是否可用
	 * @param kw         关键字
	 * @param fromSearch 从搜索加载
	 * @param loadMore   加载更多
	 */
	public void loadWechats(int page, boolean enableFlag, String kw, boolean fromSearch, boolean loadMore) {
		// The dg value of Lcyg-Request-Items and searchDg set to "1" are sent on every call; the
		// caller controls only page, enableFlag and kw.
		ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Request-Items", "dg"))
				.getWithParams("https://api.example/api/tenant-wechat",
				new String[]{"pageSize", "pageIndex", "kw", "enableFlag", "searchDg"}, new String[]{"10",
						String.valueOf(page), kw, String.valueOf(enableFlag), "1"})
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
						// Clearing happens only when neither fromSearch nor loadMore is set.
						if (!fromSearch && !loadMore) {
							getView().onClear();
						}
					}

					@Override
					protected void handleSuccess(ApiResponse response) {
						List<OrderRecord> records = JsonUtils.toList(response.getData(), OrderRecord.class);
						// The record count here is the size of the page just parsed, not a server
						// total. Example: a response with 7 followers gives a count of 7 even when
						// more pages exist.
						StockSummary summary = new StockSummary();
						summary.setRecordCount(records.size());
						getView().onRefresh();
						if (loadMore) {
							getView().showSzList(records);
						} else {
							getView().showSzPage(records, summary);
						}
					}
				});
	}
}
