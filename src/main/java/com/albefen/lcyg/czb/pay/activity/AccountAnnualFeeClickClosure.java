/*
 * An around closure for AccountAnnualFeeActivity clicks: it holds the activity, view and join
 * point, and when the advice proceeds it calls onViewClicked_aroundBody0 with them.
 */
package com.albefen.lcyg.czb.pay.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAnnualFeeClickClosure extends AroundClosure {
	public AccountAnnualFeeClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		// The indexes must match the array order built in onViewClicked, and args is ignored.
		Object[] state = this.state;
		AccountAnnualFeeActivity.onViewClicked_aroundBody0((AccountAnnualFeeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
