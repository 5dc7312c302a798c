/*
 * Lists the sale records tied to one record passed in the "SALE" extra, paging by the creation
 * timestamp of the last loaded record and showing the total record count. Without that extra a
 * data-error dialog is shown and nothing is loaded.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipJsdjSaleDocBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.adapter.VipJsdjSaleDocAdapter;
import com.albefen.lcyg.czb.vip.presenter.VipSalesPresenter;
import com.albefen.lcyg.fbj.R;

import views.SaleDocView;

public class VipJsdjSaleDocActivity extends SimpleListDataActivity<SaleRecord, VipJsdjSaleDocAdapter,
        ActivityVipJsdjSaleDocBinding> implements SaleDocView {
    private SaleRecord sale;
    private VipSalesPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_jsdj_sale_doc;
    }

    @Override
    protected void initData(final Bundle bundle) {
        sale = (SaleRecord) getIntent().getSerializableExtra("SALE");
        if (sale == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        // The presenter is created only after the sale is known, because requestData reads
        // sale.getId().
        presenter = new VipSalesPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // The last record's creation timestamp, as a string, is the paging key for the next
        // request, and an empty list clears it.
        keyword = dataList.isEmpty() ? null : String.valueOf(dataList.get(dataList.size() - 1).getCreatedTimestamp());
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipJsdjSaleDocAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        presenter.loadSales(sale.getId(), keyword, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // do nothing
    }

    @Override
    protected void onPrepareData() {
        // Shows the server's total record count, which can exceed the rows loaded so far.
        binding.totalRecordCount.setText("单数: " + pageInfo.getRecordCount());
    }
}
