/*
 * AspectJ around closure that forwards a captured click to
 * PopupTvClickListener.onClick_aroundBody0.
 */
package com.albefen.lcyg.czb.core.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolbarClickClosureG extends AroundClosure {

    public ToolbarClickClosureG(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts fix the layout of the state: listener first, clicked view second, join point
        // third.
        PopupTvClickListener.onClick_aroundBody0((PopupTvClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
