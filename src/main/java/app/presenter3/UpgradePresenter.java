/*
 * Checks the server for a newer app build and passes an UpgradeInfo, or null, to an AboutUsView.
 * The endpoint is read from the system parameter keyed by UPGRADE_URL, and without one no request
 * is made. Only the success path acts: it shows the returned info when its version code is above
 * 267. Otherwise it clears the stored upgrade file name and downloaded files, then shows null. The
 * error handlers and start hook are empty, so the check never shows progress or messages.
 */
package app.presenter3;

import android.text.TextUtils;

import com.albefen.lcyg.czb.common.bean.UpgradeInfo;
import com.albefen.lcyg.czb.common.enums.SettingKey;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.FileDownloader;
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import app.dao.SystemParamDao;

import io.reactivex.disposables.Disposable;

import app.view.AboutUsView;

public class UpgradePresenter extends ViewContainer<AboutUsView> {

    public UpgradePresenter(AboutUsView view, BaseActivity activity) {
        super(view, activity);
    }

    public void checkUpgrade() {
        String url = SystemParamDao.create().getValue(SettingKey.UPGRADE_URL.code());
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String[] names = {"type", "appType"};
        String[] values = {String.valueOf(2), "A"};
        ApiClient.getInstance().getWithParams(url, names, values).subscribe(new HttpObserver(presenter) {
            @Override
            protected void handleSuccess(ApiResponse response) {
                UpgradeInfo upgradeInfo = JsonUtils.toBean(response.getData(), UpgradeInfo.class);
                // A null UpgradeInfo and a version code of 267 or lower take the same branch. For
                // example, 267 clears the downloads and shows null, while 268 is shown.
                if (upgradeInfo == null || upgradeInfo.getVersionCode() <= 267) {
                    ConfigPrefs.remove("upgradeFileName");
                    FileDownloader.clearDownloads(presenter.getContext().getApplicationContext());
                    getView().showUpgradeInfo(null);
                } else {
                    getView().showUpgradeInfo(upgradeInfo);
                }
            }

            @Override
            protected void handleError(ApiError error) {
            }

            @Override
            protected void handleBusinessError(ApiResponse response) {
            }

            @Override
            protected void onStart(Disposable d) {
            }
        });
    }
}
