/*
 * Asks the server for an announcement count relative to the last recorded announcement time and
 * shows it. loadAnnouncementCount reads the count URL from system parameters. It sends the
 * "notificationTime" preference that AnnouncementPresenter maintains as the "lt" query parameter,
 * and passes the response data to the view on success. The start, failure and business-error
 * callbacks are empty, so the view is touched only when a count arrives.
 */
package com.albefen.lcyg.czb.notification.presenter;

import android.text.TextUtils;

import com.albefen.lcyg.czb.common.enums.SettingKey;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ViewContainer;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.http.ApiError;
import com.albefen.lcyg.czb.core.http.HttpObserver;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;

import app.dao.SystemParamDao;
import io.reactivex.disposables.Disposable;
import app.view.AnnouncementCountView;

public class NoticeCountPresenter extends ViewContainer<AnnouncementCountView>{

    public NoticeCountPresenter(AnnouncementCountView announcementCountView, BaseActivity baseActivity) {
        super(announcementCountView, baseActivity);
    }

    public void loadAnnouncementCount() {
        SystemParamDao dao = SystemParamDao.create();
        String announcementCountUrl = dao.getValue(SettingKey.ANNOUNCEMENT_COUNT_URL.code());
        // No configured count URL means no request and no view update.
        if (TextUtils.isEmpty(announcementCountUrl)) {
            return;
        }
        String time = ConfigPrefs.getString3("notificationTime");
        ApiClient.getInstance().getWithParams(
                announcementCountUrl,
                new String[]{"lt"},
                new String[]{TextUtils.isEmpty(time) ? null : DateUtils.toRequestTime(time)})
                .subscribe(new HttpObserver(presenter) {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void handleSuccess(ApiResponse result) {
                // The response data must be an Integer for this cast to succeed.
                NoticeCountPresenter.this.getView().showAnnouncementCount((Integer) result.getData());
            }

            @Override
            protected void handleBusinessError(ApiResponse result) {

            }

            @Override
            protected void handleError(ApiError error) {

            }
        });
    }
}
