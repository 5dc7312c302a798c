/*
 * Wraps a click on a WechatBindDialogFragment view as an AspectJ around-closure, so that
 * proceeding from the advice runs the fragment's static onViewClickedImpl.
 */
package com.albefen.lcyg.czb.order.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the original click body of WechatBindDialogFragment.
 */
public class WechatBindDialogClickClosure extends AroundClosure {

  public WechatBindDialogClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Unpacks the fragment, view and join point stored at indexes 0, 1 and 2 by the fragment's
    // onViewClicked.
    WechatBindDialogFragment.onViewClickedImpl(
        (WechatBindDialogFragment) state[0],
        (View) state[1],
        (JoinPoint) state[2]);

    return null;
  }

}
