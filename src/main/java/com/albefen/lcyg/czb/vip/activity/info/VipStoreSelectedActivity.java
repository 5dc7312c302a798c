/*
 * Screen that lists a member's branch stores so the user can pick one for a sale flow. initData
 * reads the Vip and a route mode from the intent, then starts a load through the presenter, which
 * calls requestData. Tapping a row sets the store on that Vip, posts it on EventBus tagged with
 * the route mode, and closes the screen. Leaving through back posts a clear-member event, but only
 * for the sale-order route.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.os.Bundle;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipStoreSelectedBinding;
import com.albefen.lcyg.czb.vip.adapter.VipStoreSelectedAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipStore;
import com.albefen.lcyg.czb.vip.presenter.VipSaleListPresenter;
import com.albefen.lcyg.fbj.R;

import views.DataListView;

import org.greenrobot.eventbus.EventBus;

public class VipStoreSelectedActivity extends SimpleListDataBaseActivity<VipStore, VipStoreSelectedAdapter
        , ActivityVipStoreSelectedBinding> implements DataListView {
    private Vip vip;
    private int skipMode;
    private VipSaleListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_store_selected;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.vip = (Vip) getIntent().getSerializableExtra("VIP");
        // Without a Vip the method stops after the dialog, so no title is set, no presenter is
        // created and no load starts.
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        binding.toolbar.setTitleText("选择" + vip.getVipName() + "的分店");
        // When the extra is absent the mode falls back to the SALE_TO_SELECT ordinal; later checks
        // compare this stored ordinal.
        this.skipMode = getIntent().getIntExtra("SKIP_MODE", SelectRoute.SALE_TO_SELECT.ordinal());
        // The adapter is created in setupListeners; if it does not exist yet, the mode is not
        // passed to it.
        if (adapter != null) {
            adapter.setSelectType(skipMode);
        }
        presenter = new VipSaleListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipStoreSelectedAdapter(this, dataList));
        // A null listener is passed, so this screen registers no load-more callback on the list.
        adapter.setOnLoadMoreListener(null, binding.recyclerView);
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void requestData() {
        presenter.loadVipSales(vip.getId(), refreshing);
    }

    @Override
    protected void getDetailData(int position) {
        VipStore store = dataList.get(position);
        vip.setVipStore(store);
        Result2 result2 = new Result2(EventType.EVENT_SEND_VIP_DATA, vip);
        // Receivers can read code to tell which route asked for the member.
        result2.code = this.skipMode;
        EventBus.getDefault().post(result2);
        finish();
    }

    @Override
    protected void onPrepareData() {
        binding.totalRecordCountTv.setText("分店: " + pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.setBackBtnClick(view -> {
            if (skipMode == SelectRoute.SALE_ORDER_TO_SELECT.ordinal()) {
                EventBus.getDefault().post(EventType.EVENT_CLEAR_VIP);
            }
        });
    }

    @Override
    public void handleBack() {
        // The clear event goes out before super runs, so it is posted before the base class
        // handles the back.
        if (skipMode == SelectRoute.SALE_ORDER_TO_SELECT.ordinal()) {
            EventBus.getDefault().post(EventType.EVENT_CLEAR_VIP);
        }
        super.handleBack();
    }
}
