/*
 * Lets AspectJ around advice resume a car-number click: run ignores its argument and calls the
 * fragment's woven body with the fragment, view and join point kept in state.
 */
package com.albefen.lcyg.czb.core.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CarNoClickClosure extends AroundClosure {
    public CarNoClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CarNoBaseDialogFragment.onCarNoClicked_aroundBody0((CarNoBaseDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
