/*
 * AspectJ around-closure that replays a saved click on the market extra-info print dialog through
 * its fragment's onViewClicked_aroundBody0.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrintMarketExtraInfoDialogOnClickClosure extends AroundClosure {
    public PrintMarketExtraInfoDialogOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (this.state);
        // The casts need state packed as fragment, clicked View, JoinPoint; args is never read and
        // the result is always null.
        PrintMarketExtraInfoDialogFragment.onViewClicked_aroundBody0((PrintMarketExtraInfoDialogFragment) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
