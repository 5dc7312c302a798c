/*
 * Runs the main screen: four tab fragments stacked in one container with only the current one
 * shown, a menu fragment in a drawer, and EventBus handlers that switch tabs, open or close the
 * drawer, start a sync and route menu actions. initData registers for events, drops fragments the
 * system restored, adds the tabs and the menu, and wires the four tab buttons to showTab, which
 * keeps currentTab as the one visible index. Announcement counts come back through
 * showAnnouncementCount and are posted on as events for the Sale tab.
 */
package com.albefen.lcyg.czb.main;

import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.albefen.lcyg.czb.common.activity.ClearDataActivity;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.albefen.lcyg.czb.common.fragment.MenuFragment;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.databinding.ActivityMainBinding;
import com.albefen.lcyg.czb.main.fragment.SaleFragment;
import com.albefen.lcyg.czb.main.fragment.SupplyFragment;
import com.albefen.lcyg.czb.main.fragment.SzFragment;
import com.albefen.lcyg.czb.main.fragment.VipFragment;
import com.albefen.lcyg.czb.notification.presenter.NoticeCountPresenter;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.SyncPresenter;
import app.view.AnnouncementCountView;

/**
 * 主界面: the tabs Sale, Supply, Vip and Sz (shown and hidden in one container), the side menu
 * in a drawer, and the events of the main screen itself.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements AnnouncementCountView {

    /**
     * Indices into tabs and into the tabViews array; they match the order in which buildTabs adds
     * the fragments.
     */
    public static final int TAB_SALE = 0;
    public static final int TAB_SUPPLY = 1;
    public static final int TAB_VIP = 2;
    public static final int TAB_SZ = 3;

    private final List<Fragment> tabs = new ArrayList<>();
    /**
     * -1 until the tabs are added; while it is -1, showTab has no tab to hide.
     */
    private int currentTab = -1;
    private SyncPresenter syncPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it neither @Subscribe handler is ever
        // called.
        EventBus.getDefault().register(this);
        syncPresenter = new SyncPresenter(this, this);
        // After a restore the system has re-created the old tab and menu fragments in their
        // containers; removing them first keeps each container from holding two copies and keeps
        // tabs pointing at the fragments actually on screen.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.main_container || fragment.getId() == R.id.menu_container) {
                    restored.remove(fragment);
                }
            }
            // commitNow finishes the removals before the new fragments are added below.
            restored.commitNow();
        }
        tabs.addAll(buildTabs());
        // If buildTabs gives an empty list, currentTab stays -1 and every later showTab call
        // returns at once.
        if (!tabs.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Committed, not run now: the tabs get their views before the hidden ones hear onHiddenChanged.
            for (Fragment tab : tabs) {
                transaction.add(R.id.main_container, tab);
                // Compared by reference: each tab but the first is hidden, so Sale is the only one
                // visible at start.
                if (tab != tabs.get(TAB_SALE)) transaction.hide(tab);
            }
            transaction.commit();
            currentTab = TAB_SALE;
        }
        MenuFragment menuFragment = MenuFragment.newInstance();
        menuFragment.setOnMenuCloseListener(new MenuFragment.OnMenuCloseListener() {
            @Override
            public boolean canClose() {
                // The menu may close itself only while the drawer is open.
                return binding.drawerLayout.isDrawerOpen(GravityCompat.START);
            }

            @Override
            public void onClose() {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.menu_container, menuFragment).commitNow();
        binding.aiSaleBtn.setOnClickListener(new AiSaleClickListener(this));
        int[] tabViews = {R.id.tab_sale_tv, R.id.tab_supply_tv, R.id.tab_vip_tv, R.id.tab_sz_tv};
        for (int i = 0; i < tabViews.length; i++) {
            // A new local on each pass gives each lambda its own index; the third button, for
            // example, calls showTab(2), which is TAB_VIP.
            int index = i;
            findViewById(tabViews[i]).setOnClickListener(v -> showTab(index));
        }
        VoiceSpeaker.getInstance().initEngine();
        new NoticeCountPresenter(this, this).loadAnnouncementCount();
    }

    /**
     * Unread announcements put the point on the Sale tab's menu button; SaleFragment clears it on
     * EVENT_CLEAR_NOTIFICATION_POINT.
     */
    @Override
    public void showAnnouncementCount(Integer count) {
        // A null count is treated like zero and clears the point.
        if (count != null && count > 0) {
            EventBus.getDefault().post(EventType.EVENT_HAS_NOTIFICATION);
        } else {
            EventBus.getDefault().post(EventType.EVENT_CLEAR_NOTIFICATION_POINT);
        }
    }

    /** Back on the main screen (after reading the announcements, say) the point follows the unread count. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A new presenter each time; the result arrives in showAnnouncementCount as before.
        new NoticeCountPresenter(this, this).loadAnnouncementCount();
    }

    /**
     * The tab fragments in the order TAB_SALE, TAB_SUPPLY, TAB_VIP, TAB_SZ, each from its
     * newInstance().
     */
    protected List<Fragment> buildTabs() {
        List<Fragment> list = new ArrayList<>();
        list.add(SaleFragment.newInstance());
        list.add(SupplyFragment.newInstance());
        list.add(VipFragment.newInstance());
        list.add(SzFragment.newInstance());
        return list;
    }

    /**
     * Shows one tab and hides the one shown before; an index without a fragment is ignored.
     */
    public void showTab(int index) {
        // Out-of-range indices and the tab already shown return without a transaction; for
        // example, showTab(4) with four tabs does nothing.
        if (index < 0 || index >= tabs.size() || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs.get(currentTab));
        }
        // commitNow applies the hide and the show at once, so the screen and currentTab agree when
        // this returns.
        transaction.show(tabs.get(index)).commitNow();
        currentTab = index;
    }

    @Override
    public void handleBack() {
        // Back closes an open drawer first; otherwise the task is moved to the background instead
        // of the activity finishing, so the tabs keep their state.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            moveTaskToBack(false);
        }
    }

    @Override
    public void onItemAdded(com.albefen.lcyg.czb.core.base.ApiResponse record) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType type) {
        switch (type) {
            case EVENT_OPEN_MENU:
                binding.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case EVENT_SWITCH_SALE:
                showTab(TAB_SALE);
                break;
            case EVENT_BACK_SALES:
                // Back on the main screen: the tab stays as the poster's EVENT_SWITCH_* set it.
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                break;
            case EVENT_SWITCH_SUPPLY:
                showTab(TAB_SUPPLY);
                break;
            case EVENT_SWITCH_VIP:
                showTab(TAB_VIP);
                break;
            case EVENT_RECREATE_MAIN:
                // recreate() rebuilds the activity with a saved state, which is why initData
                // removes the restored fragments before adding new ones.
                recreate();
                break;
            case EVENT_HAS_NOTIFICATION:
                // The cast relies on tab 0 being a SaleFragment, as buildTabs gives; a null
                // binding, before that tab has a view, skips the point.
                if (tabs.size() > TAB_SALE && ((SaleFragment) tabs.get(TAB_SALE)).binding != null) {
                    ((SaleFragment) tabs.get(TAB_SALE)).binding.titleBackButton.setShowPoint(true);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Statuses are compared by identity; any status not listed here is ignored.
        if (result.status == EventType.EVENT_TIMER_SYNC) {
            syncPresenter.sync(false);
        } else if (result.status == EventType.EVENT_SYNC_CLEAR_DATA) {
            ActivityNavigator.startActivity(this, ClearDataActivity.class, false);
        } else if (result.status == EventType.EVENT_PLAY_NOTICE_ORDER_SOUND) {
            // Spoken through the engine started in initData.
            VoiceSpeaker.getInstance().speak("您有新的订单");
        } else if (result.status == EventType.EVENT_DO_SHOW_BD_DIALOG) {
            // 补单: the tab of the chosen menu item opens its insert-date dialog.
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            // Only SUPPLY_BD picks Supply; any other item goes to Sale. The tab is switched first,
            // then the item is passed on unchanged in EVENT_SHOW_INSERT_DATE.
            showTab(result.data == MenuItem.SUPPLY_BD ? TAB_SUPPLY : TAB_SALE);
            EventBus.getDefault().post(new Result2(EventType.EVENT_SHOW_INSERT_DATE, result.data));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep calling
        // its handlers.
        EventBus.getDefault().unregister(this);
    }
}
