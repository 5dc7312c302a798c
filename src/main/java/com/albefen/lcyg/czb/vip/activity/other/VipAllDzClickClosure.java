/*
 * AspectJ around-advice closure whose run unpacks the bound state (the activity, the clicked View
 * and the JoinPoint), calls VipAllDzActivity.onClick_aroundBody2 with them, and then returns null.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipAllDzClickClosure extends AroundClosure {
    public VipAllDzClickClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VipAllDzActivity.onClick_aroundBody2((VipAllDzActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
