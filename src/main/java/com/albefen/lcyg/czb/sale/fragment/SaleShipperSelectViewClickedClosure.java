/*
 * Wraps a captured click for an AspectJ around advice. Its state holds two entries, the fragment
 * at index 0 and the join point at index 1, with no View. run calls
 * SaleShipperSelectDialogFragment.onViewClicked_aroundBody0 with them and returns null.
 */
package com.albefen.lcyg.czb.sale.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleShipperSelectViewClickedClosure extends AroundClosure {
    public SaleShipperSelectViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleShipperSelectDialogFragment.onViewClicked_aroundBody0((SaleShipperSelectDialogFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
