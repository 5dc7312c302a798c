/*
 * Holds the activity, the clicked view and a join point in its state array. When NoFastClickAspect
 * proceeds, it passes them to WmProductActivity.onViewClicked_aroundBody0; run ignores its own
 * args and returns null.
 */
package com.albefen.lcyg.czb.product.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WmProductClickClosure extends AroundClosure {
    public WmProductClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        WmProductActivity.onViewClicked_aroundBody0((WmProductActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
