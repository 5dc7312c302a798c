/*
 * Binds each SaleDetail of a discount record: product name, an unpack icon when the unpack flag is
 * set, and the getMlMoney amount, with a divider line under every row but the last.
 */
package com.albefen.lcyg.czb.sale.adapter.other;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.utils.MathUtils;
import com.albefen.lcyg.czb.core.utils.UnitUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SaleDiscountDetailAdapter extends BaseQuickAdapter<SaleDetail, BaseViewHolder> {

    public SaleDiscountDetailAdapter(@Nullable List<SaleDetail> data) {
        super(R.layout.item_sale_discount_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleDetail item) {
        TextView nameTextView = helper.getView(R.id.doc_product_name_tv);
        // A null unpack flag counts as false; the icon is cleared in that case so recycled rows
        // don't keep it.
        if (!MathUtils.getBoolean(item.getUnpackFlag(), false)) {
           nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, UnitUtils.getUnpackIcon(mContext), null);
        }

        nameTextView.setText(item.getProductName());
        helper.setText(R.id.doc_ml_money_tv, "抹零: " + NumberUtils.formatMoney(item.getMlMoney()));
        // Layout position minus header count gives the data index, and the line is GONE only at
        // the last index. With one header and three items, positions 1 to 3 become indices 0 to 2,
        // and only index 2 hides its line.
        helper.setGone(R.id.line, helper.getLayoutPosition() - getHeaderLayoutCount() != getData().size() - 1);
    }
}
