/*
 * Lists the purchase orders in one settlement order, passed under the "SUPPLY" extra. Each request
 * sends the settlement id and a keyword cursor, which onDataChanged sets to the last loaded
 * order's creation timestamp. The presenter hands rows back through showPayData and showPayList to
 * the base list, and onPrepareData shows the record count from the page summary. Tapping a row
 * does nothing.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.os.Bundle;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipJsdjSaleDocBinding;
import com.albefen.lcyg.czb.supplier.adapter.SupplierJsSupplyDocAdapter;
import com.albefen.lcyg.czb.supplier.presenter.SupplyPayPresenter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import view.SupplyPayView;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.StockSummary;
import java.util.List;

/**
 * 明细-往来明细
 */
public class SupplierJsSupplyDocActivity extends SimpleListDataActivity<SupplyOrder,
        SupplierJsSupplyDocAdapter, ActivityVipJsdjSaleDocBinding> implements SupplyPayView {

    private SupplyPayPresenter presenter;
    private SupplyOrder supply;

    @Override
    protected void onDataChanged() {
        if (dataList.isEmpty()) {
            // An empty list resets the cursor to null so the next load starts from the top;
            // otherwise the cursor is the last order's timestamp as text.
            keyword = null;
        } else {
            keyword = String.valueOf(dataList.get(dataList.size() - 1).getCreatedTimestamp());
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        supply = (SupplyOrder) getIntent().getSerializableExtra("SUPPLY");
        // Without the passed order there is no id to load, so after the error dialog no presenter
        // is created and no load starts.
        if (supply == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        presenter = new SupplyPayPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplierJsSupplyDocAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        presenter.loadByPay(supply.getId(), keyword, refreshing, loadingMore);

    }

    @Override
    protected void getDetailData(int position) {

    }

    @Override
    protected void onPrepareData() {
        // Shows the summary's total record count, not the number of rows loaded so far.
        binding.totalRecordCount.setText("单数: " + pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.setTitleText("进货单明细");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_jsdj_sale_doc;
    }

    @Override
    public void showPayData(List<MultiItem> data, List<SupplyOrder> supplyOrders, StockSummary summary) {
        showSalesPage(data, supplyOrders, summary);
    }

    @Override
    public void showPayList(List<MultiItem> resList, List<SupplyOrder> supplyOrders) {
        appendSales(resList, supplyOrders);
    }
}
