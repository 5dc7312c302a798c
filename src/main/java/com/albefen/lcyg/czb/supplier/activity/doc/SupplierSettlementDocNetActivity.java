/*
 * Shows a paged, network-loaded list of supplier settlement documents with filters for document
 * state, date range and a search text. initData registers for EventBus, reads an optional "ID"
 * extra, builds the presenter and reloads. requestData hands the current filters and the last
 * row's time to the presenter, which answers through showOrders for a first page and
 * showMoreOrders for later ones. An EventBus event for a rejected document removes that row and
 * takes it out of the bottom totals. Registration in initData is paired with unregistration in
 * onDestroy.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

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
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySettlementDocNetBinding;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierJsSupplyDocActivity;
import com.albefen.lcyg.czb.supplier.adapter.SupplierSettlementDocNetAdapter;
import com.albefen.lcyg.czb.supplier.presenter.SupplyPayListPresenter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.enums.PopupAnimation;

import com.lxj.xpopup.interfaces.SimpleCallback;

import view.ListDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import java.util.List;
import com.albefen.lcyg.czb.core.base.StockSummary;
import org.aspectj.lang.JoinPoint;

/**
 * 网络查询-结算单据
 */
public class SupplierSettlementDocNetActivity extends SimpleListDataActivity<SupplyOrder, SupplierSettlementDocNetAdapter, ActivitySettlementDocNetBinding> implements ListDataView {

    /**
     * stateFilter starts at "1" and is later replaced by the hint text of the chosen state entry.
     * documentId comes from the intent. searchKeyword is the trimmed search box text.
     */
    private String documentId, searchKeyword, stateFilter = "1";
    private SupplyPayListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_doc_net;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //注册EventBus
        EventBus.getDefault().register(this);
        documentId = getIntent().getStringExtra("ID");
        // When a document id is given, the date and state filters are hidden and both dates are
        // nulled, so requestData sends no date range.
        if (!TextUtils.isEmpty(documentId)) {
            binding.toolbar.setTitleText("结算单据");
            binding.searchWithFindLayout.dateLayout.setVisibility(View.GONE);
            binding.searchWithFindLayout.docTypeLayout.setVisibility(View.GONE);
            binding.searchWithFindLayout.startDateTv.setText("");
            binding.searchWithFindLayout.endDateTv.setText("");
            startDate = endDate = null;
        }
        presenter = new SupplyPayListPresenter(this, this);

        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // keyword becomes the last row's recorded time, run through parse and format, and is sent
        // with the next request. An empty list sends null instead.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            keyword = DateUtils.format(DateUtils.parse(dataList.get(dataList.size() - 1).getRecordedTime()));
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplierSettlementDocNetAdapter(this, dataList));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SupplyOrder item = dataList.get(position);
            // Rows with a pay count of zero ignore child clicks. Other rows pass the whole order
            // to SupplierJsSupplyDocActivity under the key "SUPPLY".
            if (item.getPayCount() == 0) {
                return;
            }
            String[] keys = {"SUPPLY"};
            ActivityNavigator.startActivityWithExtras(this, SupplierJsSupplyDocActivity.class, keys, new Object[]{item}, false);
        });
    }

    @Override
    protected boolean canToggleBottom() {
        // The bottom toggle is allowed only once page info exists and reports at least one record.
        return pageInfo != null && pageInfo.getRecordCount() != 0;
    }

    @Override
    protected void requestData() {
        presenter.loadPayList(stateFilter, startDate, endDate, keyword, documentId, searchKeyword, refreshing, loadingMore);
    }

    @NoFastClick
    @Override
    protected void getDetailData(int position) {
        // Out-of-range positions and null entries open nothing.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        SupplyOrder item = dataList.get(position);
        if (item == null) {
            return;
        }
        String[] keys = {"ID", "STATE"};
        // stateFilter is parsed with Integer.parseInt here, so it must hold a decimal integer
        // text, such as the initial "1".
        ActivityNavigator.startActivityWithExtras(this, SupplierSettlementDocNetDetailActivity.class, keys, new Object[]{item.getId(), Integer.parseInt(stateFilter)}, false);
    }

    /**
     * A static helper that calls getDetailData on the given activity; the JoinPoint argument is
     * unused.
     */
    static final void getDetailData_aroundBody0(SupplierSettlementDocNetActivity activity, int position, JoinPoint joinPoint) {
        activity.getDetailData(position);
    }

    @Override
    protected void onPrepareData() {
        // The date range row appears only when both the start and end dates are set.
        if (startDate != null && endDate != null) {
            binding.bottomStatLayout.dateRangeView.setVisibility(View.VISIBLE);
        } else {
            binding.bottomStatLayout.dateRangeView.setVisibility(View.GONE);
        }
        // pageInfo is read without a null check, so this method must only run after a page has
        // been loaded. The event handler checks pageInfo before calling it.
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(
                TextViewHelper.concatSpans(
                "单数:" + pageInfo.getRecordCount(),
                "金额:" + MoneyUtils.format(pageInfo.getPayMoney()),
                "抹零:" + MoneyUtils.format(pageInfo.getPayDiscountMoney())));
    }

    @Override
    protected void init() {
        super.init();
        binding.searchWithFindLayout.docTypeLayout.setVisibility(View.VISIBLE);
        binding.searchWithFindLayout.docTypeTv.setText("有效单据");
        // Each tap builds and shows a new popup anchored at the state row. The arrow icon points
        // down while the popup is open and right after it is dismissed.
        binding.searchWithFindLayout.docTypeTv.setOnClickListener(view -> new XPopup.Builder(this)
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
                .asCustom(new DocTypeWithoutRevisePopup(this).setClickListener(v -> {
                    TextView tv = (TextView) v;
                    // The chosen entry's hint carries the state code and its text carries the
                    // label. keyword is cleared so the reload does not reuse the last row time
                    // from the old filter.
                    stateFilter = tv.getHint().toString();
                    binding.searchWithFindLayout.docTypeTv.setText(tv.getText().toString());
                    refreshing = false;
                    keyword = null;
                    reloadData();
                }))
                .show()
        );
        binding.searchWithFindLayout.searchEt.setHint("按供商名称/编号查询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Only EVENT_HANDLE_DOC events are handled. They are ignored when the carried document is
        // null or is not in the loaded list.
        if (result.status == EventType.EVENT_HANDLE_DOC) {
            SupplyOrder doc = (SupplyOrder) result.data;
            if (doc == null) return;
            SupplyOrder item = findDocById(doc.getId());
            if (item == null) {
                return;
            }
            // For a rejected document, the totals drop by the list row's own amounts. For example,
            // 5 orders with 100.00 paid, minus a row paid 30.00, become 4 orders and 70.00. The
            // bottom bar is then redrawn and the row removed.
            if (doc.getState() == OrderStatus.REJECTED.code()) {
                if (pageInfo != null) {
                    pageInfo.setRecordCount(pageInfo.getRecordCount() - 1);
                    pageInfo.setPayMoney(MoneyUtils.subtract(pageInfo.getPayMoney(), item.getActualPaidMoney()));
                    pageInfo.setPayDiscountMoney(MoneyUtils.subtract(pageInfo.getPayDiscountMoney(), item.getPayDiscountMoney()));
                    onPrepareData();
                }
                //删除单据
                dataList.remove(item);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @NoFastClick
    @OnClick({R.id.find_btn, R.id.cancel_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Cancel returns to filter mode, clearing the search text, and hides the keyboard. Find
        // switches to text search mode.
        if (id == R.id.cancel_btn) {
            setSearchMode(true);
            KeyboardUtils.hideKeyboard(view);
        } else if (id == R.id.find_btn) {
            setSearchMode(false);
        }
    }

    static final void onViewClicked_aroundBody2(SupplierSettlementDocNetActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @OnTextChanged(value = R.id.search_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable editable) {
        // Each keystroke cancels the pending search and posts a new one. In search mode the delay
        // is 500 ms, so typing three characters within that time causes one reload. In filter mode
        // the reload runs at once.
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
        searchKeyword = editable.toString().trim();
        //延迟执行查询
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }

    private void setSearchMode(boolean b) {
        binding.searchWithFindLayout.findBtn.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.searchWithFindLayout.dateLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        binding.searchWithFindLayout.searchEt.setVisibility(b ? View.GONE : View.VISIBLE);
        binding.searchWithFindLayout.cancelBtn.setVisibility(b ? View.GONE : View.VISIBLE);
        // autoLoadEnabled is set before the text is cleared, so the reload caused by setText("")
        // runs with no delay.
        autoLoadEnabled = b;
        if (b) {
            binding.searchWithFindLayout.searchEt.setText("");
        }
    }

    /**
     * Assigned when the activity is constructed, so it exists before any text change can post it.
     */
    private Runnable searchRunnable = () -> reloadData();

    private SupplyOrder findDocById(String id) {
        if (dataList != null && !dataList.isEmpty()) {
            for (SupplyOrder d : dataList) {
                // Returns the first row whose id equals the given id.
                if (d.getId().equals(id))
                    return d;
            }
        }
        return null;
    }

    @Override
    public void showOrders(List<SupplyOrder> data, StockSummary summary) {
        // A first page comes with a StockSummary and goes to showSzPage. Later pages carry only
        // rows and go to showSzList.
        showSzPage(data, summary);
    }

    @Override
    public void showMoreOrders(List<SupplyOrder> data) {
        showSzList(data);
    }
}
