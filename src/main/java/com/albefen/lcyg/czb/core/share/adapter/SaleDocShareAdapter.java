/*
 * Binds the rows of a shared sale document in a multi-type list. Each MultiItem's view type picks
 * a layout registered in the constructor, and convert fills that layout from the item's data.
 * Product and bottom rows need a DocItem payload; the other-doc row prints whatever payload it
 * gets.
 */
package com.albefen.lcyg.czb.core.share.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SaleDocShareAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SaleDocShareAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        // Type 3 is a product line, 20 a free-text line and 7 the totals line. convert has no
        // default branch, so a type with no case here binds nothing.
        addItemType(3, R.layout.view_share_item_sale_doc);
        addItemType(20, R.layout.view_share_item_sale_other_doc);
        addItemType(7, R.layout.view_share_item_sale_doc_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case 3: {
                DocItem data = (DocItem) item.getData();
                helper.setText(R.id.product_tv, data.getDzName());
                helper.setText(R.id.count_tv, data.getDzCount());
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                break;
            }
            case 20: {
                // String.valueOf accepts any payload type and turns a null payload into the text
                // "null".
                helper.setText(R.id.content_tv, String.valueOf(item.getData()));
                break;
            }
            case 7: {
                DocItem data = (DocItem) item.getData();
                helper.setText(R.id.count_tv, data.getDzCount());
                // The bottom row shows the real money, not the dz money used on product lines.
                helper.setText(R.id.money_tv, data.getRealMoney());
                break;
            }
        }
    }
}
