/*
 * Drives a periodic sync signal: start posts a Result2 carrying EVENT_TIMER_SYNC on the default
 * EventBus, and stop ends the schedule. Both share the two static fields.
 */
package com.albefen.lcyg.czb.core.utils;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SyncTimer {

    private static TimerTask timerTask;
    private static Timer timer;

    public static void start() {
        // A cancelled Timer cannot be reused, so start first stops any running one and then builds
        // a new Timer. Calling start twice therefore leaves a single schedule.
        stop();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so subscribers receive the event there
                // unless their thread mode moves it.
                EventBus.getDefault()
                        .post(new Result2(EventType.EVENT_TIMER_SYNC));
            }
        };
        // A delay of 0 fires at once; the period is 5 × 60 × 1000 = 300000 ms.
        timer.schedule(timerTask, 0, 5 * 60 * 1000);
    }


    public static void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public static void reset() { stop(); }
}
