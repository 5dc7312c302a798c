/*
 * Holds a ProductActivity, a boxed item position and a join point so an around advice can resume
 * adapterItemClick_aroundBody0, unboxing the position with Conversions.intValue when run is
 * called.
 */
package com.albefen.lcyg.czb.product.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProductItemClickClosure extends AroundClosure {
    public ProductItemClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ProductActivity.adapterItemClick_aroundBody0((ProductActivity) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
