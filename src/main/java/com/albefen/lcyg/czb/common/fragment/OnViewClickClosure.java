/*
 * Serves as the AspectJ around-advice closure for MenuFragment's click handler. Its state array
 * carries the fragment, the clicked view and the join point, and run passes them to the original
 * handler body when the advice proceeds.
 */
package com.albefen.lcyg.czb.common.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewClickClosure extends AroundClosure {
    public OnViewClickClosure(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        MenuFragment.onViewClick_aroundBody0((MenuFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
