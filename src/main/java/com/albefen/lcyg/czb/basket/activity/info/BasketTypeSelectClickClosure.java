/*
 * AspectJ around closure whose run treats its state array as the activity, the clicked view and
 * the join point, in that order. It calls BasketTypeSelectActivity.onViewClicked_aroundBody0 and
 * returns null.
 */
package com.albefen.lcyg.czb.basket.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasketTypeSelectClickClosure extends AroundClosure {
    public BasketTypeSelectClickClosure(Object[] arg) {
        super(arg);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BasketTypeSelectActivity.onViewClicked_aroundBody0((BasketTypeSelectActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
