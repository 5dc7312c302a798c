/*
 * Lets an AspectJ around advice call the original ShipperAddActivity click body from run().
 */
package com.albefen.lcyg.czb.ship.activity.info;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShipperAddActivityClickClosure extends AroundClosure {
  public ShipperAddActivityClickClosure(Object[] args){
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // State is {activity, join point}; this click body takes no view.
    Object[] state = (Object[])this.state;
    ShipperAddActivity.onViewClicked_aroundBody0((ShipperAddActivity)state[0],(JoinPoint)state[1]);
    return null;
  }
}
