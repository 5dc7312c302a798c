/*
 * Lets AspectJ around advice resume a simple-view click: run ignores its argument and passes the
 * activity, view and join point from state, in that order, to the woven body.
 */
package com.albefen.lcyg.czb.core.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SimpleViewClickClosure2 extends AroundClosure {
    public SimpleViewClickClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SimpleListDataActivity.onSimpleViewClicked_aroundBody0((SimpleListDataActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
