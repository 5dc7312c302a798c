/*
 * Shows a stored sale document, passed as the "DATA" extra, as a list so the user can re-enter
 * unit prices. The list has a header with date, code, employee and customer, rows for each product
 * and its fees, and a footer with totals. bindSaleOrder uses headerBinding and footerBinding,
 * which init inflates, so init must have run before initData binds. When an
 * EVENT_CHANGE_PRODUCT_COUNT event arrives, totalMoney is recomputed from the shared products
 * list. Save and submit both run hasInvalidData first. Save then opens a dialog and returns to
 * SaleGdDocActivity. Submit checks permission and deletion flags, then forwards the order,
 * customer and totals to SaleGdSubmitActivity.
 */
package com.albefen.lcyg.czb.sale.activity.gd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.KeyboardVisibilityHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleGdRevisePriceBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemSaleDocDetailHeaderBinding;
import com.albefen.lcyg.czb.order.bean.OrderInfo;
import com.albefen.lcyg.czb.sale.adapter.doc.SaleGdRevisePriceAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.fragment.SaleGd4RevisePriceDialogFragment;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import app.vip.VipManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改单据 修改单价
 */

public class SaleGdRevisePriceActivity extends BaseActivity<ActivitySaleGdRevisePriceBinding> {
    /**
     * Header and footer are inflated once in init and given to the adapter on the first bind;
     * bindSaleOrder and calcTotalMoney write their texts.
     */
    private ItemSaleDocDetailHeaderBinding headerBinding;
    private ItemSaleDocDetailFooterBinding footerBinding;
    /**
     * Created by the first bindSaleOrder; later binds only notify it, so header and footer are
     * never added twice.
     */
    private SaleGdRevisePriceAdapter adapter;
    /**
     * Adapter rows rebuilt by buildListItems: type 104 holds a product, 105 its peel description,
     * 112 a fee line, 111 a separator between products.
     */
    private final List<MultiItem> listItems = new ArrayList<>();
    private SaleRecord saleOrder;
    /**
     * Holds the same SaleDetail objects as the order's product list; calcTotalMoney sums over it.
     */
    private final List<SaleDetail> products = new ArrayList<>();
    /**
     * Starts as the order's stored sale money and is replaced by the summed product money after
     * each price change; it is sent on as TOTAL_MONEY.
     */
    private double totalMoney;
    /**
     * Both flags are reset by hideExtraViews and set by bindSaleOrder when the order has extra
     * fees or a basket count; they only decide whether the fee lines show.
     */
    private boolean hasExtra = false;
    private boolean hasBasket = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_gd_revise_price;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        saleOrder = (SaleRecord) getIntent().getSerializableExtra("DATA");
        if (saleOrder == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        totalMoney = saleOrder.getSaleMoney();

        bindSaleOrder(saleOrder);
    }

    /**
     * Restarts from zero and adds each product's sale money, so an empty list gives 0. For
     * products of 12.5 and 7.5, the amount line shows 20, and 20 is passed to sumMoney with the
     * order's extra and basket totals to build the grand total.
     */
    public void calcTotalMoney() {
        totalMoney = 0D;
        for (SaleDetail product : products) {
            totalMoney = MoneyUtils.add3(product.getSaleMoney(), totalMoney);
        }
        footerBinding.moneyTv.setText("金额: " + MoneyUtils.formatMoney(totalMoney));
        footerBinding.totalMoneyTv.setText("总额: " + MoneyUtils.sumMoney(totalMoney, saleOrder.getExtraTotalMoney(), saleOrder.getBasketTotalMoney()));

    }

    /**
     * 点击事件
     */
    @OnClick(
            {
                    R.id.cancel_btn,
                    R.id.save_btn,
                    R.id.submit_btn
            }
    )
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.save_btn:
                // hasInvalidData has already shown its own dialog when it returns true, so the
                // click simply ends here.
                if (hasInvalidData()) {
                    break;
                }

                // The dialog receives the order; only when its revise listener fires is
                // EVENT_HANDLE_DOC posted and SaleGdDocActivity brought back through
                // startActivityClearTop.
                SafeDialogUtils.showActivityDialog(this, SaleGd4RevisePriceDialogFragment.newInstance(this.saleOrder).setReviseListener(()->{
                     EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                     ActivityNavigator.startActivityClearTop(this, SaleGdDocActivity.class);
                }));
                break;

            case R.id.submit_btn:

                if (hasInvalidData()) {
                    break;
                }
                // On refusal the checker shows its own toast, so no extra message is needed.
                boolean hasPermission = PermissionChecker.checkPermissionWithToast(PermissionType.SALE);
                if (!hasPermission) {
                    break;
                }
                // When this check is true the customer counts as deleted and submission stops; the
                // store check below works the same way.
                if (NullSafe.nullSafeBooleanComparison(this.saleOrder.getVipDelFlag(), false)) {
                    showError("客户已删除");
                    break;
                }
                if (NullSafe.nullSafeBooleanComparison(this.saleOrder.getVipStoreDelFlag(), false)) {
                    showError("分店已删除");
                    break;
                }
                // Stops at the first product whose delete check is true and names it by code and
                // name; return and break end the click the same way here.
                for (SaleDetail detail : this.saleOrder.getProductList()) {
                    if (NullSafe.nullSafeBooleanComparison(detail.getProductDelFlag(), false)) {
                        showError("[" + detail.getProductCode() + " " + detail.getProductName() + "]" + "商品已删除");
                        return;
                    }
                }
                // The customer must also still exist in VipManager; the found Vip object is passed
                // on as the "VIP" extra.
                Vip vip = VipManager.getInstance().findById(saleOrder.getVipId());
                if (vip == null) {
                    this.showError("客户已删除");
                    return;
                }
                // A sticky post stays available to subscribers that register later, which is why
                // the list is posted before SaleGdSubmitActivity is started.
                EventBus.getDefault().postSticky(saleOrder.getProductList());
                // Keys and values are parallel arrays matched by index; TOTAL_MONEY carries the
                // recomputed totalMoney, not the stored sale money.
                ActivityNavigator.startActivityWithExtras(this, SaleGdSubmitActivity.class,
                        new String[]{"SALE", "VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "TOTAL_EXTRA_MONEY"},
                        new Object[]{saleOrder, vip, totalMoney, saleOrder.getBasketTotalMoney(), saleOrder.getExtraTotalMoney()},false
                );
                break;
        }
    }

    /**
     * Resets every optional footer line through hideExtraViews, fills the header, rebuilds the
     * rows, then turns on only the footer lines this order needs. hideExtraViews shows the loading
     * layout and the next line hides it again.
     */
    public void bindSaleOrder(SaleRecord saleOrder) {
        hideExtraViews();
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.GONE);
        headerBinding.dateTv.setText("日期: " + DateUtils.formatDateTime(saleOrder.getRecordedTime()));
        headerBinding.codeTv.setText("单号: " + saleOrder.getSaleCode());
        headerBinding.employeeTv.setText("职员: " + saleOrder.getEmployeeName());
        SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
        spanBuilder.append2("客户: " + saleOrder.getVipName());
        if (!TextUtils.isEmpty(saleOrder.getVipStoreName())) {
            spanBuilder.append2("(" + saleOrder.getVipStoreName() + ")");
        }
        headerBinding.vipTv.setText(spanBuilder.build());
        buildListItems(saleOrder);
        if (adapter == null) {
            adapter = new SaleGdRevisePriceAdapter(this, listItems);
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.addHeaderView(headerBinding.getRoot());
            adapter.addFooterView(footerBinding.getRoot());
        } else {
            adapter.notifyDataSetChanged();
        }
        // The count and weight summary appears only with more than one product. For a total count
        // of 10 and an unpacked count of 2, the count part shows 10 followed by 2 in parentheses.
        // The weight part adds the packed and unpacked weights.
        if (saleOrder.getProductList().size() > 1) {//多条商品详情显示要合计
            StringBuilder stringBuilder = new StringBuilder();
            if (NullSafe.doubleOrDefault(saleOrder.getTotalCount(), 0D) != 0D
                    || NullSafe.doubleOrDefault(saleOrder.getUnpackTotalCount(), 0D) != 0D) {
                stringBuilder.append("数量: ").append(MoneyUtils.formatPlainAbs(saleOrder.getTotalCount(), true));
                if (NullSafe.doubleOrDefault(saleOrder.getUnpackTotalCount(), 0D) != 0D) {
                    stringBuilder.append("(").append(MoneyUtils.formatPlainAbs(saleOrder.getUnpackTotalCount(), true)).append(")");
                }
            }
            if (NullSafe.doubleOrDefault(saleOrder.getTotalWeight(), 0D) != 0D
                    || NullSafe.doubleOrDefault(saleOrder.getUnpackTotalWeight(), 0D) != 0D) {
                stringBuilder.append("  ").append("重量: ").append(MoneyUtils.formatPlainAbs(MoneyUtils.add3(saleOrder.getTotalWeight(), saleOrder.getUnpackTotalWeight()), true));
            }
            // trim drops the two leading spaces left when only the weight part is present.
            footerBinding.totalCountTv.setText(stringBuilder.toString().trim());
            footerBinding.totalCountTv.setVisibility(View.VISIBLE);
        } else {
            footerBinding.totalCountTv.setVisibility(View.GONE);
        }
        // This starting amount comes from the stored sale money; calcTotalMoney overwrites it once
        // a price changes.
        footerBinding.moneyTv.setText("金额: " + MoneyUtils.formatMoneyAbs(saleOrder.getSaleMoney(), true));
        // The rounding-off line is only made visible when nonzero, although its text is set either
        // way.
        if (NullSafe.doubleOrDefault(saleOrder.getMlMoney(), 0D) != 0D) {//有抹零
            footerBinding.mlMoneyTv.setVisibility(View.VISIBLE);
        }
        footerBinding.mlMoneyTv.setText("抹零: " + MoneyUtils.formatMoneyAbs(saleOrder.getMlMoney(), true));
        //-------------------------------------------------剥皮-------------------------------------
        if (saleOrder.getProductList().size() > 1
                && (NullSafe.doubleOrDefault(saleOrder.getPeelTotalWeight(), 0D) != 0D || NullSafe.doubleOrDefault(saleOrder.getPeelTotalWeight2(), 0D) != 0D)) {
            //有剥皮，多条商品
            footerBinding.peelTv.setVisibility(View.VISIBLE);
            // Gross weight covers only products with either peel flag: net weight plus both peel
            // weights. Two peeled products of 20 net with 1 peel each give 42.
            double peelProductWeight = 0D;
            for (SaleDetail detail : saleOrder.getProductList()) {
                if (NullSafe.nullSafeBooleanComparison(detail.getPeelFlag(), false) || NullSafe.nullSafeBooleanComparison(detail.getPeelFlag2(), false)) {//剥皮
                    peelProductWeight = MoneyUtils.sum(detail.getProductWeight(), detail.getPeelWeight(), detail.getPeelWeight2(), peelProductWeight);
                }
            }
            String peelDesc = "毛重: " + MoneyUtils.formatPlainAbs(peelProductWeight, true);
            if (NullSafe.doubleOrZero(saleOrder.getPeelTotalWeight()) != 0D) {
                peelDesc += "  皮重: " + MoneyUtils.formatPlainAbs(saleOrder.getPeelTotalWeight(), true);
            }
            if (NullSafe.doubleOrZero(saleOrder.getPeelTotalWeight2()) != 0D) {//有二皮
                peelDesc += "  二皮: " + MoneyUtils.formatPlainAbs(saleOrder.getPeelTotalWeight2(), true);
            }
            footerBinding.peelTv.setText(peelDesc);
        }
        // hasExtra is set for any product count, but the footer line shows only with several
        // products; a single product's fees already appear as its own type-112 rows. The basket
        // block below follows the same rule.
        if (NullSafe.doubleOrDefault(saleOrder.getExtraTotalMoney(), 0D) != 0D) {
            hasExtra = true;
            if (saleOrder.getProductList().size() > 1) {
                footerBinding.extraMoneyTv.setVisibility(View.VISIBLE);
                footerBinding.extraMoneyTv.setText(CommonUtils.getExtraFeeName() + ": " + MoneyUtils.formatMoneyAbs(saleOrder.getExtraTotalMoney(), true));
            }
        }
        if (NullSafe.doubleOrDefault(saleOrder.getBasketTotalCount(), 0D) != 0D) {
            hasBasket = true;
            if (saleOrder.getProductList().size() > 1) {
                footerBinding.basketTv.setVisibility(View.VISIBLE);
                footerBinding.basketTv.setText("押筐: " + MoneyUtils.formatPlainAbs(saleOrder.getBasketTotalCount(), true) + "  金额: " + MoneyUtils.formatMoneyAbs(saleOrder.getBasketTotalMoney(), true));
            }
        }
        // The fee separator shows whenever there is any fee; the summary separator shows only when
        // the multi-product fee lines are present.
        if (hasExtra || hasBasket) {
            if (saleOrder.getProductList().size() > 1) {
                footerBinding.feeSummaryLine.setVisibility(View.VISIBLE);
            } else {
                footerBinding.feeSummaryLine.setVisibility(View.GONE);
            }
            footerBinding.feeLine.setVisibility(View.VISIBLE);
        } else {
            footerBinding.feeSummaryLine.setVisibility(View.GONE);
            footerBinding.feeLine.setVisibility(View.GONE);
        }

        // Stored grand total; calcTotalMoney replaces it with a recomputed one after a price
        // change.
        footerBinding.totalMoneyTv.setText("总额: " + MoneyUtils.formatMoney(saleOrder.getTotalSaleMoney()));
        footerBinding.descTv.setText("备注: " + StringUtils.nullToEmpty(saleOrder.getDescription()));
        if (!TextUtils.isEmpty(saleOrder.getDescription())) {
            footerBinding.descLayout.setVisibility(View.VISIBLE);
        }
        // Hidden first so a rebind without a linked order clears the section; with an order, a
        // line is added for each non-empty field.
        footerBinding.noticeOrderLayout.setVisibility(View.GONE);
        OrderInfo noticeOrder = saleOrder.getNoticeOrder();
        if (noticeOrder != null) {
            footerBinding.noticeOrderLayout.setVisibility(View.VISIBLE);
            SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
            builder.appendLine("订单: " + DateUtils.formatDateTime(noticeOrder.getCreatedTime()) + "(" + noticeOrder.getOrderCode() + ")");
            if (!TextUtils.isEmpty(noticeOrder.getDeliveryModeText())) {
                builder.appendLine("配送: " + noticeOrder.getDeliveryModeText());
            }
            if (!TextUtils.isEmpty(noticeOrder.getAddress())) {
                builder.appendLine("地址: " + noticeOrder.getAddress());
            }
            if (!TextUtils.isEmpty(noticeOrder.getDescription())) {
                builder.appendLine("备注: " + noticeOrder.getDescription());
            }
            footerBinding.noticeOrderTv.setText(builder.build());
        }
    }

    @Override
    protected void init() {
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.VISIBLE);
        KeyboardVisibilityHelper.registerKeyboardListener(this, (isOpen, keyboardHeight) -> {
            if (isOpen) {
                binding.bottomLayout.setVisibility(View.GONE);
            } else {
                handler.post(() -> {
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                });
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_doc_detail_header, binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_sale_doc_detail_footer, binding.recyclerView, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType type) {
        if (type == EventType.EVENT_CHANGE_PRODUCT_COUNT) {
            calcTotalMoney();
        }
    }

    /**
     * 创建单据列表明细
     */
    private void buildListItems(SaleRecord sale) {
        // products is refilled from the same list the rows are built from, so sums and rows always
        // refer to the same SaleDetail objects.
        products.clear();
        products.addAll(sale.getProductList());
        listItems.clear();
        //----------------构造制单明细-----------------------------------------------
        List<SaleDetail> details = sale.getProductList();
        int size = 0;
        if (null != details && !details.isEmpty()) {
            size = details.size();
            // Suppose product A is peeled and has an extra fee, and product B has neither. The
            // rows are then 104, 105, 112, 111, 104.
            for (int i = 0; i < size; i++) {
                SaleDetail detail = details.get(i);
                // Type 104 rows carry the SaleDetail itself; hasInvalidData relies on this.
                listItems.add(new MultiItem(104, detail));
                if (NullSafe.nullSafeBooleanComparison(detail.getPeelFlag(), false) || NullSafe.nullSafeBooleanComparison(detail.getPeelFlag2(), false)) {
                    // The peel text shows gross weight as net plus both peel weights. First peel
                    // shows as count × unit weight = peel weight, and second peel as its weight.
                    String peelDesc = "毛重: " + MoneyUtils.sumText(detail.getProductWeight(), detail.getPeelWeight(), detail.getPeelWeight2());
                    if (NullSafe.nullSafeBooleanComparison(detail.getPeelFlag(), false)) {//剥皮
                        peelDesc += "  皮重: " + MoneyUtils.formatPlainAbs(detail.getPeelCount(), true) + "×" + MoneyUtils.formatPlain(detail.getUnitPeelWeight()) + "=" + MoneyUtils.formatPlainAbs(detail.getPeelWeight(), true);
                    }
                    if (NullSafe.nullSafeBooleanComparison(detail.getPeelFlag2(), false)) {//二剥皮
                        peelDesc += "  二皮: " + MoneyUtils.formatPlainAbs(detail.getPeelWeight2(), true);
                    }
                    DocItem item = new DocItem();
                    item.setDesc(peelDesc);
                    listItems.add(new MultiItem(105, item));
                }
                // Fee rows carry the sale id and record with formatted count, price at three
                // decimals and money; the basket row below has the same shape.
                if (NullSafe.nullSafeBooleanComparison(detail.getExtraFlag(), false)) {//有附加收费
                    DocItem item = new DocItem();
                    item.setId(sale.getId());
                    item.setSale(sale);
                    item.setDzName(CommonUtils.getExtraFeeName() + ":");

                    item.setDzCount(MoneyUtils.formatPlain(detail.getExtraCount()));
                    item.setDzPrice(MoneyUtils.formatScaled(detail.getExtraPrice(), 3));
                    item.setDzMoney(MoneyUtils.formatMoney(detail.getExtraMoney()));
                    listItems.add(new MultiItem(112, item));
                }
                if (NullSafe.nullSafeBooleanComparison(detail.getBasketFlag(), false)) {//有押筐费
                    DocItem item = new DocItem();
                    item.setId(sale.getId());
                    item.setSale(sale);
                    item.setDzName("押筐" + detail.getBasketTypeName() + ":");
                    item.setDzCount(MoneyUtils.formatPlain(detail.getBasketCount()));
                    item.setDzPrice(MoneyUtils.formatScaled(detail.getUnitBasketPrice(), 3));
                    item.setDzMoney(MoneyUtils.formatMoney(detail.getBasketMoney()));
                    listItems.add(new MultiItem(112, item));
                }
                // Separators go only between products, never after the last one.
                if (i != size - 1) {
                    listItems.add(new MultiItem(111));
                }
            }
        }
    }

    /**
     * Clears both fee flags and hides every optional footer line, so lines turned on by an earlier
     * bind do not linger.
     */
    private void hideExtraViews() {
        hasExtra = false;
        hasBasket = false;
        binding.loadingOrErrorLayout.loadingLayout.setVisibility(View.VISIBLE);
        footerBinding.feeSummaryLine.setVisibility(View.GONE);
        footerBinding.feeLine.setVisibility(View.GONE);
        footerBinding.descLayout.setVisibility(View.GONE);
        footerBinding.depositTv.setVisibility(View.GONE);
        footerBinding.mlMoneyTv.setVisibility(View.GONE);
        footerBinding.discountTv.setVisibility(View.GONE);
        footerBinding.peelTv.setVisibility(View.GONE);
        footerBinding.extraMoneyTv.setVisibility(View.GONE);
        footerBinding.basketTv.setVisibility(View.GONE);
        footerBinding.basketBackTv.setVisibility(View.GONE);
        footerBinding.arrearsTv.setVisibility(View.GONE);

    }

    /**
     * Scans rows in order and stops at the first product row whose price is null or zero. Adapter
     * positions count header rows, so with one header a product at list index 4 is position 5.
     * After the dialog closes, the list scrolls there and the focus request is posted; if the row
     * view isn't found, nothing is focused.
     */
    private boolean hasInvalidData() {
        for (int i = 0; i < listItems.size(); i++) {
            MultiItem item = listItems.get(i);
            if (item.getItemType() == 104) {
                SaleDetail detail = (SaleDetail) item.getData();
                if (detail.getProductPrice() == null) {
                    int position = i + adapter.getHeaderLayoutCount();
                    showErrorDialogWithListener("请输入单价", dialog -> {
                        binding.recyclerView.scrollToPosition(position);
                        handler.post(() -> {
                            EditText tvPrice = (EditText) adapter.getViewByPosition(position, R.id.price_tv);
                            if (tvPrice != null) {
                                tvPrice.requestFocus();
                            }
                        });
                    });
                    return true;
                }
                // Runs only after the null check above, since comparing to 0 unboxes the price.
                if (detail.getProductPrice() == 0) {
                    int position = i + adapter.getHeaderLayoutCount();
                    showErrorDialogWithListener("单价不能为0", dialog -> {
                        binding.recyclerView.scrollToPosition(position);
                        handler.post(() -> {
                            EditText tvPrice = (EditText) adapter.getViewByPosition(position, R.id.price_tv);
                            if (tvPrice != null) {
                                tvPrice.requestFocus();
                            }
                        });
                    });
                    return true;
                }
            }
        }
        return false;

    }
}
