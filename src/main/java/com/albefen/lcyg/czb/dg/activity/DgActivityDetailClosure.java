/*
 * Lets around advice resume an intercepted DgActivity getDetailData call by running its body with
 * the saved state.
 */
package com.albefen.lcyg.czb.dg.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DgActivityDetailClosure extends AroundClosure {

    public DgActivityDetailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds the boxed position, which is unboxed back to int here.
        DgActivity.getDetailData_aroundBody0((DgActivity)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
