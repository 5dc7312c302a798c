/*
 * Builds a shareable view of a supplier's credit bill from a list of supply orders and a
 * precomputed summary. The constructor first flattens the orders into typed rows (a header per
 * order, product and basket rows for some bill types, then a footer), and then inflates the layout
 * and fills the title, date range, summary totals, supplier balance and store details. It hands
 * the row list to SupplierSqzdShareAdapter on the RecyclerView. Both steps run in the constructor,
 * so getView can be called as soon as the object exists.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dao.TenantInfoDao;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.share.adapter.SupplierSqzdShareAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ViewShareSupplierSqzdBinding;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 供应商赊欠账单分享视图
 */
public class SupplierDebtShare {
    private final Context context;
    private final Supplier supplier;
    private final List<SupplyOrder> supplies;
    private final StockSummary summary;
    /**
     * Rows for the RecyclerView, filled once by buildItems in the same order as supplies; the
     * adapter receives this same list object.
     */
    private final List<MultiItem> items = new ArrayList<>();
    /**
     * Assigned in bindViews, which the constructor always calls, so getView never sees it unset.
     */
    private ViewShareSupplierSqzdBinding binding;

    /**
     * Preconditions: supplies must hold at least one order, because bindViews reads its first and
     * last element, and context must be a BaseActivity, because bindViews casts it for the
     * adapter.
     */
    public SupplierDebtShare(Context context, Supplier supplier, List<SupplyOrder> supplies, StockSummary summary) {
        this.context = context;
        this.supplier = supplier;
        this.supplies = supplies;
        this.summary = summary;
        // buildItems runs first so the list is complete when bindViews passes it to the adapter.
        buildItems();
        bindViews();
    }

    // 列表项类型: 2 单据头, 3 商品, 20 筐, 9 筐(GSSY/GSTY), 19 单据尾
    private void buildItems() {
        // Each order yields a type-2 header, its body rows, then a type-19 footer; e.g. a JH order
        // with two products, the first carrying a basket type, gives rows 2, 3, 20, 3, 19.
        for (SupplyOrder supply : supplies) {
            // Bill types other than JH, JT, GSSY and GSTY match no case in the switch below, so
            // those orders get only a header and a footer.
            BillType billType = BillType.of(supply.getDocumentType());
            DocItem docItem = new DocItem();
            docItem.setId(supply.getId());
            docItem.setSupply(supply);
            docItem.setDocType(billType);
            docItem.setCreatedTime(supply.getCreatedTime());
            docItem.setRecordedTime(supply.getRecordedTime());
            docItem.setDocCode(supply.getSupplyCode());
            docItem.setPayMode(CommonUtils.formatPayModesFiltered(supply.getPayModes(), true));
            docItem.setQkMoney(supply.getQkMoney());
            docItem.setQkPaidMoney(supply.getQkPaidMoney());
            docItem.setDzMoney(MoneyUtils.formatMoney(supply.getTotalRealMoney()));
            // The same docItem object is added again as the type-19 footer, so any change to it
            // shows in both rows.
            items.add(new MultiItem(2, docItem));
            switch (billType) {
                case JH:
                case JT:
                    List<SupplyProductItem> productList = supply.getProductList();
                    if (productList != null && !productList.isEmpty()) {
                        for (SupplyProductItem productItem : productList) {
                            // Writes the order's document type into each product item, which
                            // changes the caller's objects in place.
                            productItem.setDocumentType(supply.getDocumentType());
                            DocItem product = new DocItem();
                            product.setId(supply.getId());
                            product.setSupply(supply);
                            product.setDzName(productItem.getProductName());
                            product.setSupplyMode(productItem.getSupplyMode());
                            product.setSupplyProduct(productItem);
                            product.setCount(productItem.getProductCount());
                            product.setWeight(productItem.getSupplyWeight());
                            // Prices are formatted to three decimals; money amounts go through
                            // formatMoney.
                            product.setDzPrice(MoneyUtils.formatDecimal(productItem.getSupplyPrice(), 3));
                            product.setDzMoney(MoneyUtils.formatMoney(productItem.getSupplyMoney()));
                            items.add(new MultiItem(3, product));
                            // A product with a basket type id gets its own type-20 basket row
                            // directly after it; the label is prefixed 押筐 for JH and 退筐 for JT.
                            if (!TextUtils.isEmpty(productItem.getBasketTypeId())) {
                                DocItem basket = new DocItem();
                                basket.setId(supply.getId());
                                basket.setSupply(supply);
                                basket.setDzName((billType == BillType.JH ? "押筐" : "退筐") + productItem.getBasketTypeName());
                                basket.setDzCount(MoneyUtils.formatQuantity(productItem.getBasketCount()));
                                basket.setDzPrice(MoneyUtils.formatDecimal(productItem.getUnitBasketPrice(), 3));
                                basket.setDzMoney(MoneyUtils.formatMoney(productItem.getBasketMoney()));
                                items.add(new MultiItem(20, basket));
                            }
                        }
                    }
                    List<BasketItem> basketItemList = supply.getBasketItemList();
                    if (basketItemList != null && !basketItemList.isEmpty()) {
                        for (BasketItem basketItem : basketItemList) {
                            // Basket items that carry a product id are skipped, so only
                            // order-level baskets become rows here, always labelled 退筐 whether the
                            // order is JH or JT.
                            if (basketItem.getProductId() != null) continue;
                            DocItem basket = new DocItem();
                            basket.setId(supply.getId());
                            basket.setSupply(supply);
                            basket.setDzName("退筐" + basketItem.getBasketTypeName());
                            basket.setDzCount(MoneyUtils.formatQuantity(basketItem.getBasketCount()));
                            basket.setDzPrice(MoneyUtils.formatDecimal(basketItem.getUnitBasketPrice(), 3));
                            basket.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                            items.add(new MultiItem(20, basket));
                        }
                    }
                    break;
                case GSSY:
                case GSTY:
                    // For these two types every basket item becomes a type-9 row named only by its
                    // basket type, with no product-id filter.
                    List<BasketItem> basketItemList2 = supply.getBasketItemList();
                    if (basketItemList2 != null && !basketItemList2.isEmpty()) {
                        for (BasketItem basketItem : basketItemList2) {
                            DocItem basket = new DocItem();
                            basket.setId(supply.getId());
                            basket.setSupply(supply);
                            basket.setDzName(basketItem.getBasketTypeName());
                            basket.setDzCount(MoneyUtils.formatQuantity(basketItem.getBasketCount()));
                            basket.setDzPrice(MoneyUtils.formatDecimal(basketItem.getUnitBasketPrice(), 3));
                            basket.setDzMoney(MoneyUtils.formatMoney(basketItem.getBasketMoney()));
                            items.add(new MultiItem(9, basket));
                        }
                    }
                    break;
            }
            items.add(new MultiItem(19, docItem));
        }
    }

    private void bindViews() {
        // Inflated with a null parent and attach set to false, so the root is not attached to any
        // hierarchy until the caller adds it.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share_supplier_sqzd, null, false);
        this.binding.tvTitle.setText("供商" + supplier.getSupplierName() + "(赊欠账单)");
        SpanBuilder spanBuilder = SpannableFactory.createEmpty();
        // The range is taken from the created times of the first and last orders, so it is only
        // correct if supplies is in time order; with a single order both lines show the same date.
        String timeStart = DateUtils.toDateString(this.supplies.get(0).getCreatedTime());
        String timeEnd = DateUtils.toDateString(this.supplies.get(this.supplies.size() - 1).getCreatedTime());
        spanBuilder.appendLine("开始时间:" + DateUtils.formatDateString(timeStart));
        spanBuilder.appendLine("结束时间:" + DateUtils.formatDateString(timeEnd));
        this.binding.tvTime.setText(spanBuilder.build());
        SpanBuilder summaryBuilder = SpannableFactory.createEmpty();
        // Totals come from the summary and are not recomputed from the listed orders, so they
        // match only if the caller passes matching data.
        summaryBuilder.appendLine("单数: " + summary.getRecordCount());
        summaryBuilder.appendLine("数量: " + MoneyUtils.formatQuantity(summary.getSupplyCount()) + "  重量: " + MoneyUtils.formatQuantity(summary.getSupplyWeight()));
        summaryBuilder.appendLine("金额: " + MoneyUtils.formatMoney(summary.getTotalRealMoney()));
        summaryBuilder.appendLine("赊欠金额: " + MoneyUtils.formatMoney(summary.getQkMoney()));
        this.binding.tvSummary.setText(summaryBuilder.build());
        // The supplier's account balance is shown exactly as stored, without the sign flip that
        // the customer views apply.
        this.binding.tvBalance.setText("应付欠款: " + MoneyUtils.formatMoney(supplier.getAccountBalance()));
        SpanBuilder tenantInfoBuilder = SpannableFactory.createEmpty();
        // The first tenant record is used with no null check, so one must exist before this view
        // is built.
        TenantInfo tenantInfo = TenantInfoDao.create().findFirst();
        // The market name is shown only when it is non-empty; otherwise the view keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(tenantInfo.getMarketName())) {
            this.binding.tvMarketName.setText(tenantInfo.getMarketName());
            this.binding.tvMarketName.setVisibility(View.VISIBLE);
        }
        // nullToEmpty makes a missing field print as a bare label rather than the text "null".
        tenantInfoBuilder.appendLine("店铺: " + StringUtils.nullToEmpty(tenantInfo.getTenantName()));
        tenantInfoBuilder.appendLine("手机: " + StringUtils.nullToEmpty(tenantInfo.getPrintPhone()));
        tenantInfoBuilder.appendLine("地址: " + StringUtils.nullToEmpty(tenantInfo.getAddress()));
        this.binding.tvTenantInfo.setText(tenantInfoBuilder.build());

        this.binding.rvList.setLayoutManager(new LinearLayoutManager(this.context));
        // The adapter binds itself to rvList; the cast to BaseActivity fails if the constructor
        // got any other Context.
        new SupplierSqzdShareAdapter((BaseActivity) context, this.items).bindToRecyclerView(this.binding.rvList);
    }

    public View getView() {
        return binding.getRoot();
    }
}
