package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State must be activity, clicked View, JoinPoint in that order; argsArray is unused.
 */
public class SupplyBasketReviseRadioClosure extends AroundClosure {public SupplyBasketReviseRadioClosure(Object[] args) { super(args); }@Override public Object run(Object[] argsArray) { Object[] state = this.state; SupplyBasketReviseActivity.onRadioViewClicked_aroundBody0((SupplyBasketReviseActivity) state[0], (View) state[1], (JoinPoint) state[2]); return null; }}
