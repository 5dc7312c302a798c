/*
 * AspectJ around closure whose run treats its state array as a BasketTypeActivity, a View and a
 * JoinPoint, in that order. It passes them to BasketTypeActivity.onViewClick_aroundBody0 and
 * returns null.
 */
package com.albefen.lcyg.czb.basket.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasketTypeClickClosure extends AroundClosure {
    public BasketTypeClickClosure(Object[] arg) {
        super(arg);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BasketTypeActivity.onViewClick_aroundBody0((BasketTypeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
