/*
 * Shows a paged list of Dg items in a dialog 70 percent of the screen high and passes the chosen
 * item to the rest of the app through EventBus. The base list class owns items, page and the
 * refresh and load-more flags; it calls fetchData to load, and this class forwards that to
 * DgListPresenter. Picking a row posts the item as an EVENT_SELECT_DG event and closes the dialog.
 */
package com.albefen.lcyg.czb.sale.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewItemDecoration;
import com.albefen.lcyg.czb.databinding.DialogSaleDgSelectedBinding;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.czb.sale.adapter.sz.SaleDgSelectedAdapter;
import com.albefen.lcyg.czb.sale.presenter.DgListPresenter;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;

import com.albefen.lcyg.czb.sale.view.DgListView;

public class SaleDgSelectedDialogFragment extends SimpleListDataBaseDialogFragment<Dg, SaleDgSelectedAdapter, DialogSaleDgSelectedBinding>
        implements DgListView {

    private DgListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sale_dg_selected;
    }

    @Override
    protected int getDialogHeight() {
        // For example, a 2000 px screen gives a 1400 px dialog; the value is truncated to an int.
        return (int) (DisplayUtils.getScreenHeight(activity) * 0.7);
    }

    @Override
    protected int getDialogWidth() {
        return -1;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new DgListPresenter(this, activity);
        // The presenter is created before the first load because fetchData calls it.
        reloadData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The rows form a vertical list with a divider decoration between items.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.addItemDecoration(new RecyclerViewItemDecoration(activity, LinearLayout.VERTICAL));

    }

    @Override
    protected Dialog createDialog(Bundle savedInstance) {
        return null;
    }

    @Override
    protected void initData() {
        // The adapter wraps the inherited items list, so entries the base class adds to that list
        // are the ones the adapter shows.
        initAdapter(new SaleDgSelectedAdapter(activity, items));
    }

    @Override
    protected void fetchData() {
        // The empty string is passed as the filter text, and page, refreshing and loadingMore come
        // from the base class, so the presenter can tell a first load from a refresh or an extra
        // page.
        presenter.loadDgs(page, true, "", refreshing, loadingMore);
    }

    @Override
    protected void onDataLoaded() {

    }

    @Override
    protected void onStatisticsUpdated() {

    }

    @Override
    protected void getDetailData(int position) {
        // The item is read from items by position and posted on the default EventBus; whoever
        // listens for EVENT_SELECT_DG gets it, and the dialog then closes.
        EventBus.getDefault().post(new Result2(EventType.EVENT_SELECT_DG, items.get(position)));
        dismissAllowingStateLoss();
    }
}
