/*
 * AspectJ around closure that forwards a captured click to
 * SecondImageClickListener.onClick_aroundBody0.
 */
package com.albefen.lcyg.czb.core.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToolbarClickClosureI extends AroundClosure {

    public ToolbarClickClosureI(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slots 0, 1 and 2 are cast to listener, view and join point, and null is returned
        // afterwards.
        SecondImageClickListener.onClick_aroundBody0((SecondImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
