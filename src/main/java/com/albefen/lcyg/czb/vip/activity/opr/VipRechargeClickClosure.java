/*
 * Around-closure for the remark click: run unpacks activity, view and join point from the captured
 * state, calls VipRechargeActivity.onClick_aroundBody0 and returns null.
 */
package com.albefen.lcyg.czb.vip.activity.opr;

import org.aspectj.runtime.internal.AroundClosure;

public class VipRechargeClickClosure extends AroundClosure {
  public VipRechargeClickClosure(Object[] args) { super(args); }
  @Override
  public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      VipRechargeActivity.onClick_aroundBody0((VipRechargeActivity) state[ 0 ], (android.view.View) state[ 1 ], (org.aspectj.lang.JoinPoint) state[ 2 ]);
      return null;
  }
}
