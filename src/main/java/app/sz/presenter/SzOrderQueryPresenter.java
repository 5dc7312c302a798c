/*
 * Runs a paged server query for SzRecord orders, filtered by state, document type, date range and
 * type id. It serves both a fresh search and appending the next page. loadMore decides three
 * things: the value of the query header, whether the page cursor pt is sent, and whether the view
 * gets a full page with statistics or just the extra rows.
 */
package app.sz.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.http.RequestParams;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.sz.bean.SzRecord;

import app.sz.view.SzListView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 收支单据查询控制器
 * 通过网络接口处理单据查询，通过MVP模式与视图层交互
 */
public class SzOrderQueryPresenter extends ViewContainer<SzListView> {

    /**
     * 构造函数
     * @param view 视图层实例
     * @param context 上下文对象
     */
    public SzOrderQueryPresenter(SzListView view, BaseActivity context) {
        super(view, context);
    }

    /**
     * 查询收支记录
     *
     * @param state 单据状态
     * @param documentType 单据类型
     * @param start 开始日期
     * @param end 结束日期
     * @param pt 分页参数，仅在追加加载时传递
     * @param szTypeId 收支类型ID
     * @param silent 是否静默加载（不显示加载提示）
     * @param loadMore 是否追加加载（false表示全新查询，true表示分页追加）
     */
    public void queryOrders(String state, String documentType,
                            String start, String end, String pt, String szTypeId,
                            final boolean silent, final boolean loadMore){
        // The header value is "0" when appending and "1" for a fresh query. Only the fresh branch
        // reads the response's statistics.
        String header = loadMore ? "0" : "1";

        // Keys and values are paired by position, so both arrays must change together.
        String[] paramKeys = new String[]{"pageSize", "state", "documentType",
                "st", "et", "sortType", "pt", "szTypeId"};
        // Dates are widened with DateUtils: start goes through startOfDay and end through
        // endOfDay. pt is sent only when appending; otherwise its slot is null. The page size is
        // fixed at 10.
        String[] paramValues = new String[]{"10", state, documentType, DateUtils.startOfDay(start),
                DateUtils.endOfDay(end, true), "desc", loadMore ? pt : null, szTypeId};

        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Stat", header))
                .getWithParams("https://app.example/api/tenant/sz-orders", paramKeys, paramValues)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Clears the view only for a visible fresh query, so appended pages keep
                        // the rows already shown.
                        if(!silent && !loadMore) {
                            getView().onClear();
                        }
                    }

                    /**
                     * 查询成功处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SzRecord> szRecords = JsonUtils.toList(response.getData(), SzRecord.class);
                        // The statistics are read from the response even when appending, though
                        // only the fresh branch passes them on.
                        StockSummary statistics = response.getStatistics();

                        getView().onRefresh();
                        if(loadMore){
                            // Appending hands over only the new rows; the view is expected to add
                            // them to what it has.
                            getView().showSzList(szRecords);
                        }else{
                            // A fresh query replaces the page and supplies the summary statistics
                            // along with it.
                            getView().showSzPage(szRecords, statistics);
                        }
                    }

                    /**
                     * 查询失败处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Query failures are reported through onItemAdded, and transport errors
                        // through onTitleChanged below.
                        getView().onItemAdded(response);
                    }

                    /**
                     * 请求错误处理
                     * @param e 错误信息
                     */
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onTitleChanged(e.getMsg());
                    }
                });
    }
}
