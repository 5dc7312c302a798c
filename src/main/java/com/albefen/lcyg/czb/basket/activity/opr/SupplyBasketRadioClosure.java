/*
 * Lets around advice proceed into SupplyBasketActivity.onRadioViewClicked_aroundBody0: run passes
 * the activity, view and join point stored in state, in that order, and returns null.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SupplyBasketRadioClosure extends AroundClosure {public SupplyBasketRadioClosure(Object[] args) { super(args); }@Override public Object run(Object[] argsArray) { Object[] state = this.state; SupplyBasketActivity.onRadioViewClicked_aroundBody0((SupplyBasketActivity) state[0], (View) state[1], (JoinPoint) state[2]); return null; }}
