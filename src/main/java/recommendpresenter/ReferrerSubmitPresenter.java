/*
 * Drives the referral form: it loads a stored referral by id, looks up a tenant by account name,
 * uploads a proof image and sends the referral. Every request uses the inner Observer, which
 * clears the view at the start and reports a transport or business error after onRefresh, so each
 * method handles only success. The view gets each result through its own callback, and the data
 * returned for the uploaded image reaches it as a string. Whether submit creates or updates
 * depends only on whether the item has an id.
 */
package recommendpresenter;

import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

import model.RecommendItem;
import recommendview.ReferrerSubmitView;

/**
 * 推荐: load a stored referral, look up the recommended tenant by its account, upload a proof
 * image, and submit (POST a new referral, PATCH a stored one).
 */
public class ReferrerSubmitPresenter extends ViewContainer<ReferrerSubmitView> {

    /**
     * The base referral endpoint. Loading and submitting use it as it is, and the tenant lookup
     * adds /tenant to it.
     */
    private static final String URL = "https://server.example/api/platform/tenant/recommend";

    public ReferrerSubmitPresenter(ReferrerSubmitView view, BaseActivity activity) {
        super(view, activity);
    }

    public void loadRecommend(String id) {
        ApiClient.getInstance().getWithId(URL, id).subscribe(new Observer() {
            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                getView().showReferrerInfo(JsonUtils.objectToBean(response.getData(), RecommendItem.class));
            }
        });
    }

    /**
     * The id is sent only when given: with a null id only username is sent, and otherwise username
     * and id are both sent. names and values must stay in step.
     */
    public void queryTenantInfo(String username, String id) {
        String[] names = id == null ? new String[]{"username"} : new String[]{"username", "id"};
        String[] values = id == null ? new String[]{username} : new String[]{username, id};
        ApiClient.getInstance().getWithParams(URL + "/tenant", names, values).subscribe(new Observer() {
            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                getView().onTenantInfoLoaded(JsonUtils.objectToBean(response.getData(), TenantInfo.class));
            }
        });
    }

    public void uploadImage(File file) {
        // The upload goes to a separate endpoint, with module and toTemp fixed in the query.
        // String.valueOf turns the response data into a string, which is passed on as the image
        // URL.
        ApiClient.getInstance().uploadFile("https://server.example/api/tenant/upload?module=recommend&toTemp=0", ApiClient.buildFilePart(file)).subscribe(new Observer() {
            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                getView().onImagePicked(String.valueOf(response.getData()));
            }
        });
    }

    public void submit(RecommendItem item) {
        // An item without an id is sent by POST, and one with an id is sent by PATCH, both with
        // the same JSON body to the same URL.
        String body = JsonUtils.toJsonString(item);
        (item.getId() == null ? ApiClient.getInstance().postWithBody(URL, body) : ApiClient.getInstance().patchWithBody(URL, body))
                .subscribe(new Observer() {
                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        getView().onSubmitSuccess();
                    }
                });
    }

    /**
     * Progress while a request runs; errors and failures are shown.
     */
    private abstract class Observer extends HttpObserver {
        /**
         * Passes the container's presenter to HttpObserver, as the other presenters do.
         */
        Observer() {
            super(presenter);
        }

        @Override
        protected void onStart(Disposable d) {
            getView().onClear();
        }

        @Override
        protected void handleError(ApiError e) {
            getView().onRefresh();
            getView().onMessage(e.getMsg());
        }

        /**
         * A business error hands the whole response to onItemRemoved instead of showing a message.
         */
        @Override
        protected void handleBusinessError(ApiResponse response) {
            getView().onRefresh();
            getView().onItemRemoved(response);
        }
    }
}
