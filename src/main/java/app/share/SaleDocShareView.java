/*
 * Renders a sale record as a shareable sale document with a scrolling list of rows. The
 * constructor first runs buildItems, then bindViews. buildItems turns each product detail, then
 * the income/expense entries and the returned-basket entries, into MultiItem rows, and ends with
 * one totals row. bindViews fills the header, payment, balance and tenant fields and hands the
 * rows to a SaleDocShareAdapter on the RecyclerView, so it must run after buildItems. The context
 * must be a BaseActivity because it is cast for the adapter.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;
import app.vip.VipManager;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.share.adapter.SaleDocShareAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ViewShareSaleDocBinding;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SaleDocShareView {
    /**
     * Rows in display order. Each product has a main row tagged 3, followed by any peel, extra and
     * basket rows tagged 20. Then come the income/expense rows, the returned-basket rows, and a
     * single totals row tagged 7.
     */
    private final List<MultiItem> items = new ArrayList<>();
    private final Context context;
    private final SaleRecord sale;
    private final boolean qkMode;
    /**
     * True only when the document type maps to BillType.XS; it sets the sign flag for the total
     * and which 抹 sign is shown.
     */
    private final boolean isSale;//是否是销售单据
    private ViewShareSaleDocBinding binding;

    public SaleDocShareView(Context context, SaleRecord sale, boolean qkMode) {
        this.context = context;
        this.sale = sale;
        this.qkMode = qkMode;
        // isSale must be set before buildItems, which reads it when building the totals row.
        isSale = Objects.equals(BillType.XS, BillType.of(sale.getDocumentType()));
        buildItems();
        bindViews();
    }

    private void buildItems() {
        // Distinct unit names of details with a non-zero count, in first-seen order; its size
        // later picks the totals format.
        List<String> unitNames = new ArrayList<>();
        for (SaleDetail detail : sale.getProductList()) {
            String count;
            DocItem docItem = new DocItem();
            //商品名称
            docItem.setDzName(detail.getProductName());
            // A null unpack flag counts as not unpacked; such details show their count and weight
            // joined in one string.
            if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                count = "";
                // Package sale mode lists count before weight; every other mode lists weight
                // before count. Zero or null values are left out. For example, with unit U, weight
                // unit W, count 2 and weight 10.5, the result is roughly "2U10.5W" in package mode
                // and "10.5W2U" otherwise.
                if (ShipType.of(detail.getSaleMode()) == ShipType.PACKAGE) {
                    if (NullSafe.doubleOrZero(detail.getProductCount()) != 0) {
                        if (!unitNames.contains(detail.getProductUnitName())) {
                            unitNames.add(detail.getProductUnitName());
                        }
                        count += MoneyUtils.formatNumber(detail.getProductCount(), true) + detail.getProductUnitName();
                    }
                    if (NullSafe.doubleOrZero(detail.getProductWeight()) != 0) {
                        count += MoneyUtils.formatNumber(detail.getProductWeight(), true) + CommonUtils.getWeightUnit();
                    }
                } else {
                    if (NullSafe.doubleOrZero(detail.getProductWeight()) != 0) {
                        count += MoneyUtils.formatNumber(detail.getProductWeight(), true) + CommonUtils.getWeightUnit();
                    }
                    if (NullSafe.doubleOrZero(detail.getProductCount()) != 0) {
                        if (!unitNames.contains(detail.getProductUnitName())) {
                            unitNames.add(detail.getProductUnitName());
                        }
                        count += MoneyUtils.formatNumber(detail.getProductCount(), true) + detail.getProductUnitName();
                    }
                }
                // When both count and weight are zero the string stays empty, so the row shows a
                // blank count.
                docItem.setDzCount(count.trim());
            } else {
                // Unpacked details are prefixed with 拆. An unpack mode that is neither PACKAGE nor
                // WEIGHT leaves the row's count unset.
                SaleUnitType type = SaleUnitType.of(detail.getUnpackMode());
                if (type == SaleUnitType.PACKAGE) {
                    // Only a non-zero unpack count registers the unit name. The displayed text
                    // always comes from formatUnpackCount, using the count, weight and unit.
                    if (NullSafe.doubleOrZero(detail.getUnpackCount()) != 0) {
                        if (!unitNames.contains(detail.getProductUnitName())) {
                            unitNames.add(detail.getProductUnitName());
                        }
                    }
                    docItem.setDzCount("拆" + CommonUtils.formatUnpackCount(detail.getUnpackCount(), detail.getUnpackWeight(), detail.getProductUnitName(), true).trim());
                } else if (type == SaleUnitType.WEIGHT) {
                    StringBuilder countTemp = new StringBuilder();
                    countTemp.append("拆");
                    // Weight-mode unpacking shows only the unpack weight followed by the weight
                    // unit.
                    countTemp.append(MoneyUtils.formatNumber(detail.getUnpackWeight(), true)).append(CommonUtils.getWeightUnit());
                    docItem.setDzCount(countTemp.toString());
                }
            }
            //商品单价
            docItem.setDzPrice(MoneyUtils.formatPrice(detail.getProductPrice(), 3));
            //商品金额
            docItem.setDzMoney(MoneyUtils.formatAmount(detail.getSaleMoney(), true));
            //商品实收
            docItem.setRealMoney(MoneyUtils.formatAmount(detail.getRealMoney(), true));
            // The main row is added before this detail's peel, extra and basket rows, so they
            // appear under it.
            items.add(new MultiItem(3, docItem));
            //皮重信息
            if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false) || NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
                StringBuilder peelTemp = new StringBuilder();
                peelTemp.append("毛重:");
                peelTemp.append(MoneyUtils.formatNumber(MoneyUtils.sum(detail.getProductWeight(), detail.getPeelWeight(), detail.getPeelWeight2()), true));
                if (NullSafe.booleanOrDefault(detail.getPeelFlag(), false)) {
                    peelTemp.append("  皮重:");
                    // The first peel reads peel count×unit peel weight=peel weight, for example
                    // 3×1=3.
                    peelTemp.append(MoneyUtils.formatNumber(detail.getPeelCount(), true)).append("×").append(MoneyUtils.formatCount(detail.getUnitPeelWeight())).append("=");
                    peelTemp.append(MoneyUtils.formatNumber(detail.getPeelWeight(), true));
                }
                if (NullSafe.booleanOrDefault(detail.getPeelFlag2(), false)) {
                    peelTemp.append("  二皮:");
                    peelTemp.append(MoneyUtils.formatNumber(detail.getPeelWeight2(), true));
                }
                items.add(new MultiItem(20, peelTemp.toString().trim()));
            }

            //附加费
            if (NullSafe.booleanOrDefault(detail.getExtraFlag(), false)) {
                StringBuilder extraTemp = new StringBuilder();
                extraTemp.append(CommonUtils.getExtraName()).append(": ").append(MoneyUtils.formatNumber(detail.getExtraCount(), true)).append("×");
                extraTemp.append(MoneyUtils.formatPrice(detail.getExtraPrice(), 3)).append("=");
                extraTemp.append(MoneyUtils.formatAmount(detail.getExtraMoney(), true));
                items.add(new MultiItem(20, extraTemp.toString().trim()));
            }

            //筐信息
            if (NullSafe.booleanOrDefault(detail.getBasketFlag(), false)) {
                StringBuilder basketTemp = new StringBuilder();
                // The prefix is 押筐 for XS documents and 退筐 for every other type.
                basketTemp.append(BillType.of(sale.getDocumentType()) == BillType.XS ? "押筐" : "退筐");
                basketTemp.append(detail.getBasketTypeName()).append(": ");
                basketTemp.append(MoneyUtils.formatNumber(detail.getBasketCount(), true));
                basketTemp.append("×");
                basketTemp.append(MoneyUtils.formatPrice(detail.getUnitBasketPrice(), 3)).append("=");
                basketTemp.append(MoneyUtils.formatAmount(detail.getBasketMoney(), true));
                items.add(new MultiItem(20, basketTemp.toString().trim()));
            }
        }
        //收支项目
        List<SaleSzItem> szItemList = sale.getSzList();
        if (szItemList != null && !szItemList.isEmpty()) {
            for (SaleSzItem item : szItemList) {
                StringBuilder szTemp = new StringBuilder();
                szTemp.append(item.getSzTypeName()).append(": ");
                szTemp.append(MoneyUtils.formatMoney(item.getSzMoney()));
                items.add(new MultiItem(20, szTemp.toString().trim()));
            }
        }
        //押回筐
        List<BasketItem> basketItemList = sale.getBasketItemList();
        if (basketItemList != null && !basketItemList.isEmpty()) {
            // Entries with a product id are removed through the iterator from the list returned by
            // getBasketItemList and skipped. Only entries without a product id become 退筐 rows.
            Iterator<BasketItem> iter = basketItemList.iterator();
            while (iter.hasNext()) {
                BasketItem basket = iter.next();
                if (basket.getProductId() != null) {
                    iter.remove();
                    continue;
                }
                StringBuilder basketTemp = new StringBuilder();
                basketTemp.append("退筐");
                basketTemp.append(basket.getBasketTypeName()).append(": ");
                basketTemp.append(MoneyUtils.formatCount(basket.getBasketCount())).append("×");
                basketTemp.append(MoneyUtils.formatPrice(basket.getUnitBasketPrice(), 3)).append("=");
                basketTemp.append(MoneyUtils.formatMoney(basket.getBasketMoney()));
                items.add(new MultiItem(20, basketTemp.toString().trim()));
            }
        }

        //合计
        DocItem docItem = new DocItem();
        // With exactly one unit name the totals count carries that unit; with none or several it
        // is formatted without a unit.
        if (unitNames.size() != 1) {
            docItem.setDzCount(CommonUtils.formatTotalCount(sale.getTotalCount(), sale.getUnpackTotalCount(), sale.getTotalWeight(), sale.getUnpackTotalWeight(), true));
        } else {
            docItem.setDzCount(CommonUtils.formatTotalCountWithUnit(sale.getTotalCount(), sale.getUnpackTotalCount(), sale.getTotalWeight(), sale.getUnpackTotalWeight(), unitNames.get(0), true));
        }
        // The flag passed to formatAmount is true for non-sales documents and false for sales.
        String money = MoneyUtils.formatAmount(sale.getTotalRealMoney(), !isSale);
        // The 抹 amount is appended only when it is positive on a sale or negative on any other
        // type. A zero or null value adds nothing.
        if ((isSale && NullSafe.doubleOrZero(sale.getMlMoney()) > 0) || (!isSale && NullSafe.doubleOrZero(sale.getMlMoney()) < 0))
            money += "抹" + MoneyUtils.formatAmount(sale.getMlMoney(), true);
        docItem.setRealMoney(money);
        // The totals row is always added last, even when there are no product rows above it.
        items.add(new MultiItem(7, docItem));
    }

    private void bindViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share_sale_doc, null, false);

        //客户信息
        if (!Objects.equals(sale.getVipCode(), "0000")) {
            binding.titleTv.setText("客户" + sale.getVipName() + "(" + BillType.of(sale.getDocumentType()).getPrintShortDesc() + "单)");
        } else {
            binding.titleTv.setText(sale.getVipName() + "(" + BillType.of(sale.getDocumentType()).getPrintShortDesc() + "单)");
        }
        //客户门店
        if (!TextUtils.isEmpty(sale.getVipStoreName())) {
            binding.storeNameTv.setText(sale.getVipStoreName());
            binding.storeNameTv.setVisibility(View.VISIBLE);
        }

        SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
        //打印日期
        spanBuilder.appendLine("日期: " + DateUtils.formatDateTime(sale.getCreatedTime()));
        //销售单号
        spanBuilder.appendLine("单号: " + sale.getSaleCode());
        binding.docInfoTv.setText(spanBuilder.build());
        //金额
        if (qkMode) {
            binding.payTv.setText("赊欠: " + MoneyUtils.formatQkMoney(sale.getQkMoney(), sale.getQkPaidMoney()));
        } else {
            // A pay list with two or more entries is shown in full; otherwise the sale's pay modes
            // are used.
            if (sale.getPayList() != null && sale.getPayList().size() > 1) {
                binding.payTv.setText("支付方式: " + CommonUtils.formatPayList(sale.getPayList(), true));
            } else {
                binding.payTv.setText("支付方式: " + CommonUtils.formatPayModes(sale.getPayModes()));
            }
        }
        //备注
        if (!TextUtils.isEmpty(sale.getDescription())) {
            binding.remarkTv.setText("备注: " + sale.getDescription());
            binding.remarkTv.setVisibility(View.VISIBLE);
        }
        //账户余额
        if (!Objects.equals(sale.getVipCode(), "0000")) {
            binding.balanceBeforeTv.setText("上欠金额: " + MoneyUtils.formatMoney(-sale.getBalanceBefore()));
            Vip newestVip = VipManager.getInstance().getVip(sale.getVipId());
            if (sale.getAccountBalance() != null) {
                newestVip.setAccountBalance(sale.getAccountBalance());
            }
            binding.balanceTv.setText("应收欠款: " + MoneyUtils.formatMoney(-newestVip.getAccountBalance()));

            //打印欠筐信息
            boolean existPrintBasketBalance = TenantConfigDao.getInstance().getValue(TenantSettingKey.PRINT_BASKET_BALANCE_VIP.name(), "0").equals("1");
            List<BasketType> vipBasketTypeList = sale.getBasketTypeInfoList();
            if (existPrintBasketBalance && vipBasketTypeList != null && !vipBasketTypeList.isEmpty()) {
                // Beyond the setting and a non-empty type list, the line needs a non-null,
                // non-zero product basket count or back basket count on the sale.
                if (!NullSafe.isNullOrZero(sale.getProductBasketCount()) || !NullSafe.isNullOrZero(sale.getBackBasketCount())) {
                    double basketCountTotal = 0;
                    StringBuilder sbTemp = new StringBuilder("欠筐: ");
                    for (BasketType type : vipBasketTypeList) {
                        basketCountTotal = MoneyUtils.add(basketCountTotal, type.getBasketCount());
                        sbTemp.append(type.getBasketTypeName()).append(MoneyUtils.formatCount(type.getBasketCount()));
                        sbTemp.append("  ");
                    }
                    // The subtotal is added only for two or more basket types, and trim removes
                    // the trailing spaces.
                    if (vipBasketTypeList.size() > 1) {
                        sbTemp.append("小计").append(MoneyUtils.formatCount(basketCountTotal));
                    }
                    binding.basketBalanceTv.setText(sbTemp.toString().trim());
                    binding.basketBalanceTv.setVisibility(View.VISIBLE);
                }
            }
        }
        //商户信息
        spanBuilder = SpannableFactory.createEmpty();

        // Missing tenant name, phone or address prints only the label, through nullToEmpty.
        TenantInfo tenantInfo = TenantInfoDao.getInstance().getTenantInfo();
        if (!TextUtils.isEmpty(tenantInfo.getMarketName())) {
            binding.marketNameTv.setText(tenantInfo.getMarketName());
            binding.marketNameTv.setVisibility(View.VISIBLE);
        }
        spanBuilder.appendLine("店铺: " + StringUtils.nullToEmpty(tenantInfo.getTenantName()));
        spanBuilder.appendLine("手机: " + StringUtils.nullToEmpty(tenantInfo.getPrintPhone()));
        spanBuilder.appendLine("地址: " + StringUtils.nullToEmpty(tenantInfo.getAddress()));
        binding.tenantInfoTv.setText(spanBuilder.build());

        //购物信息
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The cast throws ClassCastException unless the constructor's context is a BaseActivity;
        // the adapter receives the items list filled by buildItems.
        SaleDocShareAdapter adapter = new SaleDocShareAdapter((BaseActivity) context, items);
        adapter.bindToRecyclerView(binding.recyclerView);
    }

    /**
     * Returns the root built in the constructor; repeated calls return the same view.
     */
    public View getView() {
        return binding.getRoot();
    }
}
