/*
 * Carries the activity and join point as AroundClosure state. run passes them, in that order, to
 * InventoryDocDetailActivity.onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.inventory.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InventoryDocDetailViewClickClosure extends AroundClosure {
    public InventoryDocDetailViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InventoryDocDetailActivity.onViewClicked_aroundBody0((InventoryDocDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
