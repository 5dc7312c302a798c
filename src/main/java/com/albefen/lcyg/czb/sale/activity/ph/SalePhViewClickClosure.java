/*
 * AspectJ around closure whose run calls SalePhActivity.onViewClicked_aroundBody0 with the
 * activity, clicked view and join point captured in its state array.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import org.aspectj.runtime.internal.AroundClosure;

public class SalePhViewClickClosure extends AroundClosure {
    public SalePhViewClickClosure(Object[] args){(this).state = args;}
    /**
     * The state order is 0 activity, 1 view and 2 join point. The args passed in are ignored, and
     * it returns null.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        android.view.View view = (android.view.View) state[1];
        com.albefen.lcyg.czb.sale.activity.ph.SalePhActivity activity = (com.albefen.lcyg.czb.sale.activity.ph.SalePhActivity) state[0];
        SalePhActivity.onViewClicked_aroundBody0(activity,view,joinPoint);
        return null;
    }
}
