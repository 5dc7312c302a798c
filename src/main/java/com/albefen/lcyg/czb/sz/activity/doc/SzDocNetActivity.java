/*
 * Lists network income and expense records of one bill type, fetched page by page through
 * SzOrderQueryPresenter, which on each request gets the state filter, bill type name, date range,
 * keyword and optional ID. Intent extras choose the bill type and title. A non-empty ID extra
 * takes its date range from extras and locks the type, employee and date filters. A popup on the
 * employee area changes the state filter and reloads the list. EventBus messages from the detail
 * screen drop a record that became rejected and adjust the bottom count and money totals.
 */
package com.albefen.lcyg.czb.sz.activity.doc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.popup.DocTypeWithoutRevisePopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.databinding.ActivitySzDocNetBinding;
import com.albefen.lcyg.czb.sz.adapter.SzDocNetAdapter;
import com.albefen.lcyg.czb.sz.bean.SzRecord;
import com.albefen.lcyg.fbj.R;

import app.sz.presenter.SzOrderQueryPresenter;
import app.sz.view.SzListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 收支联网单据列表.
 */
public class SzDocNetActivity extends SimpleListDataActivity<SzRecord, SzDocNetAdapter, ActivitySzDocNetBinding> implements SzListView {

    /** 记录状态. */
    private String stateFilter = "1";

    /**
     * Parsed from the DOCUMENT_TYPE extra and used without a null check: its name() goes into
     * every query and its short description builds the title.
     */
    private BillType documentType;

    /**
     * ID extra. When non-empty, initData locks the filters, and the value is passed to every
     * query.
     */
    private String docId;

    /**
     * Created in initData before the first reloadData, since requestData calls it.
     */
    private SzOrderQueryPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sz_doc_net;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.documentType = BillType.of(getIntent().getStringExtra("DOCUMENT_TYPE"));
        boolean isFromMenu = getIntent().getBooleanExtra("IS_FROM_MENU", false);
        // Suffix "明细" when opened from the menu and "单据" otherwise. A non-empty ID overwrites the
        // title below with "汇总".
        binding.toolbar.setTitleText(this.documentType.getShortDesc() + (isFromMenu ? "明细" : "单据"));
        docId = getIntent().getStringExtra("ID");
        // A non-empty ID fixes the query. The doc type and employee filters are hidden, both date
        // fields are disabled and greyed, and the range comes from the START_TIME and END_TIME
        // extras.
        if(!TextUtils.isEmpty(docId)){
            binding.toolbar.setTitleImageVisibility(false);
            binding.searchWithFilterLayout.docTypeLayout.setVisibility(View.GONE);
            binding.searchWithFilterLayout.employeeLayout.setVisibility(View.GONE);
            binding.searchWithFilterLayout.startTimeTv.setEnabled(false);
            binding.searchWithFilterLayout.startTimeTv.setTextColor(getResources().getColor(R.color.textColor_999));
            binding.searchWithFilterLayout.endTimeTv.setEnabled(false);
            binding.searchWithFilterLayout.endTimeTv.setTextColor(getResources().getColor(R.color.textColor_999));
            // startDate and endDate are the same fields requestData sends, so the displayed range
            // and the queried range always match.
            startDate = getIntent().getStringExtra("START_TIME");
            endDate = getIntent().getStringExtra("END_TIME");
            binding.searchWithFilterLayout.startTimeTv.setText(DateUtils.formatDate(startDate));
            binding.searchWithFilterLayout.endTimeTv.setText(DateUtils.formatDate(endDate));
            binding.toolbar.setTitleText(this.documentType.getShortDesc() + "汇总");
        }
        // Paired with unregister in onDestroy. onEventMessage only receives posts between the two
        // calls.
        EventBus.getDefault().register(this);
        this.presenter = new SzOrderQueryPresenter(this, this);
        super.reloadData();
    }

    @Override
    protected boolean canToggleBottom() {
        // Before any response pageInfo is null, and a zero count also keeps the bottom panel from
        // toggling.
        return pageInfo != null && pageInfo.getRecordCount() != 0;
    }

    @Override
    protected void requestData() {
        // keyword is the value onDataChanged derived from the last loaded record, or null after a
        // filter change.
        this.presenter.queryOrders(stateFilter, documentType.name(), startDate, endDate, keyword, docId, refreshing, loadingMore);
    }

    @Override
    @NoFastClick
    protected void getDetailData(int position) {
        SzRecord document = this.dataList.get(position);
        String[] keys = {"ID", "STATE"};
        // STATE is the current filter parsed to int, which the detail screen compares with the
        // fetched state. Integer.parseInt throws if the filter text is not numeric.
        ActivityNavigator.startActivityWithExtras(this, SzDocNetDetailActivity.class, keys,
            new Object[] {document.getId(), Integer.parseInt(stateFilter)}, false);
    }

    @Override
    protected void onDataChanged() {
        // An empty list clears keyword, so the next query sends null.
        if (this.dataList.isEmpty()) {
            this.keyword = null;
            return;
        }
        // keyword becomes the string form of the last record's created timestamp. That timestamp
        // must be non-null, because toString is called on it.
        this.keyword = this.dataList.get(this.dataList.size() - 1).getCreatedTimestamp().toString();
    }

    @Override
    protected void init() {
        super.init();
        // The employee slot is reused as the state selector. The label shown here is for the
        // default filter.
        binding.searchWithFilterLayout.employeeLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.employeeTv.setText("有效单据");

        binding.searchWithFilterLayout.employeeLayout.setOnClickListener(v -> new XPopup.Builder(SzDocNetActivity.this).hasShadowBg(false).atView(binding.searchWithFilterLayout.employeeLayout)
            .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop).setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow(BasePopupView popupView) {
                    // Swaps the arrow icon on docTypeTv while the popup is visible. onDismiss
                    // restores it.
                    binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_thin, 0);
                }

                @Override
                public void onDismiss(BasePopupView popupView) {
                    binding.searchWithFilterLayout.docTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                }
            }).asCustom(new DocTypeWithoutRevisePopup(this).setClickListener(view1 -> {
                TextView tvDocType = (TextView) view1;
                // The tapped option's hint becomes the new state filter, and its visible text
                // becomes the label.
                stateFilter = tvDocType.getHint().toString();
                binding.searchWithFilterLayout.employeeTv.setText(tvDocType.getText().toString());
                // Clears the keyword derived from the old list before reloading with the new
                // filter.
                keyword = null;
                refreshing = false;
                reloadData();
            })).show());

        RefreshHelper.styleRefreshLayout(binding.pullToRefreshLayout);
    }

    @Override
    protected void onPrepareData() {
        // pageInfo must be non-null here. onEventMessage checks it before calling. summaryTv shows
        // the count and the formatted total on two lines.
        binding.bottomStatLayout.recordCountTv.setText("单数: " + pageInfo.getRecordCount());

        SpannableFactory.SpanBuilder spannableBuilder = SpannableFactory.createEmpty();
        spannableBuilder.append("单数: ");
        spannableBuilder.append(pageInfo.getRecordCount().toString());
        spannableBuilder.appendNewline();
        spannableBuilder.append("金额: ");
        spannableBuilder.append(MoneyUtils.formatMoney(pageInfo.getTotalMoney(), true));
        binding.bottomStatLayout.summaryTv.setText(spannableBuilder.build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it mutates dataList and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        // 订阅处理作废单据
        if (event.status == EventType.EVENT_HANDLE_DOC) {
            // The payload is cast without a check. Any other type posted with EVENT_HANDLE_DOC
            // would throw ClassCastException.
            SzRecord item = (SzRecord) event.data;
            if (item == null || item.getId() == null) {
                return;
            }
            // Only records currently loaded in this list are affected.
            SzRecord doc = findDocById(item.getId());
            if (doc == null) {
                return;
            }
            // 单据状态修改
            int state = NullSafe.intOrDefault(item.getState(), 0);
            // Only a change to REJECTED removes the record. Other state changes leave the list as
            // is.
            if (state == OrderStatus.REJECTED.code()) {
                if (pageInfo != null) {
                    pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
                    // Both amounts are taken as absolute values. For example, total 500 and record
                    // payMoney -120 give 500 - 120 = 380, and the count goes from 10 to 9.
                    pageInfo.setTotalMoney(
                        MoneyUtils.subtract(Math.abs(pageInfo.getTotalMoney().doubleValue()), Math.abs(doc.getPayMoney().doubleValue())));
                    onPrepareData();
                }
                // Removes the instance found by findDocById, then redraws the whole list.
                this.dataList.remove(doc);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear scan that returns the first record whose id equals the argument, or null when none
     * matches. Every loaded record needs a non-null id, since equals is called on it.
     */
    private SzRecord findDocById(String id) {
        for (SzRecord ele : dataList) {
            if (ele.getId().equals(id)) {
                return ele;
            }
        }
        return null;
    }

    @Override
    protected void setupListeners() {
        // The adapter shares the dataList instance, so removals elsewhere appear after
        // notifyDataSetChanged.
        setAdapter2(new SzDocNetAdapter(this, this.dataList));
    }
}
