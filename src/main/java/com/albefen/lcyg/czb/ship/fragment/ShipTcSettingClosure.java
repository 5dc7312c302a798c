/*
 * Lets AspectJ around advice run ShipTcSettingDialogFragment's click body later by unpacking the
 * saved state array.
 */
package com.albefen.lcyg.czb.ship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShipTcSettingClosure extends AroundClosure {
    public ShipTcSettingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] ajc$this) {
        Object[] state = this.state;
        // Slot order is fragment, view, join point, and the caller must build state in that same
        // order.
        ShipTcSettingDialogFragment.onViewClicked_aroundBody0((ShipTcSettingDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
