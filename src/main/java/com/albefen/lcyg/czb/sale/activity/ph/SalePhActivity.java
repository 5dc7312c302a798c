/*
 * Lets the user enter picking ("配货") quantities for one sale order. The order arrives as the
 * intent extra "DATA". Its products are listed below a header showing the date, code, customer and
 * staff, with a remark footer, and a collapsible summary puts the picked totals beside the order's
 * own totals. Rows are changed by confirm screens started from each row, and the
 * EVENT_HANDLE_PRODUCT and EVENT_SYNC_PH bus events update the list. `products` and `productMap`
 * hold the same rows and are rebuilt together: the list feeds the adapter, the totals and the
 * submit check, while the map feeds the product count and the void guard. Voiding a row posts a
 * minimal order to the presenter. Submitting posts every row, and onPhSaved then asks the detail
 * presenter to reload the order.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xpopup.XPopup;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.databinding.ActivitySalePhBinding;
import com.albefen.lcyg.czb.databinding.ItemSalePhReviseFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemSalePhReviseHeaderBinding;
import com.albefen.lcyg.czb.sale.adapter.ph.SalePhOprAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.popup.PhAntiPopup;
import com.albefen.lcyg.czb.sale.presenter.SalePhPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter3;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;

import org.aspectj.lang.JoinPoint;
import print.PrintManager;

import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.DocDetailView;
import com.albefen.lcyg.czb.sale.view.SaleCallback2;

public class SalePhActivity extends BaseActivity<ActivitySalePhBinding> implements DocDetailView, SaleCallback2 {

  /**
   * Filled in by setData, so it must already be inflated by init when setData runs.
   */
  private ItemSalePhReviseHeaderBinding headerBinding;

  private ItemSalePhReviseFooterBinding footerBinding;

  private SalePhOprAdapter adapter;

  /**
   * Passed to the adapter when it is created. The field is final, so every refresh clears and
   * refills this one instance and then notifies the adapter.
   */
  private final List<SaleDetail> products = new ArrayList<>();

  /**
   * The same rows keyed by detail id. Its size is the "商品:" count, and the void guard reads it to
   * refuse removing the last product.
   */
  private final Map<String, SaleDetail> productMap = new HashMap<>();

  /**
   * True while the summary panel is shown. Both the count_tv tap and any scroll change it,
   * together with the arrow icon.
   */
  private boolean expanded = false;

  private SaleDetailPresenter3 orderPresenter;

  private SalePhPresenter presenter;

  private SaleRecord order;

  /**
   * Picking remark from the footer dialog. It is reset to null on cancel, shown in the summary,
   * and sent as description2 on submit.
   */
  private String remark;

  /**
   * Set once a sync event for this order arrives. Leaving the screen posts EVENT_HANDLE_DOC only
   * when it is set.
   */
  private boolean synced = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_sale_ph;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    order = (SaleRecord) getIntent().getSerializableExtra("DATA");
    // Without an order, only the error dialog is shown, and no bus, presenters or list are set up.
    if (order == null) {
      CommonUtils.showDataErrorDialog(this);
      return;
    }
    // Unregistered in onDestroy. Subscribers run on the main thread.
    EventBus.getDefault().register(this);
    presenter = new SalePhPresenter(this, this);
    orderPresenter = new SaleDetailPresenter3(this, this);
    setData(order);
    checkSubmitState();
  }

  @Override
  protected void init() {
    binding.toolbar.setBackBtnClick(v -> {
      if (synced) {
        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
      }
    });
    // The toolbar's end text prints the order as a CUSTOM document.
    binding.toolbar.setTitleEndTvClick(v -> PrintManager.getInstance().printCustom(order, DocumentMode.CUSTOM));
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Inflated with the recycler as the layout parent but not attached, because the adapter adds
    // these views as its header and footer.
    headerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(this),
        R.layout.item_sale_ph_revise_header,
        binding.recyclerView,
        false);
    footerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(this),
        R.layout.item_sale_ph_revise_footer,
        binding.recyclerView,
        false);
    // Any change of scroll state collapses the summary and resets the icon and flag, so the next
    // count tap expands it again.
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        binding.totalContentTv.setVisibility(View.GONE);
        binding.countTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_stat_collapse), null);
        expanded = false;
      }
    });
  }

  public void setData(SaleRecord order) {
    // Creation time in ONLY_MONTH_SEC format, two spaces, then the sale code.
    final String code = DateUtils.format(order.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC) + "  " + order.getSaleCode();
    headerBinding.docCodeText.setText(code);
    final String line = "客户:" + order.getVipName() + "  " + "职员:" + order.getEmployeeName();
    headerBinding.docVipText.setText(line);
    footerBinding.commentText.setOnClickListener(v -> {
      // Input is limited to 0–30 characters. alwaysCallInputCallback keeps remark updated on every
      // keystroke, so cancel must set it back to null. Dismissing restyles the footer arrow in
      // either case.
      new MaterialDialog.Builder(this).title("填写备注").positiveText("确定").negativeText("取消").onNegative((dialog, which) -> remark = null).alwaysCallInputCallback().inputRange(0, 30).input("备注", remark, (dialog, input) -> remark = input.toString()).dismissListener(dialog -> {
        CommonUtils.applyArrowStyle(this, remark, footerBinding.commentText);
      }).build().show();
    });
    // Refilled from the order field's product list, not from the parameter.
    products.clear();
    products.addAll(this.order.getProductList());
    // The adapter and its click handling are built only on the first call; later calls just
    // notify.
    if (adapter == null) {
      adapter = new SalePhOprAdapter(SalePhActivity.this, products);
      adapter.bindToRecyclerView(binding.recyclerView);
      adapter.addHeaderView(headerBinding.getRoot());
      adapter.addFooterView(footerBinding.getRoot());
      adapter.setOnItemChildClickListener((quickAdapter, v, position) -> {
        final SaleDetail detail = products.get(position);
        final int id = v.getId();
        // Rows marked as unpacked open the unpack confirm screen, the others the normal one. Both
        // receive the order as "SALE" and the row as "DATA".
        if (id == R.id.ph_tv) {
          if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
            ActivityNavigator.startActivityWithExtras(SalePhActivity.this, SalePhUnpackConfirmActivity.class, new String[]{"SALE", "DATA"}, new Object[]{this.order, detail}, false);
          } else {
            ActivityNavigator.startActivityWithExtras(this, SalePhConfirmActivity.class, new String[]{"SALE", "DATA"}, new Object[]{this.order, detail}, false);
          }
        } else if (id == R.id.more_iv) {
          final XPopup.Builder builder = new XPopup.Builder(this);
          builder.atView(v).popupAnimation(PopupAnimation.ScrollAlphaFromRightTop).hasShadowBg(Boolean.FALSE).asCustom(new PhAntiPopup(this).setClickListener(v1 -> {
            // Voiding is refused when DateGuard reports the month of the order's creation date as
            // not open.
            if (!DateGuard.isMonthOpen(this, this.order.getCreatedTime())) {
              return;
            }
            new MaterialDialog.Builder(this).title("系统提示").content("确认作废该商品吗?").positiveText("确定").onPositive((dialog, action) -> {
              // An empty list has nothing to void. With exactly one product left, the user is told
              // to void the whole order through the waiting-for-picking flow instead.
              if (productMap.size() == 0 || products.isEmpty()) {
                return;
              }
              if (productMap.size() == 1) {
                new MaterialDialog.Builder(this).title("系统提示").content("要删除该单 请走等待配货作废操作").positiveText("确定").build().show();
                return;
              }
              // 移除
              productMap.remove(detail.getId());
              // The row is dropped from the map, the adapter and the order's product list in one
              // step so they stay aligned. Only then is the server told through removeProduct.
              quickAdapter.remove(position);
              this.order.getProductList().remove(position);
              removeProduct(detail);
            }).negativeText("取消").show();
          })).show();
        }
      });
    } else {
      adapter.notifyDataSetChanged();
    }
    // 同步map和list
    productMap.clear();
    for (SaleDetail product : products) {
      productMap.put(product.getId(), product);
    }
    updateSummary();
  }

  /**
   * Sums the picked ("2") fields over `products`. Example: a weight-mode row with productWeight2
   * 12.5 and productCount2 3, plus a package row with productCount2 4 and packageWeight 2.5, give
   * weight 12.5 + 10 = 22.5 and count 7. An unpacked package-mode row adds its unpackCount2 to
   * count2 and its unpackWeight2 to weight.
   */
  private void updateSummary() {
    checkSubmitState();
    binding.countTv.setText("商品:" + productMap.size());
    double total = 0;
    double count = 0;
    double count2 = 0;
    double weight = 0;
    for (SaleDetail sd : products) {
      // 拆零
      if (NullSafe.booleanOrDefault(sd.getUnpackFlag(), false)) {
        // 拆零单位
        final SaleUnitType type = SaleUnitType.of(sd.getUnpackMode());
        // For unpacked rows, only PACKAGE mode adds to count2, but every unpacked row adds its
        // weight.
        if (type == SaleUnitType.PACKAGE) {
          count2 = MoneyUtils.add(sd.getUnpackCount2(), count2);
        }
        weight = MoneyUtils.add(sd.getUnpackWeight2(), weight);
      }
      // 常规
      else {
        // 主单位
        final ShipType type = ShipType.of(sd.getSaleMode());
        if (type == ShipType.WEIGHT) {
          // 计价重量
          weight = MoneyUtils.add(sd.getProductWeight2(), weight);
        }
        // 包装商品
        else {
          // Package goods contribute count × package weight, and only when a package weight is
          // set.
          if (NullSafe.doubleOrZero(sd.getPackageWeight()) != 0) {
            weight = MoneyUtils.add(MoneyUtils.multiply(sd.getProductCount2(), sd.getPackageWeight()), weight);
          }
        }
        // Every regular row adds its picked count, whatever its sale mode.
        count = MoneyUtils.add(sd.getProductCount2(), count);
      }
      total = MoneyUtils.add(sd.getSaleMoney2(), total);
    }
    final SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
    // The picking section appears only when the picked money total is non-zero.
    if (NullSafe.doubleOrZero(total) != 0) {
      builder.appendLine("配货");
      // 数量
      if (count != 0 || count2 != 0) {
        builder.append("数量:").append(MoneyUtils.format(count, true));
        if (count2 != 0) {
          // count2 follows the count in brackets, e.g. "数量:7(2)".
          builder.append("(").append(MoneyUtils.format(count2, true)).append(")");
        }
        builder.appendNewline();
      }
      // 重量
      if (weight != 0) {
        builder.append("重量:").appendLine(MoneyUtils.formatWeight(weight));
      }
      // 金额
      if (TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_PH_PRICE.name(), "0").equals("1")) {
        builder.appendLine("金额:" + MoneyUtils.formatMoney(total));
      }
      // 备注
      if (!TextUtils.isEmpty(remark)) {
        builder.append("备注:").appendLine(remark);
      }
      builder.appendNewline();
    }
    // 开单
    builder.appendLine("开单");
    // 数量
    if (NullSafe.doubleOrDefault(order.getTotalCount(), 0d) != 0 || NullSafe.doubleOrDefault(order.getUnpackTotalCount(), 0d) != 0) {
      builder.append("数量:").append(MoneyUtils.format(order.getTotalCount(), true));
      if (NullSafe.doubleOrDefault(order.getUnpackTotalCount(), 0d) != 0) {
        builder.append("(").append(MoneyUtils.format(order.getUnpackTotalCount(), true)).append(")");
      }
      builder.appendNewline();
    }
    // 重量
    if (NullSafe.doubleOrDefault(order.getTotalWeight(), 0d) != 0 || NullSafe.doubleOrDefault(order.getUnpackTotalWeight(), 0d) != 0) {
      // Shown weight is totalWeight + unpackTotalWeight, e.g. 20 + 1.5 gives 21.5.
      builder.append("重量:").appendLine(MoneyUtils.format(MoneyUtils.add(order.getTotalWeight(), order.getUnpackTotalWeight()), true));
    }
    // 金额
    if (TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_PH_PRICE.name(), "0").equals("1")) {
      builder.appendLine("金额:" + MoneyUtils.formatMoney(order.getSaleMoney()));
    }
    // 备注
    if (!TextUtils.isEmpty(order.getDescription())) {
      builder.append("备注:").appendLine(order.getDescription());
    }
    builder.appendNewline();
    binding.totalContentTv.setText(builder.build());
  }

  private void checkSubmitState() {
    // Posted to the base handler, so the button is updated after the current work on that thread
    // finishes.
    handler.post(() -> {
      binding.submitBtn.setEnabled(canSubmit());
      binding.submitBtn.setBackgroundResource(canSubmit() ? R.drawable.bg_submit_enable : R.drawable.bg_submit_disable);
    });
  }

  /**
   * Sends only the order id plus the voided row's id and product id. onTempSingleSaved then shows
   * the void toast and refreshes the summary.
   */
  private void removeProduct(SaleDetail detail) {
    final SaleRecord newOrder = new SaleRecord();
    newOrder.setId(order.getId());
    final List<SaleDetail> products = new ArrayList<>();
    final SaleDetail newProduct = new SaleDetail();
    newProduct.setId(detail.getId());
    newProduct.setProductId(detail.getProductId());
    products.add(newProduct);
    newOrder.setProductList(products);
    presenter.postTempSingle(newOrder);
  }

  @OnClick({R.id.submit_btn, R.id.count_tv})
  public void onViewClicked(View view) {
    final int id = view.getId();
    if (id == R.id.count_tv) {
      // Toggles the summary panel and swaps the arrow icon to match.
      if (!expanded) {
        binding.totalContentTv.setVisibility(View.VISIBLE);
        binding.countTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_stat_expand), null);
        expanded = true;
      } else {
        binding.totalContentTv.setVisibility(View.GONE);
        binding.countTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_stat_collapse), null);
        expanded = false;
      }
    } else if (id == R.id.submit_btn) {
      submitOrder();
    }
  }

  /**
   * Forwards the view to onViewClicked. The join point argument is not used.
   */
  static final void onViewClicked_aroundBody0(SalePhActivity activity, View view, JoinPoint point) {
    activity.onViewClicked(view);
  }

  /**
   * Returns false for the first row whose required picked value is null or zero. Unpacked PACKAGE
   * rows need unpackCount2, and other unpacked rows need unpackWeight2. Regular PACKAGE rows need
   * productCount2. Other regular rows need productWeight2, plus productCount2 when the supply mode
   * is PACKAGE. An empty list returns true.
   */
  private boolean canSubmit() {
    for (int i = 0; i < products.size(); i++) {
      final SaleDetail detail = products.get(i);
      // 拆零
      if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
        final SaleUnitType saleType = SaleUnitType.of(detail.getUnpackMode());
        // 包装
        if (saleType == SaleUnitType.PACKAGE) {
          if (detail.getUnpackCount2() == null) {
            return false;
          }
          if (NullSafe.doubleOrDefault(detail.getUnpackCount2(), 0d) == 0) {
            return false;
          }
        }
        // 计价
        else {
          if (detail.getUnpackWeight2() == null) {
            return false;
          }
          if (NullSafe.doubleOrDefault(detail.getUnpackWeight2(), 0d) == 0) {
            return false;
          }
        }
      }
      // 常规
      else {
        // 主单位
        final ShipType saleType = ShipType.of(detail.getSaleMode());
        // 包装
        if (saleType == ShipType.PACKAGE) {
          if (detail.getProductCount2() == null) {
            return false;
          }
          if (NullSafe.doubleOrDefault(detail.getProductCount2(), 0d) == 0) {
            return false;
          }
        }
        // 计价
        else {
          if (detail.getProductWeight2() == null) {
            return false;
          }
          if (NullSafe.doubleOrDefault(detail.getProductWeight2(), 0d) == 0) {
            return false;
          }
          // 辅单位
          final PackagingType packagingType = PackagingType.of(detail.getSupplyMode());
          if (packagingType == PackagingType.PACKAGE) {
            if (detail.getProductCount2() == null) {
              return false;
            }
            if (NullSafe.doubleOrDefault(detail.getProductCount2(), 0d) == 0) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * Builds fresh details that carry only the fields the save needs, with null counts and weights
   * sent as 0.
   */
  private void submitOrder() {
    final List<SaleDetail> finalProducts = new ArrayList<>();
    for (SaleDetail sd : products) {
      final SaleDetail product = new SaleDetail();
      product.setId(sd.getId());
      // 商品id
      product.setProductId(sd.getProductId());
      // 包装重量
      product.setPackageWeight(sd.getPackageWeight());
      // 非拆零
      if (!NullSafe.booleanOrDefault(sd.getUnpackFlag(), false)) {
        // 主单位
        ShipType saleType = ShipType.of(sd.getSaleMode());
        // 主单位为重量（计价商品）
        if (saleType == ShipType.WEIGHT) {
          product.setProductWeight2(NullSafe.doubleOrDefault(sd.getProductWeight2(), 0d));
        }
        // 主单位为数量（包装商品）
        else if (NullSafe.doubleOrZero(sd.getPackageWeight()) != 0) {
          product.setProductWeight2(MoneyUtils.multiply(sd.getProductCount2(), sd.getPackageWeight()));
        }
        product.setProductCount2(NullSafe.doubleOrDefault(sd.getProductCount2(), 0d));
        product.setSaleMode(sd.getSaleMode());
      }
      // 拆零
      else {
        product.setUnpackCount2(NullSafe.doubleOrDefault(sd.getUnpackCount2(), 0d));
        product.setUnpackWeight2(NullSafe.doubleOrDefault(sd.getUnpackWeight2(), 0d));
        product.setUnpackFlag(true);
        product.setUnpackMode(sd.getUnpackMode());
      }
      // 实际售价
      product.setProductPrice2(sd.getProductPrice2());
      // 实际金额
      product.setSaleMoney2(sd.getSaleMoney2());
      finalProducts.add(product);
    }
    final SaleRecord newOrder = new SaleRecord();
    newOrder.setId(order.getId());
    // Carries the lock version loaded with this screen's order.
    newOrder.setLockVersion(order.getLockVersion());
    newOrder.setProductList(finalProducts);
    // 备注
    newOrder.setDescription2(remark);
    presenter.postPh(newOrder);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMessage(Result2 result) {
    switch (result.status) {
      case EVENT_HANDLE_PRODUCT: {
        final SaleDetail product = (SaleDetail) result.data;
        if (product == null) {
          return;
        }
        // Replaces the row with the same id. Events for ids not in the list are ignored.
        final IndexedItem<SaleDetail> it = findProductById(product.getId());
        if (it == null) {
          return;
        }
        adapter.setData(it.getIndex(), product);
        updateSummary();
        break;
      }
      case EVENT_SYNC_PH: {
        final SaleRecord syncedRecord = (SaleRecord) result.data;
        if (syncedRecord == null) {
          return;
        }
        // Sync events for other orders are ignored.
        if (!Objects.equals(order.getId(), syncedRecord.getId())) {
          return;
        }
        // 更新
        synced = true;
        // 配货结束
        if (Objects.equals(syncedRecord.getState(), OrderStatus.FINISH.code())) {
          new MaterialDialog.Builder(this).title("系统提示").content("配货已完成").positiveText("确定").onPositive((dialog, action) -> {
            EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
            finish();
          }).cancelable(false).build().show();
        }
        // List and map are replaced from the synced record. The `order` field is not replaced, so
        // the order section of the summary keeps its totals.
        products.clear();
        products.addAll(syncedRecord.getProductList());
        adapter.notifyDataSetChanged();
        productMap.clear();
        for (SaleDetail product : products) {
          productMap.put(product.getId(), product);
        }
        updateSummary();
      }
    }
  }

  /**
   * Linear scan that returns the position and row for the id, or null when the list is empty or
   * has no match.
   */
  private IndexedItem<SaleDetail> findProductById(final String id) {
    if (products == null || products.isEmpty()) {
      return null;
    }
    for (int i = 0; i < products.size(); i++) {
      final SaleDetail product = products.get(i);
      if (Objects.equals(product.getId(), id)) {
        return new IndexedItem<>(i, product);
      }
    }
    return null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onTempSingleUpdated(SaleRecord transfer) {
    showToast("已保存");
  }

  @Override
  public void onTempSingleSaved(SaleRecord transfer) {
    showToast("作废成功");
    updateSummary();
  }

  @Override
  public void onItemRemoved(ApiResponse response) {
    // When the document no longer exists, a non-cancelable dialog shows the server message, and
    // confirming it posts EVENT_HANDLE_DOC and closes the screen. Other errors go to the base
    // handling.
    if (ErrorCode.of(response.getCode()) == ErrorCode.DOCUMENT_NOT_EXIST_ERROR) {
      new MaterialDialog.Builder(this).title("系统提示").content(response.getMessage()).positiveText("确定").onPositive((dialog, action) -> {
        EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
        finish();
      }).cancelable(false).build().show();
    } else {
      super.onItemRemoved(response);
    }
  }

  @Override
  public void onPhSaved(SaleRecord typeBean) {
    // After a picking save, the order is reloaded by id through the detail presenter.
    orderPresenter.loadSaleDetail(typeBean.getId());
  }

  @Override
  public void showRecord(SaleRecord typeBean) {
    // Prints the given record as a NORMAL document.
    PrintManager.getInstance().printNormal(typeBean, DocumentMode.NORMAL);
  }

  @Override
  public void handleBack() {
    super.handleBack();
    // The base back handling runs first. The document event is posted only after a sync.
    if (synced) {
      EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
    }
  }
}
