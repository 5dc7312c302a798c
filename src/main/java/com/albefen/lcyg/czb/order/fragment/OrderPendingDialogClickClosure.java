/*
 * Wraps a click on an OrderPendingDialogFragment view as an AspectJ around-closure, so that
 * proceeding from the advice runs the fragment's static onViewClickedImpl.
 */
package com.albefen.lcyg.czb.order.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the original click body of OrderPendingDialogFragment.
 */
public class OrderPendingDialogClickClosure extends AroundClosure {

  public OrderPendingDialogClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    OrderPendingDialogFragment.onViewClickedImpl(
        (OrderPendingDialogFragment) state[0],
        (View) state[1],
        (JoinPoint) state[2]);

    // The wrapped click body returns void, so null is the only result handed back.
    return null;
  }

}
