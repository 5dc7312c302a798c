/*
 * Shows a paged list of supplier history debt documents, loaded through CreditListPresenter. The
 * cursor for the next page is the creation timestamp of the last loaded row. The filters are a
 * document-type state picked from a popup and a search keyword typed into a debounced search
 * field. The activity listens on EventBus for document-handled events; when a listed document is
 * rejected, it is removed and the count and amount totals are reduced to match. Registration with
 * EventBus happens in initData and is undone in onDestroy.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.popup.DocTypeWithoutRevisePopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityVipHistoryDebtDocNetBinding;
import com.albefen.lcyg.czb.supplier.adapter.SupplierHistoryDebtDocNetAdapter;
import com.albefen.lcyg.czb.supplier.presenter.CreditListPresenter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import view.CreditListView;

import com.lxj.xpopup.enums.PopupAnimation;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;
import java.util.List;
import com.albefen.lcyg.czb.core.base.StockSummary;
import org.aspectj.lang.JoinPoint;

/**
 * List screen bound to ActivityVipHistoryDebtDocNetBinding; the presenter calls back through the
 * CreditListView methods at the bottom.
 */
public class SupplierHistoryDebtDocNetActivity
    extends SimpleListDataActivity<SupplyOrder,
    SupplierHistoryDebtDocNetAdapter,
    ActivityVipHistoryDebtDocNetBinding> implements CreditListView {

    /**
     * Document-type filter sent with each request; it starts as "1" and is replaced by the hint of
     * the popup item picked. It must stay numeric, because getDetailData parses it as an int.
     */
    private String state = "1";
    /**
     * Trimmed text from the search field, sent as a separate filter from the inherited keyword
     * cursor.
     */
    private String searchKeyword;
    private CreditListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_history_debt_doc_net;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Registered here before the first load, so rejection events can be applied to the list.
        // It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new CreditListPresenter(this, this);
        // 加载列表数据
        reloadData();
    }

    /**
     * Shared reload task, so each new keystroke can cancel a pending search before scheduling
     * another.
     */
    private Runnable searchRunnable = () -> reloadData();

    /**
     * Recomputes the paging cursor after each data change: with rows present, keyword becomes the
     * last row's creation timestamp as text; an empty list resets it to null, so the next request
     * starts from the beginning.
     */
    @Override
    protected void onDataChanged() {
        if (dataList.isEmpty()) {
            keyword = null;
            return;
        } else {
            SupplyOrder lastItem = dataList.get(dataList.size() - 1);
            keyword = lastItem.getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {

        // The adapter is given dataList itself, so later removals from the list need only a
        // notifyDataSetChanged.
        setAdapter2(new SupplierHistoryDebtDocNetAdapter(this, dataList));
    }

    @Override
    protected void requestData() {
        // Sends the current filter, date range, timestamp cursor and search text, plus the base
        // class's refreshing and loadingMore flags, which choose between showOrders and
        // showMoreOrders.
        presenter.loadCreditList(state, startDate,
            endDate, keyword, searchKeyword,
            refreshing, loadingMore);
    }

    /**
     * Linear search by id; returns null for an empty list or no match. Each row must have a
     * non-null id, because equals is called on the row's id.
     */
    private SupplyOrder findItemById(String supplyOrderId) {

        // 判断列表是否有数据
        if(dataList == null || dataList.isEmpty()) return null;
        for (SupplyOrder itemData : dataList) {
            if (itemData.getId().equals(supplyOrderId)) {
                return itemData;
            }
        }
        return null;
    }

    @Override
    protected void getDetailData(int position) {
        // Ignores positions outside the list, so a stale click after a removal cannot fail.
        if (position < 0 || position >= dataList.size()) return;
        SupplyOrder item = dataList.get(position);
        if (item == null) return;

        // Opens the detail screen with the row id and the current filter as an int under the keys
        // ID and STATE.
        String[] keys = new String[]{ "ID", "STATE" };
        ActivityNavigator.startActivityWithExtras(this,
                SupplierHistoryDebtDocNetDetailActivity.class,
                keys, new Object[]{ item.getId(), Integer.parseInt(state)},
                false);
    }

    /**
     * Draws both footer labels from pageInfo, the count alone and the count joined with the
     * formatted amount. It is called again after a rejection changes the totals.
     */
    @Override
    protected void onPrepareData() {
        ((ActivityVipHistoryDebtDocNetBinding) binding).bottomStatLayout.recordCountTv.setText("单数: " + pageInfo.getRecordCount());
        ((ActivityVipHistoryDebtDocNetBinding) binding).bottomStatLayout.summaryTv.setText(
                TextViewHelper.concatSpans("单数: " + pageInfo.getRecordCount(),
                        "金额: " + MoneyUtils.format(pageInfo.getRealMoney()))
        );
    }

    /**
     * The find button switches to search input by calling setSearchPanelVisible(false). Cancel
     * goes back to the title bar and also hides the keyboard.
     */
    @OnClick({ R.id.find_btn, R.id.cancel_btn })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_btn:
                setSearchPanelVisible(false);
                break;

            case R.id.cancel_btn:
                setSearchPanelVisible(true);
                // 隐藏键盘
                KeyboardUtils.hideKeyboard(view);
                break;
        }
    }

    /**
     * Forwards to onViewClicked with the same view; the join point argument is not used.
     */
    static final void onViewClicked_aroundBody0(SupplierHistoryDebtDocNetActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    /**
     * After base setup, shows the document-type selector labelled with the default filter and sets
     * the search hint.
     */
    @Override
    protected void init() {
        super.init();

        // 设置查询面板
        ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.docTypeLayout.setVisibility(View.VISIBLE);
        ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.docTypeTv.setText("有效单据");
        ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.docTypeTv.setOnClickListener((view) -> {

            // 显示下拉面板
            new XPopup.Builder(SupplierHistoryDebtDocNetActivity.this)
            .hasShadowBg(false)
            .atView(((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.docTypeLayout)
            .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
            .setPopupCallback(new SimpleCallback(){
                // The arrow icon points down while the popup is open and back to the right when it
                // closes.
                @Override public void onShow(BasePopupView popupView) {
                    ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                }
                @Override public void onDismiss(BasePopupView popupView) {
                    ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                }
            }).asCustom(new DocTypeWithoutRevisePopup(SupplierHistoryDebtDocNetActivity.this).setClickListener(v -> {

                // The tapped item must be a TextView: its hint becomes the state filter and its
                // text becomes the label, then the list reloads from the start.
                TextView field = (TextView) v;
                state = field.getHint().toString();
                ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.docTypeTv.setText(field.getText().toString());
                // 重发请求并刷新列表
                reloadData();

            })).show();
        });

        // 设置搜索窗口提示文本
        ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.searchEt.setHint("按供商名称/编号查询");
    }

    /**
     * When isSearchMode is true the title and find button show and the search field and cancel
     * button hide; false does the reverse.
     */
    private void setSearchPanelVisible(boolean isSearchMode) {
        ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.titleLayout.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.findBtn.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.searchEt.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.cancelBtn.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);

        // autoLoadEnabled sets the search delay: true means the reload is scheduled with no delay,
        // false waits 500 ms.
        autoLoadEnabled = isSearchMode;
        // Clearing the field fires the text watcher, so returning to the title bar reloads at once
        // with an empty search keyword.
        if(isSearchMode) {
            ((ActivityVipHistoryDebtDocNetBinding) binding).searchWithFindLayout.searchEt.setText("");
        }
    }

    /**
     * 监听单据处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(final Result2 event) {

        // Only document-handled events are processed; all other Result2 statuses are ignored.
        if (event.status != EventType.EVENT_HANDLE_DOC) return;
        SupplyOrder transactionRecord = (SupplyOrder) event.data;
        if(transactionRecord == null) return;

        // The event's document is matched by id against the loaded rows, so documents not
        // currently listed change nothing.
        SupplyOrder itemRecord = findItemById(transactionRecord.getId());
        if(itemRecord == null) return;

        // Only a rejection changes the list. Example: count 5 and amount 100.00, rejecting a 20.00
        // row leaves 4 and 80.00, and the footer is redrawn.
        if(transactionRecord.getState().intValue() == OrderStatus.REJECTED.code()) {
            // 处理被驳回的单据
            if(pageInfo != null) {
                pageInfo.setRecordCount(pageInfo.getRecordCount().intValue() - 1);
                pageInfo.setRealMoney(MoneyUtils.subtract(pageInfo.getRealMoney(), itemRecord.getRealMoney()));
                onPrepareData();
            }
            // The matched row object is removed, not the event's copy, because the two instances
            // differ.
            dataList.remove(itemRecord);
            adapter.notifyDataSetChanged();
        }
    }

    @OnTextChanged(value = R.id.search_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable editable) {

        // 设置搜索关键词
        if(searchRunnable != null) handler.removeCallbacks(searchRunnable);
        // Any pending search is cancelled first, so typing "ab" quickly in input mode runs one
        // reload, 500 ms after the last character.
        searchKeyword = editable.toString().trim();
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy keeps EventBus from calling this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A full page replaces the list and its summary through showSzPage.
     */
    @Override
    public void showOrders(List<SupplyOrder> data, StockSummary summary) {
        showSzPage(data, summary);
    }

    /**
     * A following page is appended through showSzList.
     */
    @Override
    public void showMoreOrders(List<SupplyOrder> data) {
        showSzList(data);
    }
}
