package com.albefen.lcyg.czb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test helper: opens the screens an activity starts, as the system would, and reads their texts. */
public final class Screens {

    private Screens() {
    }

    /** Lets the main looper run for the given seconds, then opens the screen the activity started, if any. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity activity, long seconds) throws ClassNotFoundException {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Follows started screens until one starts no other. */
    public static Activity settle(Activity activity, long seconds) throws ClassNotFoundException {
        for (Activity next = next(activity, seconds); next != null; next = next(next, seconds)) {
            activity = next;
        }
        return activity;
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
