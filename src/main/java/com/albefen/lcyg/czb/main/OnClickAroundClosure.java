/*
 * Lets AspectJ around advice run a click body later: run ignores its argument and calls
 * AiSaleClickListener.onClick_aroundBody0 with the listener, view and join point held in the
 * constructor's array.
 */
package com.albefen.lcyg.czb.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickAroundClosure extends AroundClosure {
	public OnClickAroundClosure (Object[] args) {
		super (args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		AiSaleClickListener.onClick_aroundBody0((AiSaleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
