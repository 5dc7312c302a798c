/*
 * Lets NoFastClickAspect run the date-label click body: state holds the fragment, the clicked view
 * and the join point, which run passes to onSimpleViewClicked_aroundBody0 before returning null.
 */
package com.albefen.lcyg.czb.core.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SimpleViewClickClosure extends AroundClosure {
    public SimpleViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SimpleListDataFragment.onSimpleViewClicked_aroundBody0((SimpleListDataFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
