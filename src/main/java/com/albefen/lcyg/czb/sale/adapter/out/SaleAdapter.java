/*
 * Binds each Product in the sale product list to a row showing its name, spec, origin, image,
 * remaining inventory, selection marker and price. convert first works out remaining inventory
 * from stock minus what the current sale has already taken, and stores that back on the product.
 * It then fills the text views and calls updatePrices last. updatePrices chooses the price for the
 * product's sale mode and writes it into the product's temporary sale price. Two tenant settings,
 * read when the adapter is built and replaceable through the setters, decide whether the inventory
 * label and the unpack tag appear. Binding a row therefore changes the list's data as well as its
 * views.
 */
package com.albefen.lcyg.czb.sale.adapter.out;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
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
 * 描述:销售adapter
 */
public class SaleAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {
    /**
     * Read once per adapter instance. A missing setting defaults to "0", so unpacking stays off
     * unless the stored value is exactly "1". setAllowUnpack replaces it later.
     */
    boolean allowUnpack = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
    /**
     * Defaults to "1", so inventory is shown unless the tenant setting holds some other value.
     */
    boolean showInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");

    public SaleAdapter(BaseActivity context, List<Product> data) {
        super(context, R.layout.item_sale_product, data);
        // The product empty view is shown while the list holds no products.
        setEmptyView(new EmptyViewBuilder(context, EmptyViewBuilder.EmptyViewType.PRODUCT).build());
    }

    /**
     * 根据销售方式显示价格,并记录临时售价
     *
     * @param item 产品条目
     */
    private void updatePrices(BaseViewHolder helper, Product item) {
        // There are three outcomes. With no sale mode, the row shows a red "填写价格" prompt, clears
        // the strike and status labels, and the temp sale price becomes null. A PACKAGE mode uses
        // the package prices; a WEIGHT mode uses the weight prices. Any other non-NONE mode leaves
        // price null.
        TextView priceTv = helper.getView(R.id.product_price_tv);
        TextView wmPriceTv = helper.getView(R.id.wm_product_price_tv);
        TextView statusTv = helper.getView(R.id.product_status_tv);
        Double price = null;
        // In this branch price stays null, so the final setTempSalePrice clears any earlier temp
        // price.
        if (ShipType.of(item.getSaleMode()) == ShipType.NONE) {
            priceTv.setTextColor(context.getResources().getColor(R.color.colorRed));
            priceTv.setTextSize(16);
            priceTv.setText("填写价格");
            wmPriceTv.setText("");
            statusTv.setText("");
        } else {
            priceTv.setTextColor(context.getResources().getColor(R.color.textColor));
            priceTv.setTextSize(18);
            Double wmPrice = null;
            if (ShipType.of(item.getSaleMode()) == ShipType.PACKAGE) {
                price = item.getPackagePrice();
                wmPrice = item.getWmPackagePrice();
                statusTv.setText("按" + item.getProductUnitName() + "价");
            } else if (ShipType.of(item.getSaleMode()) == ShipType.WEIGHT) {
                price = item.getWeightPrice();
                wmPrice = item.getWmWeightPrice();
                statusTv.setText("称重价");
            }
            // The second price is shown only when both prices are non-zero and differ, with null
            // counting as zero. For price 12.5 and wmPrice 10, the 10 is shown. For 12.5 and 12.5,
            // or 12.5 and null, the label is blank.
            wmPriceTv.setText((NullSafe.doubleOrZero(price) != 0
                    && NullSafe.doubleOrZero(wmPrice) != 0
                    && NullSafe.doubleOrZero(price) != NullSafe.doubleOrZero(wmPrice))
                    ? MoneyUtils.formatMoney(wmPrice, 3) : "");
            // A null or zero price shows blank rather than a formatted zero.
            priceTv.setText(NullSafe.doubleOrDefault(price, 0d) == 0 ? "" : MoneyUtils.formatMoney(price, 3));
            // A temp sale price that is already set wins over the list price, so a value entered
            // earlier survives rebinding. Only when none is set does the list price become the
            // temp price.
            if (item.getTempSalePrice() != null) {
                price = item.getTempSalePrice();
            }
        }
        // This runs on every path and is the only write of the temp sale price in this class.
        item.setTempSalePrice(price);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        // Weight-supplied products track remaining weight. Other products track remaining count,
        // which also subtracts whole units unpacked. The result is stored on the item, so anything
        // reading the temp inventory sees the value from the latest bind.
        if (PackagingType.of(item.getSupplyMode()) == PackagingType.WEIGHT) {
            item.setTempInventoryWeight(MoneyUtils.remainingWeight(item.getInventoryWeight(), item.getTempTotalSaleWeight()));
            helper.setText(R.id.product_inventory_tv,
                    MoneyUtils.formatNumber(item.getTempInventoryWeight()) + CommonUtils.getWeightUnit());
        } else {
            item.setTempInventoryCount(MoneyUtils.remainingCount(item.getInventoryCount(), item.getTempTotalSaleCount(), item.getTempTotalUnpackWholeCount()));
            helper.setText(R.id.product_inventory_tv,
                    MoneyUtils.formatNumber(item.getTempInventoryCount()) + item.getProductUnitName());
        }
        // With setGone, true makes the view visible and false removes it from layout.
        helper.setGone(R.id.product_inventory_tv, showInventory);

        // The status label appears only when a sale mode is set. The address and spec labels are
        // removed when their text is empty.
        helper.setText(R.id.product_name_tv, item.getProductName())
                .setText(R.id.product_package_tv, item.getProductSpec())
                .setText(R.id.product_address_tv, item.getProduceAddress())
                .setGone(R.id.product_status_tv, ShipType.of(item.getSaleMode()) != ShipType.NONE)
                .setGone(R.id.product_address_tv, !TextUtils.isEmpty(item.getProduceAddress()))
                .setGone(R.id.product_package_tv, !TextUtils.isEmpty(item.getProductSpec()));
        // The unpack tag needs both the tenant setting and the product's own flag. A null flag
        // counts as false.
        helper.setGone(R.id.unpack_mode_tv, allowUnpack && NullSafe.booleanOrDefault(item.getEnableUnpack(), false));
        SaleUnitType.of(item.getUnpackMode());
        // The tag text is fixed, whatever the product's unpack mode.
        helper.setText(R.id.unpack_mode_tv, "拆分销售");
        ImageView imgIv = helper.getView(R.id.product_img_iv);
        GlideUtils.loadUrl(context, item.getImageUrl(), imgIv);

        ImageView imageView = helper.getView(R.id.iv);
        // The selection marker is tinted yellow when the product is selected, and otherwise with
        // the grey text colour.
        imageView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(item.isSel() ? R.color.colorYellow : R.color.textColor_999)));

        // Taps on the image and both layouts reach the activity's child-click listener, which
        // tells them apart by view id.
        helper.addOnClickListener(R.id.product_img_iv, R.id.layout, R.id.layout1);

        // Prices are bound last. This call also updates the product's temp sale price.
        updatePrices(helper, item);
    }

    /**
     * This only replaces the field. Rows already on screen keep the old visibility until they are
     * bound again.
     */
    public void setShowInventory(boolean showInventory) {
        this.showInventory = showInventory;
    }

    /**
     * Like setShowInventory, this takes effect only on rows bound after the call.
     */
    public void setAllowUnpack(boolean allowUnpack) {
        this.allowUnpack = allowUnpack;
    }
}
