/*
 * Replays a captured click on the basket document detail activity, so that an around advice can go
 * on to the click body.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasketDocNetDetailClickClosure extends AroundClosure {
    public BasketDocNetDetailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the activity, the clicked view and the join point, in that order, and run
        // ignores its own argument.
        BasketDocNetDetailActivity.onClick_aroundBody0((BasketDocNetDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
