/*
 * Shows the list of SzType entries for one fixed bill type, loaded through SzTypeListPresenter,
 * which reports back to this activity as the SzTypePageView. Each request sends the bill type
 * name, the showAll flag from the toolbar spinner and the base class's refreshing flag. A spinner
 * change, closing a type dialog and a sync event on the EventBus each lead to reloadData. Tapping
 * a row or the toolbar add icon opens SzTypeInfoDialogFragment, for an existing type or a new one.
 * The activity registers on the EventBus in initData and unregisters in onDestroy.
 */
package com.albefen.lcyg.czb.sz.activity.info;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivitySzTypeBinding;
import com.albefen.lcyg.czb.sz.adapter.SaleSzTypeAdapter;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.czb.sz.fragment.SzTypeInfoDialogFragment;
import com.albefen.lcyg.fbj.R;

import app.sz.presenter.SzTypeListPresenter;
import app.sz.view.SzTypePageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleSzTypeActivity extends SimpleListDataBaseActivity<SzType, SaleSzTypeAdapter, ActivitySzTypeBinding> implements SzTypePageView {

    /**
     * True while the spinner is on its first entry; only the spinner listener changes it, and it
     * is sent with each request.
     */
    private boolean showAll = true;
    /**
     * Fixed bill type for this screen; its name filters the request and it is passed to every type
     * dialog.
     */
    private BillType docType = BillType.HYXSZC;
    private SzTypeListPresenter szTypePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The activity is both the context and the SzTypePageView that receives the loaded page.
        szTypePresenter = new SzTypeListPresenter(this, this);
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SaleSzTypeAdapter(this, dataList));
    }

    @Override
    public void showSzPage(List<SzType> szList, StockSummary summary) {
        super.showSzPage(szList, summary);
        // Load-more is turned off after each page arrives, so the list does not ask for more
        // pages.
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void requestData() {
        szTypePresenter.loadSzTypes(docType.name(), showAll, refreshing);

    }

    @Override
    protected void getDetailData(int position) {
        // position indexes dataList directly, so it must be a row of the currently loaded list.
        SzType szType = dataList.get(position);
        // Dismissing the dialog sets page back to 1 before reloadData, whether or not anything
        // changed, so the list restarts from the first page.
        SafeDialogUtils.showActivityDialog(this, SzTypeInfoDialogFragment.newInstance(docType, szType)
                .setOnDismissListener(dialog -> { page = 1; reloadData(); }));
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void onPrepareData() {
        // Uses the record count in pageInfo, which must already be filled in when this runs.
        binding.totalCountTextView.setText("类别: " + pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();

        binding.toolbar.setTitleText("客支名称");
        binding.toolbar.getTitleTv().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_notes, 0, 0, 0);
        binding.toolbar.setTitleClick(v -> TipAttachPopup.show(this, "客户购买商品时店铺垫付客户支出金额或货款金额+支出金额客户结算时一起结算", v));
        binding.toolbar.setTitleImageIcon(R.drawable.ic_add);
        binding.toolbar.setTitleImageVisibility(true);
        // The add icon opens the same dialog with no type, for a new entry, and reloads from page
        // 1 once it closes.
        binding.toolbar.setTitleImageClick(v ->
                SafeDialogUtils.showActivityDialog(this, SzTypeInfoDialogFragment.newInstance(docType)
                        .setOnDismissListener(dialog -> {
                            page = 1;
                            reloadData();
                        })));
        String[] status = getResources().getStringArray(R.array.status);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_personal, status);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.toolbar.getTitleSpinner().setAdapter(adapter);
        // The padding is applied only on API 24 and above, because SDK_INT must be greater than M
        // (23).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            binding.toolbar.getTitleSpinner().setPadding(DisplayUtils.dpToPx(this, 10), 0, DisplayUtils.dpToPx(this, 10), 0);
        }
        binding.toolbar.getTitleSpinner().setDropDownWidth(DisplayUtils.dpToPx(this, 60));
        binding.toolbar.getTitleSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entry 0 means show all; any other entry, such as position 1, sets showAll to
                // false, and then the list reloads.
                showAll = position == 0;
                reloadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Only the type sync event triggers a reload; other Result2 events are ignored.
        // ThreadMode.MAIN delivers them on the UI thread.
        if (result.status == EventType.EVENT_SYNC_SZ_TYPE) {
            reloadData();
        }
    }
}
