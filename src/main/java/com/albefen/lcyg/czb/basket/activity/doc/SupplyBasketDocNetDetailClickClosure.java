/*
 * Replays a captured click on the supply basket document detail activity, so that an around advice
 * can go on to onClick_aroundBody0.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyBasketDocNetDetailClickClosure extends AroundClosure {
    public SupplyBasketDocNetDetailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The activity, view and join point are cast back from state by position, and null is
        // returned because the body is void.
        SupplyBasketDocNetDetailActivity.onClick_aroundBody0((SupplyBasketDocNetDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
