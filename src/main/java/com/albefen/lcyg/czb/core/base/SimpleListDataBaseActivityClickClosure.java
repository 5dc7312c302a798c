/*
 * Carries a view click into the around advice: the state array holds the listener, the clicked
 * view and the join point, and run unpacks them into onClick_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.core.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SimpleListDataBaseActivityClickClosure extends AroundClosure {
    public SimpleListDataBaseActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SimpleListDataBaseActivity.ViewClickListener.onClick_aroundBody0(
                (SimpleListDataBaseActivity.ViewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
