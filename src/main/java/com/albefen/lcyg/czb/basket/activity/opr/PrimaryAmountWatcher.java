package com.albefen.lcyg.czb.basket.activity.opr;

import android.text.Editable;
import android.text.TextWatcher;

import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;

/**
 * Keeps the first amount to two decimals; with two pay modes of a combined payment the second field takes
 * the rest of the total.
 */
class PrimaryAmountWatcher implements TextWatcher {
    private final BasketReturnSubmitActivity activity;

    PrimaryAmountWatcher(BasketReturnSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        DecimalInputHelper.filterTwoDecimals(s);
        if (activity.combinedPay && activity.selectedCheckBoxes.size() > 1) {
            double money = StringUtils.parseDoubleOrDefault(s.toString(), 0.0);
            // The other field's watcher is off while the rest is written, so the two do not rewrite
            // each other.
            activity.binding.payMoneyEt2.removeTextChangedListener(activity.secondaryAmountWatcher);
            activity.binding.payMoneyEt2.setText(MoneyUtils.formatDifference(activity.totalPrice, money));
            activity.binding.payMoneyEt2.addTextChangedListener(activity.secondaryAmountWatcher);
        }
    }
}
