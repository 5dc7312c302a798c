/*
 * Closure that NoFastClickAspect receives for VipStoreEditDialogFragment clicks. run casts the
 * constructor's state, in the order fragment, view, join point, and calls handleViewClick.
 */
package com.albefen.lcyg.czb.vip.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipStoreEditClickClosure extends AroundClosure {
    public VipStoreEditClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        VipStoreEditDialogFragment.handleViewClick((VipStoreEditDialogFragment) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
