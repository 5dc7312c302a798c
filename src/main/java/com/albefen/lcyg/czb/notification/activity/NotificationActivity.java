/*
 * Shows announcements as LogEntry rows in a pull-to-refresh list. init sets up the list, adapter
 * and refresh handler. Every load goes through a lazily created AnnouncementPresenter, and results
 * come back through showAnnouncements, which refills the list and scrolls to its last row. onClear
 * shows the loading dialog and onRefresh dismisses it.
 */
package com.albefen.lcyg.czb.notification.activity;

import app.note.LogEntry;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.view.AnnouncementView;

import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.databinding.ActivityNotificationBinding;
import com.albefen.lcyg.czb.notification.adapter.NotificationAdapter;
import com.albefen.lcyg.czb.notification.presenter.AnnouncementPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity<ActivityNotificationBinding> implements AnnouncementView {
    private NotificationAdapter adapter;
    /**
     * Passed to every load. It is false until the first pull-to-refresh sets it to true, and after
     * that loads from new intents or empty-view taps also pass true.
     */
    private boolean forceRefresh = false;
    /**
     * This same list instance is handed to the adapter in init, so it is refilled in place and
     * never reassigned.
     */
    private List<LogEntry> notifications = new ArrayList<>();
    private AnnouncementPresenter presenter;

    private void loadNotifications() {
        // The presenter is created on the first load and reused by every later load.
        if (presenter == null) {
            presenter = new AnnouncementPresenter(this, this);
        }
        presenter.loadAnnouncements(forceRefresh);
    }

    @Override
    public void onRefresh() {
        dismissLoading();
    }

    @Override
    public void onClear() {
        showLoadingDialog();
    }

    @Override
    protected void initData(Bundle bundle) {
        loadNotifications();
    }

    @Override
    public void showAnnouncements(List<LogEntry> logEntries) {
        notifications.clear();
        notifications.addAll(logEntries);
        adapter.notifyDataSetChanged();
        // The guard stops a scroll to position -1 on an empty result; with 5 entries the list
        // scrolls to position 4.
        if (!notifications.isEmpty()) {
            binding.recyclerView.scrollToPosition(notifications.size() - 1);
        }
        binding.pullToRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void init() {
        RefreshHelper.styleRefreshLayout(binding.pullToRefreshLayout);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.pullToRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped right away; showAnnouncements also clears the refreshing
            // state when results arrive.
            RefreshHelper.stopRefreshDefault(binding.pullToRefreshLayout);
            forceRefresh = true;
            loadNotifications();
        });
        adapter = new NotificationAdapter(this, notifications);
        adapter.bindToRecyclerView(binding.recyclerView);
        // Tapping the empty or error view retries the load with the current forceRefresh value.
        adapter.setOnEmptyOrErrorClickListener(v -> loadNotifications());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this existing activity reloads the list.
        loadNotifications();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }
}
