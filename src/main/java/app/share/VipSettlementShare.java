/*
 * Fills a share layout for a customer settlement record. The layout shows the credit balance
 * before settlement, the settled amount with any discount, the remaining debt, the person
 * responsible, the settlement time, an optional remark and the store details. All views are filled
 * once in the constructor, and getView returns the inflated root.
 */
package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.dao.TenantInfoDao;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.databinding.ViewShareVipJsDocBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

/**
 * @description: 客户结算单分享视图
 */
public class VipSettlementShare {
    private final Context context;
    private final SaleRecord sale;
    private ViewShareVipJsDocBinding binding;


    public VipSettlementShare(Context context, SaleRecord sale){
        this.context = context;
        this.sale = sale;
        bindViews();
    }

    private void bindViews(){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share_vip_js_doc, null, false);
        binding.tvTitle.setText("客户" + sale.getVipName());
        // The credit amount shown is the balance captured at the moment of settlement, rendered in
        // a large size.
        binding.tvQkMoney.setText(
                SpannableFactory.createEmpty()
                        .append2("赊欠金额: ").append2(MoneyUtils.formatMoney(sale.getBalanceBeforeMoment())).absoluteSize(70)
                        .build()
        );
        // The discount is appended to the same builder as the settled amount, so both appear on
        // one line.
        SpanBuilder spanBuilder = SpannableFactory.createEmpty()
                .append2("结算金额: ")
                .append2(MoneyUtils.formatMoney(sale.getReceivedMoney()))
                .absoluteSize(70);
        // The discount part is added only when the discount is nonzero, so a discount of 0 leaves
        // just the settled amount.
        if (sale.getPayDiscountMoney().doubleValue() != 0) {
            spanBuilder.append2("   优惠: ").append2(MoneyUtils.formatMoney(sale.getPayDiscountMoney()));
        }
        binding.tvSettleMoney.setText(
                spanBuilder.build()
        );
        // The remaining debt is computed by formatRemaining from the balance before settlement,
        // the received money and the discount, rather than read from a stored field.
        binding.tvDebtMoney.setText(
                SpannableFactory.createEmpty()
                        .append2("欠款金额: ")
                        .append2(MoneyUtils.formatRemaining(sale.getBalanceBeforeMoment(), sale.getReceivedMoney(), sale.getPayDiscountMoney()))
                        .absoluteSize(70)
                        .build()
        );
        binding.tvEmployee.setText("结算负责人: " + sale.getEmployeeName());
        // Uses the recorded time formatted to the minute, whereas VipDebtShare shows the created
        // time.
        binding.tvDate.setText("结算日期: " + DateUtils.formatWithType(sale.getRecordedTime(), DateUtils.DateFormatType.ONLY_MINUTE));
        if (!TextUtils.isEmpty(sale.getDescription())) {
            binding.tvRemark.setText("备注: " + sale.getDescription());
            binding.tvRemark.setVisibility(View.VISIBLE);
        }
        SpanBuilder tenantInfoBuilder = SpannableFactory.createEmpty();
        // The first tenant record is used with no null check; the market name appears only when it
        // is set.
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

    public View getView(){
        return binding.getRoot();
    }
}
