/*
 * AspectJ around-closure whose run ignores its argument and calls
 * SupplyShopCartPopup.onViewClicked_aroundBody0 with the popup, the view and the join point stored
 * in state, in that order.
 */
package com.albefen.lcyg.czb.supply.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickedClosure extends AroundClosure {public ViewClickedClosure(Object[] args) { super(args); }
@Override
public Object run(Object[] args) { Object[] state = this.state; SupplyShopCartPopup.onViewClicked_aroundBody0((SupplyShopCartPopup)state[0],(View)state[1],(JoinPoint) state[2]); return null; }
}
