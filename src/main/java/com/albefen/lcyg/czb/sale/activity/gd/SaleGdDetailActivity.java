/*
 * Shows a sale record passed in through the intent as a scrolling document. The header carries the
 * date, code, employee and customer. The list has rows built per product, and the footer carries
 * totals, notes and any linked order. init inflates the header and footer bindings that showDetail
 * fills, so init must run before showDetail. showDetail resets the footer, refills the shared
 * items list and then creates or refreshes the adapter. Button clicks go through onClick to void
 * the record through the presenter (onRejected then prints, posts an event and closes), open the
 * revise or submit screens, or print, after permission and deletion checks.
 */
package com.albefen.lcyg.czb.sale.activity.gd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleGdDetailBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailHeaderBinding;
import com.albefen.lcyg.czb.order.bean.OrderInfo;
import com.albefen.lcyg.czb.sale.adapter.doc.SaleDocNetDetailAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.SaleRejectPresenter2;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;
import app.vip.VipManager;
import com.albefen.lcyg.czb.sale.view.SaleDocView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SaleGdDetailActivity extends BaseActivity<ActivitySaleGdDetailBinding> implements SaleDocView {

  /**
   * Record read from the "DATA" extra; every button handler and the toolbar action read from it.
   */
  private SaleRecord sale;
  private SaleRejectPresenter2 presenter;
  /**
   * The same list instance is handed to the adapter once, so buildItems clears and refills it in
   * place rather than replacing it; notifyDataSetChanged then shows the new rows.
   */
  private final List<MultiItem> items = new ArrayList<>();
  private SaleDocNetDetailAdapter adapter;
  private ItemSaleDocDetailHeaderBinding headerBinding;
  private ItemSaleDocDetailFooterBinding footerBinding;
  /**
   * hasExtra and hasBasket are reset by hideDetailViews and set by showDetail when the record's
   * extra-fee or basket totals are nonzero; together they decide the fee divider lines.
   */
  private boolean hasExtra = false;
  private boolean hasBasket = false;

  /**
   * Each product adds a type 104 row, then optional rows: a 105 tare row, a 112 extra-fee row and
   * a 112 basket row. A 111 separator goes between products but not after the last. Example: two
   * products, the first with tare and the second with a basket, give 104, 105, 111, 104, 112,
   * which is five items.
   */
  private void buildItems(SaleRecord sale) {
    items.clear();
    List<SaleDetail> saleDetailList = sale.getProductList();
    if (saleDetailList != null && !saleDetailList.isEmpty()) {
      int count = saleDetailList.size();
      for (int i = 0; i < count; i++) {
        SaleDetail detail = saleDetailList.get(i);
        DocItem docItem;
        {
          docItem = new DocItem();
          docItem.setId(sale.getId());
          docItem.setSale(sale);
          docItem.setSaleProduct(detail);
          docItem.setDzName(detail.getProductName());
          docItem.setUnpackFlag(detail.getUnpackFlag());
        }
        // A product that is not unpacked shows its count and weight. An unpacked one is formatted
        // by its unpack mode. A mode that is neither PACKAGE nor WEIGHT leaves dzCount unset.
        if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
          docItem.setDzCount(CommonUtils.formatCountAndWeight(detail.getProductCount(),
            detail.getProductWeight()).trim());
        } else {
          SaleUnitType unitType = SaleUnitType.of(detail.getUnpackMode());
          if (unitType == SaleUnitType.PACKAGE) {
            docItem.setDzCount(CommonUtils.formatCountAndWeightWithUnit(detail.getUnpackCount(),
              detail.getUnpackWeight(), detail.getProductUnitName()).trim());
          } else if (unitType == SaleUnitType.WEIGHT) {
            docItem.setDzCount(MoneyUtils.formatPlain(detail.getUnpackWeight())
              + CommonUtils.getWeightUnit());
          }
        }
        // Price is scaled to three decimals; dzMoney and realMoney both come from the same line
        // sale money.
        docItem.setDzPrice(MoneyUtils.formatScaled(detail.getProductPrice(), 3));
        docItem.setDzMoney(MoneyUtils.formatMoney(detail.getSaleMoney()));
        docItem.setRealMoney(MoneyUtils.formatMoney(detail.getSaleMoney()));
        items.add(new MultiItem(104, docItem));
        // 皮重项
        if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false)
          || NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
          // The gross-weight figure is built by sumText from the product weight and both tare
          // weights, and each tare part is appended only when its own flag is set.
          String desc = "毛重: " + MoneyUtils.sumText(detail.getProductWeight(),
            detail.getPeelWeight(), detail.getPeelWeight2());
          if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false)) {
            desc += "  皮重: " + MoneyUtils.formatPlainAbs(detail.getPeelCount(), true)
              + "×" + MoneyUtils.formatPlain(detail.getUnitPeelWeight()) + "="
              + MoneyUtils.formatPlainAbs(detail.getPeelWeight(), true);
          }
          if (NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
            desc += "  二皮: " + MoneyUtils.formatPlainAbs(detail.getPeelWeight2(), true);
          }
          // The tare row reuses the product's DocItem object, so the 104 row's item also carries
          // this desc.
          docItem.setDesc(desc);
          items.add(new MultiItem(105, docItem));
        }
        // 附加费项
        if (NullSafe.booleanOrDefault(detail.getExtraFlag(), false)) {
          // Extra-fee and basket rows get fresh DocItems without a saleProduct, unlike the product
          // row.
          DocItem extraItem = new DocItem();
          extraItem.setId(sale.getId());
          extraItem.setSale(sale);
          extraItem.setDzName(CommonUtils.getExtraFeeName() + ":");
          extraItem.setDzCount(MoneyUtils.formatPlain(detail.getExtraCount()));
          extraItem.setDzPrice(MoneyUtils.formatScaled(detail.getExtraPrice(), 3));
          extraItem.setDzMoney(MoneyUtils.formatMoney(detail.getExtraMoney()));
          items.add(new MultiItem(112, extraItem));
        }
        // 押筐项
        if (NullSafe.booleanOrDefault(detail.getBasketFlag(), false)) {
          DocItem basketItem = new DocItem();
          basketItem.setId(sale.getId());
          basketItem.setSale(sale);
          basketItem.setDzName("押筐" + detail.getBasketTypeName() + ":");
          basketItem.setDzCount(MoneyUtils.formatPlain(detail.getBasketCount()));
          basketItem.setDzPrice(MoneyUtils.formatScaled(detail.getUnitBasketPrice(), 3));
          basketItem.setDzMoney(MoneyUtils.formatMoney(detail.getBasketMoney()));
          items.add(new MultiItem(112, basketItem));
        }
        // 商品之间的分隔项
        if (i != count - 1) {
          items.add(new MultiItem(111));
        }
      }
    }
  }

  /**
   * Resets the flags and hides every optional footer view, so a repeated showDetail call does not
   * keep views visible from the previous record. paidTv, payModeTv, returnBasketTv and debtTv stay
   * hidden, because nothing in this class shows them again.
   */
  private void hideDetailViews() {
    hasExtra = false;
    hasBasket = false;
    binding.loadingLayout.loadingLayout.setVisibility(View.VISIBLE);
    footerBinding.feeTopLine.setVisibility(View.GONE);
    footerBinding.feeBottomLine.setVisibility(View.GONE);
    footerBinding.descLayout.setVisibility(View.GONE);
    footerBinding.paidTv.setVisibility(View.GONE);
    footerBinding.mlMoneyTv.setVisibility(View.GONE);
    footerBinding.payModeTv.setVisibility(View.GONE);
    footerBinding.peelTv.setVisibility(View.GONE);
    footerBinding.extraMoneyTv.setVisibility(View.GONE);
    footerBinding.basketTv.setVisibility(View.GONE);
    footerBinding.returnBasketTv.setVisibility(View.GONE);
    footerBinding.debtTv.setVisibility(View.GONE);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // A missing extra shows the data error dialog and returns, leaving presenter null and nothing
    // displayed.
    sale = (SaleRecord) getIntent().getSerializableExtra("DATA");
    if (sale == null) {
      CommonUtils.showDataErrorDialog(this);
      return;
    }
    // The activity is passed as the view, so the presenter's void result comes back through
    // onRejected.
    presenter = new SaleRejectPresenter2(this, this);
    showDetail(sale);
  }

  /**
   * Order matters: hideDetailViews first, then the header, list and footer, because each footer
   * section below only ever turns its views visible.
   */
  public void showDetail(SaleRecord sale) {
    hideDetailViews();
    // The loading layout that hideDetailViews shows is hidden again right away, since the record
    // is already in hand.
    binding.loadingLayout.loadingLayout.setVisibility(View.GONE);
    // 单据头
    headerBinding.timeTv.setText("日期: " + DateUtils.formatDateTime(sale.getRecordedTime()));
    headerBinding.codeTv.setText("单号: " + sale.getSaleCode());
    headerBinding.employeeTv.setText("职员: " + sale.getEmployeeName());
    // 客户
    SpannableFactory.SpanBuilder vipSpanBuilder = SpannableFactory.createEmpty();
    vipSpanBuilder.append2("客户: " + sale.getVipName());
    if (!TextUtils.isEmpty(sale.getVipStoreName())) {
      vipSpanBuilder.append2("(" + sale.getVipStoreName() + ")");
    }
    headerBinding.vipTv.setText(vipSpanBuilder.build());
    // 单据项
    buildItems(sale);
    // The adapter, header and footer are attached only on the first call; later calls just notify,
    // so the header and footer are never added twice.
    if (adapter == null) {
      adapter = new SaleDocNetDetailAdapter(this, items);
      adapter.bindToRecyclerView(binding.recyclerView);
      adapter.addHeaderView(headerBinding.getRoot());
      adapter.addFooterView(footerBinding.getRoot());
    } else {
      adapter.notifyDataSetChanged();
    }
    // 单据摘要
    int productCount = sale.getProductList() == null ? 0 : sale.getProductList().size();
    if (productCount > 1) {
      StringBuilder quantityText = new StringBuilder();
      // Example: totalCount 5 and unpackTotalCount 2 give "数量: 5(2)". Weight adds totalWeight and
      // unpackTotalWeight through add3. When only weight is present the text begins with two
      // spaces, which the trim below removes.
      if (NullSafe.doubleOrDefault(sale.getTotalCount(), 0.0) != 0
        || NullSafe.doubleOrDefault(sale.getUnpackTotalCount(), 0.0) != 0) {
        quantityText.append("数量: ").append(MoneyUtils.formatPlainAbs(sale.getTotalCount(), true));
        if (NullSafe.doubleOrDefault(sale.getUnpackTotalCount(), 0.0) != 0) {
          quantityText.append("(").append(MoneyUtils.formatPlainAbs(sale.getUnpackTotalCount(), true)).append(")");
        }
      }
      if (NullSafe.doubleOrDefault(sale.getTotalWeight(), 0.0) != 0
        || NullSafe.doubleOrDefault(sale.getUnpackTotalWeight(), 0.0) != 0) {
        quantityText.append("  ").append("重量: ").append(MoneyUtils.formatPlainAbs(MoneyUtils.add3(sale.getTotalWeight(),
          sale.getUnpackTotalWeight()), true));
      }
      footerBinding.totalQuantityTv.setText(quantityText.toString().trim());
      footerBinding.totalQuantityTv.setVisibility(View.VISIBLE);
    } else {
      footerBinding.totalQuantityTv.setVisibility(View.GONE);
    }
    footerBinding.saleMoneyTv.setText("金额: " + MoneyUtils.formatMoneyAbs(sale.getSaleMoney(), true));
    // 抹零
    if (NullSafe.doubleOrDefault(sale.getMlMoney(), 0.0) != 0) {
      footerBinding.mlMoneyTv.setVisibility(View.VISIBLE);
    }
    footerBinding.mlMoneyTv.setText("抹零: " + MoneyUtils.formatMoneyAbs(sale.getMlMoney(), true));
    // 皮重
    if (productCount > 1
      && (NullSafe.doubleOrDefault(sale.getPeelTotalWeight(), 0.0) != 0
      || NullSafe.doubleOrDefault(sale.getPeelTotalWeight2(), 0.0) != 0)) {
      footerBinding.peelTv.setVisibility(View.VISIBLE);
      double weight = 0;
      for (SaleDetail detail : sale.getProductList()) {
        if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false)
          || NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
          weight = MoneyUtils.sum(detail.getProductWeight(), detail.getPeelWeight(),
            detail.getPeelWeight2(), weight);
        }
      }
      String peelDesc = "毛重: " + MoneyUtils.formatPlainAbs(weight, true);
      if (NullSafe.doubleOrZero(sale.getPeelTotalWeight()) != 0) {
        peelDesc += "  皮重: " + MoneyUtils.formatPlainAbs(sale.getPeelTotalWeight(), true);
      }
      if (NullSafe.doubleOrZero(sale.getPeelTotalWeight2()) != 0) {
        peelDesc += "  二皮: " + MoneyUtils.formatPlainAbs(sale.getPeelTotalWeight2(), true);
      }
      footerBinding.peelTv.setText(peelDesc);
    }
    // 附加费
    if (NullSafe.doubleOrDefault(sale.getExtraTotalMoney(), 0.0) != 0) {
      hasExtra = true;
      if (productCount > 1) {
        footerBinding.extraMoneyTv.setVisibility(View.VISIBLE);
        footerBinding.extraMoneyTv.setText(CommonUtils.getExtraFeeName() + ": "
          + MoneyUtils.formatMoneyAbs(sale.getExtraTotalMoney(), true));
      }
    }
    // 押筐
    if (NullSafe.doubleOrDefault(sale.getBasketTotalCount(), 0.0) != 0) {
      hasBasket = true;
      if (productCount > 1) {
        footerBinding.basketTv.setVisibility(View.VISIBLE);
        footerBinding.basketTv.setText("押筐: " + MoneyUtils.formatPlainAbs(sale.getBasketTotalCount(), true)
          + "  金额: " + MoneyUtils.formatMoneyAbs(sale.getBasketTotalMoney(), true));
      }
    }
    // The top divider appears only with several products, where fee summary lines sit above it.
    // The bottom divider appears whenever there is any extra fee or basket.
    if (hasExtra || hasBasket) {
      if (productCount > 1) {
        footerBinding.feeTopLine.setVisibility(View.VISIBLE);
      } else {
        footerBinding.feeTopLine.setVisibility(View.GONE);
      }
      footerBinding.feeBottomLine.setVisibility(View.VISIBLE);
    } else {
      footerBinding.feeTopLine.setVisibility(View.GONE);
      footerBinding.feeBottomLine.setVisibility(View.GONE);
    }
    // 总额
    footerBinding.totalMoneyTv.setText("总额: " + MoneyUtils.formatMoney(sale.getTotalSaleMoney()));
    // 备注
    footerBinding.descTv.setText("备注: " + StringUtils.nullToEmpty(sale.getDescription()));
    // The description text is always written, but its layout is shown only when the description is
    // non-empty.
    if (!TextUtils.isEmpty(sale.getDescription())) {
      footerBinding.descLayout.setVisibility(View.VISIBLE);
    }
    // 关联订单信息
    footerBinding.orderLayout.setVisibility(View.GONE);
    OrderInfo order = sale.getNoticeOrder();
    if (order != null) {
      footerBinding.orderLayout.setVisibility(View.VISIBLE);
      SpannableFactory.SpanBuilder orderBuilder = SpannableFactory.createEmpty();
      orderBuilder.appendLine("订单: " + DateUtils.formatDateTime(order.getCreatedTime())
        + "(" + order.getOrderCode() + ")");
      if (!TextUtils.isEmpty(order.getDeliveryModeText())) {
        orderBuilder.appendLine("配送: " + order.getDeliveryModeText());
      }
      if (!TextUtils.isEmpty(order.getAddress())) {
        orderBuilder.appendLine("地址: " + order.getAddress());
      }
      if (!TextUtils.isEmpty(order.getDescription())) {
        orderBuilder.appendLine("备注: " + order.getDescription());
      }
      footerBinding.orderTv.setText(orderBuilder.build());
    }
  }

  @Override
  public void onRejected(SaleRecord sale) {
    // Prints the voided record in ANTI mode, posts EVENT_HANDLE_DOC to any subscribers and closes
    // this screen.
    PrintManager.getInstance().printSale(sale, DocumentMode.ANTI);
    EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
    finish();
  }

  @Override
  protected void init() {
    // The loading layout stays up until showDetail hides it.
    binding.loadingLayout.loadingLayout.setVisibility(View.VISIBLE);
    // 软键盘弹出/收起监听
    KeyboardVisibilityHelper.registerKeyboardListener(this, (isOpen, keyboardHeight) -> {
      if (isOpen) {
        binding.bottomLayout.setVisibility(View.GONE);
      } else {
        handler.post(() -> binding.bottomLayout.setVisibility(View.VISIBLE));
      }
    });
    // 右侧按钮
    binding.toolbar.setTitleEndTvClick(v -> {
      if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE, PermissionType.XG)) {
        return;
      }
      if (NullSafe.booleanOrDefault(sale.getVipDelFlag(), false)) {
        showError("客户已删除");
        return;
      }
      if (NullSafe.booleanOrDefault(sale.getVipStoreDelFlag(), false)) {
        showError("分店已删除");
        return;
      }
      ActivityNavigator.startActivityWithExtras(SaleGdDetailActivity.this,
        SaleGdRevisePriceActivity.class, new String[]{"DATA"}, new Object[]{sale}, false);
    });
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // 列表头部与底部
    headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
      R.layout.item_sale_doc_detail_header, binding.recyclerView, false);
    footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
      R.layout.item_sale_doc_detail_footer, binding.recyclerView, false);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_sale_gd_detail;
  }

  @OnClick({R.id.anti_btn, R.id.revise_btn, R.id.print_btn, R.id.submit_btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.anti_btn:
        if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE, PermissionType.ZF)) {
          return;
        }
        // Voiding and revising both stop when DateGuard rejects the record's creation time.
        if (!DateGuard.checkModifiable(this, sale.getCreatedTime())) {
          return;
        }
        new MaterialDialog.Builder(this)
          .title("系统提示")
          .content("确认作废挂单单据吗？")
          .positiveText("确定")
          .onPositive((MaterialDialog dialog, DialogAction which) -> presenter.rejectSale(sale, null))
          .negativeText("取消")
          .build()
          .show();
        break;
      case R.id.revise_btn: {
        if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE, PermissionType.XG)) {
          return;
        }
        if (!DateGuard.checkModifiable(this, sale.getCreatedTime())) {
          return;
        }
        if (NullSafe.booleanOrDefault(sale.getVipDelFlag(), false)) {
          showError("客户已删除");
          return;
        }
        if (NullSafe.booleanOrDefault(sale.getVipStoreDelFlag(), false)) {
          showError("分店已删除");
          return;
        }
        // The revise screen receives the record under "SALE", unlike the price-revise screen's
        // "DATA".
        ActivityNavigator.startActivityWithExtras(SaleGdDetailActivity.this,
          SaleGdReviseActivity.class, new String[]{"SALE"}, new Object[]{sale}, false);
      }
      break;
      case R.id.print_btn:
        // Prints without voiding, using CUSTOM mode.
        PrintManager.getInstance().printSale(sale, DocumentMode.CUSTOM);
        break;
      case R.id.submit_btn: {
        if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE)) {
          return;
        }
        if (NullSafe.booleanOrDefault(sale.getVipDelFlag(), false)) {
          showError("客户已删除");
          return;
        }
        if (NullSafe.booleanOrDefault(sale.getVipStoreDelFlag(), false)) {
          showError("分店已删除");
          return;
        }
        // Submission stops at the first deleted product, naming it by code and name.
        for (SaleDetail detail : sale.getProductList()) {
          if (NullSafe.booleanOrDefault(detail.getProductDelFlag(), false)) {
            showError("[" + detail.getProductCode()
              + " " + detail.getProductName() + "]商品已删除");
            return;
          }
        }
        // The customer is looked up by id through VipManager and passed along with the record.
        Vip vip = VipManager.getInstance().getVip(sale.getVipId());
        // Posted as sticky, so the product list stays available to EventBus subscribers that
        // register after this call.
        EventBus.getDefault().postSticky(sale.getProductList());
        // Keys and values pair up by position, so both arrays must keep the same length and order.
        String[] keys = new String[]{"SALE", "VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY",
          "TOTAL_EXTRA_MONEY"};
        Object[] values = new Object[]{sale, vip, sale.getSaleMoney(), sale.getBasketTotalMoney(),
          sale.getExtraTotalMoney()};
        ActivityNavigator.startActivityWithExtras(SaleGdDetailActivity.this,
          SaleGdSubmitActivity.class, keys, values, false);
      }
      break;
      default:
        break;
    }
  }
}
