package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls the second around-body variant; state order is activity, View, JoinPoint.
 */
public class SupplyBasketViewClosure extends AroundClosure {public SupplyBasketViewClosure(Object[] args) { super(args); }@Override public Object run(Object[] argsArray) { Object[] state = this.state; SupplyBasketActivity.onViewClicked_aroundBody2((SupplyBasketActivity) state[0], (View) state[1], (JoinPoint) state[2]); return null; }}
