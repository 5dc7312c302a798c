/*
 * Shows a paged list of shippers, loaded through ShipperListPresenter, in a dialog that covers 80%
 * of the screen height. The list base class handles paging and calls fetchData. The presenter's
 * results come back through the ShipperSelectView methods, which pass them to the base class.
 * Tapping a row posts the chosen shipper on the EventBus as an EVENT_SELECT_SHIPPER Result2 and
 * closes the dialog.
 */
package com.albefen.lcyg.czb.sale.fragment;

import app.ship.Shipper;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import shipview.ShipperSelectView;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseDialogFragment;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.DialogSaleShipperSelectBinding;
import com.albefen.lcyg.czb.sale.adapter.other.SaleShipperSelectAdapter;
import com.albefen.lcyg.czb.ship.presenter.ShipperListPresenter;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SaleShipperSelectDialogFragment extends SimpleListDataBaseDialogFragment<Shipper, SaleShipperSelectAdapter, DialogSaleShipperSelectBinding> implements ShipperSelectView {

    private ShipperListPresenter presenter;

    public static SaleShipperSelectDialogFragment newInstance() {
        Bundle args = new Bundle();
        SaleShipperSelectDialogFragment fragment = new SaleShipperSelectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_shipper_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ShipperListPresenter(this, activity);
        reloadData();
    }

    @Override
    protected void initData() {
        initAdapter(new SaleShipperSelectAdapter(activity, items));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Adds a vertical divider between rows on top of the base setup.
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(activity, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onDataLoaded() {

    }

    @Override
    protected void onStatisticsUpdated() {

    }

    @Override
    protected void fetchData() {
        // The next page starts after the last loaded shipper's px; refreshing and loadingMore come
        // from the base class and are passed through unchanged.
        presenter.loadShippersByPx(items.isEmpty() ? null : items.get(items.size() - 1).getPx(), true, null, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        EventBus.getDefault().post(new Result2(EventType.EVENT_SELECT_SHIPPER, items.get(position)));
        dismissAllowingStateLoss();
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return (int) (0.8 * DisplayUtils.getScreenHeight(activity));
    }

    @Override
    public void showSzPage(List<Shipper> list, StockSummary info) {
        showPagedItems(list, info);
    }

    @Override
    public void showSzList(List<Shipper> list) {
        showItems(list);
    }

    @OnClick(R.id.close_btn)
    public void onViewClicked() {
        dismissAllowingStateLoss();
    }

    /**
     * Static entry that forwards to onViewClicked; the join point is not used.
     */
    static final void onViewClicked_aroundBody0(SaleShipperSelectDialogFragment fragment, JoinPoint point) {
        fragment.onViewClicked();
    }
}
