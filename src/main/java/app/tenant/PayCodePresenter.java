/*
 * Fetches the stored tenant files for one payment QR code type and reports them to a
 * TenantActionView. loadCode sends a GET with a single fileType parameter. The observer clears the
 * view when the request starts. Each outcome then calls onRefresh first and passes on one of three
 * things: the error message, the business-error response, or the data converted to FileLink
 * objects together with the requested type.
 */
package app.tenant;

import com.albefen.lcyg.czb.common.bean.FileLink;
import com.albefen.lcyg.czb.common.enums.PayQrCodeType;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import io.reactivex.disposables.Disposable;
import tenantview.TenantActionView;

/**
 * 收款码: the tenant files of one payment QR code type.
 */
public class PayCodePresenter extends ViewContainer<TenantActionView> {

    public PayCodePresenter(TenantActionView iView, BaseActivity activity) {
        super(iView, activity);
    }

    /**
     * Loads the stored codes of the type; the file type is the enum's name.
     *
     * @param type {@link PayQrCodeType}
     */
    public void loadCode(PayQrCodeType type) {
        // type.name() is the constant's declared name, so renaming a PayQrCodeType constant
        // changes the value sent to the server.
        ApiClient.getInstance().getWithParams("https://server.example/api/platform/tenant/tenant-file", new String[]{"fileType"}, new String[]{type.name()}).subscribe(new HttpObserver(presenter) {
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
                // The view is cleared before any result arrives, so codes from an earlier load are
                // not shown beside the new ones.
                getView().onClear();
            }

            @Override
            protected void handleSuccess(ApiResponse response) {
                getView().onRefresh();
                // The requested type is passed back with the list, so the view can tell which type
                // the files belong to.
                getView().showActionResult(type, JsonUtils.objectToList(response.getData(), FileLink.class));
            }
        });
    }
}
