/*
 * Wraps one call to SupplySubmitActivity.onClicked_aroundBody0 as an AspectJ around closure, so an
 * around advice can reach that click body by running it.
 */
package com.albefen.lcyg.czb.supply.activity.in;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewClickedClosure extends AroundClosure {
  public OnViewClickedClosure(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    // State slots 0 to 2 hold the activity, the clicked view and the join point. The run argument
    // is unused, and null is returned because the body is void.
    SupplySubmitActivity.onClicked_aroundBody0((SupplySubmitActivity) arrayOfObject[0], (View) arrayOfObject[1], (JoinPoint) arrayOfObject[2]);
    return null;
  }
}
