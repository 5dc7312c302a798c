/*
 * Sends and lists tenant invitations for a TenantSelectView. invite posts a mobile number with its
 * captcha and calls clearList on success. loadInvites fetches the current invitations, parses the
 * data as a list of TenantInfo2 and passes it to showSzPage. Both requests call onRefresh on every
 * outcome. Errors are shown through onMessage, and business errors are handed to onItemRemoved.
 */
package app.tenant;

import app.model.TenantInfo2;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import tenantview.TenantSelectView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InvitePresenter extends ViewContainer<TenantSelectView> {
    public InvitePresenter(TenantSelectView view, BaseActivity activity) {
        super(view, activity);
    }

    public void invite(String phone, String captcha){
        // Posts mobilePhone and captcha as form parameters; the names and values line up by
        // position in the two arrays.
        ApiClient.getInstance().postWithParams("https://api.example/api/platform/tenant/invite",
                new String[]{"mobilePhone","captcha"},
                new String[]{phone, captcha}).subscribe(new HttpObserver(presenter) {
                    @Override
                    protected void onStart(Disposable d) {
                        getView().onClear();
                    }

                    @Override
                    protected void handleSuccess(ApiResponse response) {
                        getView().onRefresh();
                        // A successful invite only clears the list. This method does not fetch the
                        // invitations again; that needs a separate loadInvites call.
                        getView().clearList();
                    }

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
                });
    }


    public void loadInvites(boolean isRefresh){
        ApiClient.getInstance().get("https://api.example/api/platform/tenant/invite").subscribe(new HttpObserver() {
            @Override
            protected void onStart(Disposable d) {
                // When isRefresh is true, onClear is skipped, so only a non-refresh load clears
                // the view when it starts.
                if(!isRefresh){
                    getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                List<TenantInfo2> invites = JsonUtils.toList(response.getData(), TenantInfo2.class);
                // The second argument is always null here, so showSzPage gets only the parsed
                // invitation list.
                getView().showSzPage(invites,null);
            }

            @Override
            protected void handleError(ApiError error) {
                getView().onRefresh();
                getView().onMessage(error.getMessage());
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
                getView().onRefresh();
                getView().onItemRemoved(response);
            }
        });
    }
}
