/*
 * Shows each Product as a row of its Dg settings: image, name, an enable flag icon, the billing
 * calc mode and the rate that mode uses. getDgType() is mapped through BillingCalcMode.of, and
 * that mode decides whether the mode label and flag icon are visible and which price field is
 * formatted into the unit text. Taps on the product image are registered as child clicks for the
 * host.
 */
package com.albefen.lcyg.czb.dg.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillingCalcMode;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 商品导购设置
 */
public class DgTcSettingAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {

    public DgTcSettingAdapter(BaseActivity context, List<Product> list) {
        super(context,R.layout.item_dg_tc_setting, list);
        setEmptyView(new EmptyViewBuilder(context,EmptyViewBuilder.EmptyViewType.PRODUCT).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        //商品图片
        GlideUtils.loadUrl(context, item.getImageUrl(), (ImageView) helper.getView(R.id.product_img_iv));
        //商品名称
        helper.setText(R.id.product_name_tv,item.getProductName());
        //导购标识
        helper.setImageResource(R.id.dg_type_flag_iv, NullSafe.booleanOrDefault(item.getEnableDg(),false)? R.drawable.ic_product_weight_checked:R.drawable.ic_product_weight_uncheck);
        //导购类型
        BillingCalcMode billingCalcMode = BillingCalcMode.of(item.getDgType());
        //未设置导购
        if(billingCalcMode == BillingCalcMode.NONE){
            // With no mode, the label and flag icon are hidden with setGone(..., false) and the
            // texts cleared. The flag set above therefore shows only when a mode exists, and a
            // recycled row keeps no old values.
            helper.setText(R.id.dg_type_tv,"");
            helper.setGone(R.id.dg_type_tv,false);
            helper.setGone(R.id.dg_type_flag_iv, false);
            helper.setText(R.id.dg_unit_tv,"");
        }else{
            //导购类型
            helper.setText(R.id.dg_type_tv,billingCalcMode.getDesc());
            // Both views are made visible again because a recycled row may have been hidden by the
            // NONE branch.
            helper.setGone(R.id.dg_type_tv,true);
            helper.setGone(R.id.dg_type_flag_iv, true);
            switch (billingCalcMode){
                case COUNT:
                    // COUNT shows getDgPackagePrice() through formatMoneyFixed with 3 as its
                    // second argument, followed by a fixed suffix sized to the 12sp dimension.
                    helper.setText(R.id.dg_unit_tv,SpannableFactory.createEmpty()
                            .append2(MoneyUtils.formatMoneyFixed(item.getDgPackagePrice(), 3))
                            .append2("/\u4ef6").absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .build());
                    break;
                case WEIGHT:
                    // WEIGHT formats getDgWeightPrice() the same way, using the weight unit from
                    // CommonUtils as the suffix.
                    helper.setText(R.id.dg_unit_tv,SpannableFactory.createEmpty()
                            .append2(MoneyUtils.formatMoneyFixed(item.getDgWeightPrice(), 3))
                            .append2("/"+CommonUtils.getWeightUnit())
                            .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .build());
                    break;
                case MONEY:
                    // MONEY shows getDgMoneyRatio() formatted by formatMoney and followed by %,
                    // with no scaling of the value.
                    helper.setText(R.id.dg_unit_tv,SpannableFactory.createEmpty()
                            .append2(MoneyUtils.formatMoney(item.getDgMoneyRatio()))
                            .append2("%")
                            .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .build());
                    break;
                default:break;
            }
        }
        helper.addOnClickListener(R.id.product_img_iv);
    }
}
