/*
 * Shows the user's recommendation list as a paged list, with RecommendListPresenter loading the
 * data into the inherited dataList. Tapping a row opens RecommendSubmitActivity only for entries
 * whose approval state is NORMAL. An EVENT_REFRESH_DOC event posted on the default EventBus
 * reloads the list, so changes made elsewhere appear here.
 */
package com.albefen.lcyg.czb.recommend.activity;

import android.os.Bundle;

import com.albefen.lcyg.czb.common.enums.ApprovalStatus;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.databinding.ActivitySettingMyReferrerBinding;
import com.albefen.lcyg.czb.recommend.adapter.RecommendListAdapter;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import model.RecommendItem;
import presenter.RecommendListPresenter;
import view.RecommendListView;

/**
 * 我的推荐页
 */
public class RecommendListActivity extends SimpleListDataBaseActivity<RecommendItem, RecommendListAdapter, ActivitySettingMyReferrerBinding> implements RecommendListView {
    //推荐接口
    private RecommendListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_my_referrer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers here so onEventMessage can receive refresh events. onDestroy unregisters, so
        // the bus does not keep delivering to this activity after it is gone.
        EventBus.getDefault().register(this);
        presenter = new RecommendListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        // The adapter is built over the inherited dataList, the same list that getDetailData reads
        // by tapped position.
        setAdapter2(new RecommendListAdapter(this, dataList));
    }

    @Override
    protected void onPrepareData() {

    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void requestData() {
        // Passes the base class's paging state through, so the presenter knows which page to fetch
        // and whether this is a refresh or a load-more.
        presenter.getRecommendList(page, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        RecommendItem recommendItem = dataList.get(position);
        // Only a NORMAL state opens the submit screen, with the item id passed as the "ID" extra.
        // Taps on rows in any other state do nothing.
        ApprovalStatus approvalStatus = ApprovalStatus.of(recommendItem.getState());
        if (approvalStatus == ApprovalStatus.NORMAL)
            ActivityNavigator.startActivityWithExtras(this, RecommendSubmitActivity.class,
                    new String[]{"ID"}, new Object[]{recommendItem.getId()}, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新档案信息
     *
     * @param evenType event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType evenType) {
        if (evenType == EventType.EVENT_REFRESH_DOC)
            reloadData();
    }
}
