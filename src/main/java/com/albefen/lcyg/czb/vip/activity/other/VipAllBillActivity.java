/*
 * Shows a paged, searchable list of VIP balance records and lets the user share one record as a
 * WeChat mini-program card. A search can start from the keyboard search action, the search icon or
 * a text edit; each stores the trimmed keyword in searchKeyword before reloading. requestData then
 * passes page, keyword and refreshing to VipDzPresenter3. Tapping an item's share_tv stores that
 * record in selectedBill and opens a bottom sheet, whose WeChat button asks the presenter for a
 * share URL; onShareUrl then builds the card titled with selectedBill's vip name.
 */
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
import com.albefen.lcyg.czb.common.enums.ShareType;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.WeChatShare;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import app.share.MiniProgramShareView;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.databinding.ActivityVipBillBinding;
import com.albefen.lcyg.czb.vip.presenter.VipDzPresenter3;
import views.ShareView;
import com.albefen.lcyg.czb.vip.adapter.VipBillAdapter;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipAllBillActivity
    extends SimpleListDataBaseActivity<VipBalanceRecord, VipBillAdapter, ActivityVipBillBinding>
    implements ShareView, View.OnClickListener {

  private VipDzPresenter3 billPresenter;

  private BottomSheetDialog shareDialog;

  private String searchKeyword = "";

  private VipBalanceRecord selectedBill;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_vip_bill;
  }

  @Override
  protected void init() {
    super.init();

    // 设置列表滚动监听
    binding.recyclerView.setOnFlingListener(new VipBillFlingListener(this));

    // 设置搜索栏输入法监听, 监听键盘搜索按钮按下事件
    binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
      // Only the IME search action is handled and consumed; returning false for any other action
      // leaves the default editor handling in place. refreshing is cleared so that the reload is
      // requested as a non-refresh load.
      boolean result = false;
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        refreshing = false;
        searchKeyword = binding.searchEt.getText().toString().trim();
        reloadData();
        result = true;
      }
      return result;
    });
  }

  @Override
  protected void getDetailData(int pageNumber) {}

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Created before the first reload because requestData calls straight into billPresenter.
    billPresenter = new VipDzPresenter3(this, this);
    // 刷新页面数据
    reloadData();
  }

  @Override
  public void showSzPage(List<VipBalanceRecord> records, StockSummary stats) {
    super.showSzPage(records, stats);

    // 设置首次订单历史为空时展示的布局
    adapter.showEmptyView(EmptyViewBuilder.EmptyViewType.VIP_BILL);
  }

  @Override
  protected void onPrepareData() {
    // Shows pageInfo's total record count, not the size of the loaded page, as a labelled value in
    // countTv, coloured with colorRedDeep.
    TextColorHelper.setLabelValue(binding.countTv,
        "\u5ba2\u6237: ",
        String.valueOf(pageInfo.getRecordCount()),
        R.color.colorRedDeep);
  }

  @Override
  protected void onDataChanged() {}

  @Override
  protected void setupListeners() {
    // 设置adapter
    setAdapter2(new VipBillAdapter(this, dataList));

    // 设置首次订单历史为空时展示的布局
    adapter.showEmptyView(EmptyViewBuilder.EmptyViewType.VIP_BILL);

    // Only share_tv is handled. The tapped record is kept in selectedBill because the dialog
    // buttons and onShareUrl read it later instead of receiving a position.
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.share_tv:
          selectedBill = dataList.get(position);
          showShareDialog();
          break;
      }
    });
  }

  @Override
  protected void requestData() {
    billPresenter.loadVipList(page, searchKeyword, false, refreshing);
  }

  /**
   * 查询按钮点击事件
   */
  @OnClick(R.id.find_img)
  public void onViewClicked() {
    // 该方法没有 View 参数, 因此点击过滤器收到 null
    if (NoFastClickAspect.aspectOf().isFastClick(null)) {
      return;
    }
    searchKeyword = binding.searchEt.getText().toString().trim();
    reloadData();
  }

  /**
   * 搜索框焦点改变监听,
   * 记录该view是否失去焦点，用以决定文本变更后的搜索是否需要延迟：
   * 获得焦点时（用户输入）延迟500ms搜索，减少搜索频率；失去焦点时立即搜索。
   */
  @OnFocusChange(R.id.find_et)
  public void onSearchEtFocusChanged(boolean hasFocus) {
    autoLoadEnabled = !hasFocus;
  }

  /**
   * 搜索框文本变更监听,改变时延迟进行搜索, 避免搜索操作因过于频繁而停滞.
   */
  @OnTextChanged(value = R.id.find_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onSearchEtTextChanged(Editable s) {
    // Cancelling the pending search first means a burst of edits triggers one reload. For example,
    // with focus held, typing a, b and c within 500 ms leaves only the runnable posted after c,
    // which fires 500 ms later. Without focus the delay is 0.
    if (searchRunnable != null) handler.removeCallbacks(searchRunnable);
    searchKeyword = s.toString().trim();
    handler.postDelayed(searchRunnable, autoLoadEnabled ? 0 : 500);
  }

  /**
   * 延迟搜索的runnable.
   */
  private Runnable searchRunnable = this::reloadData;

  private void showShareDialog() {
    // Built on first use and then reused. The friends button is hidden, and the WeChat and cancel
    // buttons route to this activity's onClick.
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
    if (NoFastClickAspect.aspectOf().isFastClick(v)) {
      return;
    }
    switch (v.getId()) {
      case R.id.dialog_share_wechat_btn:
        // selectedBill is set by now, since the dialog opens only from an item's share_tv.
        billPresenter.fetchShareUrl(selectedBill.getId());
        shareDialog.dismiss();
        break;
      case R.id.dialog_cancel_btn:
        shareDialog.dismiss();
        break;
    }
  }

  @Override
  public void onShareUrl(String localFile) {
    // The card uses the ZD share style, and its title comes from selectedBill's vip name, so
    // selectedBill must still be the record whose id was sent to fetchShareUrl.
    MiniProgramShareView dateRangePicker = new MiniProgramShareView(this, MiniProgramShareView.ShareStyle.ZD);
    WeChatShare.shareMiniProgramCard(this,
        dateRangePicker.createView(),
        localFile,
        ShareType.DZ.getTitle(selectedBill.getVipName()));
  }
}
