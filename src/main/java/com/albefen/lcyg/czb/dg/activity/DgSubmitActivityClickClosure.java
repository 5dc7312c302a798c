/*
 * Lets around advice resume an intercepted DgSubmitActivity click by running its body with the
 * saved state.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DgSubmitActivityClickClosure extends AroundClosure {

    public DgSubmitActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts assume the array holds the activity, the clicked view and the join point, in
        // that order.
        DgSubmitActivity.onClicked_aroundBody0((DgSubmitActivity)state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
