/*
 * AspectJ around closure that, when run, calls Product4SaleBackReviseFragment.submit_aroundBody2
 * with the fragment from state[0] and the JoinPoint from state[1], ignores its run argument and
 * returns null.
 */
package com.albefen.lcyg.czb.sale.fragment.product;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackReviseSubmitClosure extends AroundClosure {
	public BackReviseSubmitClosure(Object[] os) {
		super(os);
	}

	@Override
	public Object run(Object[] os) {
		Object[] state = this.state;
		Product4SaleBackReviseFragment.submit_aroundBody2((Product4SaleBackReviseFragment)state[0], (JoinPoint)state[1]);
		return null;
	}
}
