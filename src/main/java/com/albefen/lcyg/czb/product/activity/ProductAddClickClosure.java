/*
 * Holds a ProductAddActivity, the clicked view and a join point in its state array so an around
 * advice can resume onViewClick_aroundBody0; run ignores its own args and returns null.
 */
package com.albefen.lcyg.czb.product.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductAddClickClosure extends AroundClosure {
    public ProductAddClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ProductAddActivity.onViewClick_aroundBody0((ProductAddActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
