/*
 * Holds a radio click's activity, view and join point in its state array; run casts them and calls
 * BasketActivity.onRadioViewClicked_aroundBody0, returning null.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasketRadioClosure extends AroundClosure {public BasketRadioClosure(Object[] args) { super(args); }@Override public Object run(Object[] argsArray) { Object[] state = this.state; BasketActivity.onRadioViewClicked_aroundBody0((BasketActivity) state[0], (View) state[1], (JoinPoint) state[2]); return null; }}
