/*
 * Lists per-date basket type summaries: each row shows month and day, type name, a 押筐 line and a
 * 退筐 line when their counts are non-zero, and the count and money differences.
 */
package com.albefen.lcyg.czb.basket.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketTypeSummary;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class BasketFxAdapter extends ByBaseQuickAdapter<BasketTypeSummary, BaseViewHolder> {

    public BasketFxAdapter(@Nullable List<BasketTypeSummary> data, BaseActivity context) {
        super(context, R.layout.item_basket_fx, data);
        // Shown by the base adapter when the data list is empty.
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder holder, BasketTypeSummary item) {
        holder.setText(R.id.time_tv, DateUtils.format(
                item.getCreatedDate(), DateUtils.DateFormatType.ONLY_MONTH_DAY));
        holder.setText(R.id.name_tv, item.getBasketTypeName());
        SpannableFactory.SpanBuilder contentBuilder = SpannableFactory.createEmpty();
        // Null counts are treated as zero, so a null or zero 押筐 count omits its whole line, money
        // included.
        if (NullSafe.doubleOrZero(item.getSyCount()) != 0) {
            contentBuilder.append2("押筐数量:").append2(MoneyUtils.formatCount(item.getSyCount()));
            contentBuilder.append2("    金额:").append2(MoneyUtils.formatMoney(item.getSyMoney()));
        }
        // Newline only between two present lines: with 押筐 count 0 and 退筐 count 3 the content is
        // just the 退筐 line.
        if (NullSafe.doubleOrZero(item.getSyCount()) != 0
                && NullSafe.doubleOrZero(item.getTyCount()) != 0) {
            contentBuilder.appendNewline();
        }
        if (NullSafe.doubleOrZero(item.getTyCount()) != 0) {
            contentBuilder.append2("退筐数量:").append2(MoneyUtils.formatCount(item.getTyCount()));
            contentBuilder.append2("    金额:").append2(MoneyUtils.formatMoney(item.getTyMoney()));
        }
        holder.setText(R.id.doc_content_tv, contentBuilder.build());
        // Differences come straight from basketCount and basketMoney, not from the two lines
        // above.
        holder.setText(R.id.count_dif_tv, "数量差: " + MoneyUtils.formatCount(item.getBasketCount()));
        holder.setText(R.id.money_dif_tv, "金额差: " + MoneyUtils.formatMoney(item.getBasketMoney()));
    }
}
