/*
 * Lets AspectJ around advice proceed into OrderCloseActivity's click body, using a captured
 * activity, View and JoinPoint.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-advice closure that runs the original click handler body.
 */
public class OrderCloseViewClickedClosure extends AroundClosure {


    public OrderCloseViewClickedClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads the array saved by super(args), not its own parameter, and returns null to the advice.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OrderCloseActivity.onViewClicked_aroundBody0((OrderCloseActivity) state[0],(View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
