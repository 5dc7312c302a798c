/*
 * run ignores its argument, unpacks the captured state array as activity, view and join point, and
 * calls VipHistoryDebtActivity.onClick_aroundBody0, giving an AspectJ around advice a way to
 * proceed into that body; it returns null.
 */
package com.albefen.lcyg.czb.vip.activity.opr;

import org.aspectj.runtime.internal.AroundClosure;

public class VipHistoryDebtClickClosure extends AroundClosure {
  public VipHistoryDebtClickClosure(Object[] args) { super(args); }
  @Override
  public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      VipHistoryDebtActivity.onClick_aroundBody0((VipHistoryDebtActivity) state[ 0 ], (android.view.View) state[ 1 ], (org.aspectj.lang.JoinPoint) state[ 2 ]);
      return null;
  }
}
