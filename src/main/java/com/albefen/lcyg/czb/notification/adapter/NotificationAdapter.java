/*
 * Shows LogEntry items in item_notification rows, with the creation time formatted as
 * ONLY_MONTH_MIN and the entry content. The constructor registers the NOTIFICATION empty view type
 * for when the list has no rows.
 */
package com.albefen.lcyg.czb.notification.adapter;

import app.note.LogEntry;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class NotificationAdapter extends ByBaseQuickAdapter<LogEntry, BaseViewHolder> {

    public NotificationAdapter(BaseActivity activity, List<LogEntry> notifications) {
        super(activity, R.layout.item_notification, notifications);
        showEmptyView(EmptyViewBuilder.EmptyViewType.NOTIFICATION);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogEntry item) {
        // Both setText calls chain on the same holder; the time goes to doc_time_tv and the
        // content to doc_content_tv.
        helper.setText(R.id.doc_time_tv, DateUtils.formatDate(item.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_MIN))
                .setText(R.id.doc_content_tv, item.getContent());
    }
}
