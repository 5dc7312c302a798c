/*
 * Creates, deletes, updates and loads single Dg records against one tenant resource, keeping the
 * DgManager cache in step with each successful call. Every request clears the view when it starts.
 * On failure the refresh ends, and then either the error message goes to onMessage or the business
 * response goes to onItemRemoved. On success the cache is changed first and the view is then told
 * through onDgChanged or onDgLoaded; the refresh ends before or after that callback depending on
 * the method.
 */
package com.albefen.lcyg.czb.dg.presenter;

import com.albefen.lcyg.czb.common.enums.ChangeType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.dg.bean.Dg;
import app.dg.DgManager;
import dgviews.DgListView;

import io.reactivex.disposables.Disposable;

public class DgPresenter extends ViewContainer<DgListView> {

	public DgPresenter(DgListView view, BaseActivity activity) {
		super(view, activity);
	}

	/**
	 * 保存导购员
	 * @param dg 导购员
	 */
	public void save(final Dg dg) {
		// The whole Dg is serialized as the POST body; its id is filled in only from the response.
		ApiClient.getInstance().postWithBody("https://api.example/api/tenant/dgs", JsonUtils.toJsonString(dg))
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

			// The response data becomes the new id, written into the caller's own Dg object, so
			// the caller's reference carries the id after success. String.valueOf turns null data
			// into the text "null".
			@Override
			protected void handleSuccess(ApiResponse response) {
				// 设置id
				dg.setId(String.valueOf(response.getData()));
				// 插入缓存
				DgManager.getInstance().upsert(dg);
				// CREATE reaches the view after the cache already holds the record; the refresh
				// ends afterwards.
				getView().onDgChanged(dg, ChangeType.CREATE);
				getView().onRefresh();
			}
		});
	}

	/**
	 * 删除导购员
	 * @param dg 导购员
	 */
	public void delete(final Dg dg) {
		// The id passes through String.valueOf, so a Dg without an id sends the text "null" as the
		// id.
		ApiClient.getInstance().deleteWithId("https://api.example/api/tenant/dgs", String.valueOf(dg.getId()))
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
				// 删除缓存
				DgManager.getInstance().remove(dg);
				// Unlike save and update, delete ends the refresh before notifying DELETE; by then
				// the record is already gone from the cache.
				getView().onRefresh();
				getView().onDgChanged(dg, ChangeType.DELETE);
			}
		});
	}

	/**
	 * 更新导购员
	 * @param dg 导购员
	 */
	public void update(final Dg dg) {
		// The update is a PATCH of the whole serialized Dg to the collection path, so the id
		// travels only inside the body.
		ApiClient.getInstance().patchWithBody("https://api.example/api/tenant/dgs", JsonUtils.toJsonString(dg))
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
						// An update writes DgManager before the view is notified.
						DgManager.getInstance().upsert(dg);
						getView().onDgChanged(dg, ChangeType.UPDATE);
						getView().onRefresh();
					}
				});
	}

	/**
	 * 加载导购员
	 * @param id id
	 */
	public void load(final String id) {
		ApiClient.getInstance().getWithId("https://api.example/api/tenant/dgs", id)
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
						// The code allows toBean to yield null. The view receives that value
						// either way, while the cache is written only for a non-null record.
						Dg dg = JsonUtils.toBean(response.getData(), Dg.class);
						getView().onRefresh();
						getView().onDgLoaded(dg);
						if (dg != null) {
							DgManager.getInstance().upsert(dg);
						}
					}
				});
	}
}
