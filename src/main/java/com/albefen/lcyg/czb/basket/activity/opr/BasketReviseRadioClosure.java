/*
 * Closure for BasketReviseActivity radio clicks: run takes the activity, view and join point from
 * state positions 0 to 2 and calls onRadioViewClicked_aroundBody0, returning null.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasketReviseRadioClosure extends AroundClosure {public BasketReviseRadioClosure(Object[] args) { super(args); }@Override public Object run(Object[] argsArray) { Object[] state = this.state; BasketReviseActivity.onRadioViewClicked_aroundBody0((BasketReviseActivity) state[0], (View) state[1], (JoinPoint) state[2]); return null; }}
