/*
 * AspectJ around closure whose run calls SalePhReviseConfirmActivity.submit_aroundBody0 with the
 * activity and join point kept in its state array.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import org.aspectj.runtime.internal.AroundClosure;

public class SalePhReviseConfirmSubmitClosure extends AroundClosure {
    public SalePhReviseConfirmSubmitClosure(Object[] args){(this).state = args;}
    /**
     * This uses a two-slot layout, with 0 the activity and 1 the join point. It ignores its args
     * and returns null, since submit has no result.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        com.albefen.lcyg.czb.sale.activity.ph.SalePhReviseConfirmActivity activity = (com.albefen.lcyg.czb.sale.activity.ph.SalePhReviseConfirmActivity) state[0];
        SalePhReviseConfirmActivity.submit_aroundBody0(activity,joinPoint);
        return null;
    }
}
