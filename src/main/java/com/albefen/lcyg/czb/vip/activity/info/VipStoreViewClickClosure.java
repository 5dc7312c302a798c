/*
 * Wraps a VipStoreActivity, the clicked View and the join point, so an around aspect can run that
 * activity's static onViewClicked body later with this captured state.
 */
package com.albefen.lcyg.czb.vip.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipStoreViewClickClosure extends AroundClosure {
    public VipStoreViewClickClosure(Object[] state) {
        super(state);

    }

    @Override
    public Object run(Object[] passedParams) {
        Object[] state = this.state;

        // passedParams is ignored; only the state captured at construction is used.
        VipStoreActivity.onViewClicked_aroundBody0((VipStoreActivity) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;

    }
}
