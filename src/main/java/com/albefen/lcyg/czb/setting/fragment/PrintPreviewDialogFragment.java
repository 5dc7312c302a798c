/*
 * Builds a full-screen preview of a printed sale receipt from one SaleRecord passed in the
 * arguments and the first stored tenant record. onCreate reads the sale, initView sets the list's
 * layout manager and inflates the header and footer bindings, and initData fills both and attaches
 * them to a product-list adapter, so initData needs initView to have run first. Print switches in
 * ConfigPrefs decide which fields are shown, hidden or masked as "***", and the stored print
 * direction picks the vertical or horizontal item adapter. onStart stretches the dialog window to
 * full width and screen height.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.PayChannel;
import com.albefen.lcyg.czb.common.enums.PrintSwitch;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.databinding.DialogPrintVerPreviewBinding;
import com.albefen.lcyg.czb.databinding.ItemPrintPreviewFooterBinding;
import com.albefen.lcyg.czb.databinding.ItemPrintPreviewHeaderBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.setting.adapter.PrintHorPreviewAdapter;
import com.albefen.lcyg.czb.setting.adapter.PrintVerPreviewAdapter;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantInfoDao;

import print.PrintManager;

/**
 * 打印模板预览，全屏
 */
public class PrintPreviewDialogFragment extends BaseDialogFragment<DialogPrintVerPreviewBinding> {

    /**
     * Restored in onCreate from the "SALE" argument; every sale field in the preview is read from
     * it.
     */
    private SaleRecord sale;

    /**
     * Inflated in initView against the RecyclerView but not attached to it, because initData later
     * hands their roots to the adapter as header and footer views.
     */
    private ItemPrintPreviewHeaderBinding headerBinding;
    private ItemPrintPreviewFooterBinding footerBinding;

    /**
     * Stores the sale as a Serializable under "SALE", the same key onCreate reads back.
     */
    public static PrintPreviewDialogFragment newInstance(SaleRecord sale) {
        PrintPreviewDialogFragment fragment = new PrintPreviewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SALE", sale);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first stored tenant record supplies the market name, extra info and the image links
        // for both QR codes.
        TenantInfo tenantInfo =  TenantInfoDao.create().findFirst();
        // The market name line is hidden when the name is empty, but its text is set either way.
        if (!TextUtils.isEmpty(tenantInfo.getMarketName())) {
            headerBinding.marketNameTv.setVisibility(View.VISIBLE);
        } else {
            headerBinding.marketNameTv.setVisibility(View.GONE);
        }
        headerBinding.marketNameTv.setText(tenantInfo.getMarketName());
        headerBinding.tenantNameTv.setText("菜管家");
        headerBinding.dateTv.setText("日期:" +  DateUtils.format(sale.getCreatedTime(), DateUtils.DateFormatType.ALL_TIME));
        headerBinding.codeTv.setText("单号:" + sale.getSaleCode());
        headerBinding.employeeTv.setText("收银员:" + sale.getEmployeeName());
        headerBinding.vipTv.setText("客户:" + sale.getVipName());

        // Each switch defaults to true, so a switch that was never saved shows its field.
        boolean weightPermission = ConfigPrefs.getBoolean2(PrintSwitch.SALE_WEIGHT.getSpKey(), true);
        boolean moneyPermission = ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true);
        boolean qkPermission = ConfigPrefs.getBoolean2(PrintSwitch.SALE_QK.getSpKey(), true);
        SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
        // The count segment is added only when the packed or unpacked count is nonzero, with null
        // read as zero. With the weight switch on, counts 3 and 2 give the total followed by
        // "(2)"; with it off, only "***" follows the label.
        if (NullSafe.doubleOrDefault(sale.getTotalCount(), 0D) != 0
                || NullSafe.doubleOrDefault(sale.getUnpackTotalCount(), 0D) != 0) {
            countBuilder.append2("数量:");
            if (weightPermission) {
                countBuilder.append2(MoneyUtils.formatAmount(sale.getTotalCount(), true)); //数量
                if (NullSafe.doubleOrDefault(sale.getUnpackTotalCount(), 0D) != 0) {
                    countBuilder.append2("(" + MoneyUtils.formatAmount(sale.getUnpackTotalCount(), true) + ")"); // 散货数量
                }
            } else {
                countBuilder.append2("***");
            }
            // Two spaces keep the count apart from the weight segment that may follow.
            countBuilder.append2("  ");
        }

        // Weight shows the sum of packed and unpacked weight, so 1.5 and 2 display as 3.5; the
        // weight switch also masks it.
        if (NullSafe.doubleOrDefault(sale.getTotalWeight(), 0D) != 0
                || NullSafe.doubleOrDefault(sale.getUnpackTotalWeight(), 0D) != 0) {
            countBuilder.append2("重量:");
            if (weightPermission) {
                double totalWeight = MoneyUtils.add(sale.getTotalWeight(), sale.getUnpackTotalWeight());
                countBuilder.append2(MoneyUtils.formatAmount(totalWeight, true));   // 重量
            } else {
                countBuilder.append2("***");
            }
        }
        footerBinding.countTv.setText(countBuilder.build());

        SpannableFactory.SpanBuilder moneyBuilder = SpannableFactory.createEmpty();
        moneyBuilder.append2("金额:");
        if (moneyPermission) {
            moneyBuilder.append2(MoneyUtils.formatMoney(sale.getRealMoney()));
            // The 20sp size is set only when the real amount is shown, so the masked form keeps
            // the default size.
            moneyBuilder.absoluteSize(getResources().getDimensionPixelSize(R.dimen.size_sp_20));
        } else {
            moneyBuilder.append2("***");
        }
        footerBinding.moneyTv.setText(moneyBuilder.build());

        SpannableFactory.SpanBuilder qkBuilder = SpannableFactory.createEmpty();
        qkBuilder.append2("应收欠款:");
        // The debt figure is a fixed sample amount and does not come from the sale.
        if (qkPermission) { // 欠款为示例值
            qkBuilder.append2("5555.55");
            qkBuilder.absoluteSize(getResources().getDimensionPixelSize(R.dimen.size_sp_20));
        } else {
            qkBuilder.append2("***");
        }
        footerBinding.debtTv.setText(qkBuilder.build());

        StringBuilder builder = new StringBuilder();
        // Pay records are joined with "+", each as its mode text followed by its amount when the
        // money switch is on. Two records give "mode1amount1+mode2amount2"; with the switch off,
        // only the mode texts are joined.
        for (int i = 0; i < sale.getPayList().size(); i++) {
            PayRecord payRecord = sale.getPayList().get(i);
            builder.append(CommonUtils.getPayModeText(payRecord.getPayMode()));
            builder.append(ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true) ? MoneyUtils.formatMoneyText(payRecord.getMoney(), true) : "");
            if (i != sale.getPayList().size() - 1) {
                builder.append("+");
            }
        }
        footerBinding.payModeTv.setText(SpannableFactory.create("支付方式:").append2(builder.toString()).build());
        footerBinding.descTv.setText("备注:" + sale.getDescription());
        // Phone and address are fixed sample values; their switches only toggle visibility.
        footerBinding.phoneTv.setText("手机:13888888888");
        footerBinding.addressTv.setText("地址:某某省某某市某某路1号");

        boolean showMobile = ConfigPrefs.getBoolean2(PrintSwitch.TENANT_PHONE.getSpKey(), true);
        boolean showAddress = ConfigPrefs.getBoolean2(PrintSwitch.TENANT_ADDRESS.getSpKey(), true);
        footerBinding.phoneTv.setVisibility(showMobile ? View.VISIBLE : View.GONE);
        footerBinding.addressTv.setVisibility(showAddress ? View.VISIBLE : View.GONE);
        // The container row is hidden only when both phone and address are switched off.
        if (showMobile || showAddress) {
            footerBinding.phoneLayout.setVisibility(View.VISIBLE);
        } else {
            footerBinding.phoneLayout.setVisibility(View.GONE);
        }

        // 其他内容
        boolean showExtra = ConfigPrefs.getBoolean2(PrintSwitch.MARKET_EXTRA_INFO.getSpKey(), true);
        // Extra info is shown only when its switch is on and the tenant has non-empty text.
        if (showExtra && !TextUtils.isEmpty(tenantInfo.getMarketExtraInfo())) {
            footerBinding.marketExtraLayout.setVisibility(View.VISIBLE);
            footerBinding.marketExtraTv.setVisibility(View.VISIBLE);
        } else {
            footerBinding.marketExtraLayout.setVisibility(View.GONE);
            footerBinding.marketExtraTv.setVisibility(View.GONE);
        }
        footerBinding.marketExtraTv.setText(tenantInfo.getMarketExtraInfo());

        // 市场小程序码
        GlideUtils.loadUrl(activity, tenantInfo.getWxacodeUrl(), footerBinding.miniProgramIv);
        // The mini-program image is loaded even when its layout is hidden.
        footerBinding.miniProgramLayout.setVisibility(ConfigPrefs.getBoolean2(PrintSwitch.TENANT_MINI_PROGRAM_QR_CODE.getSpKey(), true) ?
                View.VISIBLE : View.GONE);

        // 支付码
        if (NullSafe.intOrDefault(tenantInfo.getWmLinkCode(), 0) == PayChannel.YLK.getCode()) {
            // Wallet link code YLK uses its own link, WX uses the WeChat link, and any other code,
            // including a missing one read as 0, falls through to the Alipay link.
            GlideUtils.loadUrl(activity, tenantInfo.getPersonalYlkCodeLinkUrl(), footerBinding.payQrIv);
        } else if (NullSafe.intOrDefault(tenantInfo.getWmLinkCode(), 0) == PayChannel.WX.getCode()) {
            GlideUtils.loadUrl(activity, tenantInfo.getPersonalWechatCodeLinkUrl(), footerBinding.payQrIv);
        } else {
            GlideUtils.loadUrl(activity, tenantInfo.getPersonalAlipayCodeLinkUrl(), footerBinding.payQrIv);
        }
        footerBinding.payQrLayout.setVisibility(ConfigPrefs.getBoolean2(PrintSwitch.TENANT_PAY_QR_CODE.getSpKey(), true) ? View.VISIBLE : View.GONE);

        // Direction is read from "printDirection" with vertical as the default. Vertical hides the
        // logo and uses the vertical adapter; any other value shows the logo and uses the
        // horizontal one.
        if (ConfigPrefs.getInt2("printDirection", PrintManager.VERTICAL) == PrintManager.VERTICAL) {
            headerBinding.logoLayout.setVisibility(View.GONE);
            BaseQuickAdapter<SaleDetail, BaseViewHolder> adapter = new PrintVerPreviewAdapter(activity, sale.getProductList());
            // The adapter is bound to the list before the header and footer views are added.
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.addHeaderView(headerBinding.getRoot());
            adapter.addFooterView(footerBinding.getRoot());
        } else {
            headerBinding.logoLayout.setVisibility(View.VISIBLE);
            BaseQuickAdapter<SaleDetail, BaseViewHolder> adapter = new PrintHorPreviewAdapter(sale.getProductList());
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.addHeaderView(headerBinding.getRoot());
            adapter.addFooterView(footerBinding.getRoot());
        }
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_print_preview_header, binding.recyclerView, false);
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_print_preview_footer, binding.recyclerView, false);
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_print_ver_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            sale = (SaleRecord) getArguments().getSerializable("SALE");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart, once the dialog and its window exist; the height is the
        // measured screen height rather than MATCH_PARENT.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = DisplayUtils.getScreenHeight(activity);
            window.setAttributes(params);
        }
    }

}
