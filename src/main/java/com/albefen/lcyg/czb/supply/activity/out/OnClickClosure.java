/*
 * Holds a pending click call for AspectJ around advice: state carries the return activity, the
 * clicked view and the join point, and run replays onClick_aroundBody2.
 */
package com.albefen.lcyg.czb.supply.activity.out;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends org.aspectj.runtime.internal.AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyReturnActivity.onClick_aroundBody2((SupplyReturnActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
