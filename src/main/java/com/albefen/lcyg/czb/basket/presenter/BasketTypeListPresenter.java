/*
 * Loads basket types that match a keyword, member and supplier filter, copies each one into the
 * BasketTypeRepository, and shows them on a BasketTypeListView. The request asks for up to 1000
 * rows at once, so the list is not paged. The count shown to the view is built locally from the
 * returned list rather than taken from server statistics.
 */
package com.albefen.lcyg.czb.basket.presenter;

import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import app.basket.BasketTypeRepository;
import app.view.BasketTypeListView;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @description 筐箱类型列表Presenter
 */
public class BasketTypeListPresenter extends ViewContainer<BasketTypeListView> {
    public BasketTypeListPresenter(BasketTypeListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * enableFlag is sent as the text "true" or "false", and kw, vipId and supplierId are passed
     * through as given.
     */
    public void loadBasketTypes(final String kw,
                                final String vipId,
                                final String supplierId,
                                final boolean enableFlag,
                                final boolean silentLoad) {
        ApiClient.getInstance()
                .getWithParams("https://api.example/api/tenant/basket-type",
                        new String[]{"enableFlag", "pageSize", "kw", "vipId", "supplierId"},
                        new String[]{String.valueOf(enableFlag), "1000", kw, vipId, supplierId})
                .subscribe(new HttpObserver(presenter) {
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

                    @Override
                    protected void onStart(Disposable disposable) {
                        // A silent reload keeps the current rows on screen until the new list
                        // arrives.
                        if (!silentLoad) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<BasketType> basketTypeList = JsonUtils.toList(response.getData(), BasketType.class);
                        // Types are stored in the repository before the view is refreshed, so by
                        // the time the view is updated the repository already holds every returned
                        // entry.
                        for (BasketType o : basketTypeList) {
                            BasketTypeRepository.getInstance().save(o);
                        }
                        // The summary carries only a record count equal to the list size; for
                        // example, five returned types give recordCount 5.
                        StockSummary stockSummary = new StockSummary();
                        stockSummary.setRecordCount(basketTypeList.size());
                        getView().onRefresh();
                        getView().showSzPage(basketTypeList, stockSummary);
                    }
                });
    }
}
