/*
 * Lets around advice resume an intercepted DgEditActivity click by running its body with the saved
 * state.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DgEditActivityClickClosure extends AroundClosure {

    public DgEditActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts assume the array holds the activity, the clicked view and the join point, in
        // that order.
        DgEditActivity.onViewClicked_aroundBody0((DgEditActivity)state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
