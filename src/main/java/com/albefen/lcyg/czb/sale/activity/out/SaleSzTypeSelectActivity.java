/*
 * Lists the customer-expense types loaded by SzTypeListPresenter for the HYXSZC bill type and lets
 * the user pick one to add to SaleSzActivity. The ID set passed as DATA marks the types already in
 * that list. Picking a marked type does nothing; picking any other posts it as
 * EVENT_HANDLE_SALE_SZ over EventBus and closes the screen. Loading is started by reloadData in
 * initData, and the presenter's page arrives in showSzPage.
 */
package com.albefen.lcyg.czb.sale.activity.out;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.databinding.ActivitySaleSzTypeSelectBinding;
import com.albefen.lcyg.czb.sale.adapter.sz.SaleSzSelectedAdapter;
import com.albefen.lcyg.czb.sz.bean.SzType;
import com.albefen.lcyg.fbj.R;

import app.sz.presenter.SzTypeListPresenter;
import app.sz.view.SzTypePageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：客户支出类别选择
 */
public class SaleSzTypeSelectActivity extends SimpleListDataBaseActivity<SzType,
        SaleSzSelectedAdapter, ActivitySaleSzTypeSelectBinding> implements SzTypePageView {

    private SzTypeListPresenter presenter; // 销售支出类别列表Presenter
    private Set<String> selectedIds = new HashSet<>(); // 已选支出类别ID

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SzTypeListPresenter(this, this);
        // Replaces the empty default set with the caller's set of already-listed IDs.
        selectedIds = (Set<String>) getIntent().getSerializableExtra("DATA");
        reloadData(); // 加载数据
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SaleSzSelectedAdapter(this, dataList));
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    public void showSzPage(List<SzType> szTypes, StockSummary stockSummary) {
        super.showSzPage(szTypes, stockSummary);
        // Marks selections after the base class has taken the page, then turns off load-more so
        // only this single page is shown.
        for (SzType szType : szTypes) {
            szType.setSel(selectedIds.contains(szType.getId()));
        }
        adapter.notifyDataSetChanged();
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void requestData() {
        presenter.loadSzTypes(BillType.HYXSZC.name(),
                true, false);
    }

    @Override
    protected void getDetailData(int position) {
        SzType szType = dataList.get(position);
        if (selectedIds.contains(szType.getId())) {
            return;
        }
        Result2 result = new Result2();
        result.status = EventType.EVENT_HANDLE_SALE_SZ;
        result.data = szType;
        // SaleSzActivity receives this event, records the ID and adds a row if the type is not
        // listed yet.
        EventBus.getDefault().post(result);
        finish();
    }

    @Override
    protected void onPrepareData() {
        binding.totalCountTv.setText("类别: " + pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_sz_type_select;
    }
}
