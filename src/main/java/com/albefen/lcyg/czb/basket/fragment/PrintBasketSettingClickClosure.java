/*
 * Holds the fragment, clicked view and join point captured in
 * PrintBasketSettingDialogFragment.onViewClicked, and when the advice proceeds, unpacks them to
 * run the real click body.
 */
package com.albefen.lcyg.czb.basket.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrintBasketSettingClickClosure extends AroundClosure {
  public PrintBasketSettingClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		PrintBasketSettingDialogFragment.onViewClicked_aroundBody0((PrintBasketSettingDialogFragment)state[0], (View) state[1], (JoinPoint)state[2]);
		return null;
	}
}
