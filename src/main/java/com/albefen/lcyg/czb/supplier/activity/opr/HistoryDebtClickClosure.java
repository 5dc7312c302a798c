/*
 * Adapts one comment-field click for the no-fast-click aspect: run unpacks the activity, view and
 * join point stored at construction and calls SupplierHistoryDebtActivity.onClickBody.
 */
package com.albefen.lcyg.czb.supplier.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryDebtClickClosure extends AroundClosure {

    public HistoryDebtClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        SupplierHistoryDebtActivity.onClickBody((SupplierHistoryDebtActivity) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
