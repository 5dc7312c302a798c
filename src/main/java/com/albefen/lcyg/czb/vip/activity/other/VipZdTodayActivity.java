/*
 * Shows one member's documents for today as a list, loaded by SaleDzPresenter in pages of up to
 * 1000 and keyed by the last record's creation timestamp, with a count and money summary. Each row
 * can open a detail screen or be shared. init reads the VIP extra before super.init, and initData
 * then creates the presenters and starts the first load. The member's getDidBalanceClear flag sets
 * the title, the totals, the filter sent with each request, and whether rows can be shared. Basket
 * types fetched with each non-append load are attached to shared sales, and an EventBus
 * subscription reloads the list after a document is handled.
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
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShareType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.ActivityVipTodayDzBinding;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.BasketTypePresenter;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipZdTodayAdapter;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.czb.vip.presenter.SaleDzPresenter;
import com.albefen.lcyg.fbj.R;
import com.albefen.lcyg.czb.basket.view.BasketTypeView;
import org.aspectj.lang.JoinPoint;
import recycler.RecyclerViewHelper;
import app.share.MiniProgramShareView;
import app.share.ShareViewFactory;
import views.ShareView2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员今日账单或今日赊欠
 */
public class VipZdTodayActivity extends SimpleListDataBaseActivity<SaleRecord, VipZdTodayAdapter, ActivityVipTodayDzBinding> implements ShareView2, View.OnClickListener, BasketTypeView {

    /**
     * Holds the basket types from the latest loadBasketTypes reply; showBasketTypes replaces the
     * contents, and the row-share handler attaches this same list to each shared sale.
     */
    private final List<BasketType> basketTypes = new ArrayList<>();
    /**
     * Member passed in the VIP intent extra and read in init; it stays null when the extra is
     * missing, in which case init shows the error dialog and skips super.init.
     */
    private VipBalanceRecord vip;
    private SaleDzPresenter vipPresenter;
    private BasketTypePresenter salePresenter;
    /**
     * Created on the first share-button tap and reused for later taps.
     */
    private BottomSheetDialog shareDialog;  // 选择窗口

    /**
     * Sent with every request and compared with each returned page's record count when the
     * load-more state is updated.
     */
    private final int pageSize = 1000;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so that onEventMessage can reload the
        // list after a document changes.
        EventBus.getDefault().register(this);

        vipPresenter = new SaleDzPresenter(this, this);
        salePresenter = new BasketTypePresenter(this, this);

        // 开始请求数据
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // keyword is the paging cursor passed by requestData: null asks for the first page,
        // otherwise the last loaded record's creation timestamp as text, so the next page
        // continues after it.
        if (dataList.isEmpty()) {
            keyword = null;
        } else {
            keyword = dataList.get(dataList.size() - 1).getCreatedTimestamp().toString();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter gets extraList, the mixed item list that the click positions and
        // getDetailData index into, together with the member.
        setAdapter2(new VipZdTodayAdapter(this, extraList, vip));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.share_tv:
                    // 禁止分享非已结清会员
                    if (!vip.getDidBalanceClear()) {
                        return;
                    }
                    // The share-URL request is sent before the row is inspected; its reply is
                    // handled in onShareUrl, which updates the member's share dates.
                    vipPresenter.loadDzShareUrl(vip.getId());
                    MultiItem item = extraList.get(position);
                    SaleRecord sale = null;
                    // Only DocItem entries carry a sale; any other item, or a DocItem without a
                    // sale, ends the handler.
                    if (item.getData() instanceof DocItem) {
                        sale = ((DocItem) item.getData()).getSale();
                    }
                    if (sale == null) return;

                    // Gives the share view built from this sale the latest cached basket types.
                    sale.setBasketTypeInfoList(basketTypes);

                    BillType type = BillType.of(sale.getDocumentType());
                    // The document type picks the share image layout: XS and XT use SALE, HYQK
                    // uses VIP_QK, SY and TY use BASKET; any other type shares nothing.
                    switch (type) {
                        case XS:
                        case XT: {
                            WeChatShare.shareLargeImage(this, new ShareViewFactory(this, sale, ShareViewFactory.ViewType.SALE).createView());
                            break;
                        }
                        case HYQK: {
                            WeChatShare.shareLargeImage(this, new ShareViewFactory(this, sale, ShareViewFactory.ViewType.VIP_QK).createView());
                            break;
                        }
                        case SY:
                        case TY: {
                            WeChatShare.shareLargeImage(this, new ShareViewFactory(this, sale, ShareViewFactory.ViewType.BASKET).createView());
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void showSalesPage(List<MultiItem> list, List<SaleRecord> records, StockSummary pageInfo) {
        super.showSalesPage(list, records, pageInfo);
        // Passes this page's size and pageSize to RecyclerViewHelper so that it can update the
        // adapter's load-more state after the first page.
        RecyclerViewHelper.updateLoadMoreState(adapter, records.size(), pageSize);
    }

    @Override
    public void appendSales(List<MultiItem> list, List<SaleRecord> records) {
        super.appendSales(list, records);
        // Applies the same load-more update after an appended page.
        RecyclerViewHelper.updateLoadMoreState(adapter, records.size(), pageSize);
    }

    @Override
    public void showBasketTypes(List<BasketType> basketTypes) {
        // Clear followed by addAll keeps the same list instance, which the share handler attaches
        // to sales.
        this.basketTypes.clear();
        this.basketTypes.addAll(basketTypes);
    }

    @Override
    protected void requestData() {
        // Sends the cursor, the page size, the member id as text, "1" when getDidBalanceClear is
        // true (otherwise null), and the refresh and load-more flags.
        vipPresenter.loadDzRecords(keyword, pageSize, String.valueOf(vip.getId()), vip.getDidBalanceClear() ? "1" : null, refreshing, loadingMore);

        // Basket types are fetched again on first loads and refreshes, but not for each additional
        // page.
        if (!loadingMore) {
            salePresenter.loadBasketTypes(vip.getId());
        }
    }

    /**
     * 查看单据明细
     * @param position 单据位置
     */
    @Override
    protected void getDetailData(int position) {
        // Positions outside extraList are ignored.
        if (position < 0 || position >= extraList.size()) {
            return;
        }

        MultiItem item = extraList.get(position);
        SaleRecord sale = null;
        if (item.getData() instanceof DocItem) {
            sale = ((DocItem) item.getData()).getSale();
        }
        if (sale == null) return;

        // Each document type opens its own detail screen. XS, XT, SY and TY also pass SKIP_MODE as
        // the ordinal of TODAY_DZ_TO_DETAIL. HYTK, HYCZ, HYJS, HYXDJS and HYQK pass only the ID.
        // Unlisted types do nothing.
        BillType type = BillType.of(sale.getDocumentType());
        switch (type) {
            case XS:
            case XT: {
                String[] keys = {"ID", "SKIP_MODE"};
                Object[] values = {sale.getId(), DocDetailTarget.TODAY_DZ_TO_DETAIL.ordinal()};
                ActivityNavigator.startActivityWithExtras(this, SaleDocNetDetailActivity.class, keys, values, false);
                break;
            }
            case HYTK:
            case HYCZ:
            case HYJS:
            case HYXDJS: {
                String[] keys = {"ID"};
                Object[] values = {sale.getId()};
                ActivityNavigator.startActivityWithExtras(this, VipSettlementDocNetDetailActivity.class, keys, values, false);
                break;
            }
            case HYQK: {
                String[] keys = {"ID"};
                Object[] values = {sale.getId()};
                ActivityNavigator.startActivityWithExtras(this, VipHistoryDebtDocNetDetailActivity.class, keys, values, false);
                break;
            }
            case SY:
            case TY: {
                String[] keys = {"ID", "SKIP_MODE"};
                Object[] values = {sale.getId(), DocDetailTarget.TODAY_DZ_TO_DETAIL.ordinal()};
                ActivityNavigator.startActivityWithExtras(this, BasketDocNetDetailActivity.class, keys, values, false);
                break;
            }
        }
    }

    /**
     * 展示选择分享的底部窗口
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            // The view is inflated without a parent; setContentView below attaches it to the
            // dialog.
            View shareView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
            shareView.findViewById(R.id.dialog_share_wechat_friends_btn).setVisibility(View.GONE); // 分享到朋友圈不可用

            // The friend-share and cancel buttons both route to this activity's onClick.
            shareView.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(this);
            shareView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);

            shareDialog = new BottomSheetDialog(this);
            shareDialog.setContentView(shareView);
        }
        shareDialog.show();
    }

    @Override
    public void onShareUrl(String url) {
        // A non-empty URL records today through setLastShareToday, and an empty one goes to
        // setLastShareDate; both take the time stored under the sysTime preference.
        if (!TextUtils.isEmpty(url)) {
            vip.setLastShareToday(DateUtils.toDate(ConfigPrefs.getString("sysTime")));
        } else {
            vip.setLastShareDate(DateUtils.toDate(ConfigPrefs.getString("sysTime")));
        }
        // Posted in both cases, so subscribers to EVENT_REFRESH_ZD_SHARE receive the updated
        // member.
        EventBus.getDefault().post(new Result2(EventType.EVENT_REFRESH_ZD_SHARE, vip));

        if (!TextUtils.isEmpty(url)) {
            // The card amount follows the same flag as onPrepareData: the debt total when
            // getDidBalanceClear is true, otherwise the total real money.
            WeChatShare.shareMiniProgramCard(
                    this,
                    new MiniProgramShareView(this, MiniProgramShareView.ShareStyle.ZD, vip.getDidBalanceClear() ? pageInfo.getQkMoney() : pageInfo.getTotalRealMoney()).createView(),
                    url,
                    ShareType.DZ.getTitle(vip.getVipName()));
        }
    }

    @Override
    protected void onPrepareData() {
        // Fills the summary bar from pageInfo; the money line shows the debt or the real amount,
        // following the same flag as the title.
        binding.totalCountTv.setText("单数: " + pageInfo.getRecordCount());
        if (vip.getDidBalanceClear()) {
            binding.totalMoneyTv.setText("欠款: " + MoneyUtils.format(pageInfo.getQkMoney()));
        } else {
            binding.totalMoneyTv.setText("金额: " + MoneyUtils.format(pageInfo.getTotalRealMoney()));
        }
    }

    @Override
    protected void init() {
        // Must run before super.init, because later setup reads vip; when the extra is missing,
        // the error dialog is shown and base initialisation is skipped.
        vip = (VipBalanceRecord) getIntent().getSerializableExtra("VIP");
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        if (vip.getDidBalanceClear()) {
            binding.toolbar.setTitleText("今日赊欠");
        } else {
            binding.toolbar.setTitleText("今日账单");
        }
        super.init();
    }

    /**
     * 分享窗口中的点击
     */
    @NoFastClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_share_wechat_btn: {
                // 分享到好友
                // 检查是否微信是否可用
                if (!WeChatShare.isWeChatAvailable()) {
                    return;
                }
                // Requests the whole-day share URL by member id; the reply arrives through
                // onShareUrl, which sends the mini-program card.
                vipPresenter.loadDzDayShareUrl(String.valueOf(vip.getId()));
                shareDialog.dismiss();
                break;
            }
            case R.id.dialog_cancel_btn: {
                shareDialog.dismiss();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Static forwarder that calls onClick on the given activity; the JoinPoint argument is not
     * used.
     */
    static final void onClick_aroundBody2(VipZdTodayActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        // Only EVENT_HANDLE_DOC triggers a reload; any other status is ignored.
        switch (event.status) {
            case EVENT_HANDLE_DOC: { // 单据处理后重新加载
                reloadData();
                break;
            }
        }
    }

    @NoFastClick
    @OnClick(R.id.share_btn)
    public void onViewClicked() {
        showShareDialog();
    }

    /**
     * Static forwarder that calls onViewClicked on the given activity; the JoinPoint argument is
     * not used.
     */
    static final void onViewClicked_aroundBody0(VipZdTodayActivity activity, JoinPoint joinPoint) {
        activity.onViewClicked();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_today_dz;
    }
}
