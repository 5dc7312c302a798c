/*
 * Links a follower record to a Dg and lists Dg entries for that linking screen, passing data
 * through OrderRecord objects. Binding and rebinding send fields of the record as parameters. On
 * success they copy any relation id returned by the server back into that same record before
 * handing it to the view. Listing requests pages of ten by keyword and decides between replacing
 * and appending rows by page number alone.
 */
package com.albefen.lcyg.czb.dg.presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import dgviews.DgWechatView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class DgWechatPresenter extends ViewContainer<DgWechatView> {

	public DgWechatPresenter(DgWechatView view, BaseActivity activity) {
		super(view, activity);
	}

	/**
	 * 绑定关注者
	 *
	 * @param record 关注者
	 */
	public void bindWechat(OrderRecord record) {
		// The record supplies both sides of the link: getWechatId() is sent as wechatId and
		// getId() as dgId.
		ApiClient.getInstance().postWithParams("https://api.example/api/tenant/r-dg-wechats/",
				new String[]{"wechatId", "dgId"}, new String[]{record.getWechatId(), record.getId()})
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
						// The data must be a Map and its id value a String, or the casts fail. A
						// missing id key leaves the record's relation id unchanged.
						Map data = (Map) response.getData();
						if (data.containsKey("id")) {
							String dgWechatId = (String) data.get("id");
							record.setDgWechatId(dgWechatId);
						}
						getView().onRefresh();
						getView().onBound(record);
					}
				});
	}

	/**
	 * 更新绑定
	 *
	 * @param record 关注-导购对
	 */
	public void updateWechatBinding(OrderRecord record) {
		// Rebinding relies on a relation id from an earlier bind or load: getDgWechatId() is sent
		// as id together with the current dgId and wechatId.
		ApiClient.getInstance().patchWithParams("https://api.example/api/tenant/r-dg-wechats/",
				new String[]{"id", "dgId", "wechatId"},
				new String[]{record.getDgWechatId(), record.getId(), record.getWechatId()})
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
						// The same id copy-back as in bindWechat applies, so a response without an
						// id keeps the relation id that was sent.
						Map data = (Map) response.getData();
						if (data.containsKey("id")) {
							String dgWechatId = (String) data.get("id");
							record.setDgWechatId(dgWechatId);
						}
						getView().onRefresh();
						getView().onBindingUpdated(record);
					}
				});
	}

	/**
	 * 加载导购员列表
	 *
	 * @param page       页码
	 * @param kw         关键字
	 * @param fromSearch 从搜索加载
	 */
	public void loadDgsForWechat(int page, String kw, boolean fromSearch) {
		// Lcyg-Query-Count is "1" only for page 1 and "0" for every other page; the keyword goes
		// out under the name keyword, not kw. Example: page 1 sends count 1, page 3 sends count 0.
		ApiClient.getInstanceWithHeaders(RequestParams.toMap(new String[]{"Lcyg-Request-Items",
				"Lcyg-Query-Count"}, new String[]{"wechat", page != 1 ? "0" : "1"}))
				.getWithParams("https://api.example/api/tenant/dgs",
				new String[]{"pageSize", "pageIndex", "keyword"},
				new String[]{"10", String.valueOf(page), kw})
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
						// Page 1 outside a search clears the view; later pages and searches keep
						// the current rows.
						if (!fromSearch && page == 1) {
							getView().onClear();
						}
					}

					@Override
					protected void handleSuccess(ApiResponse response) {
						List<OrderRecord> records = JsonUtils.toList(response.getData(), OrderRecord.class);
						getView().onRefresh();
						// Any page above 1 is appended through showSzList. Page 1, and also 0 or
						// negative values, go to showSzPage with the server's statistics.
						if (page > 1) {
							getView().showSzList(records);
						} else {
							getView().showSzPage(records, response.getStatistics());
						}
					}
				});
	}
}
