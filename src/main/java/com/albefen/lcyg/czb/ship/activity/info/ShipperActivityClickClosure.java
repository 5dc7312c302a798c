/*
 * Lets an AspectJ around advice run the original ShipperActivity click body later, by calling it
 * from run().
 */
package com.albefen.lcyg.czb.ship.activity.info;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShipperActivityClickClosure extends AroundClosure {
  public ShipperActivityClickClosure(Object[] args){
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The state array is read by position: activity, then view, then join point; run ignores its
    // own args.
    Object[] state = (Object[])this.state;
    ShipperActivity.onViewClick_aroundBody0((ShipperActivity)state[0],(View)state[1],(JoinPoint)state[2]);
    return null;
  }
}
