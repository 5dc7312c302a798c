/*
 * Fetches the first page of SzRecord orders of one document type from the server and hands them to
 * an SzRefreshView. The request parameters are built from parallel key and value arrays. An
 * HttpObserver routes the outcome: onStart may clear the view, success parses the data into a list
 * and shows it, and both failure paths end the refresh before reporting.
 */
package app.sz.presenter;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.sz.bean.SzRecord;

import app.sz.view.SzRefreshView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 收支单据列表控制器
 * 通过网络接口加载单据列表，通过MVP模式与视图层交互
 */
public class SzOrderListPresenter extends ViewContainer<SzRefreshView> {

    /**
     * 构造函数
     * @param view 视图层实例
     * @param context 上下文对象
     */
    public SzOrderListPresenter(SzRefreshView view, BaseActivity context) {
        super(view, context);
    }

    /**
     * 加载第一页状态为 1 的单据，按时间倒序
     * @param documentType 单据类型
     * @param silent 是否静默加载（不显示加载提示）
     */
    public void loadOrders(String documentType, final boolean silent){
        // Keys and values are paired by position, so any new parameter must go at the same index
        // in both arrays.
        String[] paramKeys = new String[]{"pageIndex", "pageSize", "state",
                "documentType", "sortType"};
        // Fixed query: page 1, 10 per page, state "1", sortType desc. At most 10 records come back
        // per call.
        String[] paramValues = new String[]{"1", "10", "1", documentType, "desc"};

        ApiClient.getInstance().getWithParams("https://app.example/api/tenant/sz-orders", paramKeys, paramValues)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // A silent load skips clearing, so the current list stays visible until
                        // the new data arrives.
                        if(!silent) {
                            getView().onClear();
                        }
                    }

                    /**
                     * 加载成功处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        // The response data is parsed into SzRecord objects before anything
                        // touches the view.
                        List<SzRecord> szRecords = JsonUtils.toList(response.getData(), SzRecord.class);

                        // On success onRefresh runs only for non-silent loads, whereas both
                        // failure handlers call it every time.
                        if(!silent) {
                            getView().onRefresh();
                        }
                        getView().showSzRefresh(szRecords);
                    }

                    /**
                     * 加载失败处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // The whole response is passed on, leaving the view to read whatever error
                        // detail it carries.
                        getView().onItemRemoved(response);
                    }

                    /**
                     * 请求错误处理
                     * @param e 错误信息
                     */
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        // Only the message text of the error reaches the view.
                        getView().onMessage(e.getMsg());
                    }
                });
    }
}
