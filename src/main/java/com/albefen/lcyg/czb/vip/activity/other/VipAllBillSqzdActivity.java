/*
 * Shows a VIP's bills as a paged list, with totals and a share action. initData registers with
 * EventBus, reads the Vip from the "VIP" intent extra, builds a VipDocPresenter and reloads.
 * requestData sends the presenter the paging cursor lastTimestamp, the VIP id, the selected dates,
 * the summary-supplied st/et and the isDefaultRange flag. Each page's ReportQuery summary reaches
 * onPrepareData, which copies the summary's range into the fields and date views while the default
 * range is active; onDataChanged then moves the cursor to the last record. Item taps open a detail
 * screen chosen by bill type, and the share dialog asks the presenter for a share that comes back
 * through showShareUrl.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShareType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.DateFormatter;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import app.share.MiniProgramShareView;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipAllBillSqzdBinding;
import views.ListDataView2;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipAllBillSqzdAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.VipDocPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipAllBillSqzdActivity extends SimpleListDataActivity<SaleRecord, VipAllBillSqzdAdapter, ActivityVipAllBillSqzdBinding> implements ListDataView2, View.OnClickListener {

    /**
     * Built on the first share click and reused for every later one.
     */
    private BottomSheetDialog shareDialog;
    private Vip vip;
    /**
     * st and et come only from a summary that carries both, and are passed back unchanged on every
     * request; they stay null until then.
     */
    private String st;
    private String et;
    /**
     * Paging cursor: the string form of the last loaded record's created timestamp, or null when
     * the list is empty.
     */
    private String lastTimestamp;
    /**
     * True until the user picks a date range, and set back to true by a handled-document event;
     * while true, each summary's range overwrites the fields and the date views.
     */
    private boolean isDefaultRange = true;
    private VipDocPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_all_bill_sqzd;
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipAllBillSqzdAdapter(this, extraList));
    }

    @Override
    protected void onPrepareData() {
        // The page summary is cast to ReportQuery, so this screen relies on receiving that type.
        ReportQuery summary = (ReportQuery) pageInfo;
        binding.totalCountTv.setText("单数: " + summary.getRecordCount());
        binding.totalMoneyTv.setText("欠款: " + MoneyFormatter.format(summary.getQkMoney()));
        // Once the user has chosen dates, later summaries leave st, et and the date views alone,
        // so a reload keeps the user's range.
        if (isDefaultRange) {
            // Each pair is copied only when both ends are present; a summary with one end missing
            // keeps the previous values.
            if (summary.getSt() != null && summary.getEt() != null) {
                st = summary.getSt();
                et = summary.getEt();
            }
            if (summary.getStartTime() != null && summary.getEndTime() != null) {
                // Start is moved to the start of its day and end to the end of its day, so both
                // boundary days are fully covered.
                startDate = DateFormatter.startOfDay(DateFormatter.parse(summary.getStartTime()));
                endDate = DateFormatter.endOfDay(DateFormatter.parse(summary.getEndTime()));
                startDateView.setText(DateFormatter.formatDate(startDate));
                endDateView.setText(DateFormatter.formatDate(endDate));
            }
        }
    }

    @Override
    protected void requestData() {
        // lastTimestamp, kept current by onDataChanged, tells the presenter where the next page
        // begins; refreshing and loadingMore are passed as they stand.
        presenter.loadDocuments(lastTimestamp, vip.getId(), startDate, endDate, st, et, true, refreshing, isDefaultRange, loadingMore);
    }

    @Override
    protected void onDateRangeSelected(int year, int month, int dayOfMonth, String startDateStr, String endDateStr) {
        // Cleared before the superclass handles the selection, so any request made from there
        // already carries false and onPrepareData no longer replaces the chosen dates.
        isDefaultRange = false;
        super.onDateRangeSelected(year, month, dayOfMonth, startDateStr, endDateStr);
    }

    @Override
    protected void init() {
        super.init();
        RecyclerViewUtils.init(binding.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration happens before the Vip check, so the unregister in onDestroy always has a
        // matching registration, even when the screen exits early.
        EventBus.getDefault().register(this);
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        // Without a Vip no presenter is created and no data is requested.
        if (vip == null) {
            UnitHelper.handleMissingData(this);
            return;
        }
        presenter = new VipDocPresenter(this, this);
        reloadData();
    }

    @Override
    public void showSalesPage(List<MultiItem> data, List<SaleRecord> list, StockSummary statistics) {
        super.showSalesPage(data, list, statistics);
        // Load-more stays on after every load, so scrolling asks the presenter for the next page
        // from the paging cursor.
        adapter.setEnableLoadMore(true);
    }

    @Override
    protected void getDetailData(int position) {
        // Out-of-range positions and items whose data is not a DocItem open nothing.
        if (position < 0 || position >= extraList.size()) return;
        SaleRecord doc = null;
        MultiItem item = extraList.get(position);
        if (item.getData() instanceof DocItem) {
            doc = ((DocItem) item.getData()).getSale();
        }
        if (doc == null) return;
        // BillType.of maps the record's document type; types not listed here open nothing. For
        // example an XS record opens SaleDocNetDetailActivity with its ID and SKIP_MODE set to the
        // ordinal of ALL_SQZD_TO_DETAIL.
        switch (BillType.of(doc.getDocumentType())) {
            case SY:
            case TY:
                // SKIP_MODE travels as the enum's ordinal int, so the receiving screen depends on
                // DocDetailTarget's declaration order.
                ActivityNavigator.start(this, BasketDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{doc.getId(), DocDetailTarget.ALL_SQZD_TO_DETAIL.ordinal()},
                        false);
                break;
            case XS:
            case XT:
                ActivityNavigator.start(this, SaleDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{doc.getId(), DocDetailTarget.ALL_SQZD_TO_DETAIL.ordinal()},
                        false);
                break;
            case HYJS:
            case HYTK:
            case HYCZ:
            case HYXDJS:
                // Settlement-type documents are opened by ID alone, with no SKIP_MODE.
                ActivityNavigator.start(this, VipSettlementDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{doc.getId()},
                        false);
                break;
            case HYQK:
                ActivityNavigator.start(this, VipHistoryDebtDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{doc.getId()},
                        false);
                break;
        }
    }

    @Override
    public void showShareUrl(String shareType) {
        // The bill card carries no date range. The share title comes from DZ and the VIP name.
        WeChatShare.shareMiniProgramCard(this, new MiniProgramShareView(this, MiniProgramShareView.ShareStyle.ZD).createView(), shareType, ShareType.DZ.getTitle(vip.getVipName()));
    }

    @Override
    public void showSalesList(List<SaleRecord> sales, StockSummary summary) {
    }

    @OnClick(R.id.share_btn)
    public void onViewClicked(View view) {
        // ignore repeated fast clicks
        if (NoFastClickAspect.aspectOf().isFastDoubleClick(view)) {
            return;
        }
        // share_btn is the only view bound to this handler.
        if (view.getId() == R.id.share_btn) {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            // Inflated without a parent because the BottomSheetDialog supplies the container when
            // setContentView is called.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
            // With the friends button hidden, only the chat and cancel buttons react, both routed
            // to onClick below.
            view.findViewById(R.id.dialog_share_wechat_friends_btn).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(this);
            view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
            shareDialog = new BottomSheetDialog(this);
            shareDialog.setContentView(view);
        }
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        // ignore repeated fast clicks
        if (NoFastClickAspect.aspectOf().isFastDoubleClick(v)) {
            return;
        }
        // Only the two dialog buttons reach this listener.
        switch (v.getId()) {
            case R.id.dialog_cancel_btn:
                shareDialog.dismiss();
                break;
            case R.id.dialog_share_wechat_btn:
                // The request carries isDefaultRange and the current dates; the dialog closes
                // right after posting, and the result arrives later through showShareUrl.
                presenter.postShareUrl(vip.getId(), startDate, endDate, isDefaultRange);
                shareDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onDataChanged() {
        // An empty list clears the cursor, so the next request starts from the beginning.
        if (dataList.isEmpty()) {
            lastTimestamp = null;
        } else {
            lastTimestamp = dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType event) {
        // Other EventType values are ignored.
        if (event == EventType.EVENT_HANDLE_SELECT_SETTLEMENT) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        if (event.status == EventType.EVENT_HANDLE_DOC) {
            // Returning to the default range before reloading lets the next summary restore its
            // own range and st/et.
            isDefaultRange = true;
            reloadData();
        }
    }
}
