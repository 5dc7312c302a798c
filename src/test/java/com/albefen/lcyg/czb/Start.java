package com.albefen.lcyg.czb;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * The README's start command (not a test): starts the backend stand-in and its MQTT broker, opens
 * the app at LauncherActivity under Robolectric, follows the screens it opens, then prints the
 * screen it reached and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = Screens.backend();
        try {
            Screens.boot();
            Activity activity = Screens.launch();
            for (Activity next = Screens.next(3); next != null; next = Screens.next(3)) {
                activity = next;
            }
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : Screens.texts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            backend.stop();
        }
    }
}
