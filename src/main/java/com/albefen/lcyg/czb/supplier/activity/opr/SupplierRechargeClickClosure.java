/*
 * Lets AspectJ around advice resume a supplier recharge click: run ignores its argument and passes
 * the activity, view and join point stored at construction to
 * SupplierRechargeActivity.onClickBody.
 */
package com.albefen.lcyg.czb.supplier.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplierRechargeClickClosure extends AroundClosure {
    public SupplierRechargeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SupplierRechargeActivity.onClickBody((SupplierRechargeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
