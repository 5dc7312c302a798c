package com.albefen.lcyg.czb.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.setting.activity.SettingSystemActivity;
import com.albefen.lcyg.czb.setting.fragment.SettingChangeMsgPhoneDialogFragment;
import com.albefen.lcyg.fbj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** Settings and account jobs from the side menu's 设置 group, against the backend stand-in, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    private Activity main;

    @Before
    public void logIn() throws Exception {
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void reset() throws Exception {
        Screens.closeAll();
    }

    @Test
    public void businessSwitchAndNotificationPhone() throws Exception {
        Activity system = Screens.openMenu(main, "设置", "系统设置");
        assertEquals(SettingSystemActivity.class, system.getClass());
        system.findViewById(R.id.allow_negative_inventory_switch_btn).performClick();
        Screens.await(() -> "1".equals(Screens.backend().store().config("ALLOW_NEGATIVE_INVENTORY")));
        Screens.await(() -> "设置成功".equals(Screens.toast()));

        system.findViewById(R.id.phone_tv).performClick();
        Fragment dialog = shown(system, SettingChangeMsgPhoneDialogFragment.class);
        View v = dialog.requireView();
        this.<TextView>in(v, R.id.account_pwd_et).setText("123456");
        this.<TextView>in(v, R.id.account_new_phone_et).setText("13900000001");
        v.findViewById(R.id.code_btn).performClick();
        String code = Screens.awaitValue(() -> Screens.backend().lastSmsCode("13900000001"));
        this.<TextView>in(v, R.id.account_code_et).setText(code);
        v.findViewById(R.id.submit_btn).performClick();
        Screens.await(() -> "13900000001".equals(Screens.backend().store().tenant().getString("msgPhone")));
        Screens.await(() -> "13900000001".equals(Screens.text(system, R.id.phone_tv)));
    }

    /** The dialog fragment of this type the screen shows, once it is there. */
    private static Fragment shown(Activity screen, Class<? extends Fragment> type) throws InterruptedException {
        return Screens.awaitValue(() -> ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).filter(f -> f.getView() != null).findFirst().orElse(null));
    }

    private <T extends View> T in(View root, int id) {
        return root.findViewById(id);
    }
}
