/*
 * Keeps the arguments of an intercepted click and, when run, passes them to
 * SaleShopCartPopup.onViewClicked_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.sale.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickedClosure extends AroundClosure {

  public ViewClickedClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slots come from the stored state, not the args given to run: popup, clicked view, then join
    // point.
    Object[] state = this.state;
    SaleShopCartPopup.onViewClicked_aroundBody0((SaleShopCartPopup)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
