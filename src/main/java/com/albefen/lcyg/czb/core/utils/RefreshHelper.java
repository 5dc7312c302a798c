/*
 * Styles a SwipeRefreshLayout and ends its refreshing state after a delay, as a fallback when it
 * is still spinning.
 */
package com.albefen.lcyg.czb.core.utils;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.fbj.R;

public class RefreshHelper {

    @SuppressLint("ResourceAsColor")
    public static void styleRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorWhite);
    }


    public static void stopRefreshDefault(SwipeRefreshLayout refreshLayout) {
        // Ten seconds, given in milliseconds.
        stopRefreshAfter(refreshLayout, 10000L);
    }

    public static void stopRefreshAfter(SwipeRefreshLayout refreshLayout, long delay) {
        // new Handler() binds to the calling thread's Looper, so these methods must be called on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Only a layout that is still refreshing is stopped, so one already ended by its
            // caller is left alone.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }, delay);
    }

    public static void init(SwipeRefreshLayout refreshLayout) { styleRefreshLayout(refreshLayout); }

    /**
     * Takes seconds, unlike stopRefreshAfter, which takes milliseconds.
     */
    public static void finishRefreshDelayed(SwipeRefreshLayout refreshLayout, long seconds) { stopRefreshAfter(refreshLayout, seconds * 1000L); }
}
