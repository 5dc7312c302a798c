/*
 * Replays a captured view click on the supply basket activity, so that an around advice can go on
 * to onViewClick_aroundBody0.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyBasketFxClickClosure extends AroundClosure {
    public SupplyBasketFxClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state is read as activity, view and join point, and the args passed to run are not used.
        SupplyBasketFxActivity.onViewClick_aroundBody0((SupplyBasketFxActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
