/*
 * AspectJ around-advice closure whose run unpacks the bound state and converts the boxed int in
 * state[1] with Conversions.intValue; it then calls VipDzActivity.getDetailData_aroundBody2 and
 * returns null.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VipDzDetailDataClosure extends AroundClosure {
    public VipDzDetailDataClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VipDzActivity.getDetailData_aroundBody2((VipDzActivity)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
