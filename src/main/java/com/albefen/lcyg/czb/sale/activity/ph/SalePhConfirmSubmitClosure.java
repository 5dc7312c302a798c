/*
 * AspectJ around closure whose run unpacks the activity and join point held in its state array and
 * calls SalePhConfirmActivity.submit_aroundBody0 with them.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import org.aspectj.runtime.internal.AroundClosure;

public class SalePhConfirmSubmitClosure extends AroundClosure {
    public SalePhConfirmSubmitClosure(Object[] args){(this).state = args;}
    /**
     * The args passed in are ignored: slot 0 is the activity and slot 1 the join point. The body
     * returns nothing, so this returns null.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        com.albefen.lcyg.czb.sale.activity.ph.SalePhConfirmActivity activity = (com.albefen.lcyg.czb.sale.activity.ph.SalePhConfirmActivity) state[0];
        SalePhConfirmActivity.submit_aroundBody0(activity,joinPoint);
        return null;
    }
}
