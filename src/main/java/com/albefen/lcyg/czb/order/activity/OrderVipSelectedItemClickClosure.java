/*
 * Around-advice closure that, when the aspect proceeds, runs the item-click body of
 * OrderVipSelectedActivity with the saved state.
 */
package com.albefen.lcyg.czb.order.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OrderVipSelectedItemClickClosure extends AroundClosure {
    public OrderVipSelectedItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        Object[] state = this.state;
        JoinPoint joinPoint = (JoinPoint) state[2];
        // The position is stored boxed in slot 1, so Conversions.intValue unboxes it back to an
        // int before the call.
        OrderVipSelectedActivity.adapterItemClick_aroundBody2((OrderVipSelectedActivity) state[0], Conversions.intValue(state[1]), joinPoint);
        return null;
    }
}
