/*
 * Wraps one call to SupplyDocNetDetailActivity.onClick_aroundBody0 as an AspectJ around closure,
 * so an around advice can reach that click body by running it.
 */
package com.albefen.lcyg.czb.supply.activity.doc;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickDetailClosure extends AroundClosure {
  public OnClickDetailClosure(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    // State slots 0 to 2 hold the activity, the clicked view and the join point. The run argument
    // is unused, and null is returned because the body returns nothing.
    SupplyDocNetDetailActivity.onClick_aroundBody0((SupplyDocNetDetailActivity) arrayOfObject[0], (View) arrayOfObject[1], (JoinPoint) arrayOfObject[2]);
    return null;
  }
}
