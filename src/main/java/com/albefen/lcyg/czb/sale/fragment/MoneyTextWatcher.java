package com.albefen.lcyg.czb.sale.fragment;

import android.text.Editable;
import android.widget.EditText;

import com.albefen.lcyg.czb.core.base.SimpleTextWatcher;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.sz.bean.SzType;

/**
 * Keeps the typed expense amount, at most two decimals, in the type's tempSzMoney. Text that is
 * not yet a number ("", "-", ".") leaves it null.
 */
class MoneyTextWatcher extends SimpleTextWatcher {
    private final SzType szType;

    MoneyTextWatcher(SaleReviseSzSelectedDialogFragment fragment, EditText moneyEt, SzType szType) {
        this.szType = szType;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        DecimalInputHelper.filterTwoDecimals(editable);
        try {
            szType.setTempSzMoney(Double.valueOf(editable.toString()));
        } catch (NumberFormatException e) {
            szType.setTempSzMoney(null);
        }
    }
}
