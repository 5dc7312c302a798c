/*
 * AspectJ around closure that, when run, calls Product4SaleAgainFragment.submit_aroundBody2 with
 * the fragment from state[0] and the JoinPoint from state[1], ignores its run argument and returns
 * null.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AgainSubmitClosure extends AroundClosure {
	public AgainSubmitClosure(Object[] os) {
		super(os);
	}

	@Override
	public Object run(Object[] os) {
		Object[] state = this.state;
		Product4SaleAgainFragment.submit_aroundBody2((Product4SaleAgainFragment)state[0], (JoinPoint)state[1]);
		return null;
	}
}
