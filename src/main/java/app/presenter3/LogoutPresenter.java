/*
 * Sends a logout request and tells an AdminLoginListener whether it worked through onLogoutState.
 * logout is the interactive form and always passes true; requestLogout(false) makes the same
 * request without touching the view's progress or messages.
 */
package app.presenter3;

import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;

import io.reactivex.disposables.Disposable;

import callback.AdminLoginListener;

public class LogoutPresenter extends ViewContainer<AdminLoginListener> {

    public LogoutPresenter(AdminLoginListener listener, BaseActivity activity) {
        super(listener, activity);
    }

    public void logout() {
        requestLogout(true);
    }

    /**
     * showProgress gates onClear, onRefresh and the message callbacks together: with true they
     * pair up, and with false none of them run. A success reports onLogoutState(true) and a
     * transport error onLogoutState(false) in both modes, while a business error never calls
     * onLogoutState.
     */
    public void requestLogout(final boolean showProgress) {
        ApiClient.getInstance().get("https://server.example/api/tenant/logout").subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleError(ApiError error) {
                if (showProgress) {
                    getView().onRefresh();
                    getView().onMessage(error.getMsg());
                }
                getView().onLogoutState(false);
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                if (showProgress) {
                    getView().onRefresh();
                    getView().onItemRemoved(response);
                }
            }

            @Override
            protected void onStart(Disposable d) {
                if (showProgress) {
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                if (showProgress) {
                    getView().onRefresh();
                }
                getView().onLogoutState(true);
            }
        });
    }
}
