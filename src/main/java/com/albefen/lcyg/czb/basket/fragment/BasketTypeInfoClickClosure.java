/*
 * Holds the fragment, the clicked view and the join point captured in
 * BasketTypeInfoDialogFragment.onViewClicked, and when the advice proceeds, run unpacks them in
 * that order and executes the real click body.
 */
package com.albefen.lcyg.czb.basket.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasketTypeInfoClickClosure extends AroundClosure {
  public BasketTypeInfoClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		BasketTypeInfoDialogFragment.onViewClicked_aroundBody0((BasketTypeInfoDialogFragment)state[0], (View) state[1], (JoinPoint)state[2]);
		return null;
	}
}
