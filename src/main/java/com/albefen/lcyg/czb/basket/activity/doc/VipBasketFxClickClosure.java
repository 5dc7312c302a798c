/*
 * Replays a captured view click on the VIP basket activity, so that an around advice can go on to
 * onViewClick_aroundBody0.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipBasketFxClickClosure extends AroundClosure {
    public VipBasketFxClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is activity, view, join point, and null is returned for the void body.
        VipBasketFxActivity.onViewClick_aroundBody0((VipBasketFxActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
