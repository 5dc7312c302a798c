/*
 * Binds editable basket rows, each with a count and a unit price whose product is shown as the
 * row's money. Every bind detaches the watchers left on recycled EditTexts, writes the item's
 * values and attaches new watchers. Those watchers write edits back into the BasketItem, recompute
 * basketMoney and post EVENT_CHANGE_PRODUCT_COUNT. Focusing either field hands it to the shared
 * keyboard helper and posts the row position.
 */
package com.albefen.lcyg.czb.basket.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BasketAdapter extends ByBaseQuickAdapter<BasketItem, BaseViewHolder> {

    /**
     * Shared helper that each count or price field is bound to when it gains focus.
     */
    private ActivityKeyboardHelper textSelector;

    public BasketAdapter(BaseActivity activity, @Nullable List<BasketItem> data, ActivityKeyboardHelper textSelector) {
        super(activity, R.layout.item_basket, data);
        this.textSelector = textSelector;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BasketItem item) {
        // Row numbers count from 1 after the headers; with one header, layout position 3 shows
        // "3".
        holder.setText(R.id.position_tv, String.valueOf(holder.getLayoutPosition() - getHeaderLayoutCount() + 1));
        holder.setText(R.id.name_tv, item.getBasketTypeName());
        final EditText countEt = holder.getView(R.id.count_et);
        final EditText priceEt = holder.getView(R.id.price_et);
        final TextView moneyTv = holder.getView(R.id.money_tv);
        moneyTv.setText(NullSafe.doubleToString(item.getBasketMoney()));

        // Each field's setText runs while that field has no watcher, so binding never rewrites the
        // item or posts events.
        bindCountTag(holder, item, countEt, priceEt, moneyTv);
        bindPriceTag(holder, item, countEt, priceEt, moneyTv);

        // Alternates white and #f3f8fc by position after the headers, so the first data row is
        // always white.
        int backGroudColor = (holder.getLayoutPosition() - getHeaderLayoutCount()) % 2 == 0 ?
                context.getResources().getColor(R.color.colorWhite) : Color.parseColor("#f3f8fc");
        holder.itemView.setBackgroundColor(backGroudColor);
        // Taps on delete_btn go to the adapter's child-click listener rather than being handled
        // here.
        holder.addOnClickListener(R.id.delete_btn);
    }

    /**
     * The count watcher writes basketCount, then prices the row from priceEt's current text rather
     * than the item's stored price.
     */
    private void bindCountTag(BaseViewHolder holder, BasketItem item, EditText countEt, EditText priceEt, TextView moneyTv) {
        // 重置已绑定的watcher 防止数据紊乱
        if (countEt.getTag() instanceof TextWatcher) {
            // The old watcher still holds the previous item; removing it keeps edits in this
            // recycled view from writing into that item.
            countEt.removeTextChangedListener(((TextWatcher) countEt.getTag()));
        }
        countEt.setText(NullSafe.valueIfNotNull(item.getBasketCount(), MoneyUtils.formatCount(item.getBasketCount())));
        // Replaced on every bind, and the position is read when focus arrives, not when the row
        // was bound.
        countEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                textSelector.bindEditText(countEt);
                Result2 result = new Result2();
                result.status = EventType.EVENT_CURRENT_RECYCLE_VIEW_POSITION;
                // Raw layout position, headers included, unlike the row number shown in
                // position_tv.
                result.code = holder.getLayoutPosition();
                EventBus.getDefault().post(result);
            }
        });
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the same two filters as the price watcher but with 0 and 5 in place of 3
                // and 4; s is parsed only after they run.
                DecimalInputHelper.filterDecimals(s, 0);
                DecimalInputHelper.filterDecimalInput(countEt, 5);
                Double basketCount = StringUtils.toDouble(s.toString(), null);
                item.setBasketCount(basketCount);
                Double unitBasketPrice = StringUtils.toDouble(priceEt.getText().toString(), null);
                // Money is cleared only when both values are null; if just one is null,
                // MoneyUtils.multiply is still called with it.
                if (basketCount == null && unitBasketPrice == null) {
                    item.setBasketMoney(null);
                } else {
                    item.setBasketMoney(MoneyUtils.multiply(basketCount, unitBasketPrice));
                }
                moneyTv.setText(NullSafe.doubleToString(item.getBasketMoney()));
                // Posted on every text change of count, including clearing the field.
                EventBus.getDefault().post(EventType.EVENT_CHANGE_PRODUCT_COUNT);
            }
        };
        // Attach and store in the tag together; the next bind relies on the tag to find and remove
        // this exact watcher.
        countEt.addTextChangedListener(watcher);
        countEt.setTag(watcher);
    }

    /**
     * Mirrors bindCountTag for the unit price: writes unitBasketPrice and reads the count from
     * countEt's text.
     */
    private void bindPriceTag(BaseViewHolder holder, BasketItem item, EditText countEt, EditText priceEt, TextView moneyTv) {
        // 重置已绑定的watcher 防止数据紊乱
        if (priceEt.getTag() instanceof TextWatcher) {
            priceEt.removeTextChangedListener(((TextWatcher) priceEt.getTag()));
        }
        priceEt.setText(NullSafe.doubleToFixedString(item.getUnitBasketPrice(), 3));
        priceEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                textSelector.bindEditText(priceEt);
                Result2 result = new Result2();
                result.status = EventType.EVENT_CURRENT_RECYCLE_VIEW_POSITION;
                result.code = holder.getLayoutPosition();
                EventBus.getDefault().post(result);
            }
        });
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DecimalInputHelper.filterDecimals(s, 3);
                DecimalInputHelper.filterDecimalInput(priceEt, 4);
                Double unitBasketPrice = StringUtils.toDouble(s.toString(), null);
                item.setUnitBasketPrice(unitBasketPrice);
                Double basketCount = StringUtils.toDouble(countEt.getText().toString(), null);
                if (basketCount == null && unitBasketPrice == null) {
                    item.setBasketMoney(null);
                } else {
                    item.setBasketMoney(MoneyUtils.multiply(basketCount, unitBasketPrice));
                }
                moneyTv.setText(NullSafe.doubleToString(item.getBasketMoney()));
                EventBus.getDefault().post(EventType.EVENT_CHANGE_PRODUCT_COUNT);
            }
        };
        priceEt.addTextChangedListener(watcher);
        priceEt.setTag(watcher);
    }

}
