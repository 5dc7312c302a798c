package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The casts require state to hold listener, View and JoinPoint in that order. The result is always
 * null.
 */
public class SupplyBasketReviseClickClosure extends AroundClosure {public SupplyBasketReviseClickClosure(Object[] args) { super(args); }@Override public Object run(Object[] argsArray) { Object[] state = this.state; RemarkClickListener.onClick_aroundBody0((RemarkClickListener) state[0], (View) state[1], (JoinPoint) state[2]); return null; }}
