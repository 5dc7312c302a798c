/*
 * Runs the popup's click handling when the no-fast-click aspect lets the call proceed, unpacking
 * popup, view and join point from the state array in that order and returning null.
 */
package com.albefen.lcyg.czb.inventory.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InventoryCheckClickClosure extends AroundClosure {
    public InventoryCheckClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InventoryCheckPopup.handleViewClick((InventoryCheckPopup)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
