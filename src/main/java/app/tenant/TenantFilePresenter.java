/*
 * Saves, deletes and updates tenant file records, each as one request to the same tenant-file
 * endpoint with a different HTTP method. The FileLink passed in is what the view receives in every
 * success callback. saveTenantFile and deleteTenantFile hand it back as given, while
 * updateTenantFile first runs BeanCopyUtils over it and the server's returned FileLink. Start,
 * error and business-error handling are the same in all three.
 */
package app.tenant;

import com.albefen.lcyg.czb.common.bean.FileLink;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import io.reactivex.disposables.Disposable;
import tenantview.StockRecordView;

/**
 * 租户文件
 *
 */
public class TenantFilePresenter extends ViewContainer<StockRecordView> {

    public TenantFilePresenter(StockRecordView iView, BaseActivity activity) {
        super(iView, activity);
    }

    /**
     * 保存文件
     *
     * @param record {@link FileLink}
     */
    public void saveTenantFile(FileLink record) {
        // Sent as PATCH with the whole record serialised to JSON. The response body is not read,
        // and the view gets the same record through showRecordUpdated.
        ApiClient.getInstance().patchWithBody("https://server.example/api/platform/tenant/tenant-file", JsonUtils.toJsonString(record)).subscribe(new HttpObserver(presenter) {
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
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                getView().showRecordUpdated(record);
            }
        });
    }

    /**
     * 删除文件
     *
     * @param record {@link FileLink}
     */
    public void deleteTenantFile(FileLink record) {
        // record.getId() is evaluated while the request is built, so record must be non-null. Only
        // the id is sent, and on success the same object goes to showRecordRemoved.
        ApiClient.getInstance().deleteWithId("https://server.example/api/platform/tenant/tenant-file", record.getId()).subscribe(new HttpObserver(presenter) {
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
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                getView().showRecordRemoved(record);
            }
        });
    }

    /**
     * 更新文件
     *
     * @param record {@link FileLink}
     */
    public void updateTenantFile(FileLink record) {
        // Sent as POST with the full record; unlike the other two calls, the response data is
        // parsed back into a FileLink.
        ApiClient.getInstance().postWithBody("https://server.example/api/platform/tenant/tenant-file", JsonUtils.toJsonString(record)).subscribe(new HttpObserver(presenter) {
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
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                FileLink result = JsonUtils.toBean(response.getData(), FileLink.class);
                // 处理本地信息
                BeanCopyUtils.copyFields(record, result);
                getView().onRefresh();
                getView().showRecordAdded(record);
            }
        });
    }
}
