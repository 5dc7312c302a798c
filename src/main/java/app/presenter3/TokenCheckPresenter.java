/*
 * Asks the server whether the current token is still valid and reports to a FeeInfoListener
 * through onTokenValid, onMessage or onItemRemoved. The start hook is empty and no handler calls
 * onRefresh, so no progress is shown or closed around this request.
 */
package app.presenter3;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;

import io.reactivex.disposables.Disposable;

import app.view.FeeInfoListener;

public class TokenCheckPresenter extends ViewContainer<FeeInfoListener> {

    public TokenCheckPresenter(FeeInfoListener listener, BaseActivity activity) {
        super(listener, activity);
    }

    public void checkToken() {
        ApiClient.getInstance().get("https://server.example/api/check-token").subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onItemRemoved(response);
            }

            // With this hook empty, onClear is never called, which matches the absence of
            // onRefresh in the handlers.
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onTokenValid();
            }
        });
    }
}
