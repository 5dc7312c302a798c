/*
 * Shows a paged list of product supply records for one document id and date range, with a bottom
 * bar of totals. initData reads the id and dates from the intent, shows the dates, creates the
 * presenter and reloads. requestData asks the presenter for a page, using the inherited paging and
 * refresh state. onPrepareData fills the totals from pageInfo. Tapping a row opens its supply
 * detail screen, and an EVENT_HANDLE_DOC event from EventBus reloads the list.
 */
package com.albefen.lcyg.czb.supply.activity.doc;

import android.os.Bundle;

import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySupplyProductDocNetBinding;
import com.albefen.lcyg.czb.supply.adapter.doc.SupplyProductDocNetAdapter;
import com.albefen.lcyg.czb.supply.bean.SupplyRecord;
import com.albefen.lcyg.czb.supply.presenter.ProductSupplyListPresenter;
import com.albefen.lcyg.fbj.R;

import com.albefen.lcyg.czb.supply.view.DocNetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyProductDocNetActivity extends SimpleListDataActivity<SupplyRecord, SupplyProductDocNetAdapter, ActivitySupplyProductDocNetBinding> implements DocNetView {
  private long docId;
  private ProductSupplyListPresenter presenter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_supply_product_doc_net;
  }

  @Override
  protected void initData(Bundle bundle) {
    EventBus.getDefault().register(this);
    // A missing ID gives 0, and missing dates give null strings, which are passed on unchanged to
    // DateUtils.formatDate and to the presenter.
    docId = getIntent().getLongExtra("ID", 0L);
    startDate = getIntent().getStringExtra("START_TIME");
    endDate = getIntent().getStringExtra("END_TIME");
    binding.commonSearchWithFilterLayout.startTimeTv.setText(DateUtils.formatDate(startDate));
    binding.commonSearchWithFilterLayout.endTimeTv.setText(DateUtils.formatDate(endDate));
    presenter = new ProductSupplyListPresenter(this, this);
    reloadData();
  }

  @Override
  protected void setupListeners() {
    setAdapter2(new SupplyProductDocNetAdapter(dataList, this));
  }

  @Override
  protected void requestData() {
    // Pages hold 10 records. startDate, endDate, page, refreshing and loadingMore are inherited
    // state, so the base class's paging decides which page is asked for.
    presenter.loadProductSupplies(page, 10, startDate, endDate, docId, refreshing, loadingMore);
  }

  /**
   * 跳转商品供货单据详情
   *
   * @param position 位置
   */
  @Override
  protected void getDetailData(int position) {
    // Positions outside dataList, such as -1 or dataList.size(), are ignored rather than throwing.
    if (position >= 0 && position < dataList.size()) {
      SupplyRecord doc = dataList.get(position);
      // SKIP_MODE carries the enum's ordinal, so reordering DetailTarget changes the number the
      // detail screen receives.
      ActivityNavigator.startActivityWithExtras(this, SupplyDocNetDetailActivity.class, new String[]{"ID", "SKIP_MODE"}, new Object[]{doc.getSupplyId(), DetailTarget.SUPPLY_SUMMARY_TO_DETAIL.ordinal()}, false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMessage(Result2 event) {
    // Results with any other status are ignored.
    if (event.status == EventType.EVENT_HANDLE_DOC) {
      reloadData();
    }
  }

  @Override
  protected void onDestroy() {
    // Unregistering pairs with the register in initData, so EventBus keeps no reference to a
    // destroyed activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected void onPrepareData() {
    // The record count appears twice: in its own view and again at the start of the summary line.
    binding.commonBottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
    CharSequence info = TextViewHelper.concatSpans("单数: " + pageInfo.getRecordCount(), "数量: " + MoneyUtils.formatNumber(pageInfo.getSupplyCount()), "重量: " + MoneyUtils.formatNumber(pageInfo.getSupplyWeight()), "金额: " + MoneyUtils.formatMoney(pageInfo.getRealMoney()), "抹零: " + MoneyUtils.formatMoney(pageInfo.getMlMoney()));
    binding.commonBottomStatLayout.summaryTv.setText(info);
  }

  @Override
  protected void onDataChanged() {

  }
}
