/*
 * Shows one Vip's statement as a paged list of SaleRecord rows, loaded through VipDzPresenter,
 * with the record count and debt in the header. The first request uses today's range; after that,
 * each page's ReportQuery can replace the dates, but only while useDateRange is true. Tapping a
 * row opens a detail screen chosen by its document type. The share button opens a bottom sheet
 * that asks the presenter for a share id and then sends a WeChat mini-program card. The activity
 * is registered on EventBus from initData until onDestroy; EVENT_HANDLE_DOC or result code 113
 * reloads from page 1 with the server range restored.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.share.MiniProgramShareView;
import org.aspectj.lang.JoinPoint;
import print.PrintManager;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShareType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.ToastUtils;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.ActivityVipAllDzBinding;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipDzAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.czb.vip.presenter.VipDzPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipAllDzActivity
        extends SimpleListDataActivity<SaleRecord, VipDzAdapter, ActivityVipAllDzBinding>
        implements views.VipDzView, View.OnClickListener {

    private VipDzPresenter presenter;
    /**
     * True while the list follows the date range sent back by the server. onDateRangeSelected sets
     * it to false, and the two reload triggers set it back to true. It is passed to both
     * loadDzRecords and loadShareUrl.
     */
    private boolean useDateRange = true;

    private Vip vip;
    private VipBalanceRecord vipZdInfo;//会员账单信息
    /**
     * These stay null until a page arrives whose ReportQuery has both st and et while useDateRange
     * is true. requestData passes them along next to the visible startDate and endDate.
     */
    private String queryStartDate;
    private String queryEndDate;

    /**
     * Built on the first call to showShareDialog and reused for every later share.
     */
    private BottomSheetDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_all_dz;
    }

    @Override
    public void onDzLoaded(List<SaleRecord> list, StockSummary stock, double inCost, double outCost, double xj) {
        // An empty result shows an error and prints nothing. Otherwise the printed range runs from
        // the first record's creation time to the last one's, in list order; with three records,
        // that is record 0's time to record 2's.
        if (list.isEmpty()) {
            onError2("暂无数据");
        } else {
            PrintManager.getInstance().printVipDz(vip, list, stock, inCost, outCost, xj,
                    DateUtils.formatDateTime(list.get(0).getCreatedTime()),
                    DateUtils.formatDateTime(list.get(list.size() - 1).getCreatedTime()));
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registered before the first load so that events arriving during loading are received;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // Today's start and end are placeholders until the first ReportQuery may replace them.
        Date today = new Date();
        startDate = DateUtils.formatStartDate(today);
        endDate = DateUtils.formatEndDate(today);
        binding.searchLayout.startTimeTv.setText(DateUtils.formatDisplayDate(startDate));
        binding.searchLayout.endTimeTv.setText(DateUtils.formatDisplayDate(endDate));

        // vip is dereferenced without a null check in requestData, onClick and onShareUrlLoaded,
        // so the "VIP" extra is required. vipZdInfo may be absent; only onShareUrlLoaded checks
        // it.
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        vipZdInfo = (VipBalanceRecord) getIntent().getSerializableExtra("VIP_ZD");

        presenter = new VipDzPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // The id of the last loaded record is the cursor for the next page request; it is null
        // when the list is empty, so the next load starts from the beginning.
        extraKeyword = dataList.isEmpty() ? null : dataList.get(dataList.size() - 1).getId();
    }

    @Override
    protected void onPrepareData() {//加载表头信息
        // With no page info yet, the header keeps its current text.
        if (pageInfo == null) {
            return;
        }

        ReportQuery query = (ReportQuery) pageInfo;
        binding.totalCountTv.setText("单数: " + query.getRecordCount());
        // Once the user has picked a range, server dates no longer overwrite it.
        if (useDateRange) {
            if (query.getSt() != null && query.getEt() != null) {
                queryStartDate = query.getSt();
                queryEndDate = query.getEt();
            }

            // The server times are normalised to day start and day end for later requests, while
            // the labels show the raw query times.
            if (query.getStartTime() != null && query.getEndTime() != null) {
                startDate = DateUtils.formatStartDate(DateUtils.parseDate(query.getStartTime()));
                endDate = DateUtils.formatEndDate(DateUtils.parseDate(query.getEndTime()));
                startDateView.setText(DateUtils.formatDisplayDate(query.getStartTime()));
                endDateView.setText(DateUtils.formatDisplayDate(query.getEndTime()));
            }
        }

        // The balance stays 0 when the others map or its key is missing, or when parsing fails; a
        // failed parse also shows a toast. The sign is flipped for display, so a balance of -120.5
        // is shown as a debt of 120.5.
        double accountBalance = 0;
        if (query.getOthers() != null && query.getOthers().get("accountBalance") != null) {
            try {
                accountBalance = Double.parseDouble(query.getOthers().get("accountBalance").toString());
            } catch (Exception e) {
                ToastUtils.showShort("数据异常");
            }
        }
        binding.totalMoneyTv.setText("欠款: " + MoneyUtils.formatMoney(-accountBalance));
    }

    @Override
    protected void setupListeners() {
        // The adapter reads extraList, which getDetailData also indexes, while onDataChanged and
        // the share check read dataList.
        setAdapter2(new VipDzAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        presenter.loadDzRecords(extraKeyword, vip.getId(), startDate, endDate, queryStartDate, queryEndDate, refreshing, useDateRange, loadingMore);
    }

    @NoFastClick
    @Override
    protected void getDetailData(final int position) {
        // Positions outside extraList, rows whose data is not a DocItem, and rows without a sale
        // are ignored.
        if (position < 0 || position >= extraList.size()) {
            return;
        }

        MultiItem item = extraList.get(position);
        SaleRecord sale = item.getData() instanceof DocItem ? ((DocItem) item.getData()).getSale() : null;
        if (sale == null) {
            return;
        }

        // Sale and basket documents also pass the ordinal of ALL_DZ_TO_DETAIL as SKIP_MODE; any
        // type not listed opens nothing.
        BillType type = BillType.of(sale.getDocumentType());
        switch (type) {//按单据类型打开对应详情页
            case XS:
            case XT:
                ActivityNavigator.startActivityWithExtras(this, SaleDocNetDetailActivity.class, new String[]{"ID", "SKIP_MODE"},
                        new Object[]{sale.getId(), DocDetailTarget.ALL_DZ_TO_DETAIL.ordinal()}, false);
                break;
            case HYTK:
            case HYCZ:
            case HYJS:
            case HYXDJS:
                ActivityNavigator.startActivityWithExtras(this, VipSettlementDocNetDetailActivity.class, new String[]{"ID"},
                        new Object[]{sale.getId()}, false);
                break;
            case HYQK:
                ActivityNavigator.startActivityWithExtras(this, VipHistoryDebtDocNetDetailActivity.class, new String[]{"ID"},
                        new Object[]{sale.getId()}, false);
                break;
            case SY:
            case TY:
                ActivityNavigator.startActivityWithExtras(this, BasketDocNetDetailActivity.class, new String[]{"ID", "SKIP_MODE"},
                        new Object[]{sale.getId(), DocDetailTarget.ALL_DZ_TO_DETAIL.ordinal()}, false);
                break;
            default:
                break;
        }
    }

    static final void getDetailData_aroundBody4(VipAllDzActivity activity, int position, JoinPoint joinPoint) {
        activity.getDetailData(position);
    }

    @Override
    public void onShareUrlLoaded(String shareId) {
        // The last share date is stamped with the stored "sysTime" and posted as
        // EVENT_REFRESH_ZD_SHARE; onEventMessage here reacts only to EVENT_HANDLE_DOC, so this
        // post does not reload this list.
        if (vipZdInfo != null) {
            vipZdInfo.setLastShareDate(DateUtils.parseDate(ConfigPrefs.getString3("sysTime")));
            EventBus.getDefault().post(new Result2(EventType.EVENT_REFRESH_ZD_SHARE, vipZdInfo));
        }

        // pageInfo must already be loaded, because its debt amount is drawn on the card.
        WeChatShare.shareMiniProgramCard(this,
                new MiniProgramShareView(this, MiniProgramShareView.ShareStyle.ZD, pageInfo.getQkMoney()).createView(),
                shareId, ShareType.DZ.getTitle(vip.getVipName()));
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            // The friends-circle button is hidden, leaving the WeChat and cancel buttons, and both
            // are handled in onClick.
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
    protected void onDateRangeSelected(int year, int month, int dayOfMonth, String startDate, String endDate) {
        // The flag is cleared before delegating, so any load started by the base class already
        // keeps the user's dates instead of the server's.
        useDateRange = false;
        super.onDateRangeSelected(year, month, dayOfMonth, startDate, endDate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes leave the list unchanged.
        if (resultCode == 113) {
            page = 1;
            useDateRange = true;
            reloadData();
        }
    }

    @OnClick(R.id.share_btn)
    public void onViewClicked(View view) {//分享
        if (view.getId() == R.id.share_btn) {
            // An empty list shows the same error as an empty print, instead of the dialog.
            if (dataList.isEmpty()) {
                onError2("暂无数据");
            } else {
                showShareDialog();
            }
        }
    }

    static final void onViewClicked_aroundBody0(VipAllDzActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @NoFastClick
    @Override
    public void onClick(View v) {//底部分享对话框
        switch (v.getId()) {
            // The share id comes back asynchronously in onShareUrlLoaded, which does the actual
            // sending.
            case R.id.dialog_share_wechat_btn:
                // Shares the visible startDate/endDate, not queryStartDate/queryEndDate.
                presenter.loadShareUrl(vip.getId(), startDate, endDate, useDateRange);
                shareDialog.dismiss();
                break;
            case R.id.dialog_cancel_btn:
                shareDialog.dismiss();
                break;
        }
    }

    static final void onClick_aroundBody2(VipAllDzActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Events with any other status are ignored.
        if (result.status == EventType.EVENT_HANDLE_DOC) {
            page = 1;
            useDateRange = true;
            reloadData();
        }
    }
}
