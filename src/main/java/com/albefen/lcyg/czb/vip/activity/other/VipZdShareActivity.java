/*
 * Lists VIP balance records page by page through VipDzPresenter3, with keyword search and an
 * ascending or descending sort. From each row the user can open the full statement or today's
 * statement, or share the row as a mini-program card. The search text, sort flag and page number
 * live in fields, and requestData reads them whenever reloadData runs, so each filter change first
 * resets page to 1. A share tap stores the row in selectedItem and shows a bottom sheet, whose
 * WeChat button asks the presenter for a share URL. onShareUrl then stamps the last share date and
 * sends the card, and an EventBus subscriber copies share dates from refresh events onto
 * selectedItem.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ShareType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.databinding.ActivityVipZdShareBinding;
import com.albefen.lcyg.czb.vip.adapter.VipZdShareAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.czb.vip.presenter.VipDzPresenter3;
import com.albefen.lcyg.fbj.R;
import org.aspectj.lang.JoinPoint;
import views.ShareView;
import app.share.MiniProgramShareView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipZdShareActivity extends SimpleListDataBaseActivity<VipBalanceRecord, VipZdShareAdapter, ActivityVipZdShareBinding> implements ShareView, View.OnClickListener {

    /**
     * Built on first use in showShareDialog and reused on every later share tap.
     */
    private BottomSheetDialog shareDialog;
    private VipDzPresenter3 presenter;
    /**
     * Sent with every list request; stays empty until the user types or searches.
     */
    private String searchKeyword = "";
    /**
     * True means ascending; sort_iv toggles it and loadVipList receives it.
     */
    private boolean sortAsc = true;
    /**
     * Set by the item-child click listener; onClick, onShareUrl and onEventMessage all act on it,
     * so they rely on a row having been tapped first.
     */
    private VipBalanceRecord selectedItem;
    /**
     * Posted through handler to debounce typing; it restarts from the first page before reloading.
     */
    private final Runnable reloadRunnable = () -> {
        page = 1;
        reloadData();
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_zd_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the first load so refresh events can arrive; onDestroy unregisters.
        EventBus.getDefault().register(this);
        presenter = new VipDzPresenter3(this, this);
        reloadData();
    }

    @Override
    protected void init() {
        super.init();
        // A fling on the list hides the keyboard and clears focus from the search box; returning
        // false leaves the fling itself to RecyclerView.
        binding.recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                KeyboardUtils.hideKeyboard(binding.recyclerView);
                binding.findEt.clearFocus();
                return false;
            }
        });
        binding.findEt.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // refreshing is cleared before the request, so loadVipList receives false for it
                // on a keyboard search.
                refreshing = false;
                searchKeyword = binding.findEt.getText().toString().trim();
                page = 1;
                flag = true;
                reloadData();
            }
            // True only for the search action, which consumes it; other editor actions fall
            // through to default handling.
            return flag;
        });
    }

    /**
     * 初始化列表适配器
     */
    @Override
    protected void setupListeners() {
        setAdapter2(new VipZdShareAdapter(this, dataList));
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            selectedItem = dataList.get(i);
            switch (view.getId()) {
                case R.id.bill_tv:
                    // A minimal Vip carrying only id, name and code is passed to the statement
                    // screens along with the record.
                    Vip vip = new Vip();
                    vip.setId(selectedItem.getId());
                    vip.setVipName(selectedItem.getVipName());
                    vip.setVipCode(selectedItem.getVipCode());
                    // Cleared records open VipZdAllActivity and others open VipAllDzActivity, both
                    // with the same extra keys.
                    if (selectedItem.getDidBalanceClear()) {
                        String[] titles = {"VIP", "VIP_ZD"};
                        ActivityNavigator.startActivityWithExtras(this, VipZdAllActivity.class, titles, new Object[]{vip, selectedItem}, false);
                    } else {
                        String[] titles = {"VIP", "VIP_ZD"};
                        ActivityNavigator.startActivityWithExtras(this, VipAllDzActivity.class, titles, new Object[]{vip, selectedItem}, false);
                    }

                    break;
                case R.id.today_bill_tv:
                    // The tap is ignored unless the record includes a day balance.
                    if (!selectedItem.getIncludeDayBalance()) return;
                    String[] titles = {"VIP"};
                    ActivityNavigator.startActivityWithExtras(this, VipZdTodayActivity.class, titles, new Object[]{selectedItem}, false);
                    break;
                case R.id.share_tv:
                    showShareDialog();
                    break;
            }
        });
    }

    @Override
    public void showSzPage(List<VipBalanceRecord> records, StockSummary summary) {
        super.showSzPage(records, summary);
        // After the superclass shows the page, sets which empty view to show when the list has no
        // rows.
        adapter.showEmptyView(EmptyViewBuilder.EmptyViewType.VIP_BILL);
    }

    @Override
    protected void requestData() {
        // All arguments come from fields, so callers set page, keyword and sort before calling
        // reloadData.
        presenter.loadVipList(page, searchKeyword, sortAsc, refreshing);
    }

    @Override
    protected void getDetailData(int itemId) {

    }

    @Override
    public void onShareUrl(String shareUrl) {
        // The stored system time string becomes the row's new last-share date, and the list is
        // redrawn to show it.
        selectedItem.setLastShareDate(DateUtils.toDate(ConfigPrefs.getString3("sysTime")));
        adapter.notifyDataSetChanged();
        // The balance is negated for the card, so a balance of -120.5 shows as 120.5; the card
        // title is built from the VIP name.
        WeChatShare.shareMiniProgramCard(this, new MiniProgramShareView(this, MiniProgramShareView.ShareStyle.ZD, Double.valueOf(-selectedItem.getAccountBalance().doubleValue())).createView(), shareUrl, ShareType.DZ.getTitle(selectedItem.getVipName()));
    }

    @Override
    protected void onPrepareData() {
        // Shows the total from pageInfo, for example "客户: 37".
        binding.totalRecordCountTv.setText("客户: " + pageInfo.getRecordCount());
    }

    @Override
    protected void onDataChanged() {

    }

    @NoFastClick
    @OnClick({R.id.find_img, R.id.sort_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_img:
                searchKeyword = binding.findEt.getText().toString().trim();
                page = 1;
                reloadData();
                break;
            case R.id.sort_iv:
                // Each tap flips the direction and restarts at page 1; the icon is tinted primary
                // for ascending and grey for descending.
                sortAsc = !sortAsc;
                page = 1;
                binding.sortIv.setImageTintList(ColorStateList.valueOf(getResources().getColor(sortAsc ? R.color.colorPrimary : R.color.textColor_999)));
                reloadData();
                break;
        }
    }

    /**
     * Static helper that forwards the view to the instance's onViewClicked.
     */
    static final void onViewClicked_aroundBody0(VipZdShareActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    /**
     * 搜索关键词变化
     */
    @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchEtTextChanged(Editable s) {
        // Cancels any pending reload, so only the last change within the delay sends a request.
        if (null != reloadRunnable) //防抖
            handler.removeCallbacks(reloadRunnable);
        searchKeyword = s.toString().trim();
        // Reloads at once when autoLoadEnabled is true (the box is unfocused); otherwise waits 500
        // ms after the last change.
        handler.postDelayed(reloadRunnable, autoLoadEnabled ? 0L : 500L);
    }

    /**
     * 搜索框焦点改变
     */
    @OnFocusChange(R.id.find_et)
    public void onSearchEtFocusChanged(boolean hasFocus) {
        // While the box has focus, the next text change is debounced rather than loaded
        // immediately.
        autoLoadEnabled = !hasFocus;
    }

    private void showShareDialog() {
        if (null == shareDialog) {
            View shareDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
            // The friends button is hidden; only the WeChat chat and cancel buttons get this
            // activity as listener.
            shareDialogView.findViewById(R.id.dialog_share_wechat_friends_btn).setVisibility(View.GONE);
            shareDialogView.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(this);
            shareDialogView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
            shareDialog = new BottomSheetDialog(this);
            shareDialog.setContentView(shareDialogView);
        }
        shareDialog.show();
    }

    @NoFastClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_share_wechat_btn: {
                // Only requests the URL for the selected row; the card is sent later, when the
                // presenter calls onShareUrl.
                presenter.fetchShareUrl(selectedItem.getId());
                shareDialog.dismiss();
                break;
            }
            case R.id.dialog_cancel_btn: {
                shareDialog.dismiss();
                break;
            }
        }
    }

    /**
     * Static helper that forwards the view to the instance's onClick.
     */
    static final void onClick_aroundBody2(VipZdShareActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 res) {
        // Other event types are ignored, and a null payload is dropped after the cast.
        if (res.status == EventType.EVENT_REFRESH_ZD_SHARE) {
            VipBalanceRecord item = (VipBalanceRecord) res.data;
            if (null == item) return;
            // The fields are copied onto the currently selected row, not onto a row looked up by
            // the event's id.
            selectedItem.setLastShareDate(item.getLastShareDate());
            selectedItem.setLastShareToday(item.getLastShareToday());
            adapter.notifyDataSetChanged();
        }
    }

}
