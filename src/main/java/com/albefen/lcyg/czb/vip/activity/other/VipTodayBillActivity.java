/*
 * Lists customer balance records page by page, lets the user filter them by search text, and
 * shares one record as a mini program card. initData registers for bus events, creates
 * VipDzPresenter3 with this activity as its view and starts the first load; requestData asks for
 * the current page and keyword, and results arrive through showSzPage and onPrepareData. A row's
 * share_tv tap stores the row in bill and opens a bottom sheet whose share button asks the
 * presenter for a URL, returned through onShareUrl. Button clicks first pass NoFastClickAspect,
 * and an EVENT_REFRESH_DOC bus event restarts the list from page 1.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShareType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import app.share.MiniProgramShareView;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.databinding.ActivityVipBillBinding;
import com.albefen.lcyg.czb.vip.presenter.VipDzPresenter3;
import views.ShareView;
import com.albefen.lcyg.czb.vip.adapter.VipTodayBillAdapter;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipTodayBillActivity
        extends SimpleListDataBaseActivity<VipBalanceRecord, VipTodayBillAdapter, ActivityVipBillBinding>
        implements ShareView, View.OnClickListener {

    /**
     * Search text sent with each request; it is set, trimmed, by the keyboard search action, the
     * search icon and every text change.
     */
    private String keyword = "";

    /**
     * Posted by onSearchEtTextChanged; reloadData reads keyword only when this runs, so the last
     * text typed before the delay ends is what gets searched.
     */
    private Runnable searchRunnable;

    private VipDzPresenter3 presenter;

    private BottomSheetDialog shareDialog;

    /**
     * Null until a share_tv row tap; onShareUrl and the share button both read it, so they rely on
     * that tap coming first.
     */
    private VipBalanceRecord bill;

    public VipTodayBillActivity() {
        searchRunnable = () -> {
            reloadData();
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_bill;
    }

    @Override
    protected void init() {
        super.init();
        binding.titleBar.setTitleText("今日赊欠");
        binding.recyclerView.setOnFlingListener(new VipBillFlingListener(this));
        // Only the keyboard search action reloads; returning false for other actions leaves them
        // to the default handling.
        binding.findEt.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = binding.findEt.getText().toString().trim();
                reloadData();
                return true;
            }

            return false;
        });
    }

    @Override
    protected void setupListeners() {
        // The adapter shares dataList, the list the base class fills, so a row position indexes
        // straight into it.
        setAdapter2(new VipTodayBillAdapter(this, dataList));
        adapter.showEmptyView(EmptyViewBuilder.EmptyViewType.VIP_BILL);
        adapter.setOnItemChildClickListener((adapter, view, pos) -> {
            switch (view.getId()) {
                case R.id.share_tv:
                    // The tapped row is remembered so that the share request and onShareUrl
                    // both act on it.
                    bill = dataList.get(pos);
                    showShareDialog();
                    break;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; onEventMessage only receives events while
        // registered.
        EventBus.getDefault().register(this);
        presenter = new VipDzPresenter3(this, this);
        reloadData();
    }

    @Override
    protected void requestData() {
        // Pages by page number, which is why onDataChanged is left empty.
        presenter.loadVipList(page, keyword, false, refreshing);
    }

    @Override
    protected void onPrepareData() {
        TextColorHelper.setColoredText(binding.countTv, "客户: ",
                String.valueOf(pageInfo.getRecordCount()),
                R.color.colorRedDeep);
    }

    @Override
    protected void onDataChanged() {}

    @Override
    protected void getDetailData(int pos) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShareUrl(String url) {
        // The flag is set on the stored row and then every row is redrawn so the adapter sees it
        // before the card is sent.
        bill.setShareToday(true);
        adapter.notifyDataSetChanged();
        WeChatShare.shareMiniProgramCard(this, new MiniProgramShareView(this, MiniProgramShareView.ShareStyle.ZD).createView(),
                url, ShareType.DZ.getTitle(bill.getVipName()));
    }

    @Override
    public void showSzPage(List<VipBalanceRecord> list, StockSummary summary) {
        super.showSzPage(list, summary);
        // Re-applied after the base class shows the page, keeping the VIP_BILL empty view.
        adapter.showEmptyView(EmptyViewBuilder.EmptyViewType.VIP_BILL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventCode) {
        if (eventCode == EventType.EVENT_REFRESH_DOC) {
            // Page and refreshing are set before reloadData so that requestData sends page 1 with
            // the refresh flag.
            page = 1;
            refreshing = true;
            reloadData();
        }
    }

    // Join point descriptions used by the click filter aspect
    private static JoinPoint.StaticPart viewClickedJoinPoint = null;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // Fills both join point descriptors when the class loads, before any click can pass them
        // to Factory.makeJP.
        ajc$preClinit();
    }

    @OnClick(R.id.find_img)
    public void onViewClicked() {
        // No arguments go into this join point, so interceptViewClicked finds no View and passes
        // null to isFastClick.
        JoinPoint joinPoint = Factory.makeJP(viewClickedJoinPoint, this, this);
        interceptViewClicked(this, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onClick(View view) {
        // The tapped view is the only argument, so isFastClick receives it.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        interceptClick(this, view, joinPoint, NoFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void showShareDialog() {
        // Built once and reused; the friends button is hidden and the two remaining buttons report
        // to onClick.
        if (null == shareDialog) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
            dialogView.findViewById(R.id.dialog_share_wechat_friends_btn).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(this);
            dialogView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
            shareDialog = new BottomSheetDialog(this);
            shareDialog.setContentView(dialogView);
        }

        shareDialog.show();
    }

    // Runs the body of onViewClicked unless the aspect filters out the click
    private static void interceptViewClicked(VipTodayBillActivity activity, JoinPoint joinPoint,
            NoFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // When isFastClick is true the click is dropped with no other effect.
        if (!aspect.isFastClick(clickedView)) {
            onViewClicked_aroundBody4(activity, proceedingJoinPoint);
        }
    }

    // Runs the body of onClick unless the aspect filters out the click
    private static void interceptClick(VipTodayBillActivity activity, View view, JoinPoint joinPoint,
            NoFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (!aspect.isFastClick(clickedView)) {
            onClick_aroundBody0(activity, view, proceedingJoinPoint);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VipTodayBillActivity.java", VipTodayBillActivity.class);
        // The names and parameter types given here must match onViewClicked and onClick.
        viewClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.vip.activity.other.VipTodayBillActivity", "", "", "", "void"), 84);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.vip.activity.other.VipTodayBillActivity", "android.view.View", "v", "", "void"), 166);
    }

    private static void onClick_aroundBody0(VipTodayBillActivity activity, View view, JoinPoint joinPoint) {
        // Only the two dialog buttons are handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                activity.shareDialog.dismiss();
                break;
            case R.id.dialog_share_wechat_btn:
                // When sharing is unavailable this returns before dismiss, so the sheet stays
                // open.
                if (!WeChatShare.isWeChatAvailable()) return;
                // Uses the bill from the last row tap; the presenter later answers through
                // onShareUrl.
                activity.presenter.fetchShareUrl(String.valueOf(activity.bill.getId()));
                activity.shareDialog.dismiss();
                break;
        }
    }

    private static void onViewClicked_aroundBody4(VipTodayBillActivity activity, JoinPoint joinPoint) {
        // Same search as the keyboard action: the trimmed field text becomes keyword and the list
        // reloads.
        activity.keyword = activity.binding.findEt.getText().toString().trim();
        activity.reloadData();
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the field has focus autoLoadEnabled is false, so typed text waits 500 ms before
        // searching; without focus the search is posted at once.
        autoLoadEnabled = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        if (searchRunnable != null) {
            // Removing the pending run means only the last edit within the delay reloads: typing
            // a, then b 200 ms later, cancels the first run and reloads once, 500 ms after b.
            handler.removeCallbacks(searchRunnable);
        }
        keyword = s.toString().trim();
        handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
    }
}
