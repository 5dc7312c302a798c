/*
 * Carries a captured view click as an AspectJ around-closure: run reads the activity, view and
 * join point from state indexes 0 to 2 and hands them to
 * InventoryCheckActivity.onViewClicked_aroundBody0, returning null.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InventoryCheckViewClickClosure extends AroundClosure {
    public InventoryCheckViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InventoryCheckActivity.onViewClicked_aroundBody0((InventoryCheckActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
