/*
 * Lets the user retype unit prices on a sale document and recomputes each line's money as they
 * type. Type 104 rows carry a SaleDetail directly, while types 105 and 112 carry a DocItem, and
 * type 111 only registers a layout. For a 104 row, convert fills name and count, then
 * bindPriceInput swaps in a fresh PriceTextWatcher, kept in the EditText's tag, after prefilling
 * the price. Each edit then goes through result, which parses the price and writes it and the new
 * sale money back into that same SaleDetail before refreshing the money view. Every edit also
 * posts EventType.EVENT_CHANGE_PRODUCT_COUNT on the default EventBus.
 */
package com.albefen.lcyg.czb.sale.adapter.doc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SaleGdRevisePriceAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SaleGdRevisePriceAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        addItemType(104, R.layout.item_sale_gd_revise_price_content);
        addItemType(105, R.layout.item_sale_doc_detail_peel);
        addItemType(112, R.layout.item_sale_doc_detail_other);
        addItemType(111, R.layout.item_sale_doc_detail_line);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItem item) {
        switch (item.getItemType()){
            case 104 :{
                // Unlike the other row types here, a 104 row's data is the SaleDetail itself, not
                // a DocItem.
                SaleDetail product = (SaleDetail) item.getData();
                Boolean unpackFlag = NullSafe.booleanOrDefault(product.getUnpackFlag(),false);
                if(!unpackFlag){
                    holder.setText(R.id.name_tv, SpannableFactory.createEmpty()
                            .append2(product.getProductName())
                            .append2(StringUtils.ifEmptyElse(product.getProductSpec(), "", "(" + product.getProductSpec() + ")"))
                            .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .build());
                    SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
                    ShipType shipType = ShipType.of(product.getSaleMode());
                    // PACKAGE mode lists count then weight, and other modes list weight then
                    // count. A value that is zero after NullSafe.doubleOrZero is omitted, so a
                    // weight-mode row with weight 12 and count 0 shows only the weight and weight
                    // unit.
                    if(shipType == ShipType.PACKAGE){
                        if(NullSafe.doubleOrZero(product.getProductCount()) != 0d){
                            countBuilder.append2(MoneyUtils.formatDecimal(product.getProductCount(),true) + product.getProductUnitName());
                        }
                        if(NullSafe.doubleOrZero(product.getProductWeight()) != 0d){
                            countBuilder.append2(MoneyUtils.formatDecimal(product.getProductWeight(),true) + CommonUtils.getWeightUnit());
                        }
                    }else {
                        if(NullSafe.doubleOrZero(product.getProductWeight()) != 0d){
                            countBuilder.append2(MoneyUtils.formatDecimal(product.getProductWeight(),true) + CommonUtils.getWeightUnit());
                        }
                        if(NullSafe.doubleOrZero(product.getProductCount()) != 0d){
                            countBuilder.append2(MoneyUtils.formatDecimal(product.getProductCount(),true) + product.getProductUnitName());
                        }
                    }
                    holder.setText(R.id.count_tv, countBuilder.build());
                }else {
                    holder.setText(R.id.name_tv, SpannableFactory.createEmpty()
                            .append2(product.getProductName())
                            .append2("拆分")
                            .foregroundColor(activity.getResources().getColor(R.color.colorRed))
                            .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .append2(StringUtils.ifEmptyElse(product.getProductSpec(), "", "(" + product.getProductSpec() + ")"))
                            .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .build());
                    // For unpacked items the count text follows the unpack mode. PACKAGE shows
                    // unpack count and weight with the unit name, trimmed, and WEIGHT shows the
                    // unpack weight with the weight unit. Any other mode sets an empty text so a
                    // recycled view does not keep old text.
                    SaleUnitType type = SaleUnitType.of(product.getUnpackMode());
                    if(type == SaleUnitType.PACKAGE){
                        holder.setText(R.id.count_tv, CommonUtils.formatCountAndWeightWithUnit(product.getUnpackCount(),product.getUnpackWeight(),product.getProductUnitName()).trim());
                    }else if(type == SaleUnitType.WEIGHT){
                        holder.setText(R.id.count_tv, MoneyUtils.formatNumber(product.getUnpackWeight()) + CommonUtils.getWeightUnit());
                    }else {
                        holder.setText(R.id.count_tv, "");
                    }
                }
                EditText priceEdit = holder.getView(R.id.price_tv);
                TextView moneyTv = holder.getView(R.id.money_tv);
                // Position is passed as 1 here, which makes bindPriceInput prefill the price and
                // makes the watcher recompute money on edits.
                bindPriceInput(holder,product, priceEdit, 1, moneyTv);
                // This runs after the watcher is attached, but it writes the money TextView, not
                // the price EditText, so it does not fire the watcher.
                holder.setText(R.id.money_tv, MoneyUtils.formatMoney(product.getSaleMoney()));
                break;
            }
            case 105: {
                DocItem saleItem = (DocItem) item.getData();
                holder.setText(R.id.content_tv, saleItem.getDesc());
                break;
            }
            case 112:{
                DocItem saleItem = (DocItem) item.getData();
                // With count and price both empty the row reads "name  money"; otherwise it reads
                // "name  count×price=money".
                if(TextUtils.isEmpty(saleItem.getDzCount()) && TextUtils.isEmpty(saleItem.getDzPrice())){
                    holder.setText(R.id.content_tv,saleItem.getDzName() + "  " + saleItem.getDzMoney());
                }else {
                    holder.setText(R.id.content_tv, saleItem.getDzName() + "  " + saleItem.getDzCount() + "×" + saleItem.getDzPrice() + "=" + saleItem.getDzMoney());
                }
                holder.setText(R.id.money_tv, "");
                break;
            }
        }
    }

    /**
     * Row views are recycled, so the EditText's tag may still hold the watcher bound to another
     * SaleDetail. That watcher is removed first so later edits cannot change the wrong product,
     * and so the setText below does not fire it. The new watcher is added only after the prefill,
     * so filling the field neither recomputes money nor posts the event. When position is not 1
     * the text is left as it was, and the watcher only posts the event.
     */
    private void bindPriceInput(BaseViewHolder holder, SaleDetail product, EditText priceEdit, int position, TextView totalMoneyTv) {
        if (priceEdit.getTag() instanceof PriceTextWatcher) {
            priceEdit.removeTextChangedListener((PriceTextWatcher) priceEdit.getTag());
        }
        if(position == 1){
            // The stored price is written with a scale argument of 3 before any listener is
            // attached.
            priceEdit.setText(NullSafe.doubleToFixedString(product.getProductPrice(), 3));
        }
        PriceTextWatcher watcher = new PriceTextWatcher(holder, priceEdit, product, position, totalMoneyTv);
        priceEdit.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of this view can find and remove it.
        priceEdit.setTag(watcher);
    }

    /**
     * Each instance is tied to one SaleDetail and one money view, so typing into a row updates
     * that row's own product object.
     */
    private class PriceTextWatcher implements TextWatcher{

        private final BaseViewHolder holder;
        private final int position;
        private final EditText priceEdit;
        private final TextView moneyView;
        private final SaleDetail product;

        public PriceTextWatcher(BaseViewHolder holder, EditText priceEdit, SaleDetail product, int position, TextView totalMoneyTv) {
            this.holder = holder;
            this.position = position;
            this.priceEdit = priceEdit;
            this.moneyView = totalMoneyTv;
            this.product = product;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        /**
         * The editable is passed through DecimalInputHelper first, and the parsed value is read
         * from the text as it stands afterwards. Text that StringUtils.parseDouble cannot read,
         * such as an empty field, yields the null default, and that null is stored as the product
         * price. For a PACKAGE row with count 4, typing 2.5 sets sale money to
         * MoneyUtils.multiply(4, 2.5).
         */
        private void result(Editable editable){
            DecimalInputHelper.filterDecimals(editable, 3);
            DecimalInputHelper.filterDecimalInput(priceEdit, 4);
            //本次输入的单价
            String priceString = editable.toString();
            Double price = StringUtils.parseDouble(priceString, null);
            product.setProductPrice(price);
            // Items that are not unpacked price by count in PACKAGE mode and by weight in every
            // other mode, matching which value leads the count text in convert.
            if(!NullSafe.booleanOrDefault(product.getUnpackFlag(),false)){
                if(ShipType.of(product.getSaleMode()) == ShipType.PACKAGE) {
                    product.setSaleMoney(MoneyUtils.multiply(product.getProductCount(), price));
                }else {
                    product.setSaleMoney(MoneyUtils.multiply(product.getProductWeight(), price));
                }
            }else {
                // For unpacked items the unpack count or unpack weight is used according to the
                // unpack mode. A mode other than PACKAGE or WEIGHT updates the price but leaves
                // sale money as it was.
                SaleUnitType type = SaleUnitType.of(product.getUnpackMode());
                if(type == SaleUnitType.PACKAGE){
                    product.setSaleMoney(MoneyUtils.multiply(product.getUnpackCount(), price));
                }else if(type == SaleUnitType.WEIGHT){
                    product.setSaleMoney(MoneyUtils.multiply(product.getUnpackWeight(), price));
                }
            }
            // The money view is refreshed in place from the value just stored, without rebinding
            // the row.
            moneyView.setText(MoneyUtils.formatMoney(product.getSaleMoney()));
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(position == 1){
                result(editable);
            }
            // The event is posted after every change, whether or not result ran.
            EventBus.getDefault().post(EventType.EVENT_CHANGE_PRODUCT_COUNT);
        }

    }
}
