/*
 * Keeps a static list of activities that callers add and remove. It also answers whether a given
 * activity class is at the top of the current task by asking the system ActivityManager.
 * getActivities returns the list itself, so changes made through it affect the shared list.
 */
package com.albefen.lcyg.czb.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.albefen.lcyg.czb.core.application.App;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    public static boolean isTopActivity(Class activity) {
        String topClass = null;
        ActivityManager am = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Only the most recent task is queried; if the manager or task list is unavailable,
            // topClass stays null and the result is false.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            if (taskList != null && !taskList.isEmpty()) {
                topClass = taskList.get(0).topActivity.getClassName();
            }
        }
        return activity.getName().equals(topClass);
    }

    public static void removeActivity(Activity activity) {
        if (activities != null && activities.size() != 0) {
            activities.remove(activity);
        }
    }


}
