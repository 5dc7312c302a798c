package com.albefen.lcyg.czb.supplymodule.presenter;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;

import app.view.SupplyListView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads purchase documents page by page for the supply product bill and lays them out by day: a
 * day header (1), then per document its head (2), its product lines (3), its supplier total (7)
 * and a separator (4).
 */
public class SupplyPresenter extends ViewContainer<SupplyListView> {

    public SupplyPresenter(SupplyListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * A day header is added only where the day changes within these documents; the screen drops a
     * header that repeats the last one of the previous page.
     */
    private void buildItems(List<MultiItem> items, List<SupplyOrder> supplies) {
        String day = null;
        for (SupplyOrder supply : supplies) {
            String supplyDay = DateUtils.format(supply.getCreatedTime(), DateUtils.DateFormatType.ONLY_DAY);
            if (!supplyDay.equals(day)) {
                day = supplyDay;
                items.add(new MultiItem(MultiItem.DAY_TYPE, day));
            }
            items.add(new MultiItem(MultiItem.NORMAL_TYPE, supply));
            List<SupplyProductItem> products = supply.getProductList();
            if (products != null) {
                for (SupplyProductItem product : products) {
                    items.add(new MultiItem(MultiItem.DETAIL_TYPE, product));
                }
            }
            items.add(new MultiItem(MultiItem.TOTAL_TYPE, supply));
            items.add(new MultiItem(MultiItem.LINE_TYPE));
        }
    }

    /**
     * Lays the given documents out again in place, after one was edited or voided.
     */
    public void rebuildItems(List<MultiItem> items, List<SupplyOrder> supplies) {
        items.clear();
        buildItems(items, supplies);
        getView().showItems(items);
    }

    /**
     * One page of documents, newest first. A null pt asks for the first page with its statistics;
     * otherwise the page after the document created at pt is appended. isRefreshing keeps the
     * loading dialog away while the pull-to-refresh spinner shows.
     */
    public void requestSupplyList(int pageSize, String createdUser, String state, String documentType,
                                  String st, String et, String pt, boolean isRefreshing) {
        final boolean loadMore = pt != null;
        ApiClient.getInstanceWithHeaders(RequestParams.toMap(
                new String[]{"Lcyg-Request-Items", "Lcyg-Query-Stat"},
                new String[]{"product", loadMore ? "0" : "1"}))
                .getWithParams("https://api.example/api/tenant/supplies",
                        new String[]{"pageSize", "state", "documentType", "sortType", "st", "et", "pt", "createdUser"},
                        new String[]{String.valueOf(pageSize), state, documentType, "desc",
                                DateUtils.toStartTime(st), DateUtils.toEndTime(et, true), pt, createdUser})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        if (!isRefreshing && !loadMore) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        getView().onRefresh();
                        getView().onTitleChanged(error.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onTitleChanged(response.getMessage());
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<MultiItem> items = new ArrayList<>();
                        List<SupplyOrder> supplies = JsonUtils.objectToList(response.getData(), SupplyOrder.class);
                        buildItems(items, supplies);
                        getView().onRefresh();
                        if (loadMore) {
                            getView().appendSales(items, supplies);
                        } else {
                            getView().showSalesPage(items, supplies, response.getStatistics());
                        }
                    }
                });
    }
}
