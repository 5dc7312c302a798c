/*
 * Renders a sale record as a shareable basket document. The constructor inflates a data-bound
 * layout with no parent and fills every text field at once, so getView can be called right after
 * construction. Fields are filled in this order: header, document info, basket lines, money and
 * payment, remark, customer balance, tenant block. The customer balance also draws on VipManager,
 * and the basket-balance line depends on a tenant setting read through TenantConfigDao. The qkMode
 * flag is fixed at construction and chooses between a credit view and a payment-method view of the
 * money section.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;
import app.vip.VipManager;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ViewShareBasketDocBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

public class BasketShareView {
    private final Context context;
    private final SaleRecord sale;
    private final boolean qkMode;
    /**
     * Set once by bindViews during construction; getView depends on it being non-null.
     */
    private ViewShareBasketDocBinding binding;

    public BasketShareView(Context context, SaleRecord sale, boolean qkMode) {
        this.context = context;
        this.sale = sale;
        this.qkMode = qkMode;
        bindViews();
    }

    private void bindViews() {
        // Inflated with a null parent and attachToRoot false, so the view has no layout params
        // until a caller measures or attaches it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share_basket_doc, null, false);

        //客户名称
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
        //押回筐
        StringBuilder sbTemp = new StringBuilder();
        List<BasketItem> basketItemList = sale.getBasketItemList();
        // A null or empty basket list leaves the builder empty, so basketTv is set to an empty
        // string.
        if (basketItemList != null && !basketItemList.isEmpty()) {
            for (BasketItem basket : basketItemList) {
                // Each basket becomes one line of the form "name: count×price=money", ending in a
                // newline.
                sbTemp.append(basket.getBasketTypeName()).append(": ")
                        .append(MoneyUtils.formatCount(basket.getBasketCount())).append("×")
                        .append(MoneyUtils.formatPrice(basket.getUnitBasketPrice(), 3)).append("=")
                        .append(MoneyUtils.formatMoney(basket.getBasketMoney()))
                        .append("\n");
            }
        }
        // trim removes the newline left after the last basket line.
        binding.basketTv.setText(sbTemp.toString().trim());
        //金额
        if (qkMode) {
            binding.moneyTv.setText("金额: " + MoneyUtils.formatAmount(sale.getTotalRealMoney(), true));
            binding.payTv.setText("赊欠: " + MoneyUtils.formatQkMoney(sale.getQkMoney(), sale.getQkPaidMoney()));
        } else {
            binding.moneyTv.setText("金额: " + MoneyUtils.formatAmount(sale.getTotalMoney(), true));
            // Two or more pay entries are listed through formatPayList. A null list, or one with
            // zero or one entry, falls back to the sale's pay modes.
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
            // When the sale carries an account balance it is written into the Vip returned by
            // VipManager. The printed receivable therefore comes from the sale whenever it has
            // one, and from VipManager otherwise.
            Vip newestVip = VipManager.getInstance().getVip(sale.getVipId());
            if (sale.getAccountBalance() != null) {
                newestVip.setAccountBalance(sale.getAccountBalance());
            }
            binding.balanceTv.setText("应收欠款: " + MoneyUtils.formatMoney(-newestVip.getAccountBalance()));

            //打印欠筐信息
            boolean existPrintBasketBalance = TenantConfigDao.getInstance().getValue(TenantSettingKey.PRINT_BASKET_BALANCE_VIP.name(), "0").equals("1");
            List<BasketType> vipBasketTypeList = sale.getBasketTypeInfoList();
            if (existPrintBasketBalance && vipBasketTypeList != null && !vipBasketTypeList.isEmpty()) {
                double basketCountTotal = 0;
                sbTemp = new StringBuilder("欠筐: ");
                for (BasketType type : vipBasketTypeList) {
                    // MoneyUtils.add keeps the running total, and the 小计 subtotal is added only
                    // for two or more types. For example, types A with 3 and B with 2 give "欠筐: A3
                    // B2  小计5".
                    basketCountTotal = MoneyUtils.add(basketCountTotal, type.getBasketCount());
                    sbTemp.append(type.getBasketTypeName()).append(MoneyUtils.formatCount(type.getBasketCount()));
                    sbTemp.append("  ");
                }
                if (vipBasketTypeList.size() > 1) {
                    sbTemp.append("小计").append(MoneyUtils.formatCount(basketCountTotal));
                }
                binding.basketBalanceTv.setText(sbTemp.toString().trim());
                binding.basketBalanceTv.setVisibility(View.VISIBLE);
            }
        }
        //商户信息
        spanBuilder = SpannableFactory.createEmpty();

        // Tenant fields pass through nullToEmpty, so a missing name, phone or address prints just
        // its label.
        TenantInfo tenantInfo = TenantInfoDao.getInstance().getTenantInfo();
        if (!TextUtils.isEmpty(tenantInfo.getMarketName())) {
            binding.marketNameTv.setText(tenantInfo.getMarketName());
            binding.marketNameTv.setVisibility(View.VISIBLE);
        }
        spanBuilder.appendLine("店铺: " + StringUtils.nullToEmpty(tenantInfo.getTenantName()));
        spanBuilder.appendLine("手机: " + StringUtils.nullToEmpty(tenantInfo.getPrintPhone()));
        spanBuilder.appendLine("地址: " + StringUtils.nullToEmpty(tenantInfo.getAddress()));
        binding.tenantInfoTv.setText(spanBuilder.build());
    }

    /**
     * Returns the root built in the constructor; repeated calls return the same view.
     */
    public View getView() {
        return binding.getRoot();
    }
}
