/*
 * Keeps a VipActivity, the clicked View and a join point together, so an aspect can later call
 * VipActivity.onViewClickImpl with them and get null back.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipViewClickClosure extends AroundClosure {
    public VipViewClickClosure(Object[] state) {
        super(state);

    }

    @Override
    public Object run(Object[] passedParams) {
        Object[] state = this.state;

        // Array order must be activity, view, join point, or the casts fail.
        VipActivity.onViewClickImpl((VipActivity) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;

    }
}
