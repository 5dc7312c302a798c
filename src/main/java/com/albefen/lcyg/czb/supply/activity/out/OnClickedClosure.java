/*
 * Holds a pending click call for AspectJ around advice: state carries the return submit activity,
 * the clicked view and the join point, and run replays onClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.supply.activity.out;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickedClosure extends org.aspectj.runtime.internal.AroundClosure {
    public OnClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplyReturnSubmitActivity.onClicked_aroundBody0((SupplyReturnSubmitActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
