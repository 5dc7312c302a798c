/*
 * Fetches the announcement list from a URL kept in system parameters and hands it to the view,
 * while recording in preferences the creation time of the newest announcement seen.
 * loadAnnouncements reads the URL and subscribes an HttpObserver. That observer's onStart clears
 * the view unless silent is set. Its success path picks the newest entry with
 * findLatestAnnouncement, flags it, and moves the stored "notificationTime" forward only when that
 * entry is newer. Every result path calls onRefresh on the view before it delivers data or a
 * message.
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
import com.albefen.lcyg.czb.core.utils.JsonUtils;

import java.util.List;

import app.dao.SystemParamDao;
import io.reactivex.disposables.Disposable;
import app.note.LogEntry;
import app.view.AnnouncementView;

public class AnnouncementPresenter extends ViewContainer<AnnouncementView>{

    public AnnouncementPresenter(AnnouncementView announcementView, BaseActivity baseActivity) {
        super(announcementView, baseActivity);
    }

    /**
     * Linear scan that keeps the entry with the strictly greatest creation time, so on a tie the
     * earlier entry in list order wins. For example, times 5, 9, 9 yield the first 9. Returns null
     * for an empty list or when no creation time is above 0.
     */
    private LogEntry findLatestAnnouncement(List<LogEntry> list) {
        long maxTime = 0;
        LogEntry log = null;
        for(LogEntry l : list) {
            if (l.getCreatedTime().getTime() > maxTime) {
                maxTime = l.getCreatedTime().getTime();
                log = l;
            }
        }
        return log;
    }

    /**
     * silent set to true skips onClear at subscription, so the view keeps its current contents
     * while the request runs.
     */
    public void loadAnnouncements(boolean silent) {
        SystemParamDao dao = SystemParamDao.create();
        String url = dao.getValue(SettingKey.ANNOUNCEMENT_URL.code());
        // With no configured URL nothing is requested and the view receives no callbacks at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 查询公告
        ApiClient.getInstance().get(url).subscribe(new HttpObserver(presenter) {

            @Override
            protected void handleError(ApiError error) {
                AnnouncementPresenter.this.getView().onRefresh();
                AnnouncementPresenter.this.getView().onMessage(error.getMsg());
            }

            @Override
            protected void handleBusinessError(ApiResponse result) {
                AnnouncementPresenter.this.getView().onRefresh();
                AnnouncementPresenter.this.getView().onItemRemoved(result);
            }

            @Override
            protected void onStart(Disposable d) {
                if (!silent) {
                    AnnouncementPresenter.this.getView().onClear();
                }
            }

            @Override
            protected void handleSuccess(ApiResponse result) {
                List<LogEntry> list = JsonUtils.toList(result.getData(), LogEntry.class);
                // An empty list skips the timestamp bookkeeping but is still passed to
                // showAnnouncements below.
                if (!list.isEmpty()) {
                    LogEntry log = findLatestAnnouncement(list);
                    if (log != null) {
                        log.setChangeItem(true);
                        String time = ConfigPrefs.getString3("notificationTime");
                        // No stored time yet, so the newest entry's time is saved as is.
                        if (TextUtils.isEmpty(time)) {
                            ConfigPrefs.putValue("notificationTime", DateUtils.formatDate(log.getCreatedTime()));
                        } else {
                            long config = DateUtils.parseTime(time);
                            // The stored time only moves forward. If the saved time is later than
                            // the newest entry in this response, it is left unchanged.
                            if (log.getCreatedTime().getTime() > config) {
                                ConfigPrefs.putValue("notificationTime", DateUtils.formatDate(log.getCreatedTime()));
                            }
                        }
                    }
                }
                AnnouncementPresenter.this.getView().onRefresh();
                AnnouncementPresenter.this.getView().showAnnouncements(list);
            }
        });
    }
}
