/*
 * Lists member settlement payments fetched through SalePayListPresenter, filtered by document
 * state, date range, typed customer search and an optional document id from the intent.
 * requestData sends every filter plus the keyword field, which onDataChanged sets to the last
 * loaded record's time; picking a new state clears it and reloads. The bottom bar shows count,
 * money and discount from pageInfo. An EventBus handler, registered in initData and unregistered
 * in onDestroy, removes rejected records and subtracts them from those totals. Row clicks open the
 * detail screen, and row buttons open the sale list or share an image.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.ActivitySettlementDocNetBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.activity.other.VipJsdjSaleDocActivity;
import com.albefen.lcyg.czb.vip.adapter.VipSettlementDocNetAdapter;
import com.albefen.lcyg.czb.vip.presenter.SalePayListPresenter;
import com.albefen.lcyg.fbj.R;

import app.share.ShareViewFactory;

import org.aspectj.lang.JoinPoint;
import views.SalePayListView;

import com.lxj.xpopup.enums.PopupAnimation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 会员结算清单(网络获取)
 */
public class VipSettlementDocNetActivity extends SimpleListDataActivity<SaleRecord, VipSettlementDocNetAdapter, ActivitySettlementDocNetBinding> implements SalePayListView {
    /**
     * Read from the intent's ID extra and sent with every request; when it is non-empty, initData
     * hides the date and type filters and clears both dates.
     */
    private String docId;
    /**
     * State filter as text, replaced by the hint of the chosen popup entry; it starts at "1" while
     * init labels the filter 有效单据.
     */
    private String docState = "1";

    /**
     * Trimmed search text, updated on each edit and sent separately from keyword.
     */
    private String searchKeyword;
    private SalePayListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_doc_net;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        docId = getIntent().getStringExtra("ID");
        // Clearing both dates here also makes onPrepareData hide the date range view.
        if (!TextUtils.isEmpty(docId)) {
            binding.toolbar.setTitleText("结算单据");
            binding.searchWithFindLayout.dateLayout.setVisibility(View.GONE);
            binding.searchWithFindLayout.docTypeLayout.setVisibility(View.GONE);
            binding.searchWithFindLayout.startDateTv.setText("");
            binding.searchWithFindLayout.endDateTv.setText("");
            startDate = null;
            endDate = null;
        }
        presenter = new SalePayListPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // The last row's recorded time, formatted by DateUtils.formatDateTime, goes out as keyword
        // with the next request; an empty list resets keyword to null.
        keyword = dataList.isEmpty() ? null : DateUtils.formatDateTime(DateUtils.toDate(dataList.get(dataList.size() - 1).getRecordedTime()));
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipSettlementDocNetAdapter(this, dataList));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SaleRecord record = dataList.get(position);
            switch (view.getId()) {
                case R.id.doc_detail_tv:
                    // A record with no payments has nothing to list, so the tap is ignored.
                    if (record.getPayCount() == 0) break;
                    ActivityNavigator.startActivityWithExtras(this, VipJsdjSaleDocActivity.class,
                            new String[] { "SALE" }, new Object[] { record }, false);
                    break;
                case R.id.doc_share_tv:
                    // A null balance counts as zero, and such records are not shared.
                    if (NullSafe.doubleOrZero(record.getBalanceBeforeMoment()) == 0) break;
                    WeChatShare.shareLargeImage(this, new ShareViewFactory(this, record, ShareViewFactory.ViewType.VIP_JS).createView());
            }
        });
    }

    @Override
    protected boolean canToggleBottom() {
        // The bottom bar can toggle only once a loaded page reports at least one record.
        return pageInfo != null && pageInfo.getRecordCount() != 0;
    }

    @Override
    @NoFastClick
    protected void getDetailData(int position) {
        // Out-of-range positions and null rows open nothing.
        if (position < 0 || position >= dataList.size()) return;
        SaleRecord record = dataList.get(position);
        if (record == null) return;
        ActivityNavigator.startActivityWithExtras(this, VipSettlementDocNetDetailActivity.class,
                new String[] { "ID", "STATE" },
                new Object[] { record.getId(), Integer.parseInt(docState) },
                false
        );
    }

    /**
     * Forwards to getDetailData; the JoinPoint is not used.
     */
    static final void getDetailDataImpl(VipSettlementDocNetActivity activity, int position, JoinPoint joinPoint) {
        activity.getDetailData(position);
    }

    @Override
    protected void onPrepareData() {
        // The range row is shown only when both dates are set.
        if (startDate == null || endDate == null) {
            binding.bottomStatLayout.dateRangeView.setVisibility(View.GONE);
        } else {
            binding.bottomStatLayout.dateRangeView.setVisibility(View.VISIBLE);
        }
        // Reads pageInfo without a null check, so this runs only once a page has set it; the event
        // handler checks before calling.
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans("单数:" + pageInfo.getRecordCount(),
                "金额:" + MoneyUtils.format(pageInfo.getPayMoney()),
                "优惠:" + MoneyUtils.format(pageInfo.getPayDiscountMoney())
        ));
    }

    @Override
    protected void init() {
        super.init();
        binding.searchWithFindLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.searchWithFindLayout.docTypeTv.setText("有效单据");
        // Each pick replaces docState and the label, then clears refreshing and keyword before
        // reloading, so the new state is fetched without the previous list's last-record time.
        binding.searchWithFindLayout.docTypeTv.setOnClickListener((view -> {
            DocTypeWithoutRevisePopup popup = new DocTypeWithoutRevisePopup(this);
            popup.setClickListener(v -> {
                TextView tv = (TextView) v;
                docState = tv.getHint().toString();
                binding.searchWithFindLayout.docTypeTv.setText(tv.getText().toString());
                refreshing = false;
                keyword = null;
                reloadData();
            });
            BasePopupView pop = new XPopup.Builder(this)
                    .hasShadowBg(false)
                    .atView(binding.searchWithFindLayout.docTypeLayout)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            // The arrow points down while the popup is open and back to the right
                            // on dismiss.
                            binding.searchWithFindLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            binding.searchWithFindLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                        }
                    })
                    .asCustom(popup);
            pop.show();
        }));
        binding.searchWithFindLayout.searchEt.setHint("按客户名称/编号查询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        // Only document-handling events whose record is currently loaded are acted on; every other
        // case returns early.
        if (message.status == EventType.EVENT_HANDLE_DOC) {
            SaleRecord record = (SaleRecord) message.data;
            if (record == null) return;
            SaleRecord localRecord = findRecordById(record.getId());
            if (localRecord == null) return;
            // A missing state counts as 0. For a rejected record the totals drop its values: 10
            // records with 500.00 paid and 20.00 discount, minus a record of 50.00 received and
            // 5.00 discount, become 9, 450.00 and 15.00, and the bottom bar is redrawn.
            if (NullSafe.intOrDefault(record.getState(), 0) == OrderStatus.REJECTED.code()) {
                if (pageInfo != null) {
                    pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
                    // The loaded copy's amounts are subtracted, not those carried by the event.
                    pageInfo.setPayMoney(MoneyUtils.subtract(pageInfo.getPayMoney(), localRecord.getReceivedMoney()));
                    pageInfo.setPayDiscountMoney(MoneyUtils.subtract(pageInfo.getPayDiscountMoney(), localRecord.getPayDiscountMoney()));
                    onPrepareData();
                }
                dataList.remove(localRecord);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private SaleRecord findRecordById(String saleId) {
        // Returns the first loaded record with the given id, or null for an empty list or no
        // match.
        if (dataList == null || dataList.isEmpty()) return null;
        for (SaleRecord data : dataList) {
            if (data.getId().equals(saleId))
                return data;
        }
        return null;
    }

    /**
     * Held in a field so the same instance can be removed from the handler before it is posted
     * again.
     */
    private final Runnable searchRunnable = this::reloadData;

    @OnTextChanged(value = R.id.search_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable editable) {
        if (searchRunnable != null) {
            // Cancels any pending search, so fast typing leads to one reload 500 ms after the last
            // edit, or at once when autoLoadEnabled is true.
            handler.removeCallbacks(searchRunnable);
        }
        searchKeyword = editable.toString().trim();
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    @NoFastClick
    @OnClick({ R.id.find_btn, R.id.cancel_btn })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                // cancel_btn passes true, which shows the find button and date row and hides the
                // search field and cancel button; find_btn passes false for the reverse.
                setSearchMode(true);
                KeyboardUtils.hideKeyboard(view);
                break;
            case R.id.find_btn:
                setSearchMode(false);
                break;
        }
    }

    static final void onViewClickedImpl(VipSettlementDocNetActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    private void setSearchMode(boolean openSearch) {
        binding.searchWithFindLayout.findBtn.setVisibility(openSearch ? View.VISIBLE : View.GONE);
        binding.searchWithFindLayout.dateLayout.setVisibility(openSearch ? View.VISIBLE : View.GONE);
        binding.searchWithFindLayout.searchEt.setVisibility(openSearch ? View.GONE : View.VISIBLE);
        binding.searchWithFindLayout.cancelBtn.setVisibility(openSearch ? View.GONE : View.VISIBLE);
        // autoLoadEnabled is set before the text is cleared, so the text-change callback that
        // follows posts its reload with no delay and an empty searchKeyword.
        autoLoadEnabled = openSearch;
        if (openSearch) {
            binding.searchWithFindLayout.searchEt.setText("");
        }
    }

    @Override
    protected void requestData() {
        // keyword is either the last record time from onDataChanged or null after a reset;
        // refreshing and loadingMore pass the current load mode through.
        presenter.loadSalePayments(docState, startDate, endDate, keyword, docId, searchKeyword, refreshing, loadingMore);
    }
}
