/*
 * AspectJ around closure whose run calls SalePhKdDocActivity.onViewClicked_aroundBody0 with the
 * activity, view and join point captured in its state array.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import org.aspectj.runtime.internal.AroundClosure;

public class SalePhKdDocViewClickClosure extends AroundClosure {
    public SalePhKdDocViewClickClosure(Object[] args){(this).state = args;}
    /**
     * The slot order is 0 activity, 1 view and 2 join point. run's args go unused, and null stands
     * for the body having no result.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        android.view.View view = (android.view.View) state[1];
        com.albefen.lcyg.czb.sale.activity.ph.SalePhKdDocActivity activity = (com.albefen.lcyg.czb.sale.activity.ph.SalePhKdDocActivity) state[0];
        SalePhKdDocActivity.onViewClicked_aroundBody0(activity,view,joinPoint);
        return null;
    }
}
