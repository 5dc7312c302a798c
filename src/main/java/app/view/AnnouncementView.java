package app.view;

import com.albefen.lcyg.czb.core.base.DataListener;
import app.note.LogEntry;

import java.util.List;

/**
 * View of AnnouncementPresenter: the announcements loaded.
 */
public interface AnnouncementView extends DataListener {
    void showAnnouncements(List<LogEntry> announcements);
}
