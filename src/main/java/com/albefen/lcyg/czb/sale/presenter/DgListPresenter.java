/*
 * Loads one page of Dg records, ten per page, filtered by keyword and enable flag, and sends them
 * to the list view either as an appended page or as a fresh page with a total count. The request
 * carries a header asking for the count, and the response total is wrapped in a StockSummary as
 * its record count. The refresh and loadMore flags decide both whether onClear runs at start and
 * which view method receives the result.
 */
package com.albefen.lcyg.czb.sale.presenter;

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
import com.albefen.lcyg.czb.sale.view.DgListView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class DgListPresenter extends ViewContainer<DgListView> {
    public DgListPresenter(DgListView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadDgs(int pageIndex, boolean enableFlag, String kw, boolean refresh, boolean loadMore) {
        String url = "https://api.example/api/tenant/dgs";
        String[] paramName = new String[]{"pageSize", "pageIndex", "kw", "enableFlag"};
        // Page size is fixed at ten, so callers stepping pageIndex must assume ten rows per page.
        String[] paramValue = new String[]{"10", String.valueOf(pageIndex), kw,
                String.valueOf(enableFlag)};
        Map<String, String> headers = RequestParams.singleParam("Lcyg-Query-Count", "1");
        ApiClient.getInstanceWithHeaders(headers).getWithParams(url, paramName, paramValue)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        // onClear is skipped when either flag is true. For example, a load-more
                        // call for page 3 leaves the view uncleared.
                        if(!refresh && !loadMore){
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<Dg> dgs = JsonUtils.toList(response.getData(), Dg.class);
                        // onRefresh is the first call on every outcome, whether success, error or
                        // business error, so the view always gets it before any result or message.
                        getView().onRefresh();
                        // Load-more appends the rows without a summary. Any other load replaces
                        // the page and sets the record count from response.getTotal().
                        if(loadMore){
                            getView().showItems(dgs);
                        } else {
                            StockSummary summary = new StockSummary();
                            summary.setRecordCount(response.getTotal());
                            getView().showPagedItems(dgs, summary);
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
                        getView().onItemAdded(response);
                    }
                });
    }
}
