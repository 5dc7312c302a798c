/*
 * Around-advice closure whose run method calls submit_aroundBody0 with the activity and join point
 * kept in state.
 */
package com.albefen.lcyg.czb.sale.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitClosure extends AroundClosure {
    public SubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleProductUnpackConfirmActivity.submit_aroundBody0((SaleProductUnpackConfirmActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
