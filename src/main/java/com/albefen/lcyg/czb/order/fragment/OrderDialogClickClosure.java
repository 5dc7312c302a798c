/*
 * Wraps a click on an OrderDialogFragment view as an AspectJ around-closure. When the advice
 * proceeds, run calls the fragment's static onViewClickedImpl.
 */
package com.albefen.lcyg.czb.order.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the original click body of OrderDialogFragment.
 */
public class OrderDialogClickClosure extends AroundClosure {

  public OrderDialogClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state array must hold the fragment, the clicked view and the join point in that order,
    // or these casts throw ClassCastException.
    OrderDialogFragment.onViewClickedImpl(
        (OrderDialogFragment) state[0],
        (View) state[1],
        (JoinPoint) state[2]);

    return null;
  }

}
