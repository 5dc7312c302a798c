/*
 * Shows a paged list of shippers for the user to pick from. requestData asks the presenter for a
 * page, using the base class's page, refreshing and loadingMore state. Picking a row hands back
 * that Shipper under "SHIPPER" with result code 117. onPrepareData fills the header with the
 * record count and the pending-delivery count from pageInfo.
 */
package com.albefen.lcyg.czb.ship.activity.info;

import app.ship.Shipper;
import shipview.ShipperSelectView;

import android.os.Bundle;

import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.databinding.ActivityShipperSelectedBinding;
import com.albefen.lcyg.czb.ship.adapter.ShipperSelectedAdapter;
import com.albefen.lcyg.czb.ship.presenter.ShipperListPresenter;
import com.albefen.lcyg.fbj.R;

public class ShipperSelectedActivity extends SimpleListDataBaseActivity<Shipper, ShipperSelectedAdapter, ActivityShipperSelectedBinding> implements ShipperSelectView  {

    private ShipperListPresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ShipperListPresenter(this, this);
        // The first load starts right after the presenter is created, because requestData depends
        // on it.
        reloadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipper_selected;
    }

    @Override
    protected void setupListeners() {
        // The adapter gets the base class's dataList, the same list that getDetailData reads by
        // position.
        setAdapter2(new ShipperSelectedAdapter(this, dataList));
    }

    @Override
    protected void onDataChanged() {
    }

    @Override
    protected void requestData() {
        presenter.loadShippers(page, true, true, null, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // The whole Shipper object is passed back, not just its id.
        ActivityNavigator.setResultWithExtras(this, 117, new String[]{"SHIPPER"}, new Object[]{dataList.get(position)});
    }

    @Override
    protected void onPrepareData() {
        binding.totalRecordCountTv.setText("送货工:" + pageInfo.getRecordCount());
        // The pending count goes through NullSafe.longOrZero before it is shown.
        binding.totalCountTv.setText("待送单数:" + NullSafe.longOrZero(pageInfo.getCurrentAssignCount()));
    }


}
