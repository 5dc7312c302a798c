/*
 * Binds the product lines of one put record on item_sale_put_detail, with no empty view. convert
 * marks unpacked products with an icon beside the name and shows the unit price and a yen-prefixed
 * total. It builds a styled quantity text whose form depends on whether the product is sold
 * unpacked. Basket and extra-charge rows appear only for packed products that enable them, and the
 * product, basket and extra delete controls are registered for the adapter's child-click callback.
 */
package com.albefen.lcyg.czb.sale.adapter.put;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.support.util.ImageLoader;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SalePutDetailAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    private BaseActivity mContext;

    public SalePutDetailAdapter(BaseActivity context, List<Product> list) {
        super(R.layout.item_sale_put_detail, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Product product) {
        TextView nameTv = holder.getView(R.id.product_name_tv);
        // The drawable is cleared explicitly for packed products because a recycled view may still
        // carry the icon from an unpacked row.
        if (!product.isUnpackSale()) {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, UnitHelper.getDrawable(mContext), null);
        }

        holder.setText(R.id.product_name_tv, product.getProductName());
        holder.setText(R.id.product_price_tv, MoneyFormatter.formatPrice(product.getTempSalePrice()));
        holder.setText(R.id.product_total_money_tv,
                UnitHelper.formatSpan(mContext, Html.fromHtml("&yen;").toString(), product.getTempTotalPrice()));
        CharSequence countTv;
        // An unpacked sale shows a single amount, the unpack count, followed by 件 in package mode,
        // the weight unit in weight mode, and no unit in any other mode.
        if (product.isUnpackSale()) {
            String unit = "";
            SaleUnitType unpackMode = SaleUnitType.of(product.getUnpackMode());
            if (unpackMode == SaleUnitType.PACKAGE) {
                unit = "件";
            } else if (unpackMode == SaleUnitType.WEIGHT) {
                unit = UnitHelper.getWeightUnit();
            }
            SpanBuilder builder = SpannableFactory.newBuilder();
            builder.append(MoneyFormatter.formatNumber(product.getTempUnpackCount()));
            builder.append(unit);
            builder.setColor(mContext.getResources().getColor(R.color.textColor));
            builder.setSize(14, true);
            countTv = builder.build();
        } else {
            SpanBuilder builder = SpannableFactory.newBuilder();
            // A packed sale may show a piece segment, a weight segment, both, or nothing, since
            // each is appended only when its pending value is non-null and non-zero. The weight
            // segment is formatted from the sale weight together with the peel weight.
            if(NumberUtils.valueOrDefault(product.getTempSaleCount(), 0d) != 0) {
                builder.append(MoneyFormatter.formatNumber(product.getTempSaleCount()));
                builder.append("件");
                builder.setColor(mContext.getResources().getColor(R.color.textColor));
                builder.setSize(14, true);
            }
            if(NumberUtils.valueOrDefault(product.getTempSaleWeight(), 0d) != 0) {
                builder.append(MoneyFormatter.formatWeights(new Double[]{product.getTempSaleWeight(), product.getPeelWeight()}));
                builder.append(UnitHelper.getWeightUnit());
                builder.setColor(mContext.getResources().getColor(R.color.textColor));
                builder.setSize(14, true);
            }
            countTv = builder.build();
        }
        holder.setText(R.id.product_count_tv, countTv);

        // The basket row needs enableBasket to be true, with null counting as false, and the sale
        // to be packed; its count×price=total text is filled in either way.
        holder.setGone(R.id.basket_layout, NumberUtils.valueOrDefault(product.getEnableBasket(), false) && !product.isUnpackSale());
        holder.setText(R.id.basket_tv, MoneyFormatter.formatNumber(product.getBasketCount()) + "×"
                + MoneyFormatter.formatPrice(product.getUnitBasketPrice()) + "="
                + MoneyFormatter.formatTotal(product.getBasketCount(), product.getUnitBasketPrice()));

        // The extra row follows the same rule using enableExtra, and its label text comes from
        // UnitHelper.getExtraName.
        holder.setGone(R.id.extra_layout, NumberUtils.valueOrDefault(product.getEnableExtra(), false) && !product.isUnpackSale());
        holder.setText(R.id.extra_tv, MoneyFormatter.formatNumber(product.getExtraCount()) + "×"
                + MoneyFormatter.formatPrice(product.getExtraPrice()) + "="
                + MoneyFormatter.formatTotal(product.getExtraCount(), product.getExtraPrice()));
        holder.setText(R.id.extra_name_tv, UnitHelper.getExtraName());

        ImageLoader.load(mContext, product.getImageUrl(), holder.getView(R.id.product_img_iv));

        holder.addOnClickListener(R.id.product_del_iv, R.id.basket_delete_btn, R.id.extra_delete_btn);
    }
}
