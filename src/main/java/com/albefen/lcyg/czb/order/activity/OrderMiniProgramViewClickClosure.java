/*
 * Around-advice closure that, when the aspect proceeds, runs the OrderMiniProgramActivity click
 * body with the state it was built from.
 */
package com.albefen.lcyg.czb.order.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderMiniProgramViewClickClosure extends AroundClosure {
    public OrderMiniProgramViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        // The slot order must match the packed array: the activity at 0 and the join point at 1.
        Object[] state = this.state;
        JoinPoint joinPoint = (JoinPoint) state[1];
        OrderMiniProgramActivity.onViewClick_aroundBody0((OrderMiniProgramActivity) state[0], joinPoint);
        return null;
    }
}
