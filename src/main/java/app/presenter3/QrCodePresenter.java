/*
 * Loads an upgrade QR code image and shows it as a Bitmap on a QrCodeView. The endpoint comes from
 * the stored system parameter keyed by UPGRADE_QR_CODE_URL, with a built-in address used when none
 * is stored. The app type and size are sent as string query values. onClear runs in the start hook
 * and onRefresh once per outcome.
 */
package app.presenter3;

import android.graphics.Bitmap;

import com.albefen.lcyg.czb.common.enums.SettingKey;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.Base64Images;

import app.dao.SystemParamDao;

import io.reactivex.disposables.Disposable;

import app.view.QrCodeView;

public class QrCodePresenter extends ViewContainer<QrCodeView> {

    public QrCodePresenter(QrCodeView listener, BaseActivity activity) {
        super(listener, activity);
    }

    public void loadUpgradeQrCode(int appType, int size) {
        String code = SettingKey.UPGRADE_QR_CODE_URL.code();
        // A stored parameter takes precedence over the built-in URL; the default is used only when
        // no value is stored.
        String url = SystemParamDao.create().getValueOrDefault(code, "https://console.example/api/platform/upgrade/qrcode");

        String[] names = {"appType", "size"};
        String[] values = {String.valueOf(appType), String.valueOf(size)};
        ApiClient.getInstance().getWithParams(url, names, values).subscribe(new HttpObserver(presenter) {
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
                // The response data must be a Base64 string. It is decoded into a Bitmap before
                // showQrCode, and onRefresh follows.
                Bitmap bitmap = Base64Images.decodeBase64Bitmap((String) response.getData());
                getView().showQrCode(bitmap);
                getView().onRefresh();
            }
        });
    }
}
