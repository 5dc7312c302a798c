/*
 * Fills a share layout for a single credit sale record. The layout shows a title carrying the bill
 * type's short description, the date and sale code, a highlighted amount, the credit against what
 * has been paid, an optional remark and the store details. Previous and current balances are added
 * only for customers whose code is not 0000. All views are filled in the constructor, and getView
 * returns the inflated root.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.dao.TenantInfoDao;
import app.vip.VipManager;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ViewShareVipQkDocBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.Objects;

/**
 * @description: 赊欠明细分享单
 */
public class VipDebtShare {
    private final Context context;
    private final SaleRecord sale;
    private ViewShareVipQkDocBinding binding;

    public VipDebtShare(Context context, SaleRecord sale) {
        this.context = context;
        this.sale = sale;
        bindViews();
    }


    private void bindViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share_vip_qk_doc, null, false);
        // The title ends with the bill type's print short description followed by 单, with the type
        // looked up from the sale's document type.
        binding.tvTitle.setText("客户" + sale.getVipName() + "(" + BillType.of(sale.getDocumentType()).getPrintShortDesc() + "单)");
        SpanBuilder spanBuilder = SpannableFactory.createEmpty();
        spanBuilder.appendLine("日期: " + DateUtils.formatDateTime(sale.getCreatedTime()));
        spanBuilder.appendLine("单号: " + sale.getSaleCode());
        binding.tvDocInfo.setText(spanBuilder.build());
        // The amount under the 历史欠款 label is the sale's real money, formatted by formatAmount with
        // its flag set to true.
        binding.tvHistoryDebt.setText(
                SpannableFactory.createEmpty().append2("历史欠款: ").append2(MoneyUtils.formatAmount(sale.getRealMoney(), true)).absoluteSize(42)
                        .build()
        );
        // Shows the credit amount set against the amount already paid, both formatted together by
        // formatDifference.
        binding.tvQkMoney.setText("赊欠: " + MoneyUtils.formatDifference(sale.getQkMoney(), sale.getQkPaidMoney()));
        if (!TextUtils.isEmpty(sale.getDescription())) {
            binding.tvRemark.setText("备注: " + sale.getDescription());
            binding.tvRemark.setVisibility(View.VISIBLE);
        }
        // 散客(编码 0000)不显示欠款信息
        if (!Objects.equals(sale.getVipCode(), "0000")) {
            // The stored balance is negated before display, so a balanceBefore of -120 is shown as
            // 120.
            binding.tvBalanceBefore.setText("上欠金额: " + MoneyUtils.formatMoney(-sale.getBalanceBefore()));

            // The customer is looked up by id and used without a null check, so any non-0000 sale
            // must reference a customer that VipManager can find.
            Vip vip = VipManager.getInstance().findById(sale.getVipId());
            binding.tvReceivable.setText(
                    "应收欠款: " + MoneyUtils.formatMoney(-vip.getAccountBalance())
            );
        }
        SpanBuilder tenantInfoBuilder = SpannableFactory.createEmpty();
        // The same store block as the other share views: the market name appears only if set, and
        // missing fields become empty text.
        TenantInfo tenantInfo = TenantInfoDao.create().findFirst();
        if (!TextUtils.isEmpty(tenantInfo.getMarketName())) {
            binding.tvMarketName.setText(tenantInfo.getMarketName());
            binding.tvMarketName.setVisibility(View.VISIBLE);
        }
        tenantInfoBuilder.appendLine("店铺: " + StringUtils.nullToEmpty(tenantInfo.getTenantName()));
        tenantInfoBuilder.appendLine("手机: " + StringUtils.nullToEmpty(tenantInfo.getPrintPhone()));
        tenantInfoBuilder.appendLine("地址: " + StringUtils.nullToEmpty(tenantInfo.getAddress()));
        binding.tvTenantInfo.setText(tenantInfoBuilder.build());
    }

    public View getView() {
        return binding.getRoot();
    }
}
