/*
 * Binds the product rows on the purchase edit list. Each row shows the image, name, pending price
 * and a money-formatted pending total. It also shows a styled amount text built piece by piece
 * with a span builder. Package-mode rows can show both a piece count and a weight, and other modes
 * show only a weight. Each row's delete icon is registered as a child click for the adapter's
 * child-click listener.
 */
package com.albefen.lcyg.czb.supply.adapter.revise;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.ImageLoader;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 修改进货单adapter
 */
public class SupplyReviseAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * Supplies the context for image loading, money text and the colours read from resources.
     */
    private BaseActivity mContext;

    public SupplyReviseAdapter(BaseActivity mContext, List<Product> data) {
        super(R.layout.item_supply_revise, data);
        // The empty view is set before the list is shown, so a list with no products shows it at
        // once.
        setEmptyView(new EmptyViewBuilder(mContext, EmptyViewBuilder.EmptyViewType.PRODUCT).getView());
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        // 图片
        ImageLoader.load(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.product_img_iv));
        helper.setText(R.id.product_name_tv, item.getProductName());
        helper.setText(R.id.product_price_tv, MoneyFormatter.formatMoney(item.getTempSupplyPrice()));
        // "&yen;" decodes to the yen/yuan sign, which is used as the money prefix.
        helper.setText(R.id.product_total_money_tv, UnitHelper.formatMoneyText(mContext,
                Html.fromHtml("&yen;").toString(), item.getTempTotalPrice()));
        // A fresh builder per bind, so no text carries over between recycled rows.
        SpannableFactory.SpanBuilder builder = SpannableFactory.builder();
        // Package mode is matched by its raw int value here, unlike the enum lookup in the other
        // adapters. A null supply mode would fail on intValue.
        if (item.getSupplyMode().intValue() == PackagingType.PACKAGE.getV()) {
            // 按件
            if (NumberUtils.getOrDefault(item.getTempSupplyCount(), 0.0) != 0.0) {
                builder.append(MoneyFormatter.formatNumber(item.getTempSupplyCount())); // 进货数
                builder.append("件");
                // The colour call follows the "件" suffix, and font size 14 is applied after it.
                builder.setForegroundColor(mContext.getResources().getColor(R.color.textColor));
                builder.setFontSize(14, true);
            }
            // Package rows may also carry a weight. With count 2 and weight 10.5 the text reads
            // "2件10.5" followed by the weight unit.
            if (NumberUtils.getOrDefault(item.getTempSupplyWeight(), 0.0) != 0.0) {
                builder.append(MoneyFormatter.formatNumber(item.getTempSupplyWeight())); // 进货数
                // The weight number gets the textColor_999 call, and the unit after it gets
                // textColor.
                builder.setForegroundColor(mContext.getResources().getColor(R.color.textColor_999));
                builder.append(UnitHelper.getWeightUnit());
                builder.setForegroundColor(mContext.getResources().getColor(R.color.textColor));
                builder.setFontSize(14, true);
            }
        } else {
            // 按重
            if (NumberUtils.getOrDefault(item.getTempSupplyWeight(), 0.0) != 0.0) {
                builder.append(MoneyFormatter.formatNumber(item.getTempSupplyWeight())); // 进货数
                builder.append(UnitHelper.getWeightUnit());
                builder.setForegroundColor(mContext.getResources().getColor(R.color.textColor));
                builder.setFontSize(14, true);
            }
        }
        // If every amount is zero the built text is empty, and the count view shows nothing.
        helper.setText(R.id.product_count_tv, builder.create());
        // 删除
        helper.addOnClickListener(R.id.product_del_iv);
    }
}
