/*
 * An around closure for AccountPayActivity clicks: it carries the activity, clicked view and join
 * point into onViewClicked_aroundBody0 when the advice proceeds.
 */
package com.albefen.lcyg.czb.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountPayClickClosure extends AroundClosure {
	public AccountPayClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// The state indexes follow the array built in onViewClicked, and args is not used.
		Object[] state = this.state;
		AccountPayActivity.onViewClicked_aroundBody0((AccountPayActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
