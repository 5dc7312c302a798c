/*
 * Around-closure for pay-mode clicks: run unpacks activity, view and join point from the captured
 * state, calls VipRechargeActivity.onViewClicked_aroundBody2 and returns null.
 */
package com.albefen.lcyg.czb.vip.activity.opr;

import org.aspectj.runtime.internal.AroundClosure;

public class VipRechargeViewClickedClosure extends AroundClosure {
  public VipRechargeViewClickedClosure(Object[] args) { super(args); }
  @Override
  public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      VipRechargeActivity.onViewClicked_aroundBody2((VipRechargeActivity) state[ 0 ], (android.view.View) state[ 1 ], (org.aspectj.lang.JoinPoint) state[ 2 ]);
      return null;
  }
}
