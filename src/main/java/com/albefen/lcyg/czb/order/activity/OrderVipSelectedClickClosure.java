/*
 * Around-advice closure that, when the aspect proceeds, runs the OrderVipSelectedActivity click
 * body with its saved state.
 */
package com.albefen.lcyg.czb.order.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderVipSelectedClickClosure extends AroundClosure {
    public OrderVipSelectedClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        // The slots are read as the activity, then the clicked View, then the join point. The body
        // is void, so run returns null.
        Object[] state = this.state;
        JoinPoint joinPoint = (JoinPoint) state[2];
        OrderVipSelectedActivity.onClick_aroundBody0((OrderVipSelectedActivity) state[0], (View) state[1], joinPoint);
        return null;
    }
}
