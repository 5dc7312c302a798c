/*
 * AspectJ around closure whose run calls SalePhUnpackReviseConfirmActivity.submit_aroundBody0 with
 * the activity and join point from the state array that submit in that activity builds.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import org.aspectj.runtime.internal.AroundClosure;

public class SalePhUnpackReviseConfirmSubmitClosure extends AroundClosure {
    public SalePhUnpackReviseConfirmSubmitClosure(Object[] args){(this).state = args;}
    /**
     * The slots are 0 for the activity and 1 for the join point. run's own args are unused, and it
     * returns null.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        com.albefen.lcyg.czb.sale.activity.ph.SalePhUnpackReviseConfirmActivity activity = (com.albefen.lcyg.czb.sale.activity.ph.SalePhUnpackReviseConfirmActivity) state[0];
        SalePhUnpackReviseConfirmActivity.submit_aroundBody0(activity,joinPoint);
        return null;
    }
}
