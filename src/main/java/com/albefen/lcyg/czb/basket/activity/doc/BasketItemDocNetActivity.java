/*
 * Lists the sale records and basket items for one document ID over the START_TIME to END_TIME
 * range from the intent, and opens a detail screen for a tapped row. The IS_FROM_BASKET_FX extra
 * picks the mode: when it is set, the adapter runs in simple mode and requestData calls
 * loadBasketsByType. Otherwise DOCUMENT_TYPE sets the title and the SY flag for
 * loadBasketsByTypeFiltered. The adapter and getDetailData share extraList, whose rows wrap a
 * SaleRecord or a BasketItem, the footer reads its totals from pageInfo, and an EVENT_HANDLE_DOC
 * event reloads the list.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.content.Intent;
import android.os.Bundle;

import com.albefen.lcyg.czb.basket.adapter.BasketDocNetAdapter;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.presenter.BasketItemDocNetPresenter;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityBasketItemDocNetBinding;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.view.SaleSearchView;

public class BasketItemDocNetActivity extends SimpleListDataActivity<SaleRecord, BasketDocNetAdapter, ActivityBasketItemDocNetBinding>
        implements SaleSearchView {

    private BasketItemDocNetPresenter presenter;
    private String documentId;
    /**
     * True only when the document type is SY; it stays false in basket mode, where DOCUMENT_TYPE
     * is never read.
     */
    private boolean isSy;
    private boolean isFromBasket;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Undone in onDestroy; without that pairing the bus would keep a reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        isFromBasket = intent.getBooleanExtra("IS_FROM_BASKET_FX", false);
        // In basket mode the toolbar keeps its layout title and isSy stays false.
        if (!isFromBasket) {
            BillType billType = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));
            binding.toolbar.setTitleText(billType.getShortDesc() + "明细");
            isSy = billType == BillType.SY;
        }
        documentId = getIntent().getStringExtra("ID");
        this.startDate = getIntent().getStringExtra("START_TIME");
        this.endDate = getIntent().getStringExtra("END_TIME");
        // Only the displayed text goes through DateUtils; the raw strings are what the presenter
        // receives.
        binding.searchWithFilterLayout.startTimeTv.setText(DateUtils.formatDisplayDate(startDate));
        binding.searchWithFilterLayout.endTimeTv.setText(DateUtils.formatDisplayDate(endDate));
        presenter = new BasketItemDocNetPresenter(this, this);
        reloadData();
    }

    @Override
    protected void setupListeners() {
        // Rows come from extraList, the MultiItem list, not dataList, so getDetailData indexes the
        // same list the adapter shows.
        setAdapter2(new BasketDocNetAdapter(this, extraList, true));
    }

    @Override
    protected void requestData() {
        adapter.setSimpleMode(isFromBasket);
        if (isFromBasket)
            presenter.loadBasketsByType(page, documentId, startDate, endDate, refreshing, loadingMore);
        else
            presenter.loadBasketsByTypeFiltered(page, documentId, startDate, endDate, isSy, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // Each row wraps either a SaleRecord or a BasketItem; any other data keeps BillType.NONE
        // and falls through to the basket-detail branch.
        MultiItem multiItem = extraList.get(position);
        String id = null, billNumber = null;
        BillType billType = BillType.NONE;
        Object item = multiItem.getData();
        if (item instanceof SaleRecord) {
            SaleRecord bean = (SaleRecord) item;
            id = bean.getId();
            billNumber = bean.getSaleId();
            billType = BillType.of(bean.getDocumentType());
        } else if (item instanceof BasketItem) {
            BasketItem bean = (BasketItem) item;
            id = bean.getBasketId();
            billNumber = bean.getSaleId();
            billType = BillType.of(bean.getDocumentType());
        }
        // Sale documents open by sale number. For example, a SaleRecord of type XTTY goes to
        // SaleDocNetDetailActivity with its getSaleId(), and every other type opens the basket
        // detail by record ID.
        boolean isSaleDocument = billType == BillType.XSSY || billType == BillType.XTTY;
        if (isSaleDocument) {
            String[] names = {"ID", "IS_SHOW_ANTI"};
            Object[] values = {billNumber,false};
            ActivityNavigator.startActivityWithExtras(this, SaleDocNetDetailActivity.class, names, values, false);
        } else {
            String[] names = {"ID", "SKIP_MODE"};
            // SKIP_MODE is sent as an enum ordinal, so its value depends on the declaration order
            // of DocDetailTarget.
            Object[] values = {id, DocDetailTarget.BASKET_ITEM_DOC_TO_DETAIL.ordinal()};
            ActivityNavigator.startActivityWithExtras(this, BasketDocNetDetailActivity.class, names, values, false);
        }
    }

    @Override
    protected void onPrepareData() {
        binding.bottomStatLayout.recordCountTv.setText("单数: " + pageInfo.getRecordCount());
        // The flag given to both formatters is the inverse of isFromBasket, so the two modes
        // format the same totals differently.
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans("单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatCount(pageInfo.getBasketCount(), !isFromBasket),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getBasketMoney(), !isFromBasket)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basket_item_doc_net;
    }

    /**
     * Paging here goes by the page number in requestData, so there is no cursor to update after a
     * load.
     */
    @Override
    protected void onDataChanged() {

    }

}
