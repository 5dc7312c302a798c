/*
 * Lets around advice resume an intercepted DgYjActivity getDetailData call by running its body
 * with the saved state.
 */
package com.albefen.lcyg.czb.dg.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DgYjActivityDetailClosure extends AroundClosure {

    public DgYjActivityDetailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order matches the array built in DgYjActivity.getDetailData, and the boxed
        // position is unboxed back to int.
        DgYjActivity.getDetailData_aroundBody0((DgYjActivity)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
