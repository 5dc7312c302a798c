/*
 * Keeps the remark listener, clicked view and join point in state; run casts them in that order
 * and calls BasketReviseActivity.RemarkClickListener.onClick_aroundBody0, returning null.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasketReviseClickClosure extends AroundClosure {public BasketReviseClickClosure(Object[] args) { super(args); }@Override public Object run(Object[] argsArray) { Object[] state = this.state; BasketReviseActivity.RemarkClickListener.onClick_aroundBody0((BasketReviseActivity.RemarkClickListener) state[0], (View) state[1], (JoinPoint) state[2]); return null; }}
