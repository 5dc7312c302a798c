/*
 * Lists the basket documents behind one summary row over a date range, in one of two modes set by
 * the IS_FROM_BASKET_FX extra. In basket-fx mode it calls loadBasketTypeItems and tells the
 * adapter to hide decimals. Otherwise it titles the toolbar from the DOCUMENT_TYPE extra and calls
 * loadFilteredBasketTypeItems with a GSSY flag. The start and end dates come from intent extras.
 * onPrepareData shows the record count, basket count and money from pageInfo. Row taps and
 * EVENT_HANDLE_DOC events work as in the supplier basket list.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.content.Intent;
import android.os.Bundle;

import com.albefen.lcyg.czb.basket.adapter.SupplyBasketDocNetAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.presenter.BasketTypePresenter2;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityBasketItemDocNetBinding;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.view.SupplyListView;

public class SupplyBasketItemDocNetActivity extends SimpleListDataActivity<SupplyOrder, SupplyBasketDocNetAdapter, ActivityBasketItemDocNetBinding> implements SupplyListView {

    private String docId;
    private BasketTypePresenter2 presenter;
    /**
     * Read once in initData and checked on every requestData call to choose the presenter method.
     */
    private boolean isFromBasketFx;
    /**
     * Only set outside basket-fx mode, so it stays false when IS_FROM_BASKET_FX is true.
     */
    private boolean isGssy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_item_doc_net;
    }

    @Override
    protected void onPrepareData() {
        // Both stat views show the record count; summaryTv adds the basket count and money after
        // it.
        binding.bottomStatLayout.recordCountTv.setText("单数: " + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(
                "单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatCount(pageInfo.getBasketCount(), true),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getBasketMoney(), true)));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        isFromBasketFx = intent.getBooleanExtra("IS_FROM_BASKET_FX", false);
        if (!isFromBasketFx) {
            // The title and the GSSY flag both depend on DOCUMENT_TYPE, which is only read outside
            // basket-fx mode, so a basket-fx launch keeps the layout's title.
            BillType type = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));
            binding.toolbar.setTitleText(type.getShortDesc() + "明细");
            isGssy = type == BillType.GSSY;
        }
        docId = getIntent().getStringExtra("ID");
        // The inherited date fields are set before reloadData, so the first request already uses
        // the range passed in.
        startDate = getIntent().getStringExtra("START_TIME");
        endDate = getIntent().getStringExtra("END_TIME");
        binding.searchWithFilterLayout.startTimeTv.setText(DateUtils.formatDate(startDate));
        binding.searchWithFilterLayout.endTimeTv.setText(DateUtils.formatDate(endDate));
        presenter = new BasketTypePresenter2(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplyBasketDocNetAdapter(this, extraList, true));
    }

    @Override
    protected void requestData() {
        // Set on every request from the same flag that picks the presenter method below, so the
        // display and the query mode stay matched.
        adapter.setHideDecimals(isFromBasketFx);
        if (isFromBasketFx) {
            presenter.loadBasketTypeItems(page, docId, startDate, endDate, refreshing, loadingMore);
        } else {
            presenter.loadFilteredBasketTypeItems(page, docId, startDate, endDate, isGssy, refreshing, loadingMore);
        }
    }



    @Override
    protected void getDetailData(int position) {
        MultiItem multiItem = extraList.get(position);
        String customId = null;
        String supplyId = null;
        BillType type = BillType.NONE;
        Object data = multiItem.getData();
        if (data instanceof SupplyOrder) {
            SupplyOrder customerOrder = (SupplyOrder) data;
            customId = customerOrder.getId();
            supplyId = customerOrder.getSupplyId();
            type = BillType.of(customerOrder.getDocumentType());
        } else if (data instanceof BasketItem) {
            BasketItem basketItem = (BasketItem) data;
            customId = basketItem.getBasketId();
            supplyId = basketItem.getSupplyId();
            type = BillType.of(basketItem.getDocumentType());
        }
        boolean netDocument = type == BillType.JHSY || type == BillType.JTTY;
        if (netDocument) {
            String[] names = {"ID", "IS_SHOW_ANTI"};
            Object[] objs = {supplyId, false};
            ActivityNavigator.startActivityWithExtras(this, SupplyDocNetDetailActivity.class, names, objs, false);
        } else {
            String[] extras = {"ID", "SKIP_MODE"};
            // Uses SUPPLY_BASKET_ITEM_DOC_TO_DETAIL rather than the plain document-list target, so
            // the detail screen can tell which list opened it.
            Object[] values = {customId, DetailTarget.SUPPLY_BASKET_ITEM_DOC_TO_DETAIL.ordinal()};
            ActivityNavigator.startActivityWithExtras(this, SupplyBasketDocNetDetailActivity.class, extras, values, false);
        }
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        if (message.status == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }
}
