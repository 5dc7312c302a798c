/*
 * Shows one member's credit-statement documents (sales, returns, basket, debt and settlement
 * records) as a paged list, and lets the user open or share each one. initData reads the member
 * and statement from the intent and reloads. requestData asks the document presenter for a page,
 * sending the last record's creation time as a cursor, and also asks the basket-type presenter for
 * basket types unless it is appending a page. onPrepareData shows the totals and, while the date
 * filter is still automatic, takes the server's date range. A manually chosen range turns
 * automatic mode off until a document-handled event turns it back on.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShareType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipAllBillSqzdBinding;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.BasketTypePresenter;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipZdAllAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.czb.vip.presenter.VipDocPresenter;
import com.albefen.lcyg.fbj.R;

import app.share.ShareViewFactory;
import app.share.MiniProgramShareView;
import org.aspectj.lang.JoinPoint;
import recycler.RecyclerViewHelper;
import views.ListDataView2;
import com.albefen.lcyg.czb.basket.view.BasketTypeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipZdAllActivity extends SimpleListDataActivity<SaleRecord, VipZdAllAdapter, ActivityVipAllBillSqzdBinding>
        implements ListDataView2, View.OnClickListener, BasketTypeView {

    // 会员对象
    private Vip vip;

    // 赊欠账单对象
    private VipBalanceRecord vipZd;

    // 赊欠账单开始日期
    private String queryStartDate;

    // 赊欠账单结束日期
    private String queryEndDate;

    // 会员presenter
    private VipDocPresenter vipZdPresenter;


    // 关联的篮子类型presenter
    private BasketTypePresenter basketTypePresenter;

    // 分享弹窗
    private BottomSheetDialog shareDialog;

    // 篮子类型
    private final List<BasketType> basketTypes = new ArrayList<>();

    // 日期过滤自动
    private boolean dateFilterAuto = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_all_bill_sqzd;
    }

    @Override
    protected void init() {
        super.init();
        RecyclerViewHelper.attach(binding.recyclerView);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registration comes before the member check, so it always happens when initData runs, and
        // onDestroy has a registration to undo even when the data-error dialog is shown.
        EventBus.getDefault().register(this);

        this.vip = (Vip) getIntent().getSerializableExtra("VIP");
        // Every later request and share uses vip.getId(), so without a member the screen stops
        // here and never creates its presenters.
        if (this.vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        // The statement may be absent; showShareUrl only updates its last share date when it is
        // present.
        this.vipZd = (VipBalanceRecord) getIntent().getSerializableExtra("VIP_ZD");
        this.vipZdPresenter = new VipDocPresenter(this, this);
        this.basketTypePresenter = new BasketTypePresenter(this, this);

        // 加载数据
        this.reloadData();
    }

    @Override
    protected void setupListeners() {
        // The adapter is fed extraList (MultiItem rows), not dataList, so every click position
        // below indexes extraList.
        this.setAdapter2(new VipZdAllAdapter(this, this.extraList));
        this.adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 分享按钮
            if (view.getId() == R.id.share_tv) {
                // The link request starts at once; its answer arrives later in showShareUrl.
                this.vipZdPresenter.fetchShareUrl(vip.getId());

                // 取当前选择的单据
                MultiItem multiItem = VipZdAllActivity.this.extraList.get(position);
                SaleRecord saleRecord = null;
                if (multiItem.getData() instanceof DocItem) {
                    saleRecord = ((DocItem) multiItem.getData()).getSale();
                }

                // Rows whose data is not a DocItem, or whose DocItem has no sale, end the click
                // here.
                if (saleRecord == null) {
                    return;
                }

                // 关联篮子类型
                saleRecord.setBasketTypeInfoList(basketTypes);

                // 判断单据类型
                BillType billType = BillType.of(saleRecord.getDocumentType());
                // Any document type not listed here produces no share image.
                switch (billType) {
                    case XS:    // 销售单
                    case XT:    // 销售退货单
                        ShareViewFactory saleShare = new ShareViewFactory(this, saleRecord, ShareViewFactory.ViewType.SALE);
                        WeChatShare.shareLargeImage(this, saleShare.createView());
                        break;

                    case HYQK:
                        ShareViewFactory qkShare = new ShareViewFactory(this, saleRecord, ShareViewFactory.ViewType.VIP_QK);
                        WeChatShare.shareLargeImage(this, qkShare.createView());
                        break;

                    case SY:
                    case TY:
                        ShareViewFactory shareViewFactory = new ShareViewFactory(this, saleRecord, ShareViewFactory.ViewType.BASKET);
                        WeChatShare.shareLargeImage(this, shareViewFactory.createView());
                        break;
                }
            }
        });
    }

    @Override
    protected void requestData() {
        // Both the user's range and the server-supplied queryStartDate/queryEndDate are sent. Basket types
        // are fetched on first loads and refreshes, but not when appending another page.
        vipZdPresenter.loadDocuments(keyword, vip.getId(), this.startDate, this.endDate, this.queryStartDate, this.queryEndDate, true, this.refreshing, dateFilterAuto, this.loadingMore);
        if (!this.loadingMore) {
            this.basketTypePresenter.loadBasketTypes(vip.getId());
        }
    }

    @Override
    protected void onDataChanged() {
        // 以最后一条单据的创建时间作为下一页的查询起点
        if (this.dataList.isEmpty()) {
            // With no records the cursor is cleared, so the next request sends a null keyword
            // instead of a timestamp.
            this.keyword = null;
        } else {
            SaleRecord saleRecord = this.dataList.get(this.dataList.size() - 1);
            this.keyword = saleRecord.getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void getDetailData(int position) {
        // Out-of-range positions are ignored instead of throwing from extraList.get.
        if (position < 0 || position >= this.extraList.size()) {
            return;
        }

        MultiItem multiItem = VipZdAllActivity.this.extraList.get(position);
        SaleRecord saleRecord = null;
        if (multiItem.getData() instanceof DocItem) {
            saleRecord = ((DocItem) multiItem.getData()).getSale();
        }

        if (saleRecord == null) {
            return;
        }

        BillType billType = BillType.of(saleRecord.getDocumentType());
        // Sales, returns and basket records also pass SKIP_MODE as the ALL_SQZD_TO_DETAIL ordinal
        // (an int). Debt and settlement screens get only the ID. Unlisted types open nothing.
        switch (billType) {
            case XS:    // 销售单
            case XT:    // 销售退货单
                String[] keys1 = {"ID", "SKIP_MODE"};
                Object[] values1 = {saleRecord.getId(), DocDetailTarget.ALL_SQZD_TO_DETAIL.ordinal()};
                ActivityNavigator.startActivityWithExtras(this,
                        SaleDocNetDetailActivity.class, keys1, values1, false);
                break;

            case SY:
            case TY:
                String[] keys2 = {"ID", "SKIP_MODE"};
                Object[] values2 = {saleRecord.getId(), DocDetailTarget.ALL_SQZD_TO_DETAIL.ordinal()};
                ActivityNavigator.startActivityWithExtras(this,
                        BasketDocNetDetailActivity.class, keys2, values2, false);
                break;

            case HYQK:
                String[] keys3 = {"ID"};
                Object[] values3 = {saleRecord.getId()};
                ActivityNavigator.startActivityWithExtras(this,
                        VipHistoryDebtDocNetDetailActivity.class, keys3, values3, false);
                break;

            case HYTK:  // 会员退款
            case HYCZ:  // 会员充值
            case HYJS:  // 会员结算
            case HYXDJS:
                String[] keys4 = {"ID"};
                Object[] values4 = {saleRecord.getId()};
                ActivityNavigator.startActivityWithExtras(this,
                        VipSettlementDocNetDetailActivity.class, keys4, values4, false);
                break;
        }
    }

    @Override
    protected void onDateRangeSelected(int year, int month, int day, String startDateStr, String endDateStr) {
        // The flag is cleared before calling super, so any request made from there already reports
        // a manual range, and onPrepareData stops overwriting the user's dates.
        this.dateFilterAuto = false;
        super.onDateRangeSelected(year, month, day, startDateStr, endDateStr);
    }

    @Override
    protected void onPrepareData() {
        // This cast assumes the presenter filled pageInfo with a ReportQuery.
        ReportQuery reportQuery = (ReportQuery) this.pageInfo;
        this.binding.totalCountTv.setText("单数: " + reportQuery.getRecordCount());
        this.binding.totalMoneyTv.setText("赊欠金额: " + MoneyUtils.formatMoney(reportQuery.getQkMoney()));

        if (this.dateFilterAuto) {
            // The server range is taken only when both ends exist; if either getSt or getEt is
            // null, the previous queryStartDate/queryEndDate are kept.
            if (reportQuery.getSt() != null && reportQuery.getEt() != null) {
                this.queryStartDate = reportQuery.getSt();
                this.queryEndDate = reportQuery.getEt();
            }

            if (reportQuery.getStartTime() != null && reportQuery.getEndTime() != null) {
                // Start is moved to the beginning of its day and end to the end of its day, so a
                // server range of one date covers that whole day.
                this.startDate = DateUtils.startOfDay(DateUtils.parseDate(reportQuery.getStartTime()));
                this.endDate = DateUtils.getDayEnd(DateUtils.parseDate(reportQuery.getEndTime()));

                this.startDateView.setText(DateUtils.formatDate(this.startDate));
                this.endDateView.setText(DateUtils.formatDate(this.endDate));
            }
        }
    }

    @Override
    @NoFastClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_wechat_btn:  // 分享给朋友
                // 请求查询小程序参数
                vipZdPresenter.postShareUrl(vip.getId(), startDate, endDate, dateFilterAuto);
                shareDialog.dismiss();
                break;

            case R.id.dialog_cancel_btn:    // 取消
                shareDialog.dismiss();
                break;
        }
    }

    /**
     * This static forwarder calls onClick on the given activity with the view.
     */
    static final void onClick_aroundBody2(VipZdAllActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    /**
     * 分享按钮点击
     */
    @NoFastClick
    @OnClick(R.id.share_btn)
    public void onViewClicked(View view) {
        // Only share_btn is handled; other ids do nothing.
        switch (view.getId()) {
            case R.id.share_btn:    // 分享
                this.showShareDialog();
                break;
        }
    }

    /**
     * This static forwarder calls onViewClicked on the given activity with the view.
     */
    static final void onViewClicked_aroundBody0(VipZdAllActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @Override
    public void showShareUrl(String url) {
        // The statement's last share date is set from the stored "sysTime" setting and broadcast
        // before the URL is checked. So even an empty link updates and posts it.
        if (vipZd != null) {
            vipZd.setLastShareDate(DateUtils.parseDate(ConfigPrefs.getString("sysTime")));
            EventBus.getDefault().post(new Result2(EventType.EVENT_REFRESH_ZD_SHARE, vipZd));
        }

        // With no link there is no mini-program card to send.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 创建分享view
        MiniProgramShareView programShareView = new MiniProgramShareView(this, MiniProgramShareView.ShareStyle.ZD, this.pageInfo.getQkMoney());
        WeChatShare.shareMiniProgramCard(this, programShareView.createView(), url, ShareType.DZ.getTitle(vip.getVipName()));
    }

    @Override
    public void showBasketTypes(List<BasketType> basketTypes) {
        // The final list is refilled in place, since this is the same list object that share
        // clicks attach to records.
        this.basketTypes.clear();
        this.basketTypes.addAll(basketTypes);
    }

    @Override
    public void showSalesList(List<SaleRecord> sales, StockSummary stockSummary) {
    }

    /**
     * 显示分享
     */
    private void showShareDialog() {
        // The dialog is built once and reused. The friends button is hidden, so only the WeChat
        // and cancel buttons reach onClick.
        if (this.shareDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
            dialogView.findViewById(R.id.dialog_share_wechat_friends_btn).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(this);
            dialogView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);

            this.shareDialog = new BottomSheetDialog(this);
            this.shareDialog.setContentView(dialogView);
        }
        this.shareDialog.show();
    }

    /**
     * 事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        // A handled document brings back automatic dates and reloads, so the server's range
        // applies again.
        if (event.status == EventType.EVENT_HANDLE_DOC) {
            this.dateFilterAuto = true;
            this.reloadData();
        }
    }

    /**
     * 事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // Choosing a settlement elsewhere closes this screen.
        if (eventType == EventType.EVENT_HANDLE_SELECT_SETTLEMENT) {
            this.finish(); // 选择结算
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
