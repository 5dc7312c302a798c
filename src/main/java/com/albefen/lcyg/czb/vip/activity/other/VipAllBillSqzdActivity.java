package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.basic.constant.EventCode;
import com.albefen.lcyg.czb.basic.constant.VipBillType;
import com.albefen.lcyg.czb.basic.constant.SkipMode2;
import com.albefen.lcyg.czb.basic.constant.DocType2;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.support.aspect.ClickFilter;
import com.albefen.lcyg.czb.support.helper.ShareHelper;
import com.albefen.lcyg.czb.support.helper.UnitHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.helper.MoneyFormatter;
import com.albefen.lcyg.czb.support.helper.DateFormatter;
import com.albefen.lcyg.czb.common.bean.BillSummary;
import com.albefen.lcyg.czb.common.bean.DocItemData;
import com.albefen.lcyg.czb.common.bean.EventMessage;
import com.albefen.lcyg.czb.common.bean.ListItem;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.DocStatistics;
import com.albefen.lcyg.czb.core.ui.DateRangePicker;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipAllBillSqzdBinding;
import com.albefen.lcyg.czb.mvp.view.ShareCallback;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleDoc;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipAllBillSqzdAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.mvp.presenter.VipBillPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipAllBillSqzdActivity extends SimpleListDataActivity<SaleDoc, VipAllBillSqzdAdapter, ActivityVipAllBillSqzdBinding> implements ShareCallback, View.OnClickListener {

    private BottomSheetDialog shareDialog;
    private Vip vip;
    private String startDate;
    private String endDate;
    private Long lastTimestamp;
    private boolean isDefaultRange = true;
    private VipBillPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_all_bill_sqzd;
    }

    @Override
    protected void setupAdapter() {
        setAdapter(new VipAllBillSqzdAdapter(this, itemList));
    }

    @Override
    protected void bindSummary() {
        BillSummary summary = (BillSummary) statistics;
        binding.totalCountTv.setText("单数: " + summary.getRecordCount());
        binding.totalMoneyTv.setText("欠款: " + MoneyFormatter.format(summary.getQkMoney()));
        // While the range is still the default, the server chooses it. The dates it reports
        // replace the local range and the labels. Once the user changes the query, these fields
        // are left alone.
        if (isDefaultRange) {
            if (summary.getSt() != null && summary.getEt() != null) {
                startDate = summary.getSt();
                endDate = summary.getEt();
            }
            if (summary.getStartTime() != null && summary.getEndTime() != null) {
                startTime = DateFormatter.startOfDay(DateFormatter.parse(summary.getStartTime()));
                endTime = DateFormatter.endOfDay(DateFormatter.parse(summary.getEndTime()));
                startTimeTv.setText(DateFormatter.format(startTime));
                endTimeTv.setText(DateFormatter.format(endTime));
            }
        }
    }

    @Override
    protected void requestData() {
        presenter.loadBill(lastTimestamp, vip.getId(), startTime, endTime, startDate, endDate, filterKey, isDefaultRange, pageSize);
    }

    @Override
    protected void onQueryChanged(int minBillMoney, int maxBillMoney, int sort, String token, String operator) {
        // The flag is cleared before delegating, so the range the user picked survives later
        // summaries and requests rather than being overwritten by the server's.
        isDefaultRange = false;
        super.onQueryChanged(minBillMoney, maxBillMoney, sort, token, operator);
    }

    @Override
    protected void init() {
        super.init();
        RecyclerViewUtils.init(binding.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration comes before the early return for a missing VIP, so the unregister in
        // onDestroy always has a matching register.
        EventBus.getDefault().register(this);
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        if (vip == null) {
            UnitHelper.handleMissingData(this);
            return;
        }
        presenter = new VipBillPresenter(this, this);
        refresh();
    }

    @Override
    public void onDataLoaded(List<ListItem> data, List<SaleDoc> list, DocStatistics statistics) {
        super.onDataLoaded(data, list, statistics);
        // Load-more is switched off after every load, so only a refresh asks the presenter for
        // more data.
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void openDocDetail(int position) {
        // Out-of-range positions and items whose data is not a DocItemData open nothing.
        if (position < 0 || position >= itemList.size()) return;
        SaleDoc doc = null;
        ListItem item = itemList.get(position);
        if (item.getData() instanceof DocItemData) {
            doc = ((DocItemData) item.getData()).getSale();
        }
        if (doc == null) return;
        // Basket and sale details also receive a SKIP_MODE ordinal. Settlement and debt details
        // get only the ID. Document types not listed here open nothing.
        switch (DocType2.of(doc.getDocumentType())) {
            case SY:
            case TY:
            case SYFJ:
            case TYFJ:
                ActivityNavigator.start(this, BasketDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{doc.getId(), SkipMode2.ALL_SQZD_TO_DETAIL.ordinal()},
                        false);
                break;
            case XS:
            case XT:
            case XSFJ:
            case XTFJ:
                ActivityNavigator.start(this, SaleDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{doc.getId(), SkipMode2.ALL_SQZD_TO_DETAIL.ordinal()},
                        false);
                break;
            case HYJS:
            case HYTK:
            case HYCZ:
            case HYCZFJ:
            case HYJSFJ:
            case HYXDJS:
            case HYXDJSFJ:
                ActivityNavigator.start(this, VipSettlementDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{doc.getId()},
                        false);
                break;
            case HYQK:
            case HYQKFJ:
                ActivityNavigator.start(this, VipHistoryDebtDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{doc.getId()},
                        false);
                break;
        }
    }

    @Override
    public void shareBill(String shareType) {
        // With the default range the picker is built without dates. Otherwise it carries the
        // current startTime and endTime. The share title comes from VIP_DZ_ALL and the VIP name.
        ShareHelper.share(this, isDefaultRange ? new DateRangePicker(this).build() : new DateRangePicker(this, startTime, endTime).build(), shareType, VipBillType.VIP_DZ_ALL.getDesc(vip.getVipName()));
    }

    @OnClick(R.id.share_btn)
    public void onViewClicked(View view) {
        // ignore repeated fast clicks
        if (ClickFilter.aspectOf().isFastDoubleClick(view)) {
            return;
        }
        if (view.getId() == R.id.share_btn) {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        // The dialog is inflated once and reused. The friends button is hidden, so only the wechat
        // and cancel buttons reach onClick.
        if (shareDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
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
        if (ClickFilter.aspectOf().isFastDoubleClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.dialog_cancel_btn:
                shareDialog.dismiss();
                break;
            case R.id.dialog_share_wechat_btn:
                // The share URL request uses the same range flag as the list, so the link matches
                // what is on screen.
                presenter.loadShareUrl(vip.getId(), startTime, endTime, isDefaultRange);
                shareDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The paging cursor is the created timestamp of the last loaded document. An empty list resets
     * it to null.
     */
    @Override
    protected void updateLastTimestamp() {
        if (dataList.isEmpty()) {
            lastTimestamp = null;
        } else {
            lastTimestamp = dataList.get(dataList.size() - 1).getCreatedTimestamp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventCode event) {
        // The screen closes when a settlement is selected elsewhere.
        if (event == EventCode.EVENT_HANDLE_SELECT_SETTLEMENT) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        if (event.code == EventCode.EVENT_HANDLE_DOC) {
            // A handled document puts the screen back on the server-chosen range. This drops any
            // range the user picked, and the next summary sets the dates again.
            isDefaultRange = true;
            refresh();
        }
    }
}
