package com.albefen.lcyg.czb.sale.activity.in;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of SaleReturnSubmitActivity.onClicked. The state holds the activity, the view and
 * the join point, in that order.
 */
public class SaleReturnSubmitClickClosure extends AroundClosure {
    public SaleReturnSubmitClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleReturnSubmitActivity.onClicked_aroundBody0((SaleReturnSubmitActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
