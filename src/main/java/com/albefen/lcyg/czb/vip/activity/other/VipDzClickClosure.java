/*
 * AspectJ around-advice closure whose run unpacks the bound state (the activity, the clicked View
 * and the JoinPoint), calls VipDzActivity.onClick_aroundBody0 with them, and then returns null.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipDzClickClosure extends AroundClosure {
    public VipDzClickClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VipDzActivity.onClick_aroundBody0((VipDzActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
