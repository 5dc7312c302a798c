/*
 * Binds each Product in the inventory list to an item_inventory row showing its name, stock on
 * hand, remaining cost, image, spec and origin. The supply mode from PackagingType decides the
 * stock text. Weight products show inventory weight in the app's weight unit. Package products
 * show a count in their own unit and may also show unpacked stock and a per-unit weight. Any other
 * mode shows "0". The optional views are hidden at the start of every bind and shown again only
 * when their value applies, because row holders are reused.
 */
package com.albefen.lcyg.czb.inventory.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @className: InventoryAdapter
 * @description: 库存商品Adapter
 */
public class InventoryAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {


    public InventoryAdapter(BaseActivity context, List<Product> data) {
        super(context, R.layout.item_inventory, data);
        // When the list has no products, an inventory-type empty view takes its place.
        setEmptyView(new EmptyViewBuilder(context, EmptyViewBuilder.EmptyViewType.INVENTORY).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.product_name_tv, item.getProductName());
        // setGone hides a view when passed false. Both optional views start hidden on each bind,
        // so a recycled row cannot keep them visible from an earlier package product.
        helper.setGone(R.id.product_unpack_inventory_tv,false);
        helper.setGone(R.id.product_weight_tv,false);
        switch (PackagingType.of(item.getSupplyMode())) {
            case WEIGHT:
                helper.setText(R.id.product_inventory_tv, MoneyUtils.formatNumber(item.getInventoryWeight()) + CommonUtils.getWeightUnit());
                break;
            case PACKAGE:
                helper.setText(R.id.product_inventory_tv, MoneyUtils.formatNumber(item.getInventoryCount()) + item.getProductUnitName());
                // A null unpack stock counts as zero. In that case the text is cleared and the
                // view stays hidden.
                if(NullSafe.doubleOrZero(item.getUnpackInventory()) == 0D){
                    helper.setText(R.id.product_unpack_inventory_tv,"");
                }else{
                    // The unpack mode chooses the label for unpacked stock. Package mode uses the
                    // product unit with a 小 prefix, and weight mode uses the weight unit. Any
                    // other mode leaves the text empty and the view hidden.
                    SaleUnitType saleUnitType = SaleUnitType.of(item.getUnpackMode());
                    if(saleUnitType == SaleUnitType.PACKAGE){
                        helper.setGone(R.id.product_unpack_inventory_tv,true);
                        helper.setText(R.id.product_unpack_inventory_tv, MoneyUtils.formatNumber(item.getUnpackInventory()) + "小"+item.getProductUnitName());
                    }else if(saleUnitType == SaleUnitType.WEIGHT){
                        helper.setGone(R.id.product_unpack_inventory_tv,true);
                        helper.setText(R.id.product_unpack_inventory_tv,MoneyUtils.formatNumber(item.getUnpackInventory()) + CommonUtils.getWeightUnit());
                    }else{
                        helper.setText(R.id.product_unpack_inventory_tv,"");
                    }
                }
                // Per-unit weight appears only for package products whose weight is nonzero, with
                // null treated as zero.
                if(NullSafe.doubleOrZero(item.getProductWeight()) != 0.0){
                    helper.setGone(R.id.product_weight_tv,true);
                    helper.setText(R.id.product_weight_tv, MoneyUtils.formatNumber(item.getProductWeight()) + CommonUtils.getWeightUnit());
                }
                break;
            default:
                helper.setText(R.id.product_inventory_tv, "0");
                break;
        }
        // Remaining cost always shows three decimals, with null as zero. For example, 12.5 shows
        // as 12.500 and null shows as 0.000.
        helper.setText(R.id.product_money_tv,new DecimalFormat("0.000").format(NullSafe.doubleOrZero(item.getRemainCost())));
        GlideUtils.loadUrl(context, item.getImageUrl(), (ImageView) helper.getView(R.id.product_img_iv));
        helper.setText(R.id.product_package_tv, item.getProductSpec())
                .setText(R.id.product_address_tv, item.getProduceAddress());
        // Address and spec views are visible only when their text is non-empty.
        helper.setGone(R.id.product_address_tv, !TextUtils.isEmpty(item.getProduceAddress()))
                .setGone(R.id.product_package_tv, !TextUtils.isEmpty(item.getProductSpec()));
    }

}
