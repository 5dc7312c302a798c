/*
 * Closure over a BasketActivity click: run casts state entries 0, 1 and 2 to the activity, view
 * and join point, then calls onViewClicked_aroundBody2 and returns null.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasketViewClickClosure extends AroundClosure {public BasketViewClickClosure(Object[] args) { super(args); }@Override public Object run(Object[] argsArray) { Object[] state = this.state; BasketActivity.onViewClicked_aroundBody2((BasketActivity) state[0], (View) state[1], (JoinPoint) state[2]); return null; }}
