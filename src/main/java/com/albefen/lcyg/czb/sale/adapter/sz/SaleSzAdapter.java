/*
 * Drives an editable list of extra sale lines that mixes two row kinds: income/expense entries
 * with a single amount field, and basket-return entries with count and unit-price fields plus a
 * computed money label. convert picks the row kind and hands the inputs to the bind helpers. Those
 * helpers write each edit back into the bound SaleSzItem or BasketItem and post
 * EVENT_CHANGE_PRODUCT_COUNT on the EventBus so listeners can recompute totals. A field that gains
 * focus attaches to the shared ActivityKeyboardHelper and posts its row position as a Result2
 * event. Each EditText keeps its current TextWatcher in its tag so a recycled view drops the old
 * watcher before it is rebound.
 */
package com.albefen.lcyg.czb.sale.adapter.sz;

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
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleMultiItem;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 其他收支Adapter
 */
public class SaleSzAdapter extends ByBaseMultiItemQuickAdapter<SaleMultiItem, BaseViewHolder> {

    /**
     * Shared keyboard helper; an amount, count or price field attaches itself here when it gains
     * focus.
     */
    private ActivityKeyboardHelper focusHelper;
    /**
     * Read only by basket rows: it sets the delete button's visibility and whether the count and
     * price fields are enabled. Income/expense rows ignore it.
     */
    private boolean editable;
    private boolean selectable;
    /**
     * When false, the check box on income/expense rows is hidden; basket rows have no check box.
     */
    private boolean checkVisible;

    public SaleSzAdapter(BaseActivity context, @Nullable List<SaleMultiItem> data, ActivityKeyboardHelper focusHelper,
                         boolean editable, boolean selectable, boolean checkVisible) {
        super(context, data);
        this.focusHelper = focusHelper;
        this.editable = editable;
        this.selectable = selectable;
        this.checkVisible = checkVisible;
        // These constants must match SaleMultiItem.getItemType, because convert switches on the
        // same values to cast getData to SaleSzItem or BasketItem.
        addItemType(SaleMultiItem.SALE_SZ_TYPE, R.layout.item_sale_sz);
        addItemType(SaleMultiItem.SALE_BASKET_TYPE, R.layout.item_sale_other_basket_return);
    }

    /**
     * 绑定筐件数数据
     */
    private void bindBasketCount(BaseViewHolder helper, BasketItem basketItem, EditText countEt, EditText priceEt, TextView moneyTv) {
        // A recycled row still carries the watcher from its previous binding. Removing it first
        // keeps the setText below from writing the new text into the old item, and stops watchers
        // piling up on one field.
        if (countEt.getTag() instanceof TextWatcher) {
            countEt.removeTextChangedListener((TextWatcher) countEt.getTag());
        }
        // The old watcher is gone and the new one is not yet added, so this setText changes no
        // data and posts no event.
        countEt.setText(NullSafe.valueIfNotNull(basketItem.getBasketCount(), MoneyUtils.getCountUnit(basketItem.getBasketCount())));
        // On focus the field registers with the keyboard helper and posts a Result2 whose status
        // is EVENT_CURRENT_RECYCLE_VIEW_POSITION and whose code is the row's layout position. That
        // position is read when focus arrives, not when the row is bound.
        countEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                focusHelper.attachEditText(countEt);
                Result2 result = new Result2();
                result.status = EventType.EVENT_CURRENT_RECYCLE_VIEW_POSITION;
                result.code = helper.getLayoutPosition();
                EventBus.getDefault().post(result);
            }
        });
        TextWatcher countTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The filter runs before parsing, so the stored count comes from the filtered
                // text; null is passed as parseDouble's fallback.
                DecimalInputHelper.filterDecimalInput(countEt, 5);
                Double basketCount = StringUtils.parseDouble(editable.toString(), null);
                // 设置筐件数
                basketItem.setBasketCount(basketCount);

                // The price is read from the sibling field's text rather than from basketItem, so
                // both inputs feed one money calculation.
                Double unitPrice = StringUtils.parseDouble(priceEt.getText().toString(), null);
                // Money is cleared to null only when both fields are empty. With one field filled,
                // for example count 3 and an empty price, calculateMoney receives a null for the
                // other and its result is stored as returned.
                if (basketCount == null && unitPrice == null) {
                    basketItem.setBasketMoney(null);
                } else {
                    // The label below shows the money negated as a refund: a stored 12.5 is shown
                    // as formatMoney(-12.5), and a null or zero amount is shown as formatMoney(0).
                    Double basketMoney = MoneyUtils.calculateMoney(basketCount, unitPrice);
                    // 算钱
                    basketItem.setBasketMoney(basketMoney);
                }

                // 显示退款金额
                moneyTv.setText(MoneyUtils.formatMoney(
                        NullSafe.doubleOrZero(basketItem.getBasketMoney()) != 0 ? -basketItem.getBasketMoney() : 0d));

                // 发送修改件数的事件
                EventBus.getDefault().post(EventType.EVENT_CHANGE_PRODUCT_COUNT);
            }
        };
        // The watcher is added only after setText and is kept in the tag so the next rebind can
        // remove it.
        countEt.addTextChangedListener(countTextWatcher);
        countEt.setTag(countTextWatcher);
    }

    /**
     * 绑定筐件单价数据
     */
    private void bindBasketPrice(BaseViewHolder helper, BasketItem basketItem, EditText countEt, EditText priceEt, TextView moneyTv) {
        // Same rebind guard as in bindBasketCount, here for the price field.
        if (priceEt.getTag() instanceof TextWatcher) {
            priceEt.removeTextChangedListener((TextWatcher) priceEt.getTag());
        }
        // The price is shown through doubleToFixedString with argument 3. The watcher is attached
        // afterwards, so this text causes no recalculation.
        priceEt.setText(NullSafe.doubleToFixedString(basketItem.getUnitBasketPrice(), 3));
        priceEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                focusHelper.attachEditText(priceEt);
                Result2 result = new Result2();
                result.status = EventType.EVENT_CURRENT_RECYCLE_VIEW_POSITION;
                result.code = helper.getLayoutPosition();
                EventBus.getDefault().post(result);
            }
        });
        TextWatcher priceTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both filters run on the text before it is parsed, and the parsed value is what
                // gets stored as the unit price.
                DecimalInputHelper.filterDecimals(editable, 3);
                DecimalInputHelper.filterDecimalInput(priceEt, 4);
                Double unitPrice = StringUtils.parseDouble(editable.toString(), null);
                // 设置筐价格
                basketItem.setUnitBasketPrice(unitPrice);

                // The count is re-read from the count field's text, mirroring the count watcher,
                // so the money is computed from both current texts whichever field changed.
                Double basketCount = StringUtils.parseDouble(countEt.getText().toString(), null);
                if (basketCount == null && unitPrice == null) {
                    basketItem.setBasketMoney(null);
                } else {
                    Double basketMoney = MoneyUtils.calculateMoney(basketCount, unitPrice);
                    basketItem.setBasketMoney(basketMoney);
                }

                // 显示退款金额
                moneyTv.setText(MoneyUtils.formatMoney(
                        NullSafe.doubleOrZero(basketItem.getBasketMoney()) != 0 ? -basketItem.getBasketMoney() : 0d));
                // 发送修改件数的事件
                EventBus.getDefault().post(EventType.EVENT_CHANGE_PRODUCT_COUNT);
            }
        };
        priceEt.addTextChangedListener(priceTextWatcher);
        priceEt.setTag(priceTextWatcher);
    }

    /**
     * 绑定收支金额数据
     */
    private void bindSzMoney(BaseViewHolder helper, SaleSzItem item, EditText szMoneyEt) {
        // Same rebind guard for the amount field.
        if (szMoneyEt.getTag() instanceof TextWatcher) {
            szMoneyEt.removeTextChangedListener((TextWatcher) szMoneyEt.getTag());
        }
        // This is set before the new watcher is added, so rebinding does not write back into item
        // or post an event.
        szMoneyEt.setText(NullSafe.doubleToStringOrEmpty(item.getSzMoney()));
        szMoneyEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                focusHelper.attachEditText(szMoneyEt);
                Result2 result = new Result2();
                result.status = EventType.EVENT_CURRENT_RECYCLE_VIEW_POSITION;
                result.code = helper.getLayoutPosition();
                EventBus.getDefault().post(result);
            }
        });
        TextWatcher moneyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is filtered before parsing, and the parsed value replaces the amount,
                // with null as parseDouble's fallback. Unlike basket rows, no label is updated
                // here; listeners react to the posted event.
                DecimalInputHelper.filterTwoDecimals(editable);
                DecimalInputHelper.filterDecimalInput(szMoneyEt, 7);
                // 设置收支金额
                item.setSzMoney(StringUtils.parseDouble(editable.toString(), null));

                // 触发修改事件
                EventBus.getDefault().post(EventType.EVENT_CHANGE_PRODUCT_COUNT);
            }
        };
        szMoneyEt.addTextChangedListener(moneyTextWatcher);
        szMoneyEt.setTag(moneyTextWatcher);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleMultiItem multiItem) {
        // Dispatches on the item's own type; a type with no case binds nothing.
        switch (multiItem.getItemType()) {
            case SaleMultiItem.SALE_SZ_TYPE: {
                SaleSzItem szItem = (SaleSzItem) multiItem.getData();
                helper.setText(R.id.sz_type_tv, szItem.getSzTypeName() + ":");

                helper.setImageResource(R.id.check_iv, szItem.isChecked() ? R.drawable.ic_check_box_checked : R.drawable.ic_check_box_uncheck);
                // The check image follows isChecked on every bind, while visibility follows only
                // checkVisible.
                helper.setGone(R.id.check_iv, !checkVisible);

                // 处理收款金额
                EditText szMoneyEt = helper.getView(R.id.sz_money_et);
                bindSzMoney(helper, szItem, szMoneyEt);

                // Clicks on delete and the check box go to the adapter's child-click listener,
                // which decides what they do.
                helper.addOnClickListener(R.id.delete_btn, R.id.check_iv);
                break;
            }
            case SaleMultiItem.SALE_BASKET_TYPE: {
                BasketItem basketItem = (BasketItem) multiItem.getData();
                helper.setText(R.id.basket_type_tv, basketItem.getBasketTypeName() + ":");

                // 筐件数
                EditText countEt = helper.getView(R.id.basket_count_et);
                // 筐单价
                EditText priceEt = helper.getView(R.id.basket_price_et);
                // 筐金额
                TextView moneyTv = helper.getView(R.id.basket_money_tv);
                // The money label is set at bind time with the same negation the watchers use, so
                // it is correct before any edit.
                moneyTv.setText(MoneyUtils.formatMoney(
                        NullSafe.doubleOrZero(basketItem.getBasketMoney()) != 0 ? -basketItem.getBasketMoney() : 0d));

                // editable gates only these three views; the focus listeners and text watchers are
                // still bound below.
                helper.setVisible(R.id.delete_btn, editable);
                helper.setEnabled(R.id.basket_count_et, editable);
                helper.setEnabled(R.id.basket_price_et, editable);

                // 处理筐件数
                bindBasketCount(helper, basketItem, countEt, priceEt, moneyTv);
                // 处理筐单价
                bindBasketPrice(helper, basketItem, countEt, priceEt, moneyTv);

                // The delete click is registered even when editable is false and the button is not
                // visible.
                helper.addOnClickListener(R.id.delete_btn);
                break;
            }
            default:
                break;
        }
    }

}
