/*
 * Wraps a captured click for an AspectJ around advice. Its state holds only two entries, the
 * fragment and then the join point, with no View. run unpacks them, calls
 * SaleShipContentDialogFragment.onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.sale.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaleShipContentViewClickedClosure extends AroundClosure {
    public SaleShipContentViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SaleShipContentDialogFragment.onViewClicked_aroundBody0((SaleShipContentDialogFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
