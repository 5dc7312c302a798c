/*
 * Holds a ProductEditActivity, the clicked view and a join point in its state array so an around
 * advice can resume onViewClicked_aroundBody0; run ignores its own args and returns null.
 */
package com.albefen.lcyg.czb.product.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductEditClickClosure extends AroundClosure {
    public ProductEditClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ProductEditActivity.onViewClicked_aroundBody0((ProductEditActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
