/*
 * Passes a click on VipMoreFunctionDialogFragment back from NoFastClickAspect's around advice. run
 * ignores its own argument, casts the state captured at construction to fragment, view and join
 * point, calls handleViewClick, and returns null.
 */
package com.albefen.lcyg.czb.vip.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipMoreFunctionClickClosure extends AroundClosure {
    public VipMoreFunctionClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        VipMoreFunctionDialogFragment.handleViewClick((VipMoreFunctionDialogFragment) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
