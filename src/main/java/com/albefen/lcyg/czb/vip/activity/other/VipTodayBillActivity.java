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
import com.albefen.lcyg.czb.app.enums.EventCode;
import com.albefen.lcyg.czb.app.enums.VipBillType;
import com.albefen.lcyg.czb.support.aspect.ClickFilterAspect;
import com.albefen.lcyg.czb.support.helper.ShareHelper;
import com.albefen.lcyg.czb.support.helper.TextColorHelper;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.DocStatistics;
import com.albefen.lcyg.czb.core.ui.DateRangePicker;
import com.albefen.lcyg.czb.core.ui.EmptyViewFactory;
import com.albefen.lcyg.czb.databinding.ActivityVipBillBinding;
import com.albefen.lcyg.czb.mvp.presenter.VipBillPresenter;
import com.albefen.lcyg.czb.mvp.view.VipBillView;
import com.albefen.lcyg.czb.vip.adapter.VipTodayBillAdapter;
import com.albefen.lcyg.czb.vip.bean.VipBill;
import com.albefen.lcyg.fbj.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists today's bills per customer, with paged search and a share dialog for each row.
 */
public class VipTodayBillActivity
        extends SimpleListDataBaseActivity<VipBill, VipTodayBillAdapter, ActivityVipBillBinding>
        implements VipBillView, View.OnClickListener {

    private String keyword = "";

    private Runnable searchRunnable;

    private VipBillPresenter presenter;

    private BottomSheetDialog shareDialog;

    private VipBill bill;

    public VipTodayBillActivity() {
        // Created once so that removeCallbacks in the text watcher can cancel a pending search by
        // identity.
        searchRunnable = () -> {
            refreshData();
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
        // The search key on the keyboard reads the trimmed text and reloads at once, without
        // waiting for the delayed text-watcher search.
        binding.findEt.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = binding.findEt.getText().toString().trim();
                refreshData();
                return true;
            }

            return false;
        });
    }

    @Override
    protected void setupAdapter() {
        setListAdapter(new VipTodayBillAdapter(this, dataList));
        listAdapter.setEmptyViewType(EmptyViewFactory.EmptyViewType.VIP_BILL);
        listAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            switch (view.getId()) {
                case R.id.share_tv:
                    // The tapped row is remembered so that the share request and onShareResult
                    // both act on it.
                    bill = dataList.get(pos);
                    showShareDialog();
                    break;
            }
        });
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        presenter = new VipBillPresenter(this, this);
        refreshData();
    }

    @Override
    protected void requestData() {
        // Pages by page number, which is why updateLastCursor is left empty.
        presenter.loadTodayBills(page, keyword, isRefresh);
    }

    @Override
    protected void updateSummary() {
        TextColorHelper.setColoredText(binding.countTv, "客户: ",
                String.valueOf(statistics.getRecordCount()),
                R.color.colorRedDeep);
    }

    @Override
    protected void updateLastCursor() {}

    @Override
    protected void openDocDetail(int pos) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShareResult(String url) {
        // Relies on the bill remembered from the last row tap. The row is marked as shared today
        // and redrawn before the share sheet opens.
        bill.setShareToday(true);
        listAdapter.notifyDataSetChanged();
        ShareHelper.share(this, new DateRangePicker(this, VipBillType.VIP_DZ_TODAY).build(),
                url, VipBillType.VIP_DZ_TODAY.getDesc(bill.getVipName()));
    }

    @Override
    public void onDataLoaded(List<VipBill> list, DocStatistics summary) {
        super.onDataLoaded(list, summary);
        listAdapter.setEmptyViewType(EmptyViewFactory.EmptyViewType.VIP_BILL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventCode eventCode) {
        if (eventCode == EventCode.EVENT_REFRESH_DOC) {
            // Forces a reload that starts again from the first page.
            page = 1;
            isRefresh = true;
            refreshData();
        }
    }

    // Join point descriptions used by the click filter aspect
    private static JoinPoint.StaticPart viewClickedJoinPoint = null;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // The join point descriptors must exist before any click arrives, so they are built when
        // the class initializes.
        ajc$preClinit();
    }

    @OnClick(R.id.find_img)
    public void onViewClicked() {
        // This join point carries no arguments, so the interceptor finds no View and asks the
        // filter with null.
        JoinPoint joinPoint = Factory.makeJP(viewClickedJoinPoint, this, this);
        interceptViewClicked(this, joinPoint, ClickFilterAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        interceptClick(this, view, joinPoint, ClickFilterAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private void showShareDialog() {
        // The dialog is inflated once and reused on every later show.
        if (null == shareDialog) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
            // Only the WeChat and cancel buttons are wired; the friends option is hidden.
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
            ClickFilterAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // When isFastClick returns true the click is dropped and the body never runs.
        if (!aspect.isFastClick(clickedView)) {
            onViewClicked_aroundBody4(activity, proceedingJoinPoint);
        }
    }

    // Runs the body of onClick unless the aspect filters out the click
    private static void interceptClick(VipTodayBillActivity activity, View view, JoinPoint joinPoint,
            ClickFilterAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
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
        viewClickedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.vip.activity.other.VipTodayBillActivity", "", "", "", "void"), 84);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.albefen.lcyg.czb.vip.activity.other.VipTodayBillActivity", "android.view.View", "v", "", "void"), 166);
    }

    private static void onClick_aroundBody0(VipTodayBillActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.dialog_cancel_btn:
                activity.shareDialog.dismiss();
                break;
            case R.id.dialog_share_wechat_btn:
                // When sharing is unavailable the dialog stays open and no request is sent.
                if (!ShareHelper.canShare()) return;
                // Uses the bill from the last row tap; the presenter later answers through
                // onShareResult.
                activity.presenter.shareTodayBill(String.valueOf(activity.bill.getId()));
                activity.shareDialog.dismiss();
                break;
        }
    }

    private static void onViewClicked_aroundBody4(VipTodayBillActivity activity, JoinPoint joinPoint) {
        // Same as the keyboard search action: trims the text and reloads immediately.
        activity.keyword = activity.binding.findEt.getText().toString().trim();
        activity.refreshData();
    }

    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the field lacks focus, text changes search at once; while it has focus, typing is
        // debounced by 500 ms.
        instantSearch = !hasFocus;
    }

    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        if (searchRunnable != null) {
            // Each change cancels the pending search, so only the last text within 500 ms loads.
            // For example, three characters typed 200 ms apart give one load, 500 ms after the
            // last.
            handler.removeCallbacks(searchRunnable);
        }
        keyword = s.toString().trim();
        handler.postDelayed(searchRunnable, instantSearch ? 0 : 500);
    }
}
