/*
 * Wraps one call to SupplyDocNetActivity.getDetailData_aroundBody0 as an AspectJ around closure,
 * so an around advice can reach that body by running the closure.
 */
package com.albefen.lcyg.czb.supply.activity.doc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetDetailDataClosure extends AroundClosure {
  public GetDetailDataClosure(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    // The state slots are ordered activity, boxed position, join point, and intValue unboxes slot
    // 1. The run argument is ignored, and null is returned because the body is void.
    SupplyDocNetActivity.getDetailData_aroundBody0((SupplyDocNetActivity) arrayOfObject[0], Conversions.intValue(arrayOfObject[1]), (JoinPoint) arrayOfObject[2]);
    return null;
  }
}
