/*
 * AspectJ around closure that forwards a captured click to
 * SubButtonClickListener.onClick_aroundBody0.
 */
package com.albefen.lcyg.czb.core.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolbarClickClosureB extends AroundClosure {

    public ToolbarClickClosureB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts the captured state in order: listener, view, join point. A different order fails
        // with ClassCastException.
        SubButtonClickListener.onClick_aroundBody0((SubButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
