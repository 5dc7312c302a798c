/*
 * Binds a packing-calculation document made of title, product, subtotal and bottom rows, mapped to
 * view types 2, 3, 7 and 19. convert switches on the holder's view type and casts the row data to
 * the bean that type carries: SaleBill for title, total and bottom, and SaleBillProduct for
 * product rows. Every value is shown as stored; nothing is recomputed here.
 */
package com.albefen.lcyg.czb.sale.adapter.doc;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.WeightFormatter;
import com.albefen.lcyg.czb.sale.bean.SaleBill;
import com.albefen.lcyg.czb.sale.bean.SaleBillProduct;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SalePackCalcDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SalePackCalcDocAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        addItemType(2, R.layout.item_sale_pack_calc_doc_title);
        addItemType(3, R.layout.item_sale_pack_calc_doc_content);
        addItemType(7, R.layout.item_sale_pack_calc_doc_total);
        addItemType(19, R.layout.item_sale_pack_calc_doc_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()){
            case 2:{
                SaleBill packCalcHome = (SaleBill) item.getData();
                helper.setText(R.id.time_tv, DateUtils.formatDate(packCalcHome.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC));
                // Registers the more icon for the adapter's child click callback, so taps on it
                // reach whoever listens on this adapter.
                helper.addOnClickListener(R.id.more_iv);
                break;
            }
            case 3:{
                SaleBillProduct product = (SaleBillProduct) item.getData();
                // The position value is joined straight onto the product name with no separator.
                helper.setText(R.id.product_name_tv, product.getPosition() + product.getProductName());
                // The line shows stored count, package weight and product weight as
                // "count×packageWeight=weight", so values 10, 2.5 and 25 read "10×2.5=25". The
                // weight is not recalculated from the other two.
                helper.setText(R.id.content_tv, MoneyUtils.formatNumber(product.getProductCount()) + "×" + MoneyUtils.formatNumber(product.getPackageWeight()) + "=" + MoneyUtils.formatNumber(product.getProductWeight()));
                break;
            }
            case 7:{
                SaleBill packCalcHome = (SaleBill) item.getData();
                // The subtotal line joins total count with "件", total weight with the weight unit,
                // and the same weight passed through WeightFormatter with "吨".
                helper.setText(R.id.total_count_tv,"小计: " + MoneyUtils.formatNumber(packCalcHome.getTotalCount()) + "件" + MoneyUtils.formatNumber(packCalcHome.getTotalWeight()) + CommonUtils.getWeightUnit() + WeightFormatter.format(packCalcHome.getTotalWeight()) + "吨");
                break;
            }
            case 19:{
                SaleBill packCalcHome = (SaleBill) item.getData();
                // The description view is visible only when the description is non-empty, and it
                // is gone otherwise.
                helper.setGone(R.id.desc_tv, !TextUtils.isEmpty(packCalcHome.getDescription()));
                helper.setText(R.id.desc_tv, packCalcHome.getDescription());
                break;
            }
        }
    }
}
