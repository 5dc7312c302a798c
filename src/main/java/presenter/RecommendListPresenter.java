/*
 * Fetches one page of the tenant's referrals and passes it to the view, either replacing the list
 * or adding to it. A request starts in getRecommendList, and its two flags decide both whether the
 * list is cleared when the request starts and which view method receives the rows. Every outcome
 * calls onRefresh first, so the view learns the request is over before it gets the result or the
 * error.
 */
package presenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import model.RecommendItem;
import view.RecommendListView;

/**
 * 我的推荐: the tenant's referrals, ten a page.
 */
public class RecommendListPresenter extends ViewContainer<RecommendListView> {

    public RecommendListPresenter(RecommendListView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * The page number is sent as pageIndex, and pageSize is fixed at 10. Only a plain load,
     * neither refreshing nor loading more, clears the view when the request starts. A refresh
     * keeps the old rows until showSzPage replaces them.
     */
    public void getRecommendList(int page, boolean refreshing, boolean loadMore) {
        ApiClient.getInstance().getWithParams("https://server.example/api/platform/tenant/recommend",
                new String[]{"pageSize", "pageIndex"}, new String[]{"10", String.valueOf(page)})
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        if (!refreshing && !loadMore) {
                            getView().onClear();
                        }
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<RecommendItem> records = JsonUtils.objectToList(response.getData(), RecommendItem.class);
                        // The record count is the size of this page alone: 7 rows returned for
                        // page 3 gives a count of 7, not a running total.
                        StockSummary summary = new StockSummary();
                        summary.setRecordCount(records.size());
                        getView().onRefresh();
                        // Loading more adds the rows through showSzList without a summary. A first
                        // load or a refresh sends the page and its summary through showSzPage.
                        if (loadMore) {
                            getView().showSzList(records);
                        } else {
                            getView().showSzPage(records, summary);
                        }
                    }

                    // A transport error reaches the view as text through onTitleChanged, while a
                    // business error passes the whole response to onItemAdded.
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onTitleChanged(e.getMsg());
                    }

                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        getView().onItemAdded(response);
                    }
                });
    }
}
