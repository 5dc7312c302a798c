/*
 * Lists the income or expense types for one BillType and lets the user switch between the two bill
 * types, filter by status, add types and edit them. initData reads the bill type from the intent
 * and creates the presenter, and requestData asks the presenter for types using documentType,
 * isValidOnly and the inherited refreshing flag. The toolbar spinner, the add icon, the title
 * image, each edit dialog's dismissal and the EVENT_SYNC_SZ_TYPE bus event all reload the list,
 * and most of these first reset page to 1. The activity registers on EventBus in initData and
 * unregisters in onDestroy.
 */
package com.albefen.lcyg.czb.sz.activity.info;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.sz.presenter.SzTypeListPresenter;
import app.sz.view.SzTypePageView;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivitySzTypeBinding;
import com.albefen.lcyg.czb.sz.adapter.SzTypeAdapter;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.czb.sz.fragment.SzTypeInfoDialogFragment;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SzTypeActivity extends SimpleListDataBaseActivity<SzType,
        SzTypeAdapter, ActivitySzTypeBinding> implements SzTypePageView {

    private SzTypeListPresenter presenter;
    private BillType documentType;
    /**
     * Starts true to match the spinner's first entry, which is selected by default.
     */
    private boolean isValidOnly = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_type;
    }

    @Override
    protected void initData(Bundle bundle) {
        EventBus.getDefault().register(this);
        // BillType.of parses the DOCUMENT_TYPE extra; the title and every presenter request use
        // this value.
        documentType = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));
        binding.toolbar.setTitleText(documentType.getShortDesc() + "名称");
        presenter = new SzTypeListPresenter(this, this);
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SzTypeAdapter(this, dataList));
    }

    @Override
    public void showSzPage(List<SzType> list, StockSummary stockSummary) {
        super.showSzPage(list, stockSummary);
        // The base class shows the page first, and then load-more is switched off so the list
        // never asks for a further page.
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void onDataChanged() {}

    @Override
    protected void requestData() {
        // documentType.name() sends the enum constant name, and the status filter comes from
        // isValidOnly, which the spinner sets.
        presenter.loadSzTypes(documentType.name(), isValidOnly, refreshing);
    }

    @Override
    protected void getDetailData(final int position) {
        // Opens the edit dialog for the tapped type; on dismiss, page goes back to 1 and the list
        // reloads so that any change shows.
        SafeDialogUtils.showActivityDialog(SzTypeActivity.this,
                SzTypeInfoDialogFragment.newInstance(
                        documentType, dataList.get(position)).setOnDismissListener(dialog -> {
                    page = 1;
                    reloadData();
                }));
    }

    @Override
    protected void onPrepareData() {
        // The header shows the total record count reported by pageInfo, not just the rows loaded
        // so far.
        binding.totalCountTextView.setText("名称: " + pageInfo.getRecordCount().toString());
    }

    @Override
    protected void init() {
        super.init();
        String[] vStrings = getResources().getStringArray(R.array.status);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_personal, vStrings);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.toolbar.getTitleSpinner().setAdapter(arrayAdapter);
        // Side padding of 10dp is applied only when the SDK level is above M, that is, API 24 and
        // later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            binding.toolbar.getTitleSpinner().setPadding(DisplayUtils.dpToPx(this, 10), 0,
                    DisplayUtils.dpToPx(this, 10), 0);
        }
        // dpToPx converts 60dp to pixels for this device's density, so the dropdown keeps the same
        // physical width on any screen.
        binding.toolbar.getTitleSpinner().setDropDownWidth(DisplayUtils.dpToPx(this, 60));
        binding.toolbar.getTitleSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the first spinner entry shows only valid types
                isValidOnly = position == 0;
                // For example, picking position 1 sets isValidOnly to false, so the reload sends
                // false to the presenter.
                reloadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Calling newInstance without a type opens the dialog for a new entry, and the dismiss
        // listener reloads from page 1.
        binding.toolbar.setTitleImageClick(v -> SafeDialogUtils.showActivityDialog(SzTypeActivity.this, SzTypeInfoDialogFragment.newInstance(
                documentType).setOnDismissListener(dialog -> {
            page = 1;
            reloadData();
        })));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Handles the bill-type tabs and the add icon; the caller must wire it to those views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zc_type_tv:
            case R.id.sr_type_tv:
                // Both tab ids share this branch, and the tapped id decides between ZC and SR
                // before the title is rebuilt and the list reloads from page 1.
                documentType = view.getId() == R.id.zc_type_tv ? BillType.ZC : BillType.SR;
                binding.toolbar.setTitleText(documentType.getShortDesc() + "名称");
                page = 1;
                reloadData();
                break;
            case R.id.add_iv:
                SafeDialogUtils.showActivityDialog(this, SzTypeInfoDialogFragment.newInstance(
                        documentType).setOnDismissListener(dialog -> {
                    page = 1;
                    reloadData();
                }));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Any other event status is ignored; a sync of types refreshes the list.
        if (result.status == EventType.EVENT_SYNC_SZ_TYPE) {
            reloadData();
        }
    }
}
