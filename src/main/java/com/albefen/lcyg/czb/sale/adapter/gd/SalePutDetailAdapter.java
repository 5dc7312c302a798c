/*
 * Binds one Product line of a sale entry: name with an unpack icon, unit price, total with a yen
 * sign and a quantity text built from spans. It also binds optional basket and extra-fee rows and
 * the product image. Unpacked products show their unpack count with a unit chosen by unpack mode.
 * Other products show count and weight segments, each only when it is nonzero. Delete taps on the
 * product, basket and extra rows are registered as child clicks for the list's owner to handle.
 */
package com.albefen.lcyg.czb.sale.adapter.gd;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ImageUtils;
import com.albefen.lcyg.czb.core.utils.MathUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.UnitUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.fbj.R;

public class SalePutDetailAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
    /**
     * Taken from the context of the first bound row and kept for later rows; the cast requires the
     * list to be hosted by a BaseActivity.
     */
    private BaseActivity activity;

    protected SalePutDetailAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        TextView nameTextView = helper.getView(R.id.product_name_tv);
        if (activity == null) {
            activity = (BaseActivity) helper.itemView.getContext();
        }

        // 拆包销售的商品名称右侧显示图标
        if (!item.isUnpackSale()) {
            // The drawable is also cleared on this side, because a recycled view may still carry
            // the icon from an earlier unpacked product.
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, UnitUtils.getUnpackIcon(activity), null);
        }

        helper.setText(R.id.product_name_tv, item.getProductName());
        // 商品单价
        helper.setText(R.id.product_price_tv, NumberUtils.formatScale((item.getTempSalePrice()), 3));

        // 商品总价
        helper.setText(R.id.product_total_money_tv, UnitUtils.formatMoney(activity, Html.fromHtml("&yen;").toString(), item.getTempTotalPrice()));

        if (item.isUnpackSale()) {
            // PACKAGE shows the product's own unit and WEIGHT the weight unit from UnitUtils; any
            // other mode leaves unitName empty, so only the number appears.
            SaleUnitType mode = SaleUnitType.of(item.getUnpackMode());
            String unitName = "";
            if (mode == SaleUnitType.PACKAGE) {
                unitName = item.getProductUnitName();
            } else if (mode == SaleUnitType.WEIGHT) {
                unitName = UnitUtils.getWeightUnit();
            }
            // 拆包销售数量
            helper.setText(R.id.product_count_tv, SpannableFactory.builder().append(NumberUtils.formatCount(item.getTempUnpackCount())).append(unitName).setForegroundColor(activity.getResources().getColor(R.color.textColor)).setFontSize(14, true).create());
        } else {
            // Count and weight are each appended only when nonzero, so a line with both shows two
            // segments and a line with neither gets empty text; the weight goes to formatNetWeight
            // together with the peel weight.
            SpannableFactory.SpanBuilder spanUtils = SpannableFactory.builder();
            // 商品数量
            if (MathUtils.getDouble(item.getTempSaleCount(), 0D) != 0D)
                spanUtils.append(NumberUtils.formatCount(item.getTempSaleCount())).append(item.getProductUnitName())
                        .setForegroundColor(activity.getResources().getColor(R.color.textColor)).setFontSize(14, true);
            // 商品重量
            if (MathUtils.getDouble(item.getTempSaleWeight(), 0D) != 0D)
                spanUtils.append(NumberUtils.formatNetWeight(item.getTempSaleWeight(), item.getPeelWeight())).append(UnitUtils.getWeightUnit())
                        .setForegroundColor(activity.getResources().getColor(R.color.textColor)).setFontSize(14, true);
            helper.setText(R.id.product_count_tv, spanUtils.create());
        }
        //购物筐布局显示状态
        helper.setGone(R.id.basket_layout, MathUtils.getBoolean(item.getEnableBasket(), false) && !item.isUnpackSale());
        // The basket row is visible only when basket is enabled and the product is not unpacked,
        // but its text is written either way. For count 2 and unit price 1.5 it reads the count,
        // "×", the price at three decimals, "=" and their product 3.
        helper.setText(R.id.basket_tv, NumberUtils.formatCount(item.getBasketCount()) + "×" +
                NumberUtils.formatScale(item.getUnitBasketPrice(), 3) + "=" + NumberUtils.formatMultiply(item.getBasketCount(), item.getUnitBasketPrice()));
        //是否显示额外费用布局
        helper.setGone(R.id.extra_layout, MathUtils.getBoolean(item.getEnableExtra(), false) && !item.isUnpackSale());
        // Same visibility rule and text pattern as the basket row, using the extra fee count and
        // price.
        helper.setText(R.id.extra_tv, NumberUtils.formatCount(item.getExtraCount()) + "×" +
                NumberUtils.formatScale(item.getExtraPrice(), 3) + "=" +
                NumberUtils.formatMultiply(item.getExtraCount(), item.getExtraPrice()));
        // The extra fee label comes from UnitUtils, not from the product.
        helper.setText(R.id.extra_name_tv, UnitUtils.getExtraName());

        ImageUtils.loadImage(activity, item.getImageUrl(), (ImageView) helper.getView(R.id.product_img_iv));
        // Taps on these ids reach the adapter's item child click listener rather than the row
        // click.
        helper.addOnClickListener(R.id.product_del_iv, R.id.basket_delete_btn, R.id.extra_delete_btn);
    }
}
