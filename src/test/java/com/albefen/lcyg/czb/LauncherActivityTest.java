/*
 * Launches LauncherActivity, lets three seconds of looper time pass, and expects the next started
 * screen to be admin phone login.
 */
package com.albefen.lcyg.czb;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.albefen.lcyg.czb.login.activity.AdminPhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the app's activities on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void freshInstallOpensAdminPhoneLogin() throws Exception {
        Screens.launch();
        // Returns null if no screen was started within the three seconds.
        Activity next = Screens.next(3);
        assertEquals(AdminPhoneLoginActivity.class, next.getClass());
    }
}
