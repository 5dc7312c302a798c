package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.data.type.VipBillType;
import com.albefen.lcyg.czb.common.aspect.ClickFilter;
import com.albefen.lcyg.czb.common.util.ShareHelper;
import com.albefen.lcyg.czb.common.util.TextColorHelper;
import com.albefen.lcyg.czb.core.base.DocStatistics;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.ui.DateRangePicker;
import com.albefen.lcyg.czb.core.ui.EmptyViewFactory;
import com.albefen.lcyg.czb.databinding.ActivityVipBillBinding;
import com.albefen.lcyg.czb.bill.presenter.BillPresenter;
import com.albefen.lcyg.czb.bill.view.ShareView;
import com.albefen.lcyg.czb.vip.adapter.VipBillAdapter;
import com.albefen.lcyg.czb.vip.bean.VipBill;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * Paged, searchable list of VIP bills, where each row can share its bill through a bottom-sheet
 * dialog.
 */
public class VipAllBillActivity
    extends SimpleListDataBaseActivity<VipBill, VipBillAdapter, ActivityVipBillBinding>
    implements ShareView, View.OnClickListener {

  private BillPresenter billPresenter;

  private BottomSheetDialog shareDialog;

  private String searchKeyword = "";

  /**
   * Set when a row's share button is tapped. The share button and shareBill both read it, so it
   * must be set before the dialog shows.
   */
  private VipBill selectedBill;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_vip_bill;
  }

  @Override
  protected void init() {
    super.init();

    // 设置列表滚动监听
    ((ActivityVipBillBinding) binding).recyclerView.setOnFlingListener(new BillFlingListener(this));

    // 设置搜索栏输入法监听, 监听键盘搜索按钮按下事件
    ((ActivityVipBillBinding) binding).searchEt.setOnEditorActionListener((v, actionId, event) -> {
      boolean result = false;
      // Only the search action is consumed; other IME actions return false and get default
      // handling.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        isRefresh = false;
        // Trimmed, so leading and trailing spaces never reach the search.
        searchKeyword = ((ActivityVipBillBinding) binding).searchEt.getText().toString().trim();
        refreshData();
        result = true;
      }
      return result;
    });
  }

  @Override
  protected void onPageChanged(int pageNumber) {}

  @Override
  protected void initData(Bundle savedInstanceState) {
    billPresenter = new BillPresenter(this, this);
    // 刷新页面数据
    refreshData();
  }

  @Override
  public void onDataLoaded(List<VipBill> tList, DocStatistics stats) {
    super.onDataLoaded(tList, stats);

    // 设置首次订单历史为空时展示的布局
    emptyViewFactory.setEmptyViewType(EmptyViewFactory.EmptyViewType.VIP_BILL);
  }

  @Override
  protected void updateCountText() {
    TextColorHelper.setLabelValue(((ActivityVipBillBinding) binding).countTv,
        "\u5ba2\u6237: ",
        String.valueOf(pageInfo.getRecordCount()),
        R.color.colorRedDeep);
  }

  @Override
  protected void setupListeners() {}

  @Override
  protected void setupAdapter() {
    // 设置adapter
    setAdapter(new VipBillAdapter(this, dataList));

    // 设置首次订单历史为空时展示的布局
    emptyViewFactory.setEmptyViewType(EmptyViewFactory.EmptyViewType.VIP_BILL);

    emptyViewFactory.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.share_tv:
          // The row is stored before the dialog opens, because the dialog's share button reads it.
          selectedBill = dataList.get(position);
          showShareDialog();
          break;
      }
    });
  }

  @Override
  protected void loadData() {
    billPresenter.loadBills(pageNum, searchKeyword, isRefresh);
  }

  /**
   * 查询按钮点击事件
   */
  @OnClick(R.id.find_img)
  public void onViewClicked() {
    // 该方法没有 View 参数, 因此点击过滤器收到 null
    if (ClickFilter.aspectOf().isFastClick(null)) {
      return;
    }
    searchKeyword = ((ActivityVipBillBinding) binding).searchEt.getText().toString().trim();
    refreshData();
  }

  /**
   * 搜索框焦点改变监听,
   * 记录该view是否失去焦点，用以决定文本变更后的搜索是否需要延迟：
   * 获得焦点时（用户输入）延迟500ms搜索，减少搜索频率；失去焦点时立即搜索。
   */
  @OnFocusChange(R.id.find_et)
  public void onSearchEtFocusChanged(boolean hasFocus) {
    focusLost = !hasFocus;
  }

  /**
   * 搜索框文本变更监听,改变时延迟进行搜索, 避免搜索操作因过于频繁而停滞.
   */
  @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onSearchEtTextChanged(Editable s) {
    // Each keystroke cancels the pending search before scheduling a new one. For example, three
    // keys typed within 500 ms while focused give one search, after the last key.
    if (searchRunnable != null) handler.removeCallbacks(searchRunnable);
    searchKeyword = s.toString().trim();
    // With focus, the search waits 500 ms. Once focus is lost, it runs at once.
    handler.postDelayed(searchRunnable, focusLost ? 0 : 500);
  }

  /**
   * 延迟搜索的runnable.
   */
  private Runnable searchRunnable = this::refreshData;

  private void showShareDialog() {
    // Built once and reused. The friends button is hidden, so only the share and cancel buttons
    // get listeners.
    if (shareDialog == null) {
      View sheet = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_layout, null);
      sheet.findViewById(R.id.dialog_share_wechat_friends_btn).setVisibility(View.GONE);
      sheet.findViewById(R.id.dialog_share_wechat_btn).setOnClickListener(this);
      sheet.findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
      shareDialog = new BottomSheetDialog(this);
      shareDialog.setContentView(sheet);
    }
    shareDialog.show();
  }

  @Override
  public void onClick(View v) {
    if (ClickFilter.aspectOf().isFastClick(v)) {
      return;
    }
    switch (v.getId()) {
      case R.id.dialog_share_wechat_btn:
        // Uses the bill picked in the row click; the dialog closes once the request is made.
        billPresenter.shareBill(selectedBill.getId());
        shareDialog.dismiss();
        break;
      case R.id.dialog_cancel_btn:
        shareDialog.dismiss();
        break;
    }
  }

  @Override
  public void shareBill(String localFile) {
    DateRangePicker dateRangePicker = new DateRangePicker(this);
    // The share title comes from the selected bill's VIP name, so selectedBill must still hold the
    // bill being shared.
    ShareHelper.shareFile(this,
        dateRangePicker.create(),
        localFile,
        VipBillType.VIP_DZ_ALL.getDesc(selectedBill.getVipName()));
  }
}
