package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;

/**
 * View of NoticeCountPresenter: how many announcements are unread.
 */
public interface AnnouncementCountView extends DataListener {
    void showAnnouncementCount(Integer count);
}
