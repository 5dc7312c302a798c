/*
 * AspectJ around closure that, when run, calls
 * Product4SaleBackReviseFragment.onViewClicked_aroundBody0 with state[0] as the fragment, state[1]
 * as the clicked View and state[2] as the JoinPoint, then returns null.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackReviseViewClickedClosure extends AroundClosure {
	public BackReviseViewClickedClosure(Object[] os) {
		super(os);
	}

	@Override
	public Object run(Object[] os) {
		Object[] state = this.state;
		Product4SaleBackReviseFragment.onViewClicked_aroundBody0((Product4SaleBackReviseFragment)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
