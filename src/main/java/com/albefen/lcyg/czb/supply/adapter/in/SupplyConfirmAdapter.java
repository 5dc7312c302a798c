/*
 * Binds the product rows on the purchase confirmation list. Each row shows the image, name and
 * pending purchase price. It then shows stock, mode label and pending amount, in pieces for
 * package mode and in weight units for every other mode.
 */
package com.albefen.lcyg.czb.supply.adapter.in;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.support.util.ImageLoader;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 进货确认商品adapter
 */
public class SupplyConfirmAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * Held so the image loader gets an activity context for each row.
     */
    private BaseActivity mContext;

    public SupplyConfirmAdapter(BaseActivity mContext, List<Product> data) {
        super(R.layout.item_supply_confirm, data);
        // The empty view is built from the activity passed in, so it is ready before the first
        // bind and shows whenever the list holds no products.
        setEmptyView(new EmptyViewBuilder(mContext, EmptyViewBuilder.EmptyViewType.PRODUCT).getView());
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        // 图片
        ImageLoader.load(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.product_img_iv));
        helper.setText(R.id.product_name_tv, item.getProductName());
        helper.setText(R.id.product_price_tv, MoneyFormatter.formatMoney(item.getTempSupplyPrice()));
        // Only PACKAGE mode counts in pieces. Any other value PackagingType.of returns falls to
        // the weight branch.
        if (PackagingType.of(item.getSupplyMode()) == PackagingType.PACKAGE) {
            // 按件
            helper.setText(R.id.product_inventory_tv, MoneyFormatter.formatNumber(item.getInventoryCount()) + "件");
            helper.setText(R.id.product_status_tv, "按件");
            // This shows the pending purchase count, not the stock count above it. Both use
            // formatNumber with a literal piece suffix.
            helper.setText(R.id.product_count_tv, MoneyFormatter.formatNumber(item.getTempSupplyCount()) + "件");
        } else {
            // 按重
            helper.setText(R.id.product_inventory_tv, MoneyFormatter.formatNumber(item.getInventoryWeight()) + UnitHelper.getWeightUnit());
            helper.setText(R.id.product_status_tv, "称重");
            // Weight rows take their unit suffix from UnitHelper. Stock and pending weight
            // therefore always share one unit.
            helper.setText(R.id.product_count_tv, MoneyFormatter.formatNumber(item.getTempSupplyWeight()) + UnitHelper.getWeightUnit());
        }
        // 删除
        helper.addOnClickListener(R.id.product_del_iv);
    }
}
