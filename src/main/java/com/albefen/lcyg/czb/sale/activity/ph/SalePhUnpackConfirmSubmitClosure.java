/*
 * AspectJ around closure whose run calls SalePhUnpackConfirmActivity.submit_aroundBody0 with the
 * activity and join point captured in its state array.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import org.aspectj.runtime.internal.AroundClosure;

public class SalePhUnpackConfirmSubmitClosure extends AroundClosure {
    public SalePhUnpackConfirmSubmitClosure(Object[] args){(this).state = args;}
    /**
     * It reads only two slots, 0 the activity and 1 the join point, and ignores its args. It
     * returns null because the body is void.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[1];
        com.albefen.lcyg.czb.sale.activity.ph.SalePhUnpackConfirmActivity activity = (com.albefen.lcyg.czb.sale.activity.ph.SalePhUnpackConfirmActivity) state[0];
        SalePhUnpackConfirmActivity.submit_aroundBody0(activity,joinPoint);
        return null;
    }
}
