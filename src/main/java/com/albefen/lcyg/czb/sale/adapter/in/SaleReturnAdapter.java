/*
 * Lists products to pick for a sales return. Each row shows estimated inventory, name, spec,
 * origin, an unpack label, an image, a selection tint and a price. convert writes the computed
 * inventory back into the Product. updatePrice then settles the displayed price and stores it in
 * the product's temporary sale price, so later binds reuse it. Two display flags are read from
 * tenant config once per adapter instance, and setters can override them.
 */
package com.albefen.lcyg.czb.sale.adapter.in;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import app.dao.TenantConfigDao;

/**
 * 销售退单adapter
 */
public class SaleReturnAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {
    /**
     * An unset setting means unpacking is off, while inventory display is on unless it is set to
     * something other than "1".
     */
    boolean allowUnpack = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
    boolean showInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");

    public SaleReturnAdapter(BaseActivity activity, List<Product> data) {
        super(activity, R.layout.item_sale_product, data);
        // This view is shown in place of rows when the product list is empty.
        EmptyViewBuilder builder = new EmptyViewBuilder(activity, EmptyViewBuilder.EmptyViewType.PRODUCT);
        setEmptyView(builder.build());
    }


    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        // 显示预估库存
        PackagingType type = PackagingType.of(item.getSupplyMode());
        // Weight-supplied products show remaining weight, and others show remaining count. For
        // example, an inventory of 50 minus 12.5 already sold gives 37.5 with the weight unit. The
        // result is stored back on the item each time the row is bound.
        if (type == PackagingType.WEIGHT) {
            item.setTempInventoryWeight(MoneyUtils.subtract(item.getInventoryWeight(), item.getTempTotalSaleWeight()));
            helper.setText(R.id.product_inventory_tv, MoneyUtils.formatQuantity(item.getTempInventoryWeight()) + CommonUtils.getWeightUnit());
        } else {
            item.setTempInventoryCount(MoneyUtils.subtract(item.getInventoryCount(), item.getTempTotalSaleCount()));
            helper.setText(R.id.product_inventory_tv, MoneyUtils.formatQuantity(item.getTempInventoryCount()) + item.getProductUnitName());
        }
        // In setGone, true keeps the view visible and false removes it from layout.
        helper.setGone(R.id.product_inventory_tv, showInventory);
        // The status label appears only once a sale mode is set. Address and spec are hidden when
        // empty.
        helper.setText(R.id.product_name_tv, item.getProductName())
                .setText(R.id.product_package_tv, item.getProductSpec())
                .setText(R.id.product_address_tv, item.getProduceAddress())
                .setGone(R.id.product_status_tv, ShipType.of(item.getSaleMode()) != ShipType.NONE)
                .setGone(R.id.product_address_tv, !TextUtils.isEmpty(item.getProduceAddress()))
                .setGone(R.id.product_package_tv, !TextUtils.isEmpty(item.getProductSpec()));
        // The unpack label needs both the tenant setting and the product's own flag, and a null
        // flag counts as false.
        helper.setGone(R.id.unpack_mode_tv, allowUnpack && NullSafe.booleanOrDefault(item.getEnableUnpack(), false));
        // 显示拆分类型
        SaleUnitType.of(item.getUnpackMode());
        helper.setText(R.id.unpack_mode_tv, "拆分销售");
        //加载图片
        GlideUtils.loadUrl(context, item.getImageUrl(), (ImageView) helper.getView(R.id.product_img_iv));
        ((ImageView) helper.getView(R.id.iv)).setImageTintList(ColorStateList.valueOf(context.getResources().getColor(item.isSel() ? R.color.colorYellow : R.color.textColor_999)));

        helper.addOnClickListener(R.id.layout, R.id.layout1, R.id.product_img_iv);
        updatePrice(helper, item);
    }

    /**
     * In NONE mode the price slot shows a red prompt and the stored temporary price is reset to
     * null. Otherwise the mode's list price is used, unless a temporary price is already set. For
     * example, in PACKAGE mode with a package price of 8 and no temporary price, 8 is shown and
     * stored, and later binds keep showing 8.
     */
    private void updatePrice(BaseViewHolder helper, Product item) {
        TextView tv_price = helper.getView(R.id.product_price_tv);
        TextView product_status_tv = helper.getView(R.id.product_status_tv);
        ShipType shipType = ShipType.of(item.getSaleMode());
        Double price = null;
        if (shipType == ShipType.NONE) {
            tv_price.setTextColor(context.getResources().getColor(R.color.colorRed));
            tv_price.setTextSize(16f);
            tv_price.setText("填写价格");
            product_status_tv.setText("");
        } else {
            tv_price.setTextColor(context.getResources().getColor(R.color.textColor));
            tv_price.setTextSize(18f);
            if (shipType == ShipType.PACKAGE) {
                price = item.getPackagePrice();
                product_status_tv.setText("按" + item.getProductUnitName() + "价");
            } else if (shipType == ShipType.WEIGHT) {
                price = item.getWeightPrice();
                product_status_tv.setText("称重价");
            }
            if (item.getTempSalePrice() != null) {
                price = item.getTempSalePrice();
            }
            // A null or zero price leaves the field blank instead of showing a formatted zero.
            tv_price.setText(NullSafe.doubleOrDefault(price, 0d) == 0 ? "" : MoneyUtils.formatMoney(price));
        }
        item.setTempSalePrice(price);
    }

    /**
     * Neither setter notifies the adapter, so the new value shows only on rows bound afterwards.
     */
    public void setShowInventory(boolean showInventory) {
        this.showInventory = showInventory;
    }

    public void setAllowUnpack(boolean allowUnpack) {
        this.allowUnpack = allowUnpack;
    }
}
