/*
 * Shows a paged list of completed distribution documents with a summary bar, and opens a
 * document's detail screen when one is selected. Loading runs through the inherited list flow:
 * requestData asks the presenter for the current date range and page, and onPrepareData fills the
 * summary from pageInfo. The activity registers with EventBus in initData and unregisters in
 * onDestroy, reloading the list whenever an EVENT_HANDLE_DOC event arrives.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.os.Bundle;

import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PhDocTarget;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySalePhDocBinding;
import com.albefen.lcyg.czb.sale.adapter.ph.SalePhDocAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleListPresenter4;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.SaleListView;

public class SalePhDocActivity extends SimpleListDataActivity<SaleRecord, SalePhDocAdapter, ActivitySalePhDocBinding>
        implements SaleListView {

    private SaleListPresenter4 presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_doc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        presenter = new SaleListPresenter4(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SalePhDocAdapter(this, extraList));

    }

    @Override
    protected void requestData() {
        presenter.loadSaleList(startDate, endDate, page, refreshing);
    }

    /**
     * Only rows wrapping a DocItem carry a sale; other rows, or a DocItem without a sale, are
     * ignored. The detail screen receives the sale id and DOC_TO_DETAIL as its mode.
     */
    @Override
    protected void getDetailData(int pos) {
        SaleRecord billInfo = null;
        MultiItem multiItem = extraList.get(pos);
        if (multiItem.getData() instanceof DocItem) {
            DocItem docItem = (DocItem) multiItem.getData();
            billInfo = docItem.getSale();
        }

        if (billInfo == null) {
            return;
        }

        String[] keys = {"ID", "SKIP_MODE"};
        Object[] values = {billInfo.getId(), PhDocTarget.DOC_TO_DETAIL};
        ActivityNavigator.startActivityWithExtras(this, SalePhDocDetailActivity.class, keys, values, false);

    }

    /**
     * The weight shown is saleWeight and unpackSaleWeight passed to MoneyUtils.subtract. The count
     * is followed by the unpacked count in parentheses only when that value is neither null nor
     * zero.
     */
    @Override
    protected void onPrepareData() {
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        double saleWeight = MoneyUtils.subtract(pageInfo.getSaleWeight(), pageInfo.getUnpackSaleWeight());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans("单数: " + pageInfo.getRecordCount(), "数量: " + MoneyUtils.formatQuantity(pageInfo.getSaleCount()) + (NullSafe.doubleOrDefault(pageInfo.getUnpackSaleCount(), 0.0) == 0.0 ? "" : "(" + MoneyUtils.formatQuantity(pageInfo.getUnpackSaleCount()) + ")"), "重量: " + MoneyUtils.formatQuantity(Double.valueOf(saleWeight)), "金额: " + MoneyUtils.formatMoney(pageInfo.getSaleMoney())));
    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.setTitleText(CommonUtils.buildLabelValueSpan("配货单据","(已完成)"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; all other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result2) {
        if (result2.status == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }

    @Override
    protected void onDataChanged() {
    }

    @Override
    public void showItems(List<MultiItem> items) {

    }
}
