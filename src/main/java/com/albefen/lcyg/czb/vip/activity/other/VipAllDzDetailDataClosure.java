/*
 * AspectJ around-advice closure whose run unpacks the bound state, turns the boxed int in state[1]
 * back into a primitive with Conversions.intValue, calls
 * VipAllDzActivity.getDetailData_aroundBody4, and then returns null.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VipAllDzDetailDataClosure extends AroundClosure {
    public VipAllDzDetailDataClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VipAllDzActivity.getDetailData_aroundBody4((VipAllDzActivity)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
