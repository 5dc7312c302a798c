/*
 * AspectJ around closure whose run passes the activity, view and join point stored in its state
 * array to SalePhKdDetailActivity.onClick_aroundBody0.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import org.aspectj.runtime.internal.AroundClosure;

public class SalePhKdDetailClickClosure extends AroundClosure {
    public SalePhKdDetailClickClosure(Object[] args){(this).state = args;}
    /**
     * Reads slot 0 as the activity, 1 as the clicked view and 2 as the join point, ignoring its
     * own args. It returns null because the body returns nothing.
     */
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        android.view.View view = (android.view.View) state[1];
        com.albefen.lcyg.czb.sale.activity.ph.SalePhKdDetailActivity activity = (com.albefen.lcyg.czb.sale.activity.ph.SalePhKdDetailActivity) state[0];
        SalePhKdDetailActivity.onClick_aroundBody0(activity,view,joinPoint);
        return null;
    }
}
