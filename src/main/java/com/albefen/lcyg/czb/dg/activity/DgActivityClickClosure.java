/*
 * Lets around advice resume an intercepted DgActivity click by running its body with the saved
 * state.
 */
package com.albefen.lcyg.czb.dg.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DgActivityClickClosure extends AroundClosure {

    public DgActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args and reads the activity and join point captured at construction.
        Object[] state = this.state;
        DgActivity.onViewClicked_aroundBody2((DgActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
