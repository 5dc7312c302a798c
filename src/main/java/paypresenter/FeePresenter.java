/*
 * Loads the tenant's fee state and asks the server for the order string to pay it, passing each
 * answer to the SyncListener view. requestFeeInfo runs silently. requestPayData wraps its request
 * in onClear and onRefresh, so progress shows only for the payment. The FeeInfo returned by the
 * first call can be passed straight to the second.
 */
package paypresenter;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import io.reactivex.disposables.Disposable;

import paybean.FeeInfo;

import payview.SyncListener;

/**
 * The tenant's annual fee: what is due, and the order string of its payment.
 */
public class FeePresenter extends ViewContainer<SyncListener> {

    public FeePresenter(SyncListener view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Runs without progress; errors are not shown.
     */
    public void requestFeeInfo() {
        // The empty onStart and error handlers mean a failure reaches the view through no
        // callback.
        ApiClient.getInstance().get("https://server.example/api/platform/tenant/fee").subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void handleSuccess(ApiResponse apiResponse) {
                // The response data is converted to FeeInfo before it reaches the view.
                getView().onRequestFeeInfoResult(JsonUtils.objectToBean(apiResponse.getData(), FeeInfo.class));
            }

            @Override
            protected void handleError(ApiError e) {
            }

            @Override
            protected void handleBusinessError(ApiResponse apiResponse) {
            }
        });
    }

    /**
     * Asks for the order string of paying the given fee.
     */
    public void requestPayData(FeeInfo feeInfo) {
        // The whole FeeInfo is serialized as the JSON body.
        ApiClient.getInstance().postWithBody("https://server.example/api/platform/tenant/fee/pay", JsonUtils.toJsonString(feeInfo)).subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse apiResponse) {
                // onRefresh comes first on every outcome, closing what onClear opened in onStart.
                getView().onRefresh();
                // String.valueOf turns null data into the text "null" instead of passing null.
                getView().onRequestPayDataResult(String.valueOf(apiResponse.getData()));
            }

            @Override
            protected void handleError(ApiError e) {
                getView().onRefresh();
                getView().onMessage(e.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse apiResponse) {
                getView().onRefresh();
                // A business error hands the whole response to the view, not just a message.
                getView().onItemRemoved(apiResponse);
            }
        });
    }
}
