/*
 * Lists sale records as history debt documents, with paging, a document-state filter and a
 * debounced customer search, on top of SimpleListDataActivity. initData registers for EventBus and
 * creates the presenter before the first reloadData; requestData then asks the presenter for a
 * page using docState, the date range, the keyword cursor and searchText. onDataChanged moves the
 * cursor to the last loaded record, and onPrepareData renders count and amount totals from
 * pageInfo. A rejected-document event removes the matching row and adjusts those totals locally,
 * without a reload.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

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
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.adapter.VipHistoryDebtDocNetAdapter;
import com.albefen.lcyg.czb.vip.presenter.VipSalesStatePresenter;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import views.ListDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;

import com.lxj.xpopup.enums.PopupAnimation;

public class VipHistoryDebtDocNetActivity extends SimpleListDataActivity<SaleRecord, VipHistoryDebtDocNetAdapter, ActivityVipHistoryDebtDocNetBinding> implements ListDataView {

    /* 当前单据状态 */
    private String docState = "1";

    /**
     * Trimmed text of the search box, sent with every request.
     */
    private String searchText;

    /**
     * Posted on the handler after each text change; removing and reposting it means quick typing
     * leads to one reload.
     */
    private Runnable searchRunnable = () -> reloadData();

    private VipSalesStatePresenter presenter;

    /**
     * True shows the title and find button and hides the search box and cancel button; false does
     * the opposite. autoLoadEnabled follows the flag. Clearing the text when true fires
     * onSearchEtTextChanged with empty text, which then reloads at once because the delay is 0.
     */
    private void setSearchMode(boolean searchMode) {
        binding.searchWithFindLayout.titleLayout.setVisibility(searchMode?View.VISIBLE:View.GONE);
        binding.searchWithFindLayout.findBtn.setVisibility(searchMode?View.VISIBLE:View.GONE);
        binding.searchWithFindLayout.searchEt.setVisibility(searchMode?View.GONE:View.VISIBLE);
        binding.searchWithFindLayout.cancelBtn.setVisibility(searchMode?View.GONE:View.VISIBLE);
        autoLoadEnabled = searchMode;
        if(searchMode) {
            binding.searchWithFindLayout.searchEt.setText("");
        }
    }

    /**
     * Linear scan of the loaded page by id; returns null when the list is null, empty or has no
     * match. Each item's id must be non-null, since equals is called on it.
     */
    private SaleRecord findItemById(String id) {
        if(dataList != null && !dataList.isEmpty()) {
            for (SaleRecord item : dataList) {
                if(item.getId().equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        presenter = new VipSalesStatePresenter(this, this);
        reloadData();
    }

    /**
     * The created timestamp of the last loaded record becomes the keyword for the next request,
     * acting as a paging cursor; an empty list resets it to null so no cursor is sent.
     */
    @Override
    protected void onDataChanged() {
        if(dataList.isEmpty()) {
            keyword = null;
        } else {
            keyword = dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipHistoryDebtDocNetAdapter(this, dataList));
    }

    @Override
    protected void requestData() {
        presenter.loadSales(docState, startDate, endDate, keyword, searchText, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // Out-of-range positions are ignored rather than throwing.
        if(position < 0 || position >= dataList.size()) { return; }
        SaleRecord saleRecord = dataList.get(position);
        if(saleRecord == null) { return; }
        String[] names = new String[]{"ID", "STATE"};
        // Opens the detail screen with extras ID and STATE; STATE is docState as an int, so
        // docState must hold digits here.
        ActivityNavigator.startActivityWithExtras(this, VipHistoryDebtDocNetDetailActivity.class, names, new Object[]{saleRecord.getId(), Integer.parseInt(docState)}, false);
    }

    @Override
    protected void onPrepareData() {
        // Both the count field and the summary span are rebuilt from pageInfo; the event handler
        // also calls this after a local removal so the totals stay in step.
        binding.bottomStatLayout.recordCountTv.setText("单数: " + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans("单数: " + pageInfo.getRecordCount(), "金额: " + MoneyUtils.formatAmount(pageInfo.getRealMoney())));
    }

    @Override
    protected void init() {
        super.init();
        binding.searchWithFindLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.searchWithFindLayout.docTypeTv.setText("有效单据");
        // The arrow icon points down while the popup is shown and back right on dismiss; picking
        // an entry updates the filter and label, then reloads.
        binding.searchWithFindLayout.docTypeTv.setOnClickListener(v -> new XPopup.Builder(this)
                .hasShadowBg(false)
                .atView(binding.searchWithFindLayout.docTypeLayout)
                .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                .setPopupCallback(new SimpleCallback() {

                    @Override
                    public void onShow(BasePopupView popupView) {
                        binding.searchWithFindLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        binding.searchWithFindLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                    }
                })
                .asCustom(new DocTypeWithoutRevisePopup(this).setClickListener(layout -> {
                    TextView tv = (TextView) layout;
                    // The state code comes from the entry's hint, while the label shows its
                    // visible text.
                    docState = tv.getHint().toString();
                    binding.searchWithFindLayout.docTypeTv.setText(tv.getText().toString());
                    reloadData();
                }))
                .show());
        binding.searchWithFindLayout.searchEt.setHint("按客户名称/编号查询");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_history_debt_doc_net;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initData registered, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Only EVENT_HANDLE_DOC events for records in the current page matter, and only the
        // REJECTED state acts. For example, with 5 records totalling 100 and a rejected record of
        // 20, the footer becomes 4 records and 80 before the row is removed.
        if(result.status == EventType.EVENT_HANDLE_DOC) {
            SaleRecord saleRecord = (SaleRecord) result.data;
            if(saleRecord == null) { return; }
            SaleRecord item = findItemById(saleRecord.getId());
            if(item == null) { return; }
            if(saleRecord.getState() == OrderStatus.REJECTED.code()) {
                if(pageInfo != null) {
                    pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
                    pageInfo.setRealMoney(MoneyUtils.subtract(pageInfo.getRealMoney(), item.getRealMoney()));
                    onPrepareData();
                }
                dataList.remove(item);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnTextChanged(value = R.id.search_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable editable) {
        // Cancels any pending reload so only the latest text triggers one.
        if(searchRunnable != null) { handler.removeCallbacks(searchRunnable); }
        searchText = editable.toString().trim();
        // With autoLoadEnabled the reload runs at once; otherwise it waits 500 ms after the last
        // keystroke.
        handler.postDelayed(searchRunnable, autoLoadEnabled?0:500);
    }

    @OnClick({R.id.find_btn, R.id.cancel_btn})
    public void onViewClicked(View view) {
        // find_btn switches to typing mode; cancel_btn switches back, clears the text and hides
        // the keyboard.
        switch (view.getId()) {
            case R.id.find_btn:
                setSearchMode(false);
                break;
            case R.id.cancel_btn:
                setSearchMode(true);
                KeyboardUtils.hideKeyboard(view);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the click straight to onViewClicked on the given activity; the JoinPoint is not read
     * here.
     */
    static final void onViewClickedImpl(VipHistoryDebtDocNetActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }
}
