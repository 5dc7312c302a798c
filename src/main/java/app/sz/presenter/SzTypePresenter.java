/*
 * Manages Sz document types on the server through one endpoint. delete removes a type by id,
 * loadTypes reads up to 1000 types in a single page, and addType posts a document type with a
 * description. All three requests carry the same one-entry header. Each HttpObserver ends the
 * refresh on every outcome and then shows either a result or the failure. delete and addType never
 * read response data on success: delete shows the caller's document, and addType calls clearItems.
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
import com.albefen.lcyg.czb.sz.bean.SzDocument;

import app.sz.view.SzPagedView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 收支类型控制器
 * 通过网络接口处理收支类型相关操作，通过MVP模式与视图层交互
 */
public class SzTypePresenter extends ViewContainer<SzPagedView> {

    /**
     * 构造函数
     * @param view 视图层实例
     * @param context 上下文对象
     */
    public SzTypePresenter(SzPagedView view, BaseActivity context) {
        super(view, context);
    }

    /**
     * 删除指定的收支类型
     * @param szDocument 待删除的类型对象
     */
    public void delete(final SzDocument szDocument){
        // Every call in this class sends the header "Lcyg-Query-Count" with the value "1".
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Count", "1"))
                .deleteWithId("https://app.example/api/tenant/sz-types/desc", szDocument.getId())
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Clears the view before the delete request goes out.
                        getView().onClear();
                    }

                    /**
                     * 删除成功处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        // The response is not read; the caller's own szDocument is handed to the
                        // view.
                        getView().showItem(szDocument);
                    }

                    /**
                     * 删除失败处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // Delete failures pass the whole response to onItemRemoved.
                        getView().onItemRemoved(response);
                    }

                    /**
                     * 请求错误处理
                     * @param e 错误信息
                     */
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        getView().onMessage(e.getMsg());
                    }
                });
    }

    /**
     * 加载收支类型列表
     * @param documentType 单据类型
     * @param silent 是否静默加载（不显示加载提示）
     * @param autoMerge true 时把结果交给视图的 postItems，false 时按分页结果展示
     */
    public void loadTypes(final String documentType, final boolean silent, final boolean autoMerge){
        String[] paramKeys = {"documentType", "pageSize", "pageIndex"};
        // A single request for page 1 with 1000 per page; nothing in this class fetches further
        // pages.
        String[] paramValues = {documentType, String.valueOf(1000), String.valueOf(1)};
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Count", "1"))
                .getWithParams("https://app.example/api/tenant/sz-types/desc", paramKeys, paramValues)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Clears only when the load is neither silent nor autoMerge, so a merging
                        // reload keeps the current items on screen.
                        if(!silent && !autoMerge) {
                            getView().onClear();
                        }
                    }

                    /**
                     * 加载成功处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        List<SzDocument> szDocuments = JsonUtils.toList(response.getData(), SzDocument.class);

                        getView().onRefresh();
                        // With autoMerge the list goes to showItems with no count.
                        if(autoMerge){
                            getView().showItems(szDocuments);
                        }else{
                            StockSummary statistics = new StockSummary();
                            // Otherwise the response total is wrapped in a StockSummary as its
                            // record count. Example: a total of 37 gives recordCount 37 next to
                            // the received list.
                            statistics.setRecordCount(response.getTotal());
                            getView().showPagedItems(szDocuments, statistics);
                        }
                    }

                    /**
                     * 加载失败处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // List load failures are reported through onItemAdded and onTitleChanged,
                        // while delete and addType use onItemRemoved and onMessage.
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

    /**
     * 新增收支类型
     * @param documentType 单据类型
     * @param description 描述
     */
    public void addType(String documentType, String description){
        String[] paramKeys = new String[]{"documentType", "description"};
        // The document type and description are paired with their keys by position.
        String[] paramValues = new String[]{documentType, description};
        ApiClient.getInstanceWithHeaders(RequestParams.singleParam("Lcyg-Query-Count", "1"))
                .postWithParams("https://app.example/api/tenant/sz-types/desc", paramKeys, paramValues)
                .subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Clears the view before the add request is sent.
                        getView().onClear();
                    }

                    /**
                     * 提交成功处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        // Success only calls clearItems. The new type is not added locally, and
                        // the response body is not read.
                        getView().clearItems();
                    }

                    /**
                     * 提交失败处理
                     * @param response 服务器响应
                     */
                    @Override
                    protected void handleBusinessError(ApiResponse response) {
                        getView().onRefresh();
                        // A rejected add hands the whole response to onItemRemoved.
                        getView().onItemRemoved(response);
                    }

                    /**
                     * 请求错误处理
                     * @param e 错误信息
                     */
                    @Override
                    protected void handleError(ApiError e) {
                        getView().onRefresh();
                        // Request errors show only their message text.
                        getView().onMessage(e.getMsg());
                    }
                });
    }
}
