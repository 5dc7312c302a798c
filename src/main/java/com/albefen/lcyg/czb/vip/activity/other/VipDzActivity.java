/*
 * Shows a member's statement: a paged list of sale, basket, settlement and debt documents, with a
 * summary bar, printing and sharing. initData reads the member and creates the presenter.
 * requestData passes the id of the last loaded record as the paging key, along with the date
 * ranges. onPrepareData then takes the server's date range, balances and totals from pageInfo. The
 * useDateRange flag decides whether those server dates overwrite the current range. Picking dates
 * by hand clears it, and a result code of 113 or a doc-handled event sets it again and reloads
 * from page 1.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.ToastUtils;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.ActivityVipDzBinding;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipDzAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.VipDzPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import print.PrintManager;
import app.share.MiniProgramShareView;
import views.VipDzView;

public class VipDzActivity extends SimpleListDataActivity<SaleRecord, VipDzAdapter, ActivityVipDzBinding> implements
        VipDzView, View.OnClickListener {
    private VipDzPresenter presenter;
    private String queryStartDate;
    private String queryEndDate;
    /**
     * While true, the date range sent back by the server replaces queryStartDate/queryEndDate and the
     * shown dates. Picking a range by hand clears it. Result code 113 and doc events set it again.
     */
    private boolean useDateRange = true;
    private Vip vip;
    private BottomSheetDialog shareDialog;
    /**
     * Parsed from the "accountBalance" entry of the page's others map. Its negation is shown and
     * shared as the debt.
     */
    private double accountBalance;
    /**
     * Parsed from the "timeAccountBalance" entry and passed on to printing as the last balance
     * argument.
     */
    private double timeAccountBalance;

    /**
     * Builds the bottom sheet only on the first call and reuses it afterwards. Its WeChat and
     * cancel buttons route to onClick, and the friends button is hidden.
     */
    private void showShareDialog() {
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
    public void onDzLoaded(List<SaleRecord> dzList, StockSummary pageInfo, double timeAccountBalance,
                              double accountBalance, double timeAccountBalance2) {
        // An empty list prints nothing and shows a message instead.
        if (dzList.isEmpty()) {
            onError2("暂无数据");
            return;
        }
        // The first and last records' creation times are formatted and passed to the printer
        // alongside the list, balances and summary.
        String firstRecordTime = DateUtils.formatDateTime(dzList.get(0).getCreatedTime());
        String lastRecordTime = DateUtils.formatDateTime(dzList.get(dzList.size() - 1).getCreatedTime());
        PrintManager.getInstance().printVipSaleDocs(vip, dzList, pageInfo, timeAccountBalance, accountBalance,
                timeAccountBalance2, firstRecordTime, lastRecordTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_dz;
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so doc events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        // requestData and the share and print actions read vip.getId(), so the "VIP" extra must be
        // present.
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        presenter = new VipDzPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // The id of the last loaded record becomes the paging key for the next request, and an
        // empty list clears it.
        extraKeyword = dataList.isEmpty() ? null : dataList.get(dataList.size() - 1).getId();
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipDzAdapter(this, extraList));
    }

    @Override
    protected void requestData() {
        presenter.loadDzRecords(extraKeyword, vip.getId(), startDate, endDate, queryStartDate, queryEndDate, refreshing,
                useDateRange, loadingMore);
    }

    @NoFastClick
    @Override
    protected void getDetailData(int position) {
        // Out-of-range positions are ignored, and so are items whose data is not a DocItem or has
        // no sale.
        if (position < 0 || position >= extraList.size()) {
            return;
        }
        SaleRecord sale = null;
        MultiItem item = extraList.get(position);
        if (item.getData() instanceof DocItem) {
            sale = ((DocItem) item.getData()).getSale();
        }

        if (sale == null) {
            return;
        }

        BillType type = BillType.of(sale.getDocumentType());

        // The document type picks the detail screen. Sale and return, and basket deposit and
        // return, also pass SKIP_MODE as the ordinal of DZ_TO_DETAIL. Settlement-type and
        // history-debt documents pass only the id, and any other type opens nothing.
        switch (type) {
            case XS:
            case XT:
                ActivityNavigator.startActivityWithExtras(this, SaleDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{sale.getId(), DocDetailTarget.DZ_TO_DETAIL.ordinal()}, false);
                break;
            case SY:
            case TY:
                ActivityNavigator.startActivityWithExtras(this, BasketDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{sale.getId(), DocDetailTarget.DZ_TO_DETAIL.ordinal()}, false);
                break;
            case HYCZ:
            case HYTK:
            case HYJS:
            case HYXDJS:
                ActivityNavigator.startActivityWithExtras(this, VipSettlementDocNetDetailActivity.class,
                        new String[]{"ID"}, new Object[]{sale.getId()}, false);
                break;
            case HYQK:
                ActivityNavigator.startActivityWithExtras(this, VipHistoryDebtDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{sale.getId()}, false);
                break;
            default:
                break;
        }
    }

    static final void getDetailData_aroundBody2(VipDzActivity activity, int position, JoinPoint joinPoint) {
        activity.getDetailData(position);
    }

    @Override
    public void onShareUrlLoaded(String s) {
        // Debt is the negated balance, so an accountBalance of -150 shares a debt of 150.
        double debt = -accountBalance;
        WeChatShare.shareMiniProgramCard(this,
                new MiniProgramShareView(this, MiniProgramShareView.ShareStyle.ZD, debt).createView(), s,
                ShareType.DZ.getTitle(vip.getVipName()));
    }

    @Override
    protected void onPrepareData() {
        // With no page info yet there is nothing to show, and the balances keep their previous
        // values.
        if (pageInfo == null) {
            return;
        }

        // 搜索起始、结束日期
        ReportQuery info = (ReportQuery) pageInfo;
        // The query dates change only when the server sends both st and et. The shown dates change
        // only when both startTime and endTime are present, and they are widened to the start and
        // end of their days.
        if (useDateRange) {
            if (info.getSt() != null && info.getEt() != null) {
                queryStartDate = info.getSt();
                queryEndDate = info.getEt();
            }
            if (info.getStartTime() != null && info.getEndTime() != null) {
                startDate = DateUtils.startOfDay(DateUtils.parseDate(info.getStartTime()));
                endDate = DateUtils.getDayEnd(DateUtils.parseDate(info.getEndTime()));
                startDateView.setText(DateUtils.formatDate(info.getStartTime()));
                endDateView.setText(DateUtils.formatDate(info.getEndTime()));
            }
        }

        Map<String, Object> others = info.getOthers();
        if (others != null) {
            if (others.get("accountBalance") != null) {
                // A value that fails to parse leaves the previous balance in place and shows a
                // toast.
                try {
                    String balance = others.get("accountBalance").toString();
                    accountBalance = Double.parseDouble(balance);
                } catch (Exception e) {
                    ToastUtils.showShort("数据异常");
                }
            }

            if (others.get("timeAccountBalance") != null) {
                try {
                    String balance = others.get("timeAccountBalance").toString();
                    timeAccountBalance = Double.parseDouble(balance);
                } catch (Exception e) {
                    ToastUtils.showShort("数据异常");
                }
            }
        }

        binding.bottomStatLayout.debtTv.setText("欠款: " + MoneyUtils.formatMoney(-accountBalance));

        // Each optional part of the summary appears only when its value is non-zero, with null
        // counting as zero.
        boolean hasSy = NullSafe.doubleOrDefault(info.getSyCount(), 0D) != 0D || NullSafe.doubleOrDefault(info.getSyMoney(), 0D) != 0D;
        boolean hasTy = NullSafe.doubleOrDefault(info.getTyCount(), 0D) != 0D || NullSafe.doubleOrDefault(info.getTyMoney(), 0D) != 0D;
        boolean hasSz = NullSafe.doubleOrDefault(info.getSzMoney(), 0D) != 0;
        boolean hasQk = NullSafe.doubleOrDefault(info.getQkMoney(), 0D) != 0;
        boolean hasExtraMoney = NullSafe.doubleOrDefault(info.getExtraMoney(), 0D) != 0;
        double totalWeight = MoneyUtils.sumWeight(info.getSaleWeight(), info.getUnpackSaleWeight());
        // Quantity adds the unpacked count in brackets when it is non-zero, for example "12(3)".
        // The basket return money is shown negated, and the total appears only if at least one
        // optional part is present.
        CharSequence sequence = TextViewHelper.concatSpans("欠款: " + MoneyUtils.formatMoney(-accountBalance),
                "单数: " + info.getRecordCount(),
                "数量: " + MoneyUtils.formatQuantity(info.getSaleCount()) + (NullSafe.doubleOrDefault(info.getUnpackSaleCount(), 0D) == 0 ? "" : "(" + MoneyUtils.formatQuantity(info.getUnpackSaleCount()) + ")"),
                "重量: " + MoneyUtils.formatQuantity(totalWeight),
                "金额: " + MoneyUtils.formatMoney(info.getRealMoney()),
                hasExtraMoney ? CommonUtils.getExtraFeeName() + ": " + MoneyUtils.formatMoney(info.getExtraMoney()) : "",
                hasSy ? "押筐: " + MoneyUtils.formatQuantity(info.getSyCount()) + "/" + MoneyUtils.formatMoney(info.getSyMoney()) : "",
                hasTy ? "退筐: " + MoneyUtils.formatQuantity(info.getTyCount()) + "/" + MoneyUtils.formatMoney(-NullSafe.doubleOrZero(info.getTyMoney())) : "",
                hasSz ? "支出: " + MoneyUtils.formatMoney(info.getSzMoney()) : "",
                hasQk ? "历史欠款: " + MoneyUtils.formatMoney(info.getQkMoney()) : "",
                hasExtraMoney || hasSy || hasTy || hasSz || hasQk ? "总额: " + MoneyUtils.formatMoney(info.getTotalRealMoney()) : ""
        );
        binding.bottomStatLayout.summaryTv.setText(sequence);
    }

    @Override
    protected void init() {
        super.init();

        binding.toolbar.setTitleEndTvClick(v -> {
            // Sharing is refused while no records are loaded.
            if (dataList.isEmpty()) {
                onError2("暂无数据");
                return;
            }
            showShareDialog();
        });

        binding.searchWithFilterLayout.printLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.printTv.setText("打印");
        binding.searchWithFilterLayout.printLayout.setOnClickListener(v -> {
            if (pageInfo == null) {
                onError2("暂无数据");
                return;
            }
            // If not every record is loaded locally, for example 20 of 45, the statistics are
            // requested from the presenter. When all 45 are in dataList, they are printed directly
            // with 0 as the first balance.
            if (pageInfo.getRecordCount() != dataList.size()) {
                presenter.loadDzStatistics(vip.getId(), startDate, endDate, useDateRange);
            } else {
                onDzLoaded(dataList, pageInfo, 0, accountBalance, timeAccountBalance);
            }
        });
    }

    @Override
    protected void onDateRangeSelected(int startYear, int startMonth, int startDay, String start, String end) {
        // Cleared before delegating, so later onPrepareData calls keep the hand-picked dates
        // instead of the server's range.
        this.useDateRange = false;
        super.onDateRangeSelected(startYear, startMonth, startDay, start, end);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 113) {
            // Restarts from the first page and lets the server's date range apply again.
            page = 1;
            useDateRange = true;
            reloadData();
        }
    }

    @NoFastClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_cancel_btn) {
            shareDialog.dismiss();
        } else if (id == R.id.dialog_share_wechat_btn) {
            // Requests the share link for the current member and date range, then closes the
            // sheet.
            presenter.loadShareUrl(vip.getId(), startDate, endDate, useDateRange);
            shareDialog.dismiss();
        }
    }

    static final void onClick_aroundBody0(VipDzActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result2) {
        // Only doc-handled events matter here, and they reload from page 1 with the server's date
        // range restored.
        if (result2.status == EventType.EVENT_HANDLE_DOC) {
            page = 1;
            useDateRange = true;
            reloadData();
        }
    }
}
