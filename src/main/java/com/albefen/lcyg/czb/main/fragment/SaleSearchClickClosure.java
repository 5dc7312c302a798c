/*
 * Around-closure that lets AspectJ advice proceed into SearchClickListener.onClick_aroundBody0,
 * the click body it wraps.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleSearchClickClosure extends AroundClosure {

    public SaleSearchClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored; slots 0, 1 and 2 must hold the listener, View and
        // JoinPoint, and null is returned because the body is void.
        SearchClickListener.onClick_aroundBody0((SearchClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
