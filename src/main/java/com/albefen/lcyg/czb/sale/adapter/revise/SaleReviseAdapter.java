/*
 * Renders the rows of a sale being revised in one list, and picks a layout from each MultiItem's
 * type code. Type 2 is a product line; types 10 and 11 share one layout, for a money entry and a
 * basket entry. convert fills each recycled row from the item's data object. It also registers the
 * delete buttons as child clicks, so the adapter's owner can remove rows. An empty-list view is
 * built in the constructor.
 */
package com.albefen.lcyg.czb.sale.adapter.revise;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.support.util.DisplayUtil;
import com.albefen.lcyg.czb.support.util.ImageLoader;
import com.albefen.lcyg.czb.support.util.NumberUtil;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.czb.support.util.ValueUtil;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 修改销售单适配器
 */

public class SaleReviseAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {
    /**
     * Held as BaseActivity for resources, the unpack icon and image loading; it is set once in the
     * constructor.
     */
    private BaseActivity mContext;

    public SaleReviseAdapter(BaseActivity context, List<MultiItem> data) {
        super(data);
        // These type codes are the same numbers convert switches on, so adding a row kind needs
        // both a layout entry here and a case there.
        addItemType(2, R.layout.item_revise_sale_confirm);
        // Types 10 and 11 share this layout, so both bind the same name_tv, count_tv and
        // delete_btn ids.
        addItemType(10, R.layout.item_sale_revise_sz);
        addItemType(11, R.layout.item_sale_revise_sz);
        // Shown by the adapter in place of rows when the list has no items.
        setEmptyView(new EmptyViewBuilder(context, EmptyViewBuilder.EmptyViewType.PRODUCT).build());
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Each case casts getData() to one class, so the data object must match the type code or
        // the cast throws ClassCastException.
        switch (item.getItemType()) {
            case 2:
                Product product = (Product) item.getData();
                TextView productNameTv = helper.getView(R.id.product_name_tv);
                // Both branches set the drawables because rows are recycled; without clearing, a
                // plain product could keep the unpack icon from an earlier row.
                if (!product.isUnpackSale()) {
                    productNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    Drawable rightDrawable = DisplayUtil.getUnpackDrawable(mContext);
                    productNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                }
                helper.setText(R.id.product_name_tv, product.getProductName());
                helper.setText(R.id.product_price_tv, NumberUtil.formatMoney(product.getTempSalePrice()));
                Double totalPrice = product.getTempTotalPrice();
                // Html.fromHtml turns the entity into the yen sign, which is passed as the
                // currency prefix for the total.
                helper.setText(R.id.product_total_money_tv, DisplayUtil.formatMoneyText(mContext, Html.fromHtml("&yen;").toString(), totalPrice));
                // Unpack-sale products show one quantity with a unit chosen by unpack mode; other
                // products may show a piece count, a weight, or both in one span.
                if (product.isUnpackSale()) {
                    SaleUnitType type = SaleUnitType.of(product.getUnpackMode());
                    String unitName = "";
                    // PACKAGE uses the piece unit and WEIGHT uses the configured weight unit; any
                    // other mode leaves the number with no unit.
                    if (type == SaleUnitType.PACKAGE) {
                        unitName = "件";
                    } else if (type == SaleUnitType.WEIGHT) {
                        unitName = DisplayUtil.getWeightUnit();
                    }
                    SpanBuilder builder = SpannableFactory.builder();
                    builder.append(NumberUtil.formatCount(product.getTempUnpackCount()));
                    builder.append(unitName);
                    builder.setForegroundColor(mContext.getResources().getColor(R.color.textColor));
                    builder.setFontSize(14, true);
                    helper.setText(R.id.product_count_tv, builder.create());
                } else {
                    SpanBuilder builder = SpannableFactory.builder();
                    // Each part is added only when its value is non-zero, with 0 as the fallback.
                    // For count 3 and weight 0 only the piece text appears. When both are zero an
                    // empty span is set, which also clears text left from a recycled row.
                    if (ValueUtil.doubleValue(product.getTempSaleCount(), 0d) != 0) {
                        builder.append(NumberUtil.formatCount(product.getTempSaleCount()));
                        builder.append("件");
                        builder.setForegroundColor(mContext.getResources().getColor(R.color.textColor));
                        builder.setFontSize(14, true);
                    }
                    if (ValueUtil.doubleValue(product.getTempSaleWeight(), 0d) != 0) {
                        // The weight text is built from both the sale weight and the peel weight.
                        builder.append(NumberUtil.formatWeight(new Double[]{product.getTempSaleWeight(), product.getPeelWeight()}));
                        builder.append(DisplayUtil.getWeightUnit());
                        builder.setForegroundColor(mContext.getResources().getColor(R.color.textColor));
                        builder.setFontSize(14, true);
                    }
                    helper.setText(R.id.product_count_tv, builder.create());
                }
                // setGone shows the row when the flag is true and hides it otherwise. Basket and
                // extra rows appear only for enabled, non-unpack products, though their text is
                // filled either way.
                helper.setGone(R.id.basket_layout, ValueUtil.booleanValue(product.getEnableBasket(), false) && !product.isUnpackSale());
                // The text has the shape count×price=total; with 2 baskets at 5, the part after =
                // is formatMultiply(2, 5).
                helper.setText(R.id.basket_tv, NumberUtil.formatCount(product.getBasketCount()) + "×" +
                        NumberUtil.formatMoney(product.getUnitBasketPrice()) + "=" + NumberUtil.formatMultiply(product.getBasketCount(), product.getUnitBasketPrice()));
                helper.setGone(R.id.extra_layout, ValueUtil.booleanValue(product.getEnableExtra(), false) && !product.isUnpackSale());
                helper.setText(R.id.extra_tv, NumberUtil.formatCount(product.getExtraCount()) + "×" +
                        NumberUtil.formatMoney(product.getExtraPrice()) + "=" + NumberUtil.formatMultiply(product.getExtraCount(), product.getExtraPrice()));
                helper.setText(R.id.extra_name_tv, DisplayUtil.getExtraName());
                ImageLoader.load(mContext, product.getImageUrl(), helper.getView(R.id.product_img_iv));
                // Clicks on these child views go to the adapter's item-child click listener rather
                // than a row click, so the owner can tell which part was deleted.
                helper.addOnClickListener(R.id.product_del_iv, R.id.basket_delete_btn, R.id.extra_delete_btn);
                break;
            case 10:
                // A money entry shows only its type name and amount.
                SaleSzItem szItem = (SaleSzItem) item.getData();
                helper.setText(R.id.name_tv, szItem.getSzTypeName());
                helper.setText(R.id.count_tv, NumberUtil.formatMoney(szItem.getSzMoney()));
                helper.addOnClickListener(R.id.delete_btn);
                break;
            case 11:
                // A basket entry uses a fixed label and the same count×price=total text as a
                // product's basket row.
                BasketItem basket = (BasketItem) item.getData();
                helper.setText(R.id.name_tv, "来筐");
                helper.setText(R.id.count_tv, NumberUtil.formatCount(basket.getBasketCount()) + "×" +
                        NumberUtil.formatMoney(basket.getUnitBasketPrice()) + "=" + NumberUtil.formatMultiply(basket.getBasketCount(), basket.getUnitBasketPrice()));
                helper.addOnClickListener(R.id.delete_btn);
                break;
            default:
                //什么也不做
                break;
        }
    }
}
