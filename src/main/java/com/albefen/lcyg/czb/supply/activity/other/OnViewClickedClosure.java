/*
 * Packages a pending click call for AspectJ around advice: the state array holds the activity, the
 * clicked view and the join point, and run replays onViewClicked_aroundBody0 with them.
 */
package com.albefen.lcyg.czb.supply.activity.other;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewClickedClosure extends org.aspectj.runtime.internal.AroundClosure {
    public OnViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplySubmitOtherActivity.onViewClicked_aroundBody0((SupplySubmitOtherActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
