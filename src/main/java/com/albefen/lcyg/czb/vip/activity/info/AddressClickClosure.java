/*
 * Lets a wrapping aspect run a VipEditActivity click body later: the constructor stores the
 * activity, the view and the join point, and run passes them back in that order.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddressClickClosure extends AroundClosure {
    public AddressClickClosure(Object[] state) {
        super(state);

    }

    @Override
    public Object run(Object[] passedParams) {
        Object[] state = this.state;

        // Only the stored state is used and passedParams is ignored; the casts require slot 0 to
        // hold the activity, slot 1 the view and slot 2 the join point.
        VipEditActivity.onViewClicked_aroundBody0((VipEditActivity) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;

    }
}
